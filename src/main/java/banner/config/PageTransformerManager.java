/*
 * Keeps a banner config, a holder for it and a composite page transformer; updateTransformer swaps
 * between an overlap effect and a scale-in effect, and the group keeps only the last transformer
 * it added.
 */
package banner.config;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

/**
 * 页面转换器管理
 */
public class PageTransformerManager {
    public final CompositePageTransformer transformerGroup;
    public BannerConfig config;
    public final ConfigHolder configHolder;
    public ViewPager2.PageTransformer pageTransformer;
    public MarginPageTransformer pageMarginTransformer;

    public PageTransformerManager() {
        this.config = new BannerConfig();
        this.configHolder = new ConfigHolder(this.config);
        this.transformerGroup = new CompositePageTransformer();
    }

    /**
     * Recreates the config if the field was cleared. The new object is not the one configHolder
     * holds, because the holder keeps the instance made in the constructor.
     */
    public BannerConfig getConfig() {
        if (config == null)
            config = new BannerConfig();
        return config;
    }

    /**
     * The previous transformer is removed first, so repeated calls swap the effect instead of
     * stacking effects in the group. The group is not attached to a pager here.
     */
    public void updateTransformer(boolean isVisible, float mShowRatio) {
        if (pageTransformer != null)
            transformerGroup.removeTransformer(pageTransformer);
        if (isVisible) {
            pageTransformer = new OverlapPageTransformer(config.pageStyle, mShowRatio, 0.0f,
                    1.f, 0.0f);
        } else {
            pageTransformer = new ScaleInTransformer(mShowRatio);
        }
        transformerGroup.addTransformer(pageTransformer);
    }
}
