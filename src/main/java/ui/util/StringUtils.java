/*
 * Static one-call wrappers that fold chained appends, string joins, log calls, map puts, view
 * setup and SDK call chains into a single statement. No method keeps state. The methods that take
 * a StringBuilder change the caller's builder, and many return its whole contents, so text piles
 * up across repeated calls on one builder. Callers own every builder, map, list and view passed
 * in. Null or unreadable input goes straight to the underlying API, which decides what is thrown.
 */
package ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.adapter.baidu.base.utils.MediationApiLog;
import com.bytedance.msdk.api.b.iz;
import com.bytedance.msdk.core.iz_2;
import com.bytedance.msdk.core.vt.vt;
import com.bytedance.msdk.iz.qp;
import com.bytedance.msdk.nr.qp_2;
import com.bytedance.sdk.component.adexpress.dynamic.qp.am;
import com.bytedance.sdk.openadsdk.core.oq.dr;
import com.bytedance.sdk.openadsdk.yk.yo;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.support.log.HMSLog;
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.n.i_2;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.vivo.push.util.t;

import base.log.DebugLog;
import sdk.callback.ErrorCallback;
import sdk.callback.ErrorInfo;
import support.log.ErrorLog;
import app.astronomy.sun.MoonCalc;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.json.JSONObject;

public class StringUtils {

    /**
     * Returns the whole builder text, not just the new pieces: a builder holding "a", with 3 and
     * "b", returns "a3b" and keeps that text.
     */
    public static String appendIntString(StringBuilder stringBuilder, int nextInt, String substring) {
        return stringBuilder.append(nextInt).append(substring).toString();
    }

    public static String appendIntChar(StringBuilder stringBuilder, int nextInt, char c) {
        return stringBuilder.append(nextInt).append(c).toString();
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String c, String str2, String str3) {
        return stringBuilder.append(c).append(str2).append(str3).toString();
    }

