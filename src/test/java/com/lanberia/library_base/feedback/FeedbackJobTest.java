/*
 * Robolectric tests of the feedback screens, with the local server started before each test. One
 * test fills in and submits the form held in the list's first row. It waits for the form to finish
 * and checks that it started the result screen, then opens the my-feedback list and reads the
 * submitted text from its first row. The other test checks a hidden gesture on the title bar: a
 * burst of ten clicks after a pause starts BackActivity, and one further click starts nothing.
 */
package com.lanberia.library_base.feedback;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import com.lanberia.library_base.R;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: a submitted feedback shows in "my feedback", both through the local server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
    }

    @Test
    public void submittedFeedbackShowsInMyFeedback() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The form's fields live in the first view holder, which exists only once the adapter has
        // bound it, so the test polls rather than reading it at once.
        await(() -> form.recyclerView.findViewHolderForAdapterPosition(0) != null);
        FeedbackAdapter.FeedbackViewHolder holder =
                (FeedbackAdapter.FeedbackViewHolder) form.recyclerView.findViewHolderForAdapterPosition(0);
        holder.contactEdit.setText("13800000000");
        holder.contentEdit.setText("城市列表加载慢");
        holder.submitButton.performClick();
        await(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedbackResultActivity.class.getName(), next.getComponent().getClassName());

        FeedbackMineActivity mine = Robolectric.buildActivity(FeedbackMineActivity.class).setup().get();
        RecyclerView list = mine.recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Gives the list a real size and layout so it creates holders for its visible rows; a list
        // that was never laid out has no holder at position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_feedback_content);
        assertEquals("城市列表加载慢", content.getText().toString());
    }

    @Test
    public void tenQuickTitleClicksAfterAPauseOpenTheHiddenScreenOnce() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View title = form.titleBar.findViewById(com.lanberia.library_ui.R.id.tv_title_txt);
        title.performClick();
        // The single click before the pause must not count toward the ten that follow, so the
        // burst opens the screen on exactly its tenth click.
        Thread.sleep(600); // a pause: the title bar counts clicks by the wall clock
        for (int i = 0; i < 10; i++) title.performClick();
        assertEquals(BackActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // An eleventh click straight after the burst must start no activity, so the hidden screen
        // opens once and not again on the next click.
        title.performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
