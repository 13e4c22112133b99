/*
 * Builds the membership purchase page as a list of two kinds of section, a product grid and a
 * payment method list. Each section is described by an AdapterItem whose viewType picks the
 * holder. Each section holder owns a nested RecyclerView with its own adapter and pushes the
 * user's choice to a VipActivity. A product tap sets the activity's selectedIndex and calls
 * refreshPrice; a payment tap sets its pendingIndex. Both holders reach the activity by casting
 * the shared callback to VipPageAdapterListener, so any non-null callback must be of that type.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import vip.callback.VipPageAdapterListener;
import weather.vip.dialog.VipTipDialog;
import vip.itemclick.PaymentProblemClickListener;
import vip.itemclick.PaymentServiceClickListener;
import vip.itemclick.VipBadgeTipClickListener;
import vip.itemclick.VipPurchaseTipClickListener;
import vip.itemclick.VipSpanSizeLookup;
import vip.itemclick.VipWechatClickListener;

import java.util.Collections;
import java.util.List;

/**
 * 购买会员的页面列表适配器
 */
public class VipPageAdapter extends BaseRecyclerAdapter {

    /**
     * Values carried in AdapterItem.viewType; onCreateViewHolder maps only these two to holders.
     */
    private static final int ITEM_VIEW_TYPE_PRODUCT = 1001;
    private static final int ITEM_VIEW_TYPE_PAYMENT = 1002;

    //======================= callback start ====================

    public SelectionCallback callback;

    //======================= callback end ====================

