/*
 * Checks TextAdView with stub ads: setAdData adds one flipper child per ad in list order with its
 * title, a click on the flipper goes to the shown ad's handleClick with that child view, and the
 * close button calls the registered close listener.
 */
package com.dorromex.ad.core.textad.looperview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAdViewTest {
    /**
     * Stub ad that records the view passed to handleClick; the other getters return null and
     * registration does nothing.
     */
    static class Ad implements NativeResponse {
        final String title;
        View clicked;

        Ad(String title) {
            this.title = title;
        }

        public String getTitle() { return title; }
        public String getDesc() { return null; }
        public String getIconUrl() { return null; }
        public String getImageUrl() { return null; }
        public void handleClick(View view) { clicked = view; }
        public void registerViewForInteraction(View c, List<View> a, List<View> b, AdInteractionListener l) { }
    }

    @Test
    public void loopsEachAdTitleHandsTheShownAdItsClickAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdView view = new TextAdView(activity);
        Ad first = new Ad("first ad");
        view.setAdData(Arrays.asList(first, new Ad("second ad")));

        assertEquals(2, view.looperView.viewFlipper.getChildCount());
        // Child 1 must carry the second title, so children follow the list order.
        TextView title = view.looperView.viewFlipper.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("second ad", title.getText().toString());

        // The flipper starts on child 0, so the click must reach the first ad, with the current
        // child as its view.
        view.looperView.viewFlipper.performClick();
        assertSame(view.looperView.viewFlipper.getCurrentView(), first.clicked);

        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] closed = {false};
        view.setOnCloseClickListener(() -> closed[0] = true);
        view.closeButton.performClick();
        assertTrue(closed[0]);
    }
}
