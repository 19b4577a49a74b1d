// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase), written from
// its callers AppModule.java (getInstance(url)) and FirebaseRealtimeDataSource.kt (getReference,
// goOnline, goOffline).
// The "server" is a JSON file on this machine, named by the Java system property
// firebase.database.file (for example {"appBlocked": true}); without the property the database is
// empty. Each goOnline() (and the first listener while online) reads the file; listeners hear the
// value at their path once it is known and again whenever it changes. Offline, nothing is read and
// listeners keep what they last heard. Callbacks run on the main thread. Like the real client,
// getInstance needs the default FirebaseApp (served firebase-common) and throws
// IllegalStateException until it is initialised.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final String TAG = "FirebaseDatabase";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        boolean heard;
        Object lastValue;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private final String url;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private boolean online = true;
    private boolean synced;
    private Object root;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * The url is only a map key here, while the real getInstance throws DatabaseException when the
     * URL is missing or cannot be parsed.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseApp.getInstance();
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        // Any path is accepted here, whereas the real getReference throws DatabaseException for a
        // path containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, normalize(path));
    }

    public synchronized void goOnline() {
        online = true;
        sync();
    }

    public synchronized void goOffline() {
        online = false;
    }

    String getUrl() {
        return url;
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        if (online && !synced) {
            sync();
        } else if (synced) {
            deliver(registration);
        }
    }

    /** Reads the file and tells every listener whose value has changed (or was never heard). */
    private void sync() {
        Object newRoot;
        try {
            newRoot = load();
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read the values", e);
            final DatabaseError error = new DatabaseError(DatabaseError.UNAVAILABLE, e.getMessage(), e);
            final List<Registration> cancelled = new ArrayList<>(registrations);
            registrations.clear();
            mainThread.post(() -> {
                for (Registration registration : cancelled) {
                    registration.listener.onCancelled(error);
                }
            });
            return;
        }
        root = newRoot;
        synced = true;
        for (Registration registration : registrations) {
            deliver(registration);
        }
    }

    private void deliver(final Registration registration) {
        Object value = valueAt(registration.path);
        if (registration.heard && Objects.equals(value, registration.lastValue)) {
            return;
        }
        registration.heard = true;
        registration.lastValue = value;
        String key = registration.path.isEmpty() ? null
                : registration.path.substring(registration.path.lastIndexOf('/') + 1);
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        mainThread.post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!registrations.contains(registration)) {
                    return;
                }
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    private Object valueAt(String path) {
        Object node = root;
        if (path.isEmpty()) {
            return node;
        }
        for (String part : path.split("/")) {
            // Lists are not walked, so a path such as items/0 gives null here, while the real
            // database, which keeps arrays as objects keyed by index, returns the element.
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    private static Object load() throws IOException, JSONException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return null;
        }
        String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return null;
        }
        return convert(new JSONTokener(text).nextValue());
    }

    private static Object convert(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = convert(object.get(key));
                if (value != null) {
                    map.put(key, value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list.isEmpty() ? null : list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json;
    }

    private static String normalize(String path) {
        String trimmed = path == null ? "" : path.trim();
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }
}
