/*
 * Renders album and ad rows of the selection list with title, subtitle and cover, and tells a
 * listener about an ad row whenever one is bound.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 精选列表的专辑行（item_id为0）与广告行（is_tmall为3）：封面、标题、副标题；广告行显示时回调onAdvShow
 */
public class TagGoodsDelagate implements ItemViewDelegate<ShopDetailsBean> {
    private final Activity mActivity;
    private final TagGoodsLisenter mLisenter;

    public TagGoodsDelagate(Activity activity, TagGoodsLisenter lisenter) {
        mActivity = activity;
        mLisenter = lisenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tag_goods;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        // An item with item_id 0 or is_tmall 3 lands here; any other item goes to the goods row
        // delegate.
        return item.getItem_id() == 0 || item.getIs_tmall() == 3;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.tag_title, bean.getTitle());
        holder.setText(R.id.tag_subtitle, bean.getSubtitle());
        ImageView cover = holder.getView(R.id.tag_cover);
        Glide.with(mActivity).load(bean.getCover()).apply(new RequestOptions()
                .error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(cover);
        // onAdvShow fires on every bind of an ad row, including when a recycled row is bound
        // again, and gets the row's root view; the listener must be non-null whenever ad rows can
        // appear.
        if (bean.getIs_tmall() == 3) {
            mLisenter.onAdvShow(holder.getConvertView());
        }
    }

    public interface TagGoodsLisenter {
        void onAdvShow(View adv);
    }
}
