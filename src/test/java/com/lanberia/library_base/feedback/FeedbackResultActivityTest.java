/*
 * Robolectric test that sets up the feedback result screen and checks that its back button is
 * shown, reads 返回, and finishes the activity when clicked.
 */
package com.lanberia.library_base.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import com.lanberia.library_base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackResultActivityTest {
    @Test
    public void showsBackButtonThatClosesTheScreen() {
        // setup() runs the activity through create, start and resume, so its views are attached
        // and isShown can return true.
        ActivityController<FeedbackResultActivity> c = Robolectric.buildActivity(FeedbackResultActivity.class).setup();
        Button back = c.get().findViewById(R.id.bt_back);
        assertTrue(back.isShown());
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(c.get().isFinishing());
    }
}
