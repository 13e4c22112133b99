// Stand-in for the Pangle/CSJ SDK's own list view (com.bytedance.sdk.component.widget.recycler), on the AndroidX one.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The label added to error messages: the view, its adapter, layout and context. */
    public String b() {
        return " " + super.toString() + ", adapter:" + getAdapter() + ", layout:" + getLayoutManager()
                + ", context:" + getContext();
    }
}
