// Stand-in for Firebase Realtime Database (com.google.firebase.database), written from its caller
// FirebaseRealtimeDataSource.kt; see FirebaseDatabase.java for how the values are loaded.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Calls the listener with the value at this path now (once known) and after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    @Override
    public String toString() {
        return database.getUrl() + "/" + path;
    }
}
