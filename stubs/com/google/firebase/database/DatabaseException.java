// Stand-in for Firebase Realtime Database (com.google.firebase.database), written from its caller
// FirebaseRealtimeDataSource.kt; see FirebaseDatabase.java for how the values are loaded.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
