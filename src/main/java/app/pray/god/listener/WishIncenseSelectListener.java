package app.pray.god.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodIncenseAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

/**
 * EN: Listener for {@code WishIncenseSelectListener} interactions.
 * ZH: {@code WishIncenseSelectListener} 的交互监听实现。
 */
public class WishIncenseSelectListener implements BaseViewHolder.OnItemClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodWishActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodWishActivity} instance.
     *                 ZH: 所属的 {@code PrayGodWishActivity} 实例。
     */
    public WishIncenseSelectListener(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Called when an item is selected.
     * ZH: 选中项时回调。
     */
    @Override
    public void onItemClick(Object itemData, int position) {
        DTOGodWishInfoData.DTOPayConfig dtoPayConfig = (DTOGodWishInfoData.DTOPayConfig) itemData;

        PrayGodIncenseAdapter adapter = activity.incenseAdapter;
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();

        if (dtoPayConfig == null) {
            return;
        }

        activity.bindPayTags(dtoPayConfig.getPayTagList());
        activity.bindPayConfig(dtoPayConfig);
    }
}
