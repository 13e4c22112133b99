/*
 * Abstract RecyclerView holder with click plumbing. bindItem installs click and long-click
 * handlers on the itemView and then calls the subclass's bindData. Each click first calls the
 * overridable onItemClick or onItemLongClick hook with the bound position, then the listener set
 * by the adapter with the live layout position. bindViewClick wires a child view to the
 * ViewClickListener, and setTextOrDefault fills a TextView with a fallback for empty text.
 */
package com.dorromex.baselib.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemClickListener<T> clickListener;
    public ItemLongClickListener<T> longClickListener;
    public ViewClickListener<T> viewClickListener;

    /**
     * These static getters read the raw fields and are used by the itemView handlers below to
     * reach the current listener at click time.
     */
    public static BaseViewHolder.ItemClickListener getClickListener(BaseViewHolder baseViewHolder) {
        return baseViewHolder.clickListener;
    }



    public static BaseViewHolder.ItemLongClickListener getLongClickListener(BaseViewHolder baseViewHolder) {
        return baseViewHolder.longClickListener;
    }

    public interface ItemClickListener<T> {
        void onItemClicked(T data, int pos);
    }

    public interface ItemLongClickListener<T> {
        void onItemLongClicked(T data, int pos);
    }

    public interface ViewClickListener<T> {
        void onViewClick(View v, T data, int position);
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position);

    /**
     * 方便对itemView内的view绑定点击事件
     */
    public void bindViewClick(final View v, final T data, final int position) {
        if (v == null) {
            return;
        }
        // Data and position are captured at bind time, while the listener field is read only when
        // the view is clicked.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(v, data, position);
                }
            }
        });
    }

    public void onItemClick(T data, int position) {
        // Override Here
    }

    public void onItemLongClick(T data, int position) {
        // Override Here
    }

    public void bindItem(final T data, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook gets the position captured at bind time, while the listener gets
                // getLayoutPosition(), which can differ after rows move without a rebind.
                onItemClick(data, position);
                if (getClickListener(BaseViewHolder.this) != null) {
                    getClickListener(BaseViewHolder.this).onItemClicked(data, getLayoutPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(data, position);
                if (getLongClickListener(BaseViewHolder.this) != null) {
                    getLongClickListener(BaseViewHolder.this).onItemLongClicked(data, getLayoutPosition());
                }
                // Returning true when a long-click listener handled it consumes the long press,
                // so releasing the finger does not also run the click handler above.
                return getLongClickListener(BaseViewHolder.this) != null;
            }
        });
        // Runs after the handlers are set, so a subclass may replace them on itemView inside
        // bindData.
        bindData(data, position);
    }

    public void setText(TextView tv, String text) {
        setTextOrDefault(tv, text, "");
    }



    /**
     * Null or empty text shows def, so setText clears the view with "" instead of leaving stale
     * text from a recycled row.
     */
    public void setTextOrDefault(TextView tv, String text, String def) {
        if (tv == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText(def);
        }
    }



    /**
     * 增加对View的点击事件
     */
    public void setViewClickListener(ViewClickListener<T> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setClickListener(ItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(ItemLongClickListener<T> listener) {
        this.longClickListener = listener;
    }

}
