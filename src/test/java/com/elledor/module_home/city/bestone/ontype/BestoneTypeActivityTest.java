/*
 * Opens the typed phone list through its router path with a type id and a title. It checks that
 * entries are sorted by the initial of their pinyin, and that a search by phone digits or by name
 * swaps the full list for a results list. Clearing the box brings the full list back.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class BestoneTypeActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheTypeByPinyinAndSearchesByNameOrPhone() throws Exception {
        server = startServer();
        initRouterForThisTest();
        // Under Robolectric the navigation is only recorded as a started intent, which is then
        // built into the real activity.
        ARouter.getInstance().build("/home/bestoneTypeList")
                .withString("typeid", "1").withString("title", "便民电话").navigation();
        BestoneTypeActivity page = Robolectric.buildActivity(BestoneTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("便民电话", page.title.getText().toString());
        waitFor(() -> page.hasData);

        List<String> titles = new ArrayList<>();
        for (BestoneItemTypeBean item : page.allItems) {
            titles.add(item.getFirstPinYin() + item.getTitle());
        }
        // Entries sort by their initial letter, and the one starting with a digit goes under "#"
        // at the end.
        assertEquals("[G公安报警, H火警, J急救中心, R燃气抢修, S市民热线, Z自来水公司, #24小时药店]", titles.toString());

        page.searchText.setText("025");
        page.gosearch.performClick();
        assertEquals(View.VISIBLE, page.searchList.getVisibility());
        assertEquals(View.GONE, page.alllist.getVisibility());
        // "025" matches the phone numbers of three entries in the stub's data.
        assertEquals(3, page.searchList.getAdapter().getItemCount());

        page.searchText.setText("急救");
        page.gosearch.performClick();
        assertEquals(1, page.searchList.getAdapter().getItemCount());

        page.searchText.setText("");
        // Clearing the box alone, with no search click, restores the full list.
        assertEquals(View.VISIBLE, page.alllist.getVisibility());
        assertEquals(View.GONE, page.searchList.getVisibility());
    }
}
