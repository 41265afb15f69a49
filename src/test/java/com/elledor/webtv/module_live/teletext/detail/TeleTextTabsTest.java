package com.elledor.webtv.module_live.teletext.detail;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.module_live.teletext.link.TeleTextLinkFragment;
import com.elledor.webtv.module_live.teletext.summary.TeleTextSummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The link and summary tabs as the detail builds them from its link URL and digest. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextTabsTest {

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
        TeleTextSummaryFragment empty = TeleTextSummaryFragment.newInstance("");
        host(empty);
        assertEquals("暂无任何内容！", empty.summaryText.getText().toString());
    }

    @Test
    public void theLinkLoadsItsPageAndHandsOtherSchemesToTheSystem() {
        TeleTextLinkFragment link = TeleTextLinkFragment.newInstance("http://live.appserver.example/scene/501.html");
        FragmentActivity host = host(link);
        assertEquals("http://live.appserver.example/scene/501.html", shadowOf(link.webView).getLastLoadedUrl());
        assertFalse(link.webViewClient.shouldOverrideUrlLoading(link.webView, "https://live.appserver.example/next"));
        assertTrue(link.webViewClient.shouldOverrideUrlLoading(link.webView, "tel:12345"));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }
}
