/*
 * Robolectric tests of the pray-god screens against the local server under TestApplication: list,
 * detail, wish, invite, history and give back. Before each test the server is started and the
 * cached PrayVipApi and PrayOrderApi instances are cleared, so the screens build fresh clients.
 * The test also keeps its own PrayVipApi, made with RetrofitFactory, to read and change server
 * state directly: orders, invited gods, invites and send-offs. Screen text is read through shown,
 * which lays the decor view out at 1080 by 1920 px and collects the text of every TextView.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import static app.net.LocalApi.await;
import static app.ui.ViewTree.textViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.crypto.aes.AesCodec;
import app.init.SdkBootstrapApplication;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import pray.order.PrayOrderApi;

/** Gods against the local server: list, invite from the detail page, wish, history and give back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PrayGodJobTest {
    /**
     * The test's own client, used to check and set up server state without going through any
     * screen.
     */
    private PrayVipApi api;

    @Before
    public void server() throws Exception {
        LocalApi.start();
        // Clearing both holders and the order API instance makes each screen, and
        // PrayOrderApi.getInstance, build a client while the freshly started server is running.
        PrayVipApi.PrayVipApiHolder.instance = null;
        PrayVipApi.Holder.instance = null;
        PrayOrderApi.instance = null;
        api = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
    }

    /** The texts on screen after a layout pass (list rows are made in layout). */
    private static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (TextView t : textViews(root)) out.add(t.getText().toString());
        return out;
    }

    private List<DTOOrderHistory.DTOOrderItem> orders() {
        // Posts an AES-encoded empty JSON object and blocks for the first emission; the list is
        // the data's order list.
        return api.postPrayOrderHistory(AesCodec.getRequestBody("{}")).blockingFirst().data.getList();
    }

    @Test
    public void godListShowsTheServersTaoistGods() throws Exception {
        PrayGodListActivity activity = Robolectric.buildActivity(PrayGodListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Polls until 文昌帝君 shows. The test then expects 财神 on screen and 观音菩萨 absent from this
        // list.
        await(() -> shown(root).contains("文昌帝君"));
        List<String> shown = shown(root);
        assertTrue(shown.contains("财神"));
        assertFalse(shown.contains("观音菩萨"));
    }

    @Test
    public void godListRowWithFewerGodsShowsNoneOfTheOldRow() throws Exception {
        PrayGodListActivity activity = Robolectric.buildActivity(PrayGodListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> shown(root).contains("月老"));
        // the list comes again with two gods: the row that showed three shows only those two
        List<DTOGodList.DTOGodListItem> gods = api.getGodList(1).blockingFirst().data.getList();
        // Fetches page 1 of the god list and hands its first two gods to showGodRows for the
        // pager's first page, which rebinds the rows directly. subList needs at least two gods.
        PrayGodListFragment.showGodRows((PrayGodListFragment) ((ViewPagerAdapter) activity.viewPager.getAdapter()).getItem(0), gods.subList(0, 2));
        List<String> shown = shown(root);
        assertTrue(shown.contains("文昌帝君"));
        // With 月老 gone, a row bound to fewer gods must clear the slots it had filled before.
        assertFalse(shown.contains("月老"));
    }

    @Test
    public void invitedGodIsWishedForWithAnUnpaidOrder() throws Exception {
        Intent detailIntent = new Intent(SdkBootstrapApplication.instance, PrayGodDetailActivity.class).putExtra("god_code", "caishen");
        PrayGodDetailActivity detail = Robolectric.buildActivity(PrayGodDetailActivity.class, detailIntent).setup().get();
        // The title is filled once the detail has loaded. 恭请神明 on the button means the god has not
        // been invited yet.
        await(() -> "财神".contentEquals(detail.titleView.getText()));
        assertEquals("恭请神明", detail.bottomView.getText().toString());

        // Tapping invites the god and starts the wish page. peekNextStartedActivity waits without
        // taking the intent, and getNextStartedActivity then takes it.
        detail.bottomLayout.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent wishIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrayGodWishActivity.class.getName(), wishIntent.getComponent().getClassName());

        // The wish activity is built from the captured intent, so it gets whatever extras the
        // detail page put in.
        PrayGodWishActivity wish = Robolectric.buildActivity(PrayGodWishActivity.class, wishIntent).setup().get();
        // The test waits for the time options to load before filling in the name and the wish.
        await(() -> wish.prayTimeAdapter.getItemCount() > 0);
        wish.wishNameInput.setText("小明");
        wish.wishContentInput.setText("生意兴隆");
        wish.bottomLayout.performClick();
        // the newest order stands first
        await(() -> !orders().isEmpty() && "财神供奉".equals(orders().get(0).getTitle()));

        // the god is invited and holds the wish, which takes no effect while the order is unpaid
        DTOInviteGodList.DTOList invited = api.getGodPleaseList().blockingFirst().data.getList().get(0);
        // The first entry in the list of invited gods is expected to be the god just invited,
        // holding the wish text.
        assertEquals("caishen", invited.getGodCode());
        assertEquals("生意兴隆", invited.getWishInfo().getWishDesc());
        assertFalse(invited.getWishInfo().isEffective());
    }

    @Test
    public void detailShowsTheGodInvitedAfterTheInvite() throws Exception {
        Intent intent = new Intent(SdkBootstrapApplication.instance, PrayGodDetailActivity.class).putExtra("god_code", "wenchang");
        PrayGodDetailActivity detail = Robolectric.buildActivity(PrayGodDetailActivity.class, intent).setup().get();
        // The test waits until the button shows the not-invited text before tapping it.
        await(() -> "恭请神明".contentEquals(detail.bottomView.getText()));

        detail.bottomLayout.performClick();
        // The peek is used only to wait until the wish page has been started.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // back from the wish page a second tap opens it again instead of inviting once more
        await(() -> "虔诚续香".contentEquals(detail.bottomView.getText()));
        // After the invite the button changes to 虔诚续香 and the delete control becomes visible.
        assertEquals(View.VISIBLE, detail.deleteGodView.getVisibility());
    }

    @Test
    public void inviteScreenShowsTheGodOnceInvited() throws Exception {
        ActivityController<PrayGodInviteActivity> invite = Robolectric.buildActivity(PrayGodInviteActivity.class).setup();
        View root = invite.get().getWindow().getDecorView();
        // The empty-state text shows that the list has loaded with no god invited.
        await(() -> shown(root).contains("您还没有请神，点击恭请神明"));
        // caishen is invited directly through the API, bypassing the screens, with an encrypted
        // JSON body that holds god_code.
        api.postGodPlease(AesCodec.encrypt("{\"god_code\":\"caishen\"}")).blockingFirst();

        // back from the detail page the list is fetched again: the god's page comes first
        invite.pause().resume();
        // Resuming is expected to fetch the list again. 上香许愿 is the text of an invited god's page,
        // and the title must name that god.
        await(() -> shown(root).contains("上香许愿"));
        assertEquals("财神", invite.get().titleText.getText().toString());
    }

    @Test
    public void inviteScreenKeepsTheGodSwipedToOnReturn() throws Exception {
        // Both gods are invited in this order, and the finally block sends both off again.
        String[] codes = {"wenchang", "yuelao"};
        for (String code : codes) api.postGodPlease(AesCodec.encrypt("{\"god_code\":\"" + code + "\"}")).blockingFirst();
        try {
            // The screen opens on wenchang, the first code invited.
            Intent intent = new Intent(SdkBootstrapApplication.instance, PrayGodInviteActivity.class).putExtra("god_code", "wenchang");
            ActivityController<PrayGodInviteActivity> invite = Robolectric.buildActivity(PrayGodInviteActivity.class, intent).setup();
            PrayGodInviteActivity activity = invite.get();
            await(() -> "文昌帝君".contentEquals(activity.titleText.getText()));
            // the user swipes on to the next god, then comes back from its page: the list is fetched again
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, false);
            // The current first page fragment is kept, so the await can tell when the adapter
            // holds a different fragment, which marks the rebuild after the refetch.
            Fragment page = activity.adapter.getItem(0);
            // Pausing and resuming the activity stands for leaving to the god's page and coming
            // back.
            invite.pause().resume();
            await(() -> activity.adapter.getItem(0) != page);
            // After the rebuild the pager must stay on the second god, 月老, and not jump back to
            // the god_code extra.
            assertEquals("月老", activity.titleText.getText().toString());
        } finally {
            // The send-offs run even when an assertion fails, which removes both invites from the
            // server.
            for (String code : codes) api.postGodSendOff(AesCodec.encrypt("{\"god_code\":\"" + code + "\"}")).blockingFirst();
        }
    }

    @Test
    public void godHistoryRowShowsWhenTheWishWasMade() throws Exception {
        // Creates an order through PrayOrderApi and blocks until it is made. Its wish text 家宅平安 is
        // what the history screen is expected to show.
        PrayOrderApi.getInstance().createLightOrder("wx", "guanyin_1", "guanyin", "家宅平安", "小红", "").blockingFirst();
        View root = Robolectric.buildActivity(PrayGodHistoryActivity.class).setup().get().getWindow().getDecorView();
        await(() -> shown(root).contains("家宅平安"));
        String date = ((TextView) root.findViewById(R.id.tv_god_create_date)).getText().toString();
        // The date must use the layout yyyy-MM-dd HH:mm:ss, with two-digit fields after the year.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void wishHistoryAndGiveBackOrder() throws Exception {
        // The wishId returned for the new order identifies the wish to give back.
        int wishId = PrayOrderApi.getInstance().createLightOrder("wx", "guanyin_1", "guanyin", "家宅平安", "小红", "").blockingFirst().data.getWishId();

        PrayGodHistoryActivity history = Robolectric.buildActivity(PrayGodHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        await(() -> shown(root).contains("家宅平安"));

        // The wish_id extra tells the give-back page which wish to load.
        Intent intent = new Intent(SdkBootstrapApplication.instance, PrayGodGiveBackActivity.class).putExtra("wish_id", wishId);
        PrayGodGiveBackActivity giveBack = Robolectric.buildActivity(PrayGodGiveBackActivity.class, intent).setup().get();
        // The page is ready once its adapter has items, and the title is expected to be the god's
        // name.
        await(() -> giveBack.giveBackAdapter.getItemCount() > 0);
        assertEquals("观音菩萨", giveBack.titleView.getText().toString());
        giveBack.bottomLayout.performClick();
        // Giving back is expected to create an order titled with the god's name plus 还愿, and that
        // order comes first in the list.
        await(() -> "观音菩萨还愿".equals(orders().get(0).getTitle()));
    }
}