    /**
     * A boolean appends as the word "true" or "false", so true with ',' adds "true,".
     */
    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean value, char c) {
        return stringBuilder.append(value).append(c).toString();
    }

    /**
     * The builder keeps the appended long and char after return; the result is its full text.
     */
    public static String appendLongAndChar(StringBuilder stringBuilder, long nextLong, char c) {
        stringBuilder.append(nextLong).append(c);
        return stringBuilder.toString();

    }

    public static String appendLongAndString(StringBuilder stringBuilder, long nextLong, String substring) {
        return stringBuilder.append(nextLong).append(substring).toString();

    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String substring, String substring2) {
        return stringBuilder.append(substring).append(substring2).toString();

    }

    /**
     * Each char goes through its own append(char), so both appear as characters and are not summed
     * into an int as c + c2 would be.
     */
    public static String appendStringAndChars(StringBuilder stringBuilder, String  substring, char c, char c2) {
        return stringBuilder.append(substring).append(c).append(c2).toString();

    }

    /**
     * getAndIncrement returns the value before the increment: a counter at 4 appends "4" and is
     * left at 5.
     */
    public static String appendNextCounter(AtomicInteger index, StringBuilder sb) {
        return sb.append(index.getAndIncrement()).toString();
    }

    /**
     * Returns nothing; the caller reads the builder afterwards. String.valueOf writes the same
     * text that append(boolean) would.
     */
    public static void appendBoolean(boolean value, StringBuilder sb, String trim, String substring) {
        sb.append(String.valueOf(value)).append(trim).append(substring);
    }

    public static void appendFourStrings(StringBuilder sb, String str1, String str2, String str3, String str4) {
        sb.append(str1).append(str2).append(str3).append(str4);
    }

    /**
     * Ints append as plain decimal with no padding: 5 with "-", then 3 with "" gives "5-3".
     */
    public static void appendFourValues(StringBuilder sb, int year, String s, int month, String e) {
        sb.append(year).append(s).append(month).append(e);
    }

    public static void appendThreeStringsInPlace(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1).append(str2).append(str3);
    }

    public static void appendStringCharString(StringBuilder sb, String str1, char c, String str3) {
        sb.append(str1).append(c).append(str3);
    }

    /**
     * A Throwable with no message appends the four letters "null", because appending a null String
     * writes that text.
     */
    public static String appendErrorMessage(Throwable e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }

    /**
     * Uses the runtime class's fully qualified name, so an Integer gives "java.lang.Integer"
     * before the suffix. A null number throws NullPointerException.
     */
    public static String appendNumberClassName(Number number, StringBuilder sb, String suffix) {
        return sb.append(number.getClass().getName()).append(suffix).toString();
    }

    /**
     * The hex text of code is what gets logged, but the boolean returned comes from i_2.eM on
     * code1, so the two ints are independent. Hex has no prefix or padding: 255 appends "ff".
     */
    public static boolean logHexAndCheck(int code, StringBuilder sb, String tag, int code1) {
        sb.append(Integer.toHexString(code));
        com.kwad.sdk.core.d.c.d(tag, sb.toString());
        return i_2.eM(code1);
    }

    /**
     * The char is appended as a character after the month number. The whole builder, including any
     * earlier text, then becomes the view's text.
     */
    public static void setTextFromBuilder(StringBuilder stringBuilder, int month, char day, TextView tvFestival) {
        stringBuilder.append(month).append(day);
        tvFestival.setText(stringBuilder.toString());
    }

    /**
     * Two puts into one SparseArray under caller-chosen keys. If idKey equals objectKey, the
     * second put replaces the int with obj.
     */
    public static void putIntAndObject(int id, SparseArray map, int idKey, int objectKey, Object obj) {
        map.put(idKey, id);
        map.put(objectKey, obj);
    }

    public static void putIntAndClass(int id, SparseArray map, int expressAdInteraction, int expressAdTimeout, Class clazz) {
        map.put(expressAdInteraction, id);
        map.put(expressAdTimeout, clazz);
    }

    /**
     * Three puts in order, and a later put wins on a key clash: isParallelBid equal to
     * expressAdInteraction leaves expressAdBiddingNotify in that slot.
     */
    public static void putIntClassInt(int id, SparseArray queryAd, int expressAdInteraction, int expressAdTimeout, Class adClazz, int expressAdBiddingNotify, int isParallelBid) {
        queryAd.put(expressAdInteraction, id);
        queryAd.put(expressAdTimeout, adClazz);
        queryAd.put(isParallelBid, expressAdBiddingNotify);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, and does so before
     * dr.qp is called. The int returned comes only from dr.qp on the context and stroke width, and
     * is not applied to the drawable here.
     */
    public static int setDrawableColor(String tagBgColor, GradientDrawable gradientDrawable, Context mContext, float strokeWidth) {
        gradientDrawable.setColor(Color.parseColor(tagBgColor));
        return dr.qp(mContext, strokeWidth);
    }

    /**
     * Builds the chain through queryAd and then calls iz() on it; both arguments pass through
     * unchanged.
     */
    public static SparseArray queryAdSparse(int expressAdExposure, Class adClazz) {
        return queryAd(expressAdExposure, adClazz).iz();
    }

    /**
     * Packs the three values into one ErrorInfo and calls the callback on the calling thread. A
     * null callback throws NullPointerException after the ErrorInfo is built.
     */
    public static void dispatchError(int code, String message, String isFirstScreen, ErrorCallback callback) {
        ErrorInfo error = new ErrorInfo(code, message, isFirstScreen);
        callback.onError(error);
    }

    /**
     * Chains yo.b(), then b(int), then b(Class). queryAdSparse and applyQueryResult both start
     * from this chain.
     */
    public static yo queryAd(int expressAdExposure, Class adClazz) {
        return yo.b().b(expressAdExposure).b(adClazz);
    }

    /**
     * Two calls in order: f_2.b with the first five arguments, then qp_2.b with the context from
     * iz_2.getContext() and the last two arguments. If the first throws, the second never runs.
     */
    public static void initAdsAndNotify(com.bytedance.msdk.nr.yo BASE_CHANNEL_KEY, iz BASE_FILE_KEY, vt config, qp adReadyInfo, HashMap useConfig, com.bytedance.msdk.nr.yo APPINFO_REQCHANNEL, HashMap value) {
        com.bytedance.msdk.nr.f_2.b(BASE_CHANNEL_KEY, BASE_FILE_KEY, config, adReadyInfo, useConfig);
        qp_2.b(iz_2.getContext(), APPINFO_REQCHANNEL, value);
    }

    /**
     * parseColor runs after the ellipsize and max lines are set, so a bad colour string throws
     * with those two already applied. unit is a TypedValue complex unit such as COMPLEX_UNIT_SP.
     */
    public static void styleTextView(TextView textView, TextUtils.TruncateAt ellipsize, int maxLines, String textColor, int unit, float size) {
        textView.setEllipsize(ellipsize);
        textView.setMaxLines(maxLines);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(unit, size);
    }

    public static void initStatusBar(ImmersionBar bar, int color, boolean darkFont, float alpha) {
        // ImmersionBar applies the chained status bar settings on init(), which is why it ends the
        // chain.
        bar.statusBarColor(color).statusBarDarkFont(darkFont).statusBarAlpha(alpha).init();
    }

    /**
     * The angle is in degrees and is converted with toRadians: 60 and
     * R = 2 give about 1.0.
     */
    public static double cosMultiply(double degrees, double R) {
        return Math.cos(Math.toRadians(degrees)) * R;
    }

    /**
     * Takes degrees, like cosMultiply: 30 and R = 4 give about 2.0.
     */
    public static double sinMultiply(double degrees, double R) {
        return Math.sin(Math.toRadians(degrees)) * R;
    }

    /**
     * No degree conversion here; PI·PI1 + PI2 is taken as radians, so (Math.PI, 0.5, 0, r, z)
     * gives sin(π/2)·r + z = r + z.
     */
    public static double sinLerp(double PI, double PI1, double PI2, double r, double z) {
        return Math.sin(PI * PI1 + PI2) * r + z;
    }

    /**
     * Angle in radians; an angle of 0 returns z.
     */
    public static double sinScale(double moon, double r, double z) {
        return Math.sin(moon) * r + z;
    }

    /**
     * Product of the first three, plus an offset: 2, 3, 4 and 1 give 25.
     */
    public static double multiplyAddDouble(double v, double a, double u, double sunTransit) {
        return v * a * u + sunTransit;
    }

    /**
     * Passes the linear value x_u1·m_moon + dDouble to the astronomy code's angle reduction
     * (MoonCalc.normalizeRadians, into [0, 2π)) and returns its result as is.
     */
    public static double computeScaledValue(double x_u1, double m_moon, double dDouble) {
        return MoonCalc.getInstance().normalizeRadians(x_u1 * m_moon + dDouble);
    }

    /**
     * Scales the difference c − a and adds the offset: c = 10, a = 4, nPrime = 0.5, sunTransit = 1
     * give 4.0.
     */
    public static double lerpDouble(double c, double a, double nPrime, double sunTransit) {
        return (c - a) * nPrime + sunTransit;
    }

    /**
     * Same input expression as computeScaledValue, but evaluated by the MoonCalc instance passed
     * in.
     */
    public static double computeLibraryValue(double x_u1, double m_moon, double dDouble, MoonCalc moonCalc) {
        return moonCalc.normalizeRadians(x_u1 * m_moon + dDouble);
    }

    /**
     * Logs message plus value but returns result boxed, so the logged number and the returned
     * one are separate arguments.
     */
    public static Integer logAndReturn(String message, int value, int result) {
        DebugLog.log(message + value);
        return result;
    }

    /**
     * Calls a() on the static c, then a(name), then a() again, and returns what the last call
     * yields.
     */
    public static Object queryBaiduValue(String jsonValueName) {
        return com.baidu.mobads.sdk.internal.c.a().a(jsonValueName).a();
    }

    public static String concatStringInt(String prefix, int type) {
        return new StringBuilder(prefix).append(type).toString();
    }

    /**
     * These concat and build helpers return the builder instead of a String, so the caller can
     * keep appending. A null String appended here writes "null".
     */
    public static StringBuilder concatTwoStrings(String date1, String date2) {
        return new StringBuilder().append(date1).append(date2);
    }

    public static String buildStringIntString(String s, int i, String s1) {
        return new StringBuilder(s).append(i).append(s1).toString();
    }

    public static StringBuilder concatIntString(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder concatLongString(String prefix, long number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder concatFiveStrings(String date1, String date2, String date3, String date4, String date5) {
        return new StringBuilder().append(date1).append(date2).append(date3).append(date4).append(date5);
    }

    /**
     * Alternates strings and ints: "a", 1, "b", 2, "c" builds "a1b2c".
     */
    public static StringBuilder concatMixedFive(String s1, int n1, String s2, int n2, String s3) {
        return new StringBuilder().append(s1).append(n1).append(s2).append(n2).append(s3);
    }

    public static StringBuilder concatThreeStrings(String date1, String date2, String date3) {
        return new StringBuilder().append(date1).append(date2).append(date3);
    }

    /**
     * The build variants pass the first argument to the StringBuilder(String) constructor, which
     * throws NullPointerException on null, unlike the concat variants that start empty.
     */
    public static StringBuilder buildTwoStrings(String date1, String date2) {
        return new StringBuilder(date1).append(date2);
    }

    public static StringBuilder buildThreeStrings(String date1, String date2, String date3) {
        return new StringBuilder(date1).append(date2).append(date3);
    }

    public static StringBuilder buildFiveStrings(String date1, String date2, String date3, String date4, String date5) {
        return new StringBuilder(date1).append(date2).append(date3).append(date4).append(date5);
    }

    public static StringBuilder buildLongString(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder buildIntString(String date1, int year, String date2) {
        return new StringBuilder(date1).append(year).append(date2);
    }

    /**
     * Adds the char to the list as a one-letter String, then returns day + length. The list change
     * and the sum are unrelated, and the int sum wraps on overflow.
     */
    public static int addCharAndSum(char character, ArrayList list, int day, int length) {
        list.add(String.valueOf(character));
        return day + length;
    }

    public static SplashMonitorInfo newSplashMonitorInfo(int adMaterialType) {
        return new SplashMonitorInfo().setStatus(adMaterialType);
    }

    /**
     * Runs the same chain as queryAdSparse and feeds the iz() result to the function, returning
     * its output uncast.
     */
    public static Object applyQueryResult(int expressAdExposure, Class adClazz, Function function) {
        return function.apply(queryAd(expressAdExposure, adClazz).iz());
    }

    /**
     * Counts from the end, with 1 meaning the last element: for a list of 5, endIndex 2 returns
     * index 3. An endIndex of 0, or one above the size, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int endIndex) {
        return list.get(list.size() - endIndex);
    }

    public static float lerpFloat(float c, float a, float nPrime, float sunTransit) {
        return (c - a) * nPrime + sunTransit;
    }

    /**
     * Mirror of lerpFloat that subtracts the scaled difference: c = 10, a = 4, nPrime = 0.5,
     * sunTransit = 1 give −2.0.
     */
    public static float reverseLerpFloat(float c, float a, float nPrime, float sunTransit) {
        return sunTransit - (c - a) * nPrime;
    }

    /**
     * Divides instead of multiplying. An nPrime of 0 gives Infinity or NaN rather than throwing,
     * as float division does.
     */
    public static float divLerpFloat(float c, float a, float nPrime, float sunTransit) {
        return (c - a) / nPrime + sunTransit;
    }

    /**
     * The index into cardInfoList is (list.size() − year) · size − firstIndex, and list is used
     * only for its size. A list of 10, year 8, size 3 and firstIndex 1 give 5. A negative or
     * too-large index throws IndexOutOfBoundsException.
     */
    public static Object getIndexedFromList(List list, int year, int size, int firstIndex, List cardInfoList) {
        return cardInfoList.get((list.size() - year) * size - firstIndex);
    }

    /**
     * The fallback is parsed before optInt runs, so a non-numeric or null fallback throws
     * NumberFormatException even when the key is present. optInt returns that fallback when the
     * key is missing or cannot be read as a number.
     */
    public static int jsonIntOr(String fallback, JSONObject json, String key) {
        return json.optInt(key, new Integer(fallback));
    }

    public static String plusStringInt(String date1, int date2) {
        return date1 + date2;
    }

    /**
     * An int on the left of + with a String gives text, not a sum: 3 and "x" give "3x".
     */
    public static String prefixInt(int position, String goItem) {
        return position + goItem;
    }

    /**
     * Shallow copy: keys and values are shared with the source, and the order follows the source
     * map's iteration order.
     */
    public static LinkedHashMap copyToLinkedMap(Map source) {
        LinkedHashMap copy = new LinkedHashMap();
        copy.putAll(source);
        return copy;
    }

    /**
     * Compares names only, so any thread that carries the same name matches.
     */
    public static boolean isCurrentThread(String threadName) {
        return Thread.currentThread().getName().equals(threadName);
    }

    /**
     * Checks the path at call time; the answer can change right after.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * The log helpers below join their pieces with + before logging, so null pieces print as
     * "null" and an exception prints through toString(), which gives its class name and message.
     */
    public static void logObject(String message, Object value) {
        DebugLog.log(message + value);
    }

    public static void logBoolean(String message, Boolean value) {
        DebugLog.log(message + value);
    }

    public static void logMap(String message, Map map) {
        DebugLog.log(message + map);
    }

    /**
     * Log.d takes the tag first, so the third argument is the tag and the first two form the
     * message: ("count=", 3, "Tag") logs "count=3" under Tag.
     */
    public static void logDebugInt(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logException(String tag, Exception e) {
        ErrorLog.error(tag + e);
    }

    /**
     * The exception's message stays appended in the caller's builder after the call, and the full
     * builder text is logged under tag. The three variants below follow the same pattern with
     * other loggers.
     */
    public static void logTencentError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(tag, sb.toString());
    }

    public static void logHmsError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }

    public static void logErrorMessage(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void logHmsInfo(String message, int value, String tag) {
        HMSLog.i(tag, message + value);
    }

    /**
     * The last argument is the tag; the first two are joined into the message.
     */
    public static void logWithTag(String text, String text2, String key) {
        com.kwad.sdk.core.d.c.d(key, text + text2);
    }

    public static void logBooleanTag(String message, boolean value, String tag) {
        com.kwad.sdk.core.d.c.d(tag, message + value);
    }

    public static void logThrowable(String message, Throwable e, String tag) {
        Log.e(tag, message + e);
    }

    public static void logTtError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        t.a(tag, sb.toString());
    }

    /**
     * Logs one joined string with no tag or separators: ("a", true, "b", "c") logs "atruebc".
     */
    public static void logInfo(String s1, boolean flag, String s2, String s3) {
        MediationApiLog.i(s1 + flag + s2 + s3);
    }

    public static void logErrorWithTag(String message, Exception e, String tag) {
        Log.e(tag, message + e);
    }

    /**
     * The builder keeps s appended after the call. Its full text goes to qp.b, with tag as
     * the first argument.
     */
    public static void appendAndReport(StringBuilder sb, String s, String tag) {
        sb.append(s);
        com.bytedance.msdk.b.nr.qp.b(tag, sb.toString());
    }

    /**
     * The string is turned into UTF-8 bytes and Base64-encoded with the given
     * Base64 flags. The result is appended to sb, and then all of sb, not just
     * the new part, is appended to target.
     */
    public static void appendBase64(String text, int flags, StringBuilder sb, StringBuffer target) {
        sb.append(Base64.encodeToString(StringsKt.encodeToByteArray(text), flags));
        target.append(sb.toString());
    }

    /**
     * The extra is stored as a String under key, so reading it back needs getStringExtra
     * with the same key.
     */
    public static Intent newIntentWithExtra( Context context, Class cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * Builds a new SimpleDateFormat on each call, with the default locale and time zone. An
     * invalid pattern throws IllegalArgumentException.
     */
    public static String formatDate(String dateFormat, Date date) {
        return new SimpleDateFormat(dateFormat).format(date);
    }

    public static ImageView newImageViewWithId(Context context, int id) {
        ImageView ivBg = new ImageView(context);
        ivBg.setId(id);
        return ivBg;
    }

    /**
     * Two separate effects: the TextView gets the id, and the returned params are new and not
     * attached to it, so the caller still has to set them.
     */
    public static LinearLayout.LayoutParams newLinearParamsWithId(TextView textView, int id, int width, int height) {
        textView.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout newLinearLayoutWithId(Context context, int id) {
        LinearLayout llWeather = new LinearLayout(context);
        llWeather.setId(id);
        return llWeather;
    }

    /**
     * Uses the one-argument addRule, so verb is a rule such as
     * RelativeLayout.CENTER_IN_PARENT, not a view id.
     */
    public static RelativeLayout.LayoutParams newRelativeParamsRule(int width, int height, int verb) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width,height);
        param.addRule(verb);
        return param;
    }

    /**
     * Uses addRule(verb, subject), for example RelativeLayout.BELOW with another view's id as
     * the subject.
     */
    public static RelativeLayout.LayoutParams newRelativeParamsRules(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width,height);
        param.addRule(verb, subject);
        return param;
    }

    public static RelativeLayout newRelativeLayoutWithId(Context context, int id) {
        RelativeLayout rlParent = new RelativeLayout(context);
        rlParent.setId(id);
        return rlParent;
    }

    public static TextView newTextViewWithId( Context context, int id) {
        TextView tvFestival;
        tvFestival = new TextView(context);
        tvFestival.setId(id);
        return tvFestival;
    }

    public static Paint applyPaintStyle(Paint paint, Paint.Style style) {
        paint.setStyle(style);
        return new Paint();
    }

    /**
     * A new Paint with only the anti-alias flag set as given; every other setting keeps its Paint
     * default.
     */
    public static Paint newAntiAliasPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a widget whose type read through vt() is null
     * matches a null ad_type.
     */
    public static boolean isAdType(am tmpWidget, String ad_type) {
        return TextUtils.equals(tmpWidget.vt().getType(), ad_type);
    }

    /**
     * The Lunar is built from the solar date, then checked with cacheKey through
     * Intrinsics.checkNotNullExpressionValue before it is returned.
     */
    public static Lunar createCacheKeyedLunarDate(Solar solarDate, String cacheKey) {
        Lunar ld = new Lunar(solarDate);
        Intrinsics.checkNotNullExpressionValue(ld, cacheKey);
        return ld;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Returns an inflater for the group's context without inflating anything. The parameter check
     * runs first, so it can stop the call before getContext.
     */
    public static LayoutInflater inflateLayout(ViewGroup viewGroup, String paramName) {
        Intrinsics.checkNotNullParameter(viewGroup, paramName);
        Context context = viewGroup.getContext();
        return LayoutInflater.from(context);
    }

    /**
     * Both groups are checked in order, but only the first group's context is used for the
     * inflater.
     */
    public static LayoutInflater inflateLayoutPair(ViewGroup group1, String paramName1, ViewGroup group2, String paramName2) {
        Intrinsics.checkNotNullParameter(group1, paramName1);
        Intrinsics.checkNotNullParameter(group2, paramName2);
        Context context = group1.getContext();
        return LayoutInflater.from(context);
    }

    public static String appendRecyclerLabel(com.bytedance.sdk.component.widget.recycler.RecyclerView scrollView, StringBuilder stringBuilder) {
        return stringBuilder.append(scrollView.b()).toString();
    }

    public static String appendExceptionLabel(RecyclerView scrollView, StringBuilder stringBuilder) {
        return stringBuilder.append(" " + scrollView + ", adapter:" + scrollView.getAdapter() + ", layout:"
                + scrollView.getLayoutManager() + ", context:" + scrollView.getContext()).toString();
    }

    public static String appendUrl(String url, StringBuilder sb) {
        return sb.append(UMLogUtils.makeUrl(url)).toString();
    }

    /**
     * getSimpleName drops the package, so String.class appends "String". The whole builder text is
     * returned.
     */
    public static String appendSimpleName(final Class clazz, final StringBuilder sb) {
        return sb.append(clazz.getSimpleName()).toString();
    }

    /**
     * The wrapper synchronizes single calls, but iterating over the map still needs a synchronized
     * block on the map itself.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Returns a new mutable map holding the one entry key to value.
     */
    public static HashMap newHashMapOfOne(String key, String value) {
        final HashMap params = new HashMap();
        params.put(key, value);
        return params;
    }

    /**
     * Arguments one and three are keys; two and four are their values. Equal keys leave a single
     * entry holding the fourth argument.
     */
    public static HashMap newHashMapOfTwo(String key1, String value1, String key2, String value2) {
        final HashMap params = new HashMap();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    public static String concatThree(String packageName, String appName, String mVideoUrl) {
        return packageName + appName + mVideoUrl;
    }

    /**
     * The simple class name appears twice, around s: String.class with "(" and ")" appends
     * "String(String)".
     */
    public static String appendClassNames(Class clazz, StringBuilder sb, String s, String s1) {
        return sb.append(clazz.getSimpleName()).append(s).append(clazz.getSimpleName()).append(s1).toString();
    }

    public static String concatFour(String packageName, String appName, String appVersionName, String appVersionCode) {
        return packageName + appName + appVersionName + appVersionCode;
    }

    /**
     * The stored month is calendar.get(calendarTypeMonth) plus num. With Calendar.MONTH, which
     * counts from 0, num 1 turns March (2) into 3. The day is read unchanged with calendarTypeDay.
     */
    public static void fillFestivalDate(Calendar calendar, int calendarTypeMonth, int num, DTOFestivalDate.DTOFestival dto, int calendarTypeDay, String name) {
        dto.setMonth(calendar.get(calendarTypeMonth) + num);
        dto.setDay(calendar.get(calendarTypeDay));
        dto.setName(name);
    }

    /**
     * Parameter names do not match the setters: name becomes the short name, month the level and
     * day the lunar value.
     */
    public static void fillFestival(DTOFestivalDate.DTOFestival dto, String name, int month, int day) {
        dto.setShortName(name);
        dto.setLevel(month);
        dto.setLunar(day);
    }

    /**
     * Each of the three keys gets an immutable list of n copies of one string. A count of zero
     * stores an empty list, and a negative count throws IllegalArgumentException.
     */
    public static void fillNCopies(int count, String text, Map map, String cacheKey, int lunarInt, String lunarStr, String cacheKeyLunar, int solarInt, String solarStr, String cacheKeySolar) {
        map.put(cacheKey, Collections.nCopies(count, text));
        map.put(cacheKeyLunar, Collections.nCopies(lunarInt, lunarStr));
        map.put(cacheKeySolar, Collections.nCopies(solarInt, solarStr));
    }

    public static String concatStringStringInt(String packageName, String appName, int appVersionCode) {
        return packageName + appName + appVersionCode;
    }

    public static String concatStringLong(String packageName, long appVersionCode) {
        return packageName + appVersionCode;
    }

    /**
     * The Fragment enters the string through its toString(), and null pieces appear as "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStringBuilderTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatStringBuilderThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The File appends through its toString(), which is its path as given, with no separator
     * added: "/a", new File("b") and "c" give "/abc".
     */
    public static String concatFile(String directory, File file, String uniqueId) {
        return new StringBuilder(directory).append(file).append(uniqueId).toString();
    }

    /**
     * The Uri joins through its toString(), so a null Uri gives "null".
     */
    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatPlain(String s1, String s2) {
        return s1 + s2;
    }

    /**
     * + runs left to right starting from a String, so the ints join as text and are not added:
     * "a", 1, "b", 2 gives "a1b2".
     */
    public static String concatStringIntStringInt(String s1, int n1, String s2, int n2) {
        return s1 + n1 + s2 + n2;
    }

    public static String concatStringIntStringPlain(String s1, int n1, String s2) {
        return s1 + n1 + s2;
    }

}
