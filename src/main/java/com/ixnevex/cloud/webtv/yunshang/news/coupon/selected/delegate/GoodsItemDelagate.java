/*
 * Renders one goods row of the selection list: title, original and discounted price, sales count,
 * and a cover image loaded with Glide.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.delegate;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 精选列表的商品行：封面、标题、原价、券后价、销量
 */
public class GoodsItemDelagate implements ItemViewDelegate<ShopDetailsBean> {
    private final Activity mActivity;

    public GoodsItemDelagate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_shop;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        // This test is the exact complement of the tag row test, so each item matches one of the
        // two delegates: item_id 5 with is_tmall 1 is a goods row, while is_tmall 3 or item_id 0
        // is not.
        return item.getItem_id() != 0 && item.getIs_tmall() != 3;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.shop_name, bean.getTitle());
        holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
        holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
        holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
        ImageView cover = holder.getView(R.id.shop_cover);
        // The placeholder shows while the cover loads and the error image shows if the load fails;
        // tying the load to the activity stops it with the activity's lifecycle.
        Glide.with(mActivity).load(bean.getCover()).apply(new RequestOptions()
                .error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(cover);
    }
}
