/*
 * Opens the answer screen for a tapped history row. The row's item is cast to an order, and the
 * order's id and optional sort text go to the answer activity as intent extras. The history
 * activity is the context used to start it.
 */
package app.fortune.answer

import android.content.Context
import android.content.Intent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.qian.LingQianAnswerActivity
import com.lanberia.library_weather.wnl.module.qian.LingQianHistoryActivity
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory

class LingQianHistoryItemClickListener(private val activity: LingQianHistoryActivity) :
    BaseViewHolder.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {
        // A null item skips the whole click, while a non-null item must be an order, because a
        // cast to a nullable type still throws for any other type.
        val order = item as DTOLingQianHistory.DTOLingQianOrder?
        if (order != null) {
            // 跳转解答详情
            val context: Context? = activity
            val orderId: Int = order.id
            val orderTitle: String? = order.sort
            if (context != null) {
                Intent(
                    context,
                    LingQianAnswerActivity::class.java
                ).let {
                    it.putExtra(
                        "arg_ling_qian_id",
                        orderId
                    )
                    // The title extra is left out when sort is null, so the receiving screen finds
                    // no key at all rather than a null value.
                    if (orderTitle != null) {
                        it.putExtra(
                            "arg_ling_qian_title",
                            orderTitle
                        )
                    }
                    context.startActivity(it)
                }
            }
        }
    }
}
