/*
 * Builds the VIP purchase page as a list of two kinds of sections, each wrapped in a VipPageItem
 * that carries a view type and the shared VipProductBean. A type of 1001 becomes a three-column
 * grid of products backed by VipProductAdapter. A type of 1002 becomes a vertical list of payment
 * methods backed by PaymentListAdapter, plus agreement and help links. Each section holds its own
 * nested adapter, which keeps the visual selection and forwards the chosen index to the page's
 * SelectListener. The listener is handed to holders when they are created, so setListener must be
 * called before the list first creates its rows.
 */
package com.lanberia.library_uc.uc.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.VipProductBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class VipPageAdapter extends BaseAdapter<VipPageAdapter.VipPageItem, BaseViewHolder<VipPageAdapter.VipPageItem>> {

    /**
     * Read only in onCreateViewHolder; holders created earlier keep the listener they were given.
     */
    public SelectListener listener;

    @NonNull
    @Override
    public BaseViewHolder<VipPageItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<VipPageItem> viewHolder = null;
        // The view type comes from getItemViewType, which reads it from the item itself.
        if (1001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_product, parent, false);
            VipProductViewHolder productViewHolder = new VipProductViewHolder(view, listener);
            viewHolder = productViewHolder;
        } else if (1002 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_payment, parent, false);
            PaymentViewHolder productViewHolder = new PaymentViewHolder(view, listener);
            viewHolder = productViewHolder;
        }
        return viewHolder;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Lets each item decide its section kind; a null item falls back to 1001, the product grid.
     */
    @Override
    public int getItemViewType(int position) {
        VipPageItem item = getItem(position);
        if (item != null) {
            return item.getViewType();
        } else {
            return 1001;
        }
    }

    /**
     * One row of the page: viewType picks the section layout and product supplies its data, with
     * the two sections reading different lists from the same bean.
     */
    public static class VipPageItem {

        public int viewType;
        public VipProductBean product;

        public int getViewType() {
            return viewType;
        }

        public VipProductBean getProduct() {
            return product;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setProduct(VipProductBean product) {
            this.product = product;
        }
    }

    public static class VipProductViewHolder extends BaseViewHolder<VipPageItem> {

        public SelectListener listener;
        public VipProductAdapter adapter;
        public RecyclerView recyclerView;

        /**
         * The nested grid and its adapter are built once per holder; bindData only swaps the
         * adapter's items.
         */
        public VipProductViewHolder(@NonNull View itemView, SelectListener listener) {
            super(itemView);
            this.listener = listener;
            recyclerView = itemView.findViewById(R.id.recycler_vip_product);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            adapter = new VipProductAdapter();
            recyclerView.setAdapter(adapter);
            // A tap first moves the highlight inside the grid and then reports the index to the
            // page listener, if one was given.
            adapter.setClickListener(new ItemClickListener<VipProductBean.VipProduct>() {
                @Override
                public void onClick(VipProductBean.VipProduct data, int position) {
                    adapter.setSelectedPosition(position);
                    if (VipProductViewHolder.this.listener != null) {
                        VipProductViewHolder.this.listener.onProductSelected(position);
                    }
                }
            });
        }

        @Override
        public void bindData(VipPageItem data, int position) {
            // Nothing is rebound when the item or its product is missing, so the grid keeps its
            // previous items.
            if (data != null && data.getProduct() != null) {
                if (adapter != null) {
                    adapter.replaceItems(data.getProduct().getProduct());
                }
            }
        }
    }

    public static class PaymentViewHolder extends BaseViewHolder<VipPageItem> {

        public SelectListener listener;
        public PaymentListAdapter adapter;
        public RecyclerView recyclerView;
        public TextView agreementView;
        public TextView problemView;

        public PaymentViewHolder(@NonNull View itemView, SelectListener listener) {
            super(itemView);
            this.listener = listener;
            recyclerView = itemView.findViewById(R.id.recycler_vip_payment);
            agreementView = itemView.findViewById(R.id.tv_agreement);
            problemView = itemView.findViewById(R.id.tv_problem);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new PaymentListAdapter();
            recyclerView.setAdapter(adapter);
            // Same flow as the product grid: update the check mark in the nested list, then report
            // the payment index.
            adapter.setClickListener(new ItemClickListener<VipProductBean.VipPayment>() {
                @Override
                public void onClick(VipProductBean.VipPayment data, int position) {
                    adapter.setSelectedPosition(position);
                    if (PaymentViewHolder.this.listener != null) {
                        PaymentViewHolder.this.listener.onPaymentSelected(position);
                    }
                }
            });
        }

        @Override
        public void bindData(VipPageItem item, int position) {
            // The links are re-attached on every bind so they capture the current item. Each click
            // reads the service or problem URL at that moment and skips it when it is null or
            // empty. Otherwise it opens the "/base/h5" route with the URL passed as the "url"
            // extra.
            if (item != null && item.getProduct() != null) {
                if (adapter != null) {
                    adapter.replaceItems(item.getProduct().getPayment());
                }
                agreementView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getProduct().getService())) {
                            ARouter.getInstance().build("/base/h5").withString("url", item.getProduct().getService()).navigation();
                        }
                    }
                });
                problemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getProduct().getProblem())) {
                            ARouter.getInstance().build("/base/h5").withString("url", item.getProduct().getProblem()).navigation();
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback for the page owner; positions are indices into the product list or the payment list
     * of the bound VipProductBean.
     */
    public interface SelectListener {
        void onProductSelected(int position);

        void onPaymentSelected(int position);
    }
}
