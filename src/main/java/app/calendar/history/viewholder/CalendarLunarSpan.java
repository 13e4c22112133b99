/*
 * Clickable text span for a festival name in the lunar row. Tapping it opens the in-app web page
 * screen on a festival page whose query carries the name, and it draws in a fixed dark text color
 * with no underline. Only the name and context are stored; the holder passed in is not.
 */
package app.calendar.history.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;

import app.init.SdkBootstrapApplication;

public class CalendarLunarSpan extends ClickableSpan {

    public final Context context;
    public final String festivalName;

    public CalendarLunarSpan(CalendarLunarViewHolder holder, String festivalName, Context context) {
        this.festivalName = festivalName;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The name is appended to the query unchanged.
        String url = new StringBuilder("http://www.calendar.example/index/h5/festival.html?name=")
                .append(festivalName)
                .toString();
        if (null != context) {
            Intent intent = new Intent(context, WebpageActivity.class);
            intent.putExtra("arg_url", url);
            intent.putExtra("arg_title", "");
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the screen; a null
            // context makes the click do nothing.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        int color = R.color.base_black_2;
        SdkBootstrapApplication application = SdkBootstrapApplication.instance;
        Integer colorValue;
        // The color resolves through the application singleton; if it is null the paint gets 0,
        // which as an ARGB int is fully transparent.
        if (application == null) {
            colorValue = null;
        } else {
            colorValue = ContextCompat.getColor(application, color);
        }
        ds.setColor(colorValue == null ? 0 : colorValue.intValue());
        ds.setUnderlineText(false);
    }
}
