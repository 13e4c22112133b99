package app.setting;

public final class BooleanConstants {

	public static final Boolean initial = Boolean.valueOf(false);
	public static final Boolean off = BooleanConstants.initial;
}
