/*
 * Drives the coupon picks fragment under Robolectric against the stub HTTP server that setUp
 * starts, with ad slots off and both permissions granted unless a test changes them first. Each
 * test hosts the fragment in a bare activity and commits it synchronously, so its view and list
 * exist before any check. Loads finish off the main thread, so each test waits on the adapter's
 * item count or on visible text. layOut then gives the list a fixed size so its rows are bound and
 * their text can be found. Tests that need the server down stop it and start a new one before they
 * end, so tearDown has a server to stop.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import cn.com.ad4.quad.loader.QuadNativeAdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.visibleTextViews;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {
    /**
     * Extra keys under which the system permission request carries the asked names and takes back
     * the answers. answerPermissions reads the first key from the request intent and returns both
     * keys in the result.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * Stub server for the current test. It is reassigned when a test restarts it, so tearDown
     * stops whichever one is live.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
        // Shared starting state: ads off and both permissions granted. The ads test overrides both
        // before it builds its host, because the fragment reads them when it starts.
        AppContext.getApp().getConfData().put("couponAdv", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 6000, so the RecyclerView creates and
     * binds rows. The tall height lets every row checked below be placed rather than left off
     * screen, which findViewByPosition and shownText depend on.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void picksListedFromTheServerAndAGoodsOpensItsDetail() throws Exception {
        // setup() takes the activity through create, start and resume. commitNow adds the fragment
        // at once, so mSelectRecclerview exists before waitFor starts polling it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // header + 9001, the album, 9002; the goods with an empty ppzc is left out
        waitFor(() -> page.mSelectRecclerview.getAdapter().getItemCount() == 4);
        layOut(page.mSelectRecclerview);
        View root = page.getView();
        shownText(root, "9.9包邮");
        shownText(root, "保温杯500ml");
        shownText(root, "冬季家居专辑");
        shownText(root, "纯棉毛巾三条装");
        shownText(root, "券后 ￥39.0");

        // Position 1 is the first goods row after the header, item 9001. Its click must start the
        // detail screen with that id as a string extra.
        page.mSelectRecclerview.getLayoutManager().findViewByPosition(1).performClick();
        // getNextStartedActivity takes the intent off the recorded queue, so a second call would
        // not see it again.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9001", started.getStringExtra("itemId"));
    }

    /**
     * Builds a stand-alone page of five goods with ids 9101 to 9105 and numbered titles; for
     * example i = 1 gives item 9101. Tests pass it straight to success() as a further page,
     * without going through the server.
     */
    private static List<ShopDetailsBean> fiveGoods() {
        List<ShopDetailsBean> goods = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            ShopDetailsBean bean = new ShopDetailsBean();
            bean.setItem_id(9100 + i);
            bean.setTitle("第二页商品" + i);
            goods.add(bean);
        }
        return goods;
    }

    /** Answers the system's permission dialog that the host was asked to show. */
    private static void answerPermissions(Activity host, int result) {
        // Takes the pending request-for-result that the permission ask started, so each call
        // consumes one request; a request must be pending. The answer then goes back through
        // receiveResult as a RESULT_OK intent.
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        // Every asked permission gets the same answer. For example, two names with
        // PERMISSION_DENIED give the results array {-1, -1}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    @Test
    public void withAdsOnEveryPageIsShownWhateverThePermissionsAnswer() throws Exception {
        // Ads on and both permissions denied, so the fragment has to ask for them when it starts.
        // waitFor holds until a permission request has been recorded, and only then can
        // answerPermissions find the request.
        AppContext.getApp().getConfData().put("couponAdv", "1");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> shadowOf(host).getLastRequestedPermission() != null);
        // Baseline count of loaded ad slots, taken because the loader's slot list is reached
        // statically and may already hold earlier entries. The later checks measure only the slots
        // this test causes.
        int adsAsked = QuadNativeAdLoader.loadedSlots().size();

        // refused: the first page is shown, the user is told, and no ad is asked for
        answerPermissions(host, PackageManager.PERMISSION_DENIED);
        layOut(page.mSelectRecclerview);
        shownText(page.getView(), "保温杯500ml");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(adsAsked, QuadNativeAdLoader.loadedSlots().size());

        // a load-more page held back for its ad is added when the permissions are refused, and when
        // they are granted but no ad comes
        page.success(fiveGoods(), false, false);
        answerPermissions(host, PackageManager.PERMISSION_DENIED);
        assertEquals(4 + 5, page.mSelectRecclerview.getAdapter().getItemCount());
        page.success(fiveGoods(), false, false);
        answerPermissions(host, PackageManager.PERMISSION_GRANTED);
        // Granting lets exactly one more ad slot be requested. With no ad coming back, the second
        // five goods are still added, giving 4 + 10 = 14 items.
        assertEquals(adsAsked + 1, QuadNativeAdLoader.loadedSlots().size());
        assertEquals(4 + 10, page.mSelectRecclerview.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextAsksForTheSamePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.mSelectRecclerview.getAdapter().getItemCount() == 4);
        layOut(page.mSelectRecclerview);

        // Replaces the stub on the same port with a server that answers every /indexMovingSimple
        // request with 503 and records the page asked. The fragment's next-page loads then fail
        // and can be counted.
        server.stop();
        List<String> pagesAsked = new CopyOnWriteArrayList<>();
        // Integer.getInteger reads the server.port system property and falls back to 18080 when it
        // is unset.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("server.port", 18080)), 0);
        failing.createContext("/indexMovingSimple", exchange -> {
            // Keeps only the digits of page=N. For example, a query holding page=2 records "2"; a
            // query without page= matches nothing and is recorded whole.
            pagesAsked.add(exchange.getRequestURI().getQuery().replaceAll(".*page=(\\d+).*", "$1"));
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            pullUp(page.mSelectRefresh);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
            // A second pull after the failed one must ask for page 2 again, which shows that the
            // failure did not advance the page counter.
            pullUp(page.mSelectRefresh);
            waitFor(() -> pagesAsked.size() == 2);
            assertEquals(Arrays.asList("2", "2"), pagesAsked);
        } finally {
            // stop(0) closes the failing server at once. A fresh stub then takes the port back for
            // tearDown and later tests, even when an assertion above failed.
            failing.stop(0);
            server = startServer();
        }
    }

    /**
     * Fakes a finger drag on the view: down at y 4000, move to y 1000 after 50 ms, up at 100 ms,
     * sent in that order. The upward pull is what the test uses to start a load-more.
     */
    private static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 4000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 1000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorPageAndRetryLoads() throws Exception {
        // The server is stopped before the fragment is built, so its first load fails and the
        // failure text appears.
        server.stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedFragment page = SelectedFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> visibleTextViews(page.getView()).stream().anyMatch(t -> t.getText().toString().equals("获取失败")));

        // A new stub is up before the retry tap, so the retried load succeeds and the list fills
        // to the same 4 items as a normal first load.
        server = startServer();
        shownText(page.getView(), "点击重试").performClick();
        waitFor(() -> page.mSelectRecclerview.getAdapter().getItemCount() == 4);
        layOut(page.mSelectRecclerview);
        shownText(page.getView(), "纯棉毛巾三条装");
    }
}
