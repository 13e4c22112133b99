// Stand-in for the Baidu mobads SDK's internal value store (ui.util.StringUtils reads a value by name): it holds no values.
package com.baidu.mobads.sdk.internal;

public final class c {
    private static final c STORE = new c();

    private c() {
    }

    public static c a() {
        return STORE;
    }

    public Value a(String name) {
        return new Value();
    }

    public static final class Value {
        public Object a() {
            return null;
        }
    }
}
