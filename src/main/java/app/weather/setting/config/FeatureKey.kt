package app.weather.setting.config

/**
 * The remote feature switches of the app config ("switch" in DTOAppConfig) that FeatureToggle checks.
 */
enum class FeatureKey {
    USER, PRAY, PRAY_FO, FO, COMPASS, DREAM
}
