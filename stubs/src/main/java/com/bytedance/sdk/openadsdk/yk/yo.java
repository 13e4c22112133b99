// Stand-in for an internal class of the Pangle/CSJ SDK, known only by its shrunk name: builds a key-value set, b(key) then b(value).
package com.bytedance.sdk.openadsdk.yk;

import android.util.SparseArray;

public class yo {
    private final SparseArray<Object> values = new SparseArray<>();
    private int key;

    public static yo b() {
        return new yo();
    }

    public yo b(int key) {
        this.key = key;
        return this;
    }

    public yo b(Class value) {
        values.put(key, value);
        return this;
    }

    public SparseArray iz() {
        return values;
    }
}
