// Stand-in for Firebase's DataSnapshot: the value of one node.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    private Map<?, ?> children() {
        return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
    }

    public long getChildrenCount() {
        return children().size();
    }

    /**
     * Only a direct key counts here, whereas Firebase's hasChild also accepts a slash path.
     */
    public boolean hasChild(String key) {
        return children().containsKey(key);
    }

    public Iterable<DataSnapshot> getChildren() {
        return children().values().stream().map(DataSnapshot::new).collect(Collectors.toList());
    }
}
