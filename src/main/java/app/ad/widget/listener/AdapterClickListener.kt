package app.ad.widget.listener

import com.lanberia.library.ad.widget.recyclerview.BaseAdapter
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

/**
 * RecyclerView Item 点击事件监听器
 *
 * 实现 [BaseViewHolder.OnItemClickListener] 接口。
 *
 * @param adapter 所关联的 BaseAdapter 实例
 */
class AdapterClickListener(val adapter: BaseAdapter?) : BaseViewHolder.OnItemClickListener<Any> {

    /**
     * Item 点击回调
     *
     * @param item Item 对应的数据对象
     * @param position Item 的位置索引
     */
    override fun onItemClick(item: Any?, position: Int) {
        // Apart from this null check, a click has no effect.
        if (adapter == null) {
            // A listener created without an adapter fails on the first click, not at construction.
            throw NullPointerException()
        }
    }
}
