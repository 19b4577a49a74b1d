// Stand-in for Firebase Realtime Database (com.google.firebase.database), written from its caller
// FirebaseRealtimeDataSource.kt; see FirebaseDatabase.java for how the values are loaded.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
