/*
 * Holds one int constant, 2131689472, for a single plurals resource entry.
 */
package com.lanberia.library_weather;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;
}
