/*
 * Holds six consecutive int constants, 2131755008 through 2131755013, identifying raw resources
 * and ordered alphabetically by field name.
 */
package com.lanberia.library_weather;

public final class R$raw {
    public static final int keep = 2131755008;
    public static final int lingqian_shake = 2131755009;
    public static final int ps_click_music = 2131755010;
    public static final int weather_bgm = 2131755011;
    public static final int zeus_keep_res_live = 2131755012;
    public static final int zxing_beep = 2131755013;
}
