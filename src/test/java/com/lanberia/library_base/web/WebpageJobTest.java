/*
 * Robolectric test that reads the clickable spans in the phone sign-in screen's agreement text and
 * clicks each one in turn. It follows each started intent into the web page screen. There it
 * checks that the WebView loaded the matching page and that the back image finishes the screen.
 */
package com.lanberia.library_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.lanberia.library_base.R;
import com.lanberia.library_base.user.ui.PhoneLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Web page: the sign-in screen's agreement links open the user agreement and privacy pages in the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebpageJobTest {
    @Test
    public void agreementLinksLoadTheirPagesAndBackCloses() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        Spanned text = (Spanned) login.agreementText.getText();
        // Expected path endings in span order: the first link must open the user agreement and the
        // second the privacy page.
        String[] pages = {"/web/agreement/user/rlcjb", "/web/agreement/privacy/rlcjb"};
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links must exist, or the index into pages below would go out of step.
        assertEquals(2, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(login.agreementText);
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(WebpageActivity.class.getName(), page.getComponent().getClassName());
            WebpageActivity web = Robolectric.buildActivity(WebpageActivity.class, page).setup().get();
            // The WebView is reached by position, as the first child of the first child of
            // frame_web; if that nesting changes, the cast on the next line fails.
            ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.frame_web)).getChildAt(0);
            String url = shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(pages[i]));
            web.findViewById(R.id.img_web_back).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
