package app.pray.god.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodPrayGiveBackAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData;

/**
 * EN: Listener for {@code GiveBackConfigSelectListener} interactions.
 * ZH: {@code GiveBackConfigSelectListener} 的交互监听实现。
 */
public class GiveBackConfigSelectListener implements BaseViewHolder.OnItemClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodGiveBackActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodGiveBackActivity} instance.
     *                 ZH: 所属的 {@code PrayGodGiveBackActivity} 实例。
     */
    public GiveBackConfigSelectListener(PrayGodGiveBackActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Called when an item is selected.
     * ZH: 选中项时回调。
     */
    @Override
    public void onItemClick(Object itemData, int position) {
        DTOGodGiveBackData.DTOPayConfig dtoPayConfig = (DTOGodGiveBackData.DTOPayConfig) itemData;
        PrayGodPrayGiveBackAdapter adapter = activity.giveBackAdapter;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        activity.bindPayConfig(dtoPayConfig);
    }
}
