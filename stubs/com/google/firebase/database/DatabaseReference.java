// Stand-in for Firebase's DatabaseReference: a path in one in-memory tree for this process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Map<String, Object> root = new TreeMap<>();
    private static final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private static long pushed;
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(path + "/" + key);
    }

    public DatabaseReference push() {
        // Uses a counter, unlike Firebase's time-based push keys.
        return child(String.format("-%012d", ++pushed)); // keys sort in the order made
    }

    /**
     * Runs listeners at once on the caller's thread and stores null as a value; Firebase calls
     * back later on the main thread and deletes a node that is set to null.
     */
    public void setValue(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 1; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new TreeMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
        // Listeners at, above or below the path see the change.
        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(listeners.entrySet())) {
            String at = entry.getValue();
            if (path.equals(at) || path.startsWith(at + "/") || at.startsWith(path + "/")) {
                entry.getKey().onDataChange(snapshot(at));
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.put(listener, path);
        listener.onDataChange(snapshot(path));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener, path);
    }

    private static DataSnapshot snapshot(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }
}
