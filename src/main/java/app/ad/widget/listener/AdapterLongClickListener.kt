package app.ad.widget.listener

import com.lanberia.library.ad.widget.recyclerview.BaseAdapter
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

/**
 * RecyclerView Item 长按事件监听器
 *
 * 实现 [BaseViewHolder.OnItemLongClickListener] 接口。
 *
 * @param adapter 所关联的 BaseAdapter 实例
 */
class AdapterLongClickListener(val adapter: BaseAdapter?) : BaseViewHolder.OnItemLongClickListener<Any> {

    /**
     * Item 长按回调
     *
     * @param item Item 对应的数据对象
     * @param position Item 的位置索引
     */
    override fun onItemLongClick(item: Any?, position: Int) {
        // Apart from this null check, a long press has no effect.
        if (adapter == null) {
            // A listener created without an adapter fails on the first long press, not at
            // construction.
            throw NullPointerException()
        }
    }
}
