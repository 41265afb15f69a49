/*
 * Builds the town list fragment from two towns parsed with Gson and lays its RecyclerView out so
 * both cells are bound and their names show. Tapping the first cell must start no activity,
 * because the route it asks for is not registered. The main looper is idled before the check, so a
 * start posted by the tap would already have been recorded.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.shownText;

@RunWith(RobolectricTestRunner.class)
public class Town2ListFragmentTest {

    @Test
    public void theTownsShowInAGridAndATapAsksForTheTownDetailWhichStandsNowhere() throws Exception {
        initRouterForThisTest();
        // The anonymous TypeToken keeps the generic List<UnionBean> type, so Gson builds UnionBean
        // objects rather than maps.
        List<UnionBean> towns = new Gson().fromJson("[{\"id\":\"31\",\"name\":\"青山镇\",\"logo\":\"http://img.appserver.example/images/town_31.png\"},"
                + "{\"id\":\"32\",\"name\":\"白水镇\",\"logo\":\"http://img.appserver.example/images/town_32.png\"}]", new TypeToken<List<UnionBean>>() {
        }.getType());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Town2ListFragment page = Town2ListFragment.newInstance(towns);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Without this measure and layout the list creates no children, and getChildAt(0) below
        // would return null.
        page.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.mRecyclerView.layout(0, 0, 1080, 1920);
        shownText(page.getView(), "青山镇");
        shownText(page.getView(), "白水镇");

        // "detail_town" (TownDetailActivity) stands nowhere in the tree: the tap opens nothing
        page.mRecyclerView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
