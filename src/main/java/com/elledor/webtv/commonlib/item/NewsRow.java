package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list items: the row binding they share (title, source/date/hits, pictures) and the one
 * place that decides which item draws a GlobalNewsBean. The list adapters register all of them and
 * every row must be taken by exactly one:
 * <pre>
 * type "4" advert                      commonStyle 3 ItemAdvLarge, 4 ItemAdvGroup, other ItemAdvCommon
 * any other type without a picture     ItemNoPicture
 * type "10" catch news                 ItemCatchNews
 * type "8" link news (opens /news/title) ItemTitleNews
 * type "2" picture set                 ItemPicture (up to three pictures)
 * type "3" video, "5" live room, "9" live   commonStyle (their video style) 2 ItemVideoLeft,
 *                                      3 ItemVideoLarge, 4 ItemSmallVideo, other ItemVideoRight
 * type "1" article and any other type  commonStyle 2 ItemCommonLeft, 3 ItemCommonLarge,
 *                                      4 ItemCommonThreePics, other ItemCommonRight
 * </pre>
 * The callers give articles with several pictures commonStyle 4 and their pictures; the other style
 * numbers (3 large, 2 left, the advert and video numbers) are read from the item names only. No
 * caller marks a row as pinned, good-life or union row, so ItemTopNews, ItemTopNoPicture,
 * ItemGoodLife and ItemUnion take no row; adverts go to the three advert items, so ItemOtherAdv
 * takes none either.
 */
public abstract class NewsRow implements ItemViewDelegate<GlobalNewsBean> {
    private final Context context;
    private final int layoutId;

    NewsRow(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    static Class<? extends NewsRow> rowOf(GlobalNewsBean item) {
        int style = item.getCommonStyle();
        if ("4".equals(item.getType())) {
            return style == 3 ? ItemAdvLarge.class : style == 4 ? ItemAdvGroup.class : ItemAdvCommon.class;
        }
        if (!item.isHasPic()) {
            return ItemNoPicture.class;
        }
        switch (item.getType()) {
            case "10":
                return ItemCatchNews.class;
            case "8":
                return ItemTitleNews.class;
            case "2":
                return ItemPicture.class;
            case "3":
            case "5":
            case "9":
                return style == 2 ? ItemVideoLeft.class : style == 3 ? ItemVideoLarge.class
                        : style == 4 ? ItemSmallVideo.class : ItemVideoRight.class;
            default:
                return style == 2 ? ItemCommonLeft.class : style == 3 ? ItemCommonLarge.class
                        : style == 4 ? ItemCommonThreePics.class : ItemCommonRight.class;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        return rowOf(item) == getClass();
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean item, int position) {
        holder.setText(R.id.item_title, item.getTitle());
        // A row already read (read history, when the app keeps one) has a grey title.
        boolean read = CommonUtils.getInstance().isReadHistoryEnabled()
                && CommonUtils.getInstance().getReadHistory().containsKey(item.getNewsId());
        TextView title = holder.getView(R.id.item_title);
        title.setTextColor(ContextCompat.getColor(context, read ? R.color.global_gray_lv1 : R.color.global_black_lv1));
        holder.setText(R.id.item_info, info(item));
        // The first picture is the first of the pictures the row was given, else the cover.
        String[] pictures = {StringUtils.isNotEmpty(item.getImg1()) ? item.getImg1() : item.getLogo(),
                item.getImg2(), item.getImg3()};
        int[] ids = {R.id.item_pic1, R.id.item_pic2, R.id.item_pic3};
        for (int i = 0; i < ids.length; i++) {
            ImageView picture = holder.getView(ids[i]);
            if (picture != null) {
                picture.setVisibility(StringUtils.isNotEmpty(pictures[i]) ? View.VISIBLE : View.GONE);
                Glide.with(context).load(pictures[i])
                        .apply(new RequestOptions().placeholder(R.drawable.cover_square_default))
                        .into(picture);
            }
        }
    }

    /** An advert is marked as one; news shows source, date, hits and comments. */
    private static String info(GlobalNewsBean item) {
        if ("4".equals(item.getType())) {
            return "广告";
        }
        List<String> parts = new ArrayList<>();
        if (StringUtils.isNotEmpty(item.getSource())) {
            parts.add(item.getSource());
        }
        if (StringUtils.isNotEmpty(item.getPublishDate())) {
            parts.add(item.getPublishDate());
        }
        parts.add(item.getHitCount() + "阅读");
        if (StringUtils.isNotEmpty(item.getCommentCount())) {
            parts.add(item.getCommentCount() + "评论");
        }
        return TextUtils.join("  ", parts);
    }
}
