/*
 * Supplies LooperView with one inflated row per string item, putting the item's text in
 * tv_content. Each createView call inflates a new row rather than reusing an earlier one.
 */
package app.pray.god.looper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberia.library_ui.widget.looper.LooperView;
import com.lanberia.library_weather.R;

public class PrayNoGodLooperAdapter extends LooperView.LooperAdapter<String> {

    @Override
    public View createView(ViewGroup parent, int position) {
        // 1、加载条目布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_looper_no_god, parent, false);

        // 2、查找内容控件
        TextView contentView = view.findViewById(R.id.tv_content);

        // 3、为每个条目赋值
        String message = getItem(position);
        // A null item leaves tv_content with whatever text the layout defines.
        if (message != null) {
            contentView.setText(message);
        }
        return view;
    }

}
