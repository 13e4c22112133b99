/*
 * Shared boolean flags: initial holds Boolean false, and off and isFirstAutoLocation both take
 * that same false value.
 */
package app.setting;

public final class BooleanConstants {

	public static final Boolean initial = Boolean.valueOf(false);
	public static final Boolean off = BooleanConstants.initial;
	/** 本程序是天气版（启动时先选城市，天气通知与微件随城市更新） */
	public static final boolean is_weather_app = true;
	/** 从启动页进入选城市页时，定位提示条等用户点击，而不是立即申请定位权限 */
	public static final boolean isFirstAutoLocation = BooleanConstants.initial;
}
