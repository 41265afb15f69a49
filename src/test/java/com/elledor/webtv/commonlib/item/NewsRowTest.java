/*
 * Checks that every news or advert row shape the lists produce is claimed by exactly one of
 * eighteen item delegates. Once drawn by a real RecyclerView, each row must show its title, its
 * meta line and the expected number of pictures. Each case gives a row, the delegate class that
 * must take it and a picture count. The same rows then feed a MultiItemTypeAdapter holding every
 * delegate.
 */
package com.elledor.webtv.commonlib.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.shownText;

@RunWith(RobolectricTestRunner.class)
public class NewsRowTest {
    private static final String COVER = "http://img.example/cover.png";

    /** A news row as the lists build it from a story (the 16-argument form). */
    private static GlobalNewsBean news(String type, int style, boolean hasPic, String logo, String... pictures) {
        // Pads the picture names to three with nulls, which become empty strings below, e.g.
        // ("a.png") gives "a.png", "", "".
        String[] p = Arrays.copyOf(pictures, 3);
        // The title carries type and style, e.g. 标题3-2 for type 3, style 2.
        return new GlobalNewsBean("标题" + type + "-" + style, "7", "", logo, style, "2024-05-01 08:00:00", type, 12,
                "本台", "3", hasPic, p[0] == null ? "" : p[0], p[1] == null ? "" : p[1], p[2] == null ? "" : p[2], "", "4");
    }

    /** An advert row as the lists insert it every four stories (the 12-argument form). */
    private static GlobalNewsBean advert(int style) {
        return new GlobalNewsBean("广告" + style, "9", "http://ad.example/", COVER, style, "3", "4", 0, "1", "21", true, "3");
    }

    @Test
    public void everyRowTheListsBuildIsDrawnByExactlyOneItemWithItsPictures() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each delegate is asked on its own, so overlaps show up as more than one taker.
        List<ItemViewDelegate<GlobalNewsBean>> items = Arrays.asList(new ItemAdvCommon(activity),
                new ItemAdvGroup(activity), new ItemAdvLarge(activity), new ItemCatchNews(activity),
                new ItemCommonLarge(activity), new ItemCommonRight(activity), new ItemCommonLeft(activity),
                new ItemGoodLife(activity), new ItemNoPicture(activity), new ItemPicture(activity),
                new ItemTitleNews(activity), new ItemTopNews(activity), new ItemTopNoPicture(activity),
                new ItemVideoLarge(activity), new ItemVideoLeft(activity), new ItemVideoRight(activity),
                new ItemSmallVideo(activity), new ItemCommonThreePics(activity));
        // row, the item that must draw it, the pictures it must show
        Object[][] cases = {
                {news("1", 1, true, COVER), ItemCommonRight.class, 1},
                {news("1", 0, false, ""), ItemNoPicture.class, 0},
                {news("1", 4, true, "", "a.png", "b.png", "c.png"), ItemCommonThreePics.class, 3},
                {news("1", 4, true, "", "a.png"), ItemCommonThreePics.class, 1},
                {news("1", 3, true, COVER), ItemCommonLarge.class, 1},
                {news("1", 2, true, COVER), ItemCommonLeft.class, 1},
                {news("2", 0, true, COVER, "a.png", "b.png"), ItemPicture.class, 2},
                {news("2", 0, false, ""), ItemNoPicture.class, 0},
                {news("3", 1, true, COVER), ItemVideoRight.class, 1},
                {news("3", 2, true, COVER), ItemVideoLeft.class, 1},
                {news("3", 3, true, COVER), ItemVideoLarge.class, 1},
                {news("3", 4, true, COVER), ItemSmallVideo.class, 1},
                {news("5", 0, true, COVER), ItemVideoRight.class, 1},
                {news("9", 0, false, ""), ItemNoPicture.class, 0},
                {news("10", 0, true, COVER), ItemCatchNews.class, 1},
                {news("8", 0, true, COVER), ItemTitleNews.class, 1},
                {news("", 0, true, COVER), ItemCommonRight.class, 1},
                {advert(1), ItemAdvCommon.class, 1},
                {advert(3), ItemAdvLarge.class, 1},
                {advert(4), ItemAdvGroup.class, 1},
        };
        List<GlobalNewsBean> rows = new ArrayList<>();
        for (int i = 0; i < cases.length; i++) {
            GlobalNewsBean row = (GlobalNewsBean) cases[i][0];
            rows.add(row);
            List<Class<?>> takers = new ArrayList<>();
            for (ItemViewDelegate<GlobalNewsBean> item : items) {
                // The row's index is passed as the position, the same index the adapter uses
                // later.
                if (item.isForViewType(row, i)) {
                    takers.add(item.getClass());
                }
            }
            // Comparing whole lists fails both when no delegate takes the row and when two do;
            // e.g. if two delegates took row 7, the list would hold two classes.
            assertEquals("row " + i, Arrays.asList(cases[i][1]), takers);
        }

        // Since each row has exactly one taker, the adapter draws each row with its expected
        // class.
        MultiItemTypeAdapter<GlobalNewsBean> adapter = new MultiItemTypeAdapter<>(activity, rows);
        for (ItemViewDelegate<GlobalNewsBean> item : items) {
            adapter.addItemViewDelegate(item);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 20000 px height lets all twenty rows lay out at once, so each has a view holder
        // for the checks below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < cases.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shownText(row, rows.get(i).getTitle());
            // Rows of type "4" show 广告 in place of the meta line; the others show the values
            // news() passes: 本台, the timestamp, 12 reads and "4" comments.
            shownText(row, "4".equals(rows.get(i).getType()) ? "广告" : "本台  2024-05-01 08:00:00  12阅读  4评论");
            assertEquals("pictures of row " + i, cases[i][2], shownPictures(row));
        }
    }

    /**
     * Counts visible ImageViews in a subtree, any ImageView and not only pictures; a view that is
     * not VISIBLE counts 0 with its whole subtree, e.g. a GONE strip of three ImageViews adds
     * nothing.
     */
    private static int shownPictures(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = view instanceof ImageView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownPictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
