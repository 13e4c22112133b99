/*
 * Almanac tab view holder that only hands its item view to the base holder; binding leaves the
 * view exactly as inflated.
 */
package almanac.adapter;

import android.view.View;

import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

/**
 * 万年历Tab类型
 */
public class AlmanacTabHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public AlmanacTabHolder(AlmanacTabAdapter adapter, View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem object, int position) {
    }
}
