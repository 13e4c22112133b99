/*
 * Wraps a single banner config reference that cannot be reassigned after construction.
 */
package banner.config;

/**
 * 配置持有者
 */
public class ConfigHolder {
    public final BannerConfig config;

    public ConfigHolder(BannerConfig config) {
        this.config = config;
    }
}
