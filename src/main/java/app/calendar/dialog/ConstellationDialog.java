/*
 * Builds and shows a cancelable AlertDialog holding a three-column grid of twelve fixed
 * constellation names. Taps go to ConstellationClickListener, which reads the public listener and
 * dialog fields set here. show must run before any tap can be handled, because it fills those
 * fields, and each call replaces both.
 */
package app.calendar.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.constellation.adapter.ConstellationSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 星座选择弹框
 */

public class ConstellationDialog {

    public interface Listener {
        void onSelected(String constellation);
    }

    public AlertDialog dialog;
    public Listener listener;

    /**
     * 展示弹框
     * @param activity activity
     * @param listener 监听
     */
    public void show(final Activity activity, final Listener listener) {
        // Returns before touching any state when the activity is missing or finishing, so the
        // previous listener and dialog stay as they were.
        if (activity == null || activity.isFinishing()) return;
        this.listener = listener;
        View view = null;

        if (!activity.isFinishing()) {
            view = LayoutInflater.from(activity).inflate(R.layout.dialog_constellation_selector, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_constellation_selector);
            // Three columns over twelve names gives four rows.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            final ConstellationSelectorAdapter adapter = new ConstellationSelectorAdapter();
            recyclerView.setAdapter(adapter);

            List<String> list = new ArrayList<>();
            list.add("白羊座");
            list.add("金牛座");
            list.add("双子座");
            list.add("巨蟹座");
            list.add("狮子座");
            list.add("处女座");
            list.add("天秤座");
            list.add("天蝎座");
            list.add("射手座");
            list.add("摩羯座");
            list.add("水瓶座");
            list.add("双鱼座");

            adapter.setData(list);
            // The click listener holds this object and reads listener and dialog at tap time, not
            // now.
            adapter.setOnItemClickListener(new ConstellationClickListener(this));
        }

        if (view == null) return;

        // A new AlertDialog is created on each call, and the field then points at the newest one,
        // which is the one a tap dismisses.
        dialog = new AlertDialog.Builder(activity, R.style.constellation_dialog)
                .setView(view)
                .setCancelable(true)
                .create();

        dialog.show();
    }

}
