/*
 * Robolectric tests that click the About screen's user agreement and privacy rows and check that
 * each one starts the web page screen, which then loads the URL passed in its intent's arg_url
 * extra. openAndLoad clicks a row and takes the next started intent from the activity shadow. It
 * builds the web screen from that intent and compares the extra with the URL its WebView loaded
 * last. webView finds that WebView by searching the window's view tree.
 */
package com.lanberia.library_base.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.lanberia.library_base.web.WebpageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the user agreement and privacy rows open their pages in the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * found among its children in order, or null when the subtree holds none.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    static String openAndLoad(AboutActivity about, View row) {
        row.performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebpageActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebpageActivity.class, page).setup().get();
        String url = page.getStringExtra("arg_url");
        assertEquals(url, shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        return url;
    }

    @Test
    public void agreementRowsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label must read exactly 6.2.1 before either row is clicked.
        assertEquals("6.2.1", about.versionText.getText().toString());
        assertTrue(openAndLoad(about, about.userAgreementRow).endsWith("/web/agreement/user/rlcjb"));
        assertTrue(openAndLoad(about, about.privacyRow).endsWith("/web/agreement/privacy/rlcjb"));
    }
}
