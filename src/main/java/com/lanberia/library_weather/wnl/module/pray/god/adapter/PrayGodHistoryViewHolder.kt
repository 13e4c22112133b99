/*
 * Binds one history entry into a row. It casts the item to DTOGodHistoryList, then fills the
 * image, description, name and date from it. It also sets two click handlers that navigate through
 * ARouter paths, passing either god_code or wish_id. When hasVotive is true, the give-back button
 * is disabled, dimmed and relabelled.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter

import android.view.View
import app.info.loadUrlImage
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderPrayGodHistoryBinding
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory

/**
 * PrayGodHistoryViewHolder
 * 拜过的神仙 - 历史记录页面 - 列表
 *
 *
 */
class PrayGodHistoryViewHolder(viewBinding: ViewHolderPrayGodHistoryBinding) :
    BaseViewHolder<Any>(viewBinding.root) {
    private var binding: ViewHolderPrayGodHistoryBinding = viewBinding

    override fun bindData(item: Any?, position: Int) {
        // A null item skips all binding, so a recycled row keeps whatever it showed before.
        val dto = item as DTOGodHistory.DTOGodHistoryList?
        if (dto != null) {
            //Image
            loadUrlImage(binding.imgGod, dto.godImg)
            binding.tvGodDesc.text = dto.wishDesc
            binding.tvGodName.text = dto.godName
            binding.tvGodCreateDate.text = dto.wishDate
            // The listeners are set again on every bind, so a recycled row always acts on its
            // current entry.
            binding.tvGodButton.setOnClickListener {
                onGiveBackClick(dto, it)
            }
            binding.tvGodDetail.setOnClickListener {
                onDetailClick(dto, it)
            }

            //灰色样式
            if (dto.hasVotive) {
                binding.tvGodButton.isEnabled = false
                binding.tvGodButton.alpha = 0.6f
                binding.tvGodButton.text = "已还愿"

            } else {
                binding.tvGodButton.isEnabled = true
                binding.tvGodButton.alpha = 1f
                binding.tvGodButton.text = "还愿"
            }

        }
    }

    companion object {
        /**
         * 详情界面
         *
         * @param dto DTOGodHistoryList
         * @param view view
         */
        @JvmStatic
        private fun onDetailClick(dto: DTOGodHistory.DTOGodHistoryList, view: View?) {
            // pleased picks the destination: true opens /pray/godWish and false opens
            // /pray/godDetail, both with the same god_code.
            if (dto.pleased) {
                ARouter.getInstance().build("/pray/godWish")
                    .withString("god_code", dto.godCode).navigation()
            } else {
                ARouter.getInstance().build("/pray/godDetail")
                    .withString("god_code", dto.godCode).navigation()
            }
        }

        /**
         * 还愿界面
         *
         * @param dto  DTOGodHistoryList
         * @param view view
         */
        @JvmStatic
        private fun onGiveBackClick(dto: DTOGodHistory.DTOGodHistoryList, view: View?) {
            // Passes wish_id as an Int extra; the view argument is not used.
            ARouter.getInstance().build("/pray/godGiveBack")
                .withInt("wish_id", dto.wishId).navigation()
        }
    }
}
