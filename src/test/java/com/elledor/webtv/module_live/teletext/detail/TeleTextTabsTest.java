/*
 * Checks the link, summary and live tabs of a teletext detail, each hosted alone in a plain
 * FragmentActivity. The link tab loads its URL in a WebView and starts a view intent for other
 * schemes. The live tab pages posts of four layouts and plays audio posts through the shared
 * MediaListManager. The audio part traces how the playing label follows a post when row holders
 * are rebound, and when the clip ends or another one starts.
 */
package com.elledor.webtv.module_live.teletext.detail;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.teletext.content.TeleTextLiveFragment;
import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;
import com.elledor.webtv.module_live.utils.MediaListManager;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

/** The link and summary tabs as the detail builds them from its link URL and digest. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextTabsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new activity on each call, so every page gets its own host and container.
     */
    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        return host;
    }

    @Test
    public void theSummaryShowsTheDigestOrTheNoContentText() {
        TeleTextSummaryFragment summary = TeleTextSummaryFragment.newInstance("开幕式于九点开始。");
        host(summary);
        assertEquals("开幕式于九点开始。", summary.summaryText.getText().toString());
        // An empty digest shows the no-content text instead.
        TeleTextSummaryFragment empty = TeleTextSummaryFragment.newInstance("");
        host(empty);
        assertEquals("暂无任何内容！", empty.summaryText.getText().toString());
    }

    @Test
    public void theLinkLoadsItsPageAndHandsOtherSchemesToTheSystem() {
        TeleTextLinkFragment link = TeleTextLinkFragment.newInstance("http://live.appserver.example/scene/501.html");
        FragmentActivity host = host(link);
        assertEquals("http://live.appserver.example/scene/501.html", shadowOf(link.webView).getLastLoadedUrl());
        // For an http or https URL the client returns false, so the WebView loads it itself; tel
        // returns true, and the client starts an ACTION_VIEW intent for it.
        assertFalse(link.webViewClient.shouldOverrideUrlLoading(link.webView, "https://live.appserver.example/next"));
        assertTrue(link.webViewClient.shouldOverrideUrlLoading(link.webView, "tel:12345"));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        // the pager takes the page's view down and back: the same one page is shown
        host.getSupportFragmentManager().beginTransaction().detach(link).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(link).commitNow();
        assertEquals(1, link.webLayout.getChildCount());
    }

    @Test
    public void theLiveTabPagesThePostsInTheirFourKindsAndStopsTheAudioWhenHidden() throws Exception {
        TeleTextLiveFragment live = TeleTextLiveFragment.newInstance("501", "0");
        host(live);
        waitFor(() -> live.items.size() == 10);
        // A 20000 px tall layout makes room for all ten rows, so findViewByPosition returns a view
        // for each position checked below.
        live.teletextRecycleView.measure(0, 0);
        live.teletextRecycleView.layout(0, 0, 1080, 20000);
        View more = live.teletextRecycleView.getLayoutManager().findViewByPosition(0);
        assertEquals("两会现场第1条报道", ((TextView) more.findViewById(R.id.content)).getText().toString());
        // Position 0 holds several pictures, 1 a single picture, 2 an audio clip and 3 a video,
        // one row for each of the four layouts.
        assertEquals(3, ((ViewGroup) more.findViewById(R.id.pics)).getChildCount());
        View single = live.teletextRecycleView.getLayoutManager().findViewByPosition(1);
        assertTrue(single.findViewById(R.id.pic) != null);
        View video = live.teletextRecycleView.getLayoutManager().findViewByPosition(3);
        assertTrue(video.findViewById(R.id.video) != null);
        TextView audio = live.teletextRecycleView.getLayoutManager().findViewByPosition(2).findViewById(R.id.audio);
        assertEquals("01:12", audio.getText().toString());
        // 72_000 ms is the 01:12 on the label; the 100 ms is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.appserver.example/audio/9003.mp3"),
                new ShadowMediaPlayer.MediaInfo(72_000, 100));
        audio.performClick();
        assertTrue(MediaListManager.getInstance().isPlaying());
        assertEquals("正在播放", audio.getText().toString());
        // Hiding the tab stops playback and returns the label to the clip length.
        live.setUserVisibleHint(false);
        assertFalse(MediaListManager.getInstance().isPlaying());
        assertEquals("01:12", audio.getText().toString());

        // the playing row's view is reused for another clip and the post comes back in a new row: the clip's end shows there
        audio.performClick();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = live.adapter;
        // Rebinds the old row's holder to position 6, a different clip, then makes a new holder
        // for post 2; the new one shows the playing label, because the state belongs to the post
        // and not to the view.
        adapter.bindViewHolder(live.teletextRecycleView.getChildViewHolder((View) audio.getParent()), 6);
        RecyclerView.ViewHolder back = adapter.createViewHolder(live.teletextRecycleView, adapter.getItemViewType(2));
        adapter.bindViewHolder(back, 2);
        TextView backAudio = back.itemView.findViewById(R.id.audio);
        assertEquals("正在播放", backAudio.getText().toString());
        // 73 s is past the 72 s clip plus its 100 ms delay, so completion fires; the new row goes
        // back to 01:12, and the reused old row shows its own clip's 01:16.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(73));
        assertFalse(MediaListManager.getInstance().isPlaying());
        assertEquals("01:12", backAudio.getText().toString());
        assertEquals("01:16", audio.getText().toString());
        // and when another clip starts
        backAudio.performClick();
        adapter.bindViewHolder(back, 6);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.appserver.example/audio/9007.mp3"),
                new ShadowMediaPlayer.MediaInfo(76_000, 100));
        audio.performClick();
        assertEquals("01:16", backAudio.getText().toString());
        // Stops playback, so no clip is still playing through the shared manager after the test.
        live.setUserVisibleHint(false);

        // The last id goes in as a string, and true asks for the next page; lastId itself is an
        // int, here 9012 after two more posts.
        live.presenter.getContent("501", live.lastId + "", true);
        waitFor(() -> live.items.size() == 12);
        assertEquals(9012, live.lastId);
    }
}
