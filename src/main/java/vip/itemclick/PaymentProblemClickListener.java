/*
 * Click handler that opens the product's problem URL in WebpageActivity, passing it as the arg_url
 * extra with an empty arg_title; a null or empty URL makes the click do nothing.
 */
package vip.itemclick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

public class PaymentProblemClickListener implements View.OnClickListener {

    public final VipPageAdapter.PaymentViewHolder holder;
    public final VipPageAdapter.AdapterItem item;

    public PaymentProblemClickListener(VipPageAdapter.PaymentViewHolder holder, VipPageAdapter.AdapterItem item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // item.product must be non-null, since getProblem is called on it without a check.
        if (!TextUtils.isEmpty(item.product.getProblem())) {

            Context context = holder.itemView.getContext();
            String problem = item.product.getProblem();
            if (context != null) {
                Intent intent = new Intent(context, WebpageActivity.class).putExtra("arg_url", problem);
                intent.putExtra("arg_title", "");
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
