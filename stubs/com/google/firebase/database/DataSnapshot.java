// Stand-in for Firebase Realtime Database (com.google.firebase.database), written from its caller
// FirebaseRealtimeDataSource.kt; see FirebaseDatabase.java for how the values are loaded.
// The value at one path: Boolean, Long, Double, String, Map<String, Object>, List<Object>, or null
// when nothing is there.
package com.google.firebase.database;

/**
 * Unlike the real class, it has no getKey, child or getChildren.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
