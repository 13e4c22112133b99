/*
 * Mutable set of banner settings read and written through public fields. The constructor sets the
 * non-zero defaults and leaves loop mode, page limit, autoplay, interval and indicator size at
 * Java's zero or false.
 */
package banner.config;

import app.ui.style.CardStyle;
import banner.util.BannerUtils;

public class BannerConfig {
    public int loopMode; // 循环模式
    public int pageLimit; // 设置缓存页面数
    public float scaleFactor; // 页面缩放因子
    public int overlapOffset; // 重叠页面偏移量
    public int pageStyle; // 页面样式
    public boolean infiniteLoop; // 无限循环
    public boolean autoPlayEnabled; // 自动播放
    public int startPosition; // 起始位置
    public int currentPosition; // 当前位置
    public boolean canLoop; // 可循环
    public int interval; // 切换间隔
    public final CardStyle transformerHelper; // 变换帮助器
    public int indicatorSize; // 指示器大小
    public int pageMarginPx; // 页面边距（像素）
    public int maxOffset; // 最大偏移量
    public int minOffset; // 最小偏移量

    public BannerConfig() {
        // -1 lies outside every page index.
        this.currentPosition = -1;
        this.infiniteLoop = false;
        this.startPosition = 0;
        this.scaleFactor = 0.85f;
        this.overlapOffset = 0;
        this.pageStyle = 0;
        this.canLoop = true;
        this.transformerHelper = new CardStyle();
        // Converted once, at construction, with the system display density: 20 dp at a density of
        // 3.0 stores 60 px. Later density changes do not update it.
        this.pageMarginPx = BannerUtils.dpToPx(20);
        this.maxOffset = -1000;
        this.minOffset = -1000;
    }
}
