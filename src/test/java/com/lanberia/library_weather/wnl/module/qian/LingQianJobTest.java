package com.lanberia.library_weather.wnl.module.qian;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.net.LocalApi;
import com.lanberia.library_weather.databinding.ActivityLingQianAnswerBinding;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fortune sticks: the tube holds the server's sticks and a shake draws one; an unpaid answer stays hidden behind the price. */
@RunWith(RobolectricTestRunner.class)
public class LingQianJobTest {
    @Before
    public void server() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalApi.start();
    }

    @Test
    public void shakeDrawsOneOfTheServersSticks() throws Exception {
        LingQianActivity page = Robolectric.buildActivity(LingQianActivity.class).setup().get();
        await(() -> page.getQianList() != null);
        assertEquals(100, page.getQianList().size());
        page.getBinding().btShake.performClick();
        assertEquals(View.GONE, page.getBinding().btShake.getVisibility());
        assertEquals(page.getSelectedQian().getSort(), page.getBinding().tvQianSort.getText().toString());
    }

    @Test
    public void unpaidAnswerKeepsTheInterpretationHidden() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LingQianAnswerActivity.class).putExtra("arg_ling_qian_id", 7);
        LingQianAnswerActivity answer = Robolectric.buildActivity(LingQianAnswerActivity.class, intent).setup().get();
        await(() -> answer.getAnswer() != null);
        ActivityLingQianAnswerBinding b = answer.getBinding();
        assertEquals("第7签", b.sort.getText().toString());
        assertEquals(View.VISIBLE, b.cardViewPrice.getVisibility());
        assertEquals("6.6", b.tvPrice.getText().toString());
        assertEquals(View.GONE, b.recyclerHide.getVisibility());
    }
}