    @Override
    public int getItemViewType(int position) {
        // Items are AdapterItem objects; a null item falls back to the product section type.
        AdapterItem item = (AdapterItem) getItem(position);
        if (item != null) {
            return item.viewType;
        }
        return ITEM_VIEW_TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two view type constants produce a holder here.
        BaseViewHolder viewHolder = null;
        if (ITEM_VIEW_TYPE_PRODUCT == viewType) {
            View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_product, parent, false);
            // The callback is read when the holder is created, so it must be assigned before the
            // list is laid out; a later assignment does not reach existing holders.
            viewHolder = new VipProductViewHolder(productView, callback);
        } else if (ITEM_VIEW_TYPE_PAYMENT == viewType) {
            View paymentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_payment, parent, false);
            viewHolder = new PaymentViewHolder(paymentView, callback);
        }
        return viewHolder;
    }

    //======================= VipProductViewHolder start ====================

    public static class VipProductViewHolder extends BaseViewHolder {

        /**
         * Kept from construction; when non-null it is cast to VipPageAdapterListener to reach the
         * activity.
         */
        public SelectionCallback callback;

        public RecyclerView recycler;
        public VipProductAdapter adapter;
        public GridLayoutManager layoutManager;

        public RelativeLayout noAdView;
        public RelativeLayout vipFlagView;
        public RelativeLayout customServiceView;

        public VipProductViewHolder(@NonNull View itemView, SelectionCallback callback) {
            super(itemView);

            this.callback = callback;
            recycler = itemView.findViewById(R.id.recycler_vip_product);
            noAdView = itemView.findViewById(R.id.rel_no_ad);
            vipFlagView = itemView.findViewById(R.id.rel_vip_flag);
            customServiceView = itemView.findViewById(R.id.rel_custom_service);

            // Three columns; how many columns each product takes is left to the span size lookup
            // set in bindProducts.
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            recycler.setLayoutManager(layoutManager);
            adapter = new VipProductAdapter();
            recycler.setAdapter(adapter);

            // Installed once per holder rather than per bind. It reads the adapter field, so it
            // keeps working after setData replaces the product list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    VipProductBean.VipProduct product = (VipProductBean.VipProduct) item;
                    // Stores the tapped index, then rebinds all rows so the old choice loses its
                    // highlight and the new one gains it.
                    adapter.selectedIndex = position;
                    adapter.notifyDataSetChanged();

                    // The activity receives the same position as the grid, which refers to the
                    // list after the sort in bindProducts.
                    if (VipProductViewHolder.this.callback != null) {
                        VipActivity activity = ((VipPageAdapterListener) VipProductViewHolder.this.callback).activity;
                        activity.selectedIndex = position;
                        activity.refreshPrice();
                    }
                }
            });
        }

        @Override
        public void bindData(Object item, int position) {
            AdapterItem adapterItem = (AdapterItem) item;
            bindProducts(adapterItem);
        }

        public void bindProducts(AdapterItem adapterItem) {
            if (adapterItem == null || adapterItem.product == null) {
                return;
            }

            VipProductBean product = adapterItem.product;
            List<VipProductBean.VipProduct> productList = product.getProduct();
            layoutManager.setSpanSizeLookup(new VipSpanSizeLookup(this, productList));
            // Collections.sort reorders the bean's own list in place and needs VipProduct to be
            // Comparable. The grid's positions and the index sent to the activity both follow the
            // sorted order.
            if (productList != null) {
                Collections.sort(productList);
            }

            // 默认选中的会员的位置
            int defIndex = 0;
            // The loop never breaks, so the last product flagged with isSelect 1 wins: flags 0, 1,
            // 1 give defIndex 2, and no flag at all leaves 0.
            if (productList != null) {
                for (int i = 0; i < productList.size(); i++) {
                    VipProductBean.VipProduct vipProduct = productList.get(i);
                    if (vipProduct.getIsSelect() == 1) {
                        defIndex = i;
                    }
                }
            }
            if (adapter != null) {
                adapter.setData(productList);
            }
            // An index of 0 is treated as nothing to apply. The grid keeps its current
            // selectedIndex and the activity is not notified, so a flagged first product relies on
            // both already being 0.
            if (defIndex != 0) {
                adapter.selectedIndex = defIndex;
                adapter.notifyDataSetChanged();

                if (callback != null) {
                    VipActivity activity = ((VipPageAdapterListener) callback).activity;
                    activity.selectedIndex = defIndex;
                    activity.refreshPrice();
                }
            }

            // 下面的几行提示
            noAdView.setOnClickListener(new VipPurchaseTipClickListener(this));
            // All three footer listeners are replaced on every bind. The customer service listener
            // also receives the bound item.
            vipFlagView.setOnClickListener(new VipBadgeTipClickListener(this));
            customServiceView.setOnClickListener(new VipWechatClickListener(this, adapterItem));
        }

        /**
         * 显示确认提示的弹窗
         *
         * @param viewHolder     VipProductViewHolder
         * @param title          标题
         * @param content        内容
         * @param buttonText     按钮
         * @param clickListener  点击事件
         */
        public static void showConfirmDialog(VipProductViewHolder viewHolder, String title, String content, String buttonText, VipTipDialog.ButtonClickListener clickListener) {
            // The dialog is created from the row's context, and its title, content, button text
            // and listener are assigned before show is called.
            VipTipDialog tipDialog = new VipTipDialog(viewHolder.itemView.getContext());
            tipDialog.title = title;
            tipDialog.content = content;
            tipDialog.buttonText = buttonText;
            tipDialog.clickListener = clickListener;
            tipDialog.show();
        }
    }

    //======================= VipProductViewHolder end ====================


    //======================= PaymentViewHolder start ====================

    public static class PaymentViewHolder extends BaseViewHolder {

        /**
         * Kept from construction; when non-null it is cast to VipPageAdapterListener to reach the
         * activity.
         */
        public SelectionCallback callback;

        public RecyclerView recycler;
        public PaymentListAdapter adapter;
        public TextView agreementView;
        public TextView problemView;

        public PaymentViewHolder(@NonNull View itemView, SelectionCallback callback) {
            super(itemView);

            this.callback = callback;
            recycler = itemView.findViewById(R.id.recycler_vip_payment);
            agreementView = itemView.findViewById(R.id.tv_agreement);
            problemView = itemView.findViewById(R.id.tv_problem);

            // Payment methods are laid out as a vertical list, one row each.
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new PaymentListAdapter();
            recycler.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    VipProductBean.VipPayment payment = (VipProductBean.VipPayment) item;
                    // Marks the tapped row and rebinds all rows, then records the choice as the
                    // activity's pendingIndex. Unlike a product tap, no price refresh follows.
                    adapter.selectedIndex = position;
                    adapter.notifyDataSetChanged();

                    if (PaymentViewHolder.this.callback != null) {
                        ((VipPageAdapterListener) PaymentViewHolder.this.callback).activity.pendingIndex = position;
                    }
                }
            });
        }

        @Override
        public void bindData(Object item, int position) {
            AdapterItem adapterItem = (AdapterItem) item;
            bindItem(adapterItem);
        }

        public void bindItem(AdapterItem adapterItem) {
            // Returns early when there is no item or no product bean, leaving the previous payment
            // list on screen.
            if (adapterItem == null || adapterItem.product == null) {
                return;
            }

            VipProductBean productBean = adapterItem.product;
            if (adapter != null) {
                // The payment adapter's selectedIndex is not reset here, so a rebind with a new
                // payment list keeps the previously chosen position.
                adapter.setData(productBean.getPayment());
            }

            // 底部的协议&帮助
            agreementView.setOnClickListener(new PaymentServiceClickListener(this, adapterItem));
            // Both footer listeners are recreated on every bind and receive the current item.
            problemView.setOnClickListener(new PaymentProblemClickListener(this, adapterItem));
        }
    }

    //======================= PaymentViewHolder end ====================

    //======================= callback interface start ====================

    public interface SelectionCallback {

    }

    //======================= callback interface end ====================

    //======================= Item data model ====================

    public static class AdapterItem {
        /**
         * Must hold ITEM_VIEW_TYPE_PRODUCT or ITEM_VIEW_TYPE_PAYMENT, because getItemViewType
         * passes it through unchanged.
         */
        public int viewType;
        /**
         * Both sections read this bean: the product holder uses getProduct() and the payment
         * holder uses getPayment(). A null bean makes either holder skip binding.
         */
        public VipProductBean product;
    }

}
