// Stand-in for Firebase Realtime Database (com.google.firebase.database), written from its caller
// FirebaseRealtimeDataSource.kt; see FirebaseDatabase.java for how the values are loaded.
// Handed to onCancelled when the values cannot be read.
package com.google.firebase.database;

public class DatabaseError {
    /** The values file could not be read or parsed. */
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;
    private final Throwable cause;

    DatabaseError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
