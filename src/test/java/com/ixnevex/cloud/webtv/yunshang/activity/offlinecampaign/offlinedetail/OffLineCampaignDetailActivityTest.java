/*
 * Builds the offline-campaign detail screen from a bean passed in its intent. It checks that the
 * title, time and place fields show, and that the body HTML loaded into the web view has been
 * rewritten so that images fit the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.content.Intent;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.shownText;

@RunWith(RobolectricTestRunner.class)
public class OffLineCampaignDetailActivityTest {

    @Test
    public void theCampaignPassedInShowsItsFieldsAndItsBodyWithImagesFitToTheScreen() {
        // The body's paragraph has a max-width of 640px and its image has no width, so both need
        // rewriting for the check below to pass.
        OffLineDetailBean bean = new OffLineDetailBean("江边健步走", "2026-12-20 09:00", "滨江公园南门",
                "<p style=\"max-width:640px\">报名从速</p><img src=\"http://img.appserver.example/images/walk.png\">");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineCampaignDetailActivity.class).putExtra("offlinedetail", bean);
        OffLineCampaignDetailActivity page = Robolectric.buildActivity(OffLineCampaignDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // the platform reports the body loaded; the loading mask then opens
        shadowOf(page.webview).getWebViewClient().onPageFinished(page.webview, null);
        // The page heading is shown along with the bean's name, time and place.
        shownText(root, "活动详情");
        shownText(root, "江边健步走");
        shownText(root, "2026-12-20 09:00");
        shownText(root, "滨江公园南门");
        String html = shadowOf(page.webview).getLastLoadDataWithBaseURL().data;
        // The 640px maximum must have become max-width:100%, and the image must carry
        // width="100%". The HTML is the assertion message, so a failure prints it.
        assertTrue(html, html.contains("max-width:100%") && html.contains("width=\"100%\""));
    }
}
