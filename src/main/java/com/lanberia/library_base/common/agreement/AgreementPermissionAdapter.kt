/*
 * Recycler adapter for agreement-permission rows: each new holder gets a view binding made from a
 * freshly inflated common_view_holder_agreement_permission layout, and the holder's bind then
 * fills it.
 */
package com.lanberia.library_base.common.agreement

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanberia.library_base.R
import com.lanberia.library_base.databinding.CommonViewHolderAgreementPermissionBinding
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter

class AgreementPermissionAdapter :BaseRecyclerAdapter<Any?, AgreementPermissionViewHolder>(){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AgreementPermissionViewHolder {
        val viewBinding = CommonViewHolderAgreementPermissionBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.common_view_holder_agreement_permission, parent, false)
        )
        return AgreementPermissionViewHolder(viewBinding)
    }
}
