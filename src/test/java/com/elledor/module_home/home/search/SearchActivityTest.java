/*
 * Drives the search screen, opened by its router key, against the stub server. An empty keyword is
 * refused, and results come page by page with a last id for the next page. The keyword is kept in
 * a history that is found saved after destroy and emptied by the clear button.
 */
package com.elledor.module_home.home.search;

import android.content.Intent;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home tab's search button opens the screen by its router key. */
    private ActivityController<SearchActivity> open() {
        Router.build("search").go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    @Test
    public void searchesPageByPageAndKeepsTheKeywordInTheHistory() throws Exception {
        server = startServer();
        initRouterForThisTest();
        ActivityController<SearchActivity> controller = open();
        SearchActivity search = controller.get();

        search.gosearch.performClick();
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        // The refused search leaves no results.
        assertTrue(search.resultList.isEmpty());

        search.search_edit.setText("幻彩");
        search.gosearch.performClick();
        waitFor(() -> search.resultList.size() == 10);
        // lastId comes from the first page and is passed back to fetch the next one.
        assertEquals("1010", search.lastId);
        assertEquals("[幻彩]", search.historyList.toString());

        // The second page brings the total to 12; the third adds nothing and only shows the
        // no-more toast.
        search.presenter.search(search.keyword, search.lastId);
        waitFor(() -> search.resultList.size() == 12);
        search.presenter.search(search.keyword, search.lastId);
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        // The saved history is read from Hawk only after the lifecycle has run through destroy.
        controller.pause().stop().destroy();
        List<String> saved = Hawk.get("history");
        assertEquals("[幻彩]", saved.toString());
        // A fresh screen reads the saved history back as one entry.
        SearchActivity again = open().get();
        assertEquals(1, again.history_recyclerView.getAdapter().getItemCount());
        again.clear_history.performClick();
        assertEquals(0, again.history_recyclerView.getAdapter().getItemCount());
    }
}
