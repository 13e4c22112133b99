package app.widget.sheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;

/**
 * Vertical layout for a ParentRecyclerView whose last item holds a nested list: once only that
 * item shows, the parent stops scrolling while the nested list is away from its top, so a drag
 * scrolls the nested list back first.
 */
public class CalendarLayoutManager extends LinearLayoutManager {

    private final ParentRecyclerView parent;

    public CalendarLayoutManager(ParentRecyclerView parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public boolean canScrollVertically() {
        RecyclerView child = parent.getChildRecyclerView();
        if (child != null && parent.isOnlyLastItemVisible() && child.canScrollVertically(-1)) {
            return false;
        }
        return super.canScrollVertically();
    }
}
