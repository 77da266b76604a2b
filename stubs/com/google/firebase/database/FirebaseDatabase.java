// Stand-in for Firebase Realtime Database's FirebaseDatabase (its client isn't served and its server
// can't be reached): one JSON tree read from the file that the system property "lornenia.database"
// names (default stubs/data/database.json). Writes stay in memory; listeners are called back on
// the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    public static final String DATA_PROPERTY = "lornenia.database";
    private static FirebaseDatabase instance;

    private final String file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> valueListeners = new ArrayList<>();
    private Object root;
    private String error;
    private long lastPushTime;

    private FirebaseDatabase(String file) {
        this.file = file;
        try (Reader reader = new FileReader(file)) {
            root = toTree(JsonParser.parseReader(reader));
        } catch (Exception e) {
            error = "Can't read " + file + ": " + e;
        }
    }

    /** The database of the file that the setting names now; a changed setting reads its file. */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty(DATA_PROPERTY, "stubs/data/database.json");
        // Unlike Firebase, which keeps one database per app, a rebuilt instance here starts again
        // from its file, and earlier writes and listeners stay with the old object.
        if (instance == null || !instance.file.equals(file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static Object toTree(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), toTree(e.getValue()));
            }
            return map;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
            return json.getAsBoolean();
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            double d = json.getAsDouble();
            return d == Math.rint(d) ? (Object) json.getAsLong() : (Object) d;
        }
        return json.isJsonNull() ? null : json.getAsString();
    }

    void listenOnce(String path, ValueEventListener listener) {
        main.post(() -> {
            if (error != null) {
                listener.onCancelled(new DatabaseError(error));
            } else {
                listener.onDataChange(new DataSnapshot(read(path)));
            }
        });
    }

    void listen(String path, ValueEventListener listener) {
        valueListeners.add(new Object[]{path, listener});
        listenOnce(path, listener);
    }

    void unlisten(ValueEventListener listener) {
        valueListeners.removeIf(entry -> entry[1] == listener);
    }

    private Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        List<String> keys = segments(path);
        if (keys.isEmpty()) {
            root = value;
        } else {
            if (!(root instanceof Map)) {
                root = new TreeMap<String, Object>();
            }
            Map<String, Object> node = (Map<String, Object>) root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new TreeMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            node.put(keys.get(keys.size() - 1), value);
        }
        // A listener sees the write when it lies beneath the listener's path (or above it).
        for (Object[] entry : valueListeners) {
            String listened = (String) entry[0];
            if (path.startsWith(listened) || listened.startsWith(path)) {
                listenOnce(listened, (ValueEventListener) entry[1]);
            }
        }
    }

    /** A key that sorts after every earlier one: "-" and the push time in milliseconds. */
    synchronized String pushKey() {
        // Keys here are "-" followed by 13 digits of milliseconds, not Firebase's 20-character
        // push IDs; the max with lastPushTime + 1 keeps two pushes in the same millisecond
        // distinct.
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return String.format("-%013d", lastPushTime);
    }

    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
