package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** Test support: the text views of a view tree, parents before children, and what a tap on a shown text reaches. */
public final class ViewTree {
    private ViewTree() {
    }

    public static List<TextView> textViews(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** What a tap on each shown text view reading [text] reaches: the view itself or its nearest clickable parent. */
    public static List<View> tapTargets(View root, String text) {
        List<View> out = new ArrayList<>();
        for (TextView t : textViews(root)) {
            if (!t.isShown() || !text.contentEquals(t.getText())) continue;
            View v = t;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            out.add(v);
        }
        return out;
    }
}
