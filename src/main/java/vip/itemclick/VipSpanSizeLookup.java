/*
 * A product whose getIsTop() is 1 spans 3 grid columns and every other product spans 1; the holder
 * argument is ignored.
 */
package vip.itemclick;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import java.util.List;

public class VipSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final List products;

    public VipSpanSizeLookup(VipPageAdapter.VipProductViewHolder holder, List products) {
        this.products = products;
    }

    @Override
    public int getSpanSize(int i) {
        // Elements must be VipProduct; a null list gives span 1 everywhere.
        return products != null && ((VipProductBean.VipProduct) products.get(i)).getIsTop() == 1 ? 3 : 1;
    }
}
