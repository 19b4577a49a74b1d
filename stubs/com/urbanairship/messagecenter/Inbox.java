// Stand-in for Urban Airship's Inbox (com.urbanairship.messagecenter.Inbox), written from its callers
// PushLibraryDataSource.kt (getCount, getUnreadCount, addListener, removeListener) and
// MessageCenterFragment (getMessages, getMessage, markMessageRead).
// The messages and their read state are kept on the device (SharedPreferences
// "urbanairship_inbox_stub", one JSON array). Messages arrive from a JSON file on this machine named by
// the Java system property urbanairship.inbox.file ([{"id": "...", "title": "...", "body": "..."}]):
// ids not yet in the inbox are added unread when the inbox is loaded. Listeners hear every change on the
// main thread.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inbox {

    public static final String FILE_PROPERTY = "urbanairship.inbox.file";
    private static final String TAG = "Inbox";
    private static final String KEY_MESSAGES = "messages";

    private final SharedPreferences preferences;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<InboxListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Message> messages = new ArrayList<>();

    Inbox(Context context) {
        preferences = context.getSharedPreferences("urbanairship_inbox_stub", Context.MODE_PRIVATE);
        load();
    }

    public synchronized int getCount() {
        return messages.size();
    }

    public synchronized int getUnreadCount() {
        int unread = 0;
        for (Message message : messages) {
            if (!message.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    public void addListener(InboxListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InboxListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<Message> getMessages() {
        // Messages come back in the order they were added, unlike Airship's inbox, which sorts
        // them by sent date with the newest first.
        return new ArrayList<>(messages);
    }

    public synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (message.getMessageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    public void markMessageRead(String messageId) {
        synchronized (this) {
            Message message = getMessage(messageId);
            if (message == null || message.isRead()) {
                return;
            }
            messages.set(messages.indexOf(message),
                    new Message(message.getMessageId(), message.getTitle(), message.getBody(), true));
            save();
        }
        notifyListeners();
    }

    private void notifyListeners() {
        mainThread.post(() -> {
            for (InboxListener listener : listeners) {
                listener.onInboxUpdated();
            }
        });
    }

    private synchronized void load() {
        try {
            JSONArray stored = new JSONArray(preferences.getString(KEY_MESSAGES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject item = stored.getJSONObject(i);
                messages.add(new Message(item.getString("id"), item.optString("title"), item.optString("body"),
                        item.optBoolean("read")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "stored inbox unreadable, starting empty", e);
            messages.clear();
        }
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return;
        }
        try {
            JSONArray incoming = new JSONArray(
                    new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            boolean added = false;
            for (int i = 0; i < incoming.length(); i++) {
                JSONObject item = incoming.getJSONObject(i);
                String id = item.getString("id");
                if (getMessage(id) == null) {
                    messages.add(new Message(id, item.optString("title"), item.optString("body"), false));
                    added = true;
                }
            }
            if (added) {
                save();
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot read " + file, e);
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Message message : messages) {
                array.put(new JSONObject()
                        .put("id", message.getMessageId())
                        .put("title", message.getTitle())
                        .put("body", message.getBody())
                        .put("read", message.isRead()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(KEY_MESSAGES, array.toString()).apply();
    }
}
