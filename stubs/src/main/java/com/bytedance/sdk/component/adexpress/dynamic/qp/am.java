// Stand-in for an internal class of the Pangle/CSJ SDK, known only by its shrunk name: a widget of a dynamic ad layout and its type.
package com.bytedance.sdk.component.adexpress.dynamic.qp;

public class am {
    private final Value value = new Value();

    public Value vt() {
        return value;
    }

    public static class Value {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
