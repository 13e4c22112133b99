/*
 * Row holder that shows one agreement item. It keeps the generated binding and, on bind, fills the
 * icon, title and description views from an AgreementItem. A null item skips every setter, so a
 * recycled row keeps whatever the previous item put there.
 */
package com.lanberia.library_base.common.agreement

import app.agreement.AgreementItem
import app.info.loadResImage
import com.lanberia.library_base.databinding.CommonViewHolderAgreementPermissionBinding
import com.lanberia.library_ui.recyclerview.BaseViewHolder

class AgreementPermissionViewHolder(viewBinding: CommonViewHolderAgreementPermissionBinding) :
    BaseViewHolder<Any?>(viewBinding.getRoot()) {
    /**
     * Set once in init from the constructor argument, the same binding whose root was handed to
     * the base holder.
     */
    var binding: CommonViewHolderAgreementPermissionBinding

    init {
        binding = viewBinding
    }

    override fun bind(data: Any?, position: Int) {
        // A non-null item that is not an AgreementItem throws ClassCastException here.
        val item = data as AgreementItem?
        if (null != item) {
            loadResImage(binding.imgIcon, item.iconRes)
            binding.tvTitle.setText(item.title)
            binding.tvDesc.setText(item.description)
        }
    }
}
