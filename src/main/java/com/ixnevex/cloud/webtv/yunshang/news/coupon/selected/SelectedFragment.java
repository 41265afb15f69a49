/*
 * Builds the coupon "selected" tab: a header with an 8-entry category grid, a horizontal album
 * list and a horizontal ranking list, above a paged goods list with pull-to-refresh and load-more.
 * Data comes from SelectPresenter, which calls back into success, error, getSpeSuccess and
 * getRankSuccess. The first load runs once, and only after the view exists and the tab is visible.
 * When the "couponAdv" config value is "1" and permissions are granted, one native ad is placed at
 * index 3 of a page, either at once or after the page is held in mTempData.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ad4.quad.base.QuadNativeAd;
import cn.com.ad4.quad.biyi.QUAD;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.CouponDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.delegate.GoodsItemDelagate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.delegate.TagGoodsDelagate;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.SpecialActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.taobao.applink.util.TBAppLinkUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SelectContract.SelectView so that the presenter created in onCreateView can return
 * results to this fragment.
 */
public class SelectedFragment extends BaseFragment implements SelectContract.SelectView {

    @BindView(R.id.select_loading)
    LoadingLayout mSelectLoading;

    @BindView(R.id.select_recyclerview)
    RecyclerView mSelectRecclerview;
    @BindView(R.id.select_refresh)
    SmartRefreshLayout mSelectRefresh;
    private View mView;
    private boolean mIsPrepared; //标记UI是否做好准备
    /**
     * Set to true by loadData, so lazyLoad starts the first load only once per fragment instance.
     */
    private boolean mIsInited;
    /**
     * Only the most recently loaded ad is kept here. Ad rows shown through TagGoodsDelagate and ad
     * clicks in the goods list both report to this single instance.
     */
    private QuadNativeAd mQuadNativeAd;
    /**
     * Wraps the goods adapter and adds the header at position 0. Item positions in the goods list
     * are therefore offset by one from indices in mData.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private SelectPresenter mPresenter;

    private List<ShopDetailsBean> mData = new ArrayList<>();//首页item
    /**
     * Backs the horizontal album list in the header. getSpeSuccess adds to it.
     */
    private List<ShopDetailsBean> mSpeData = new ArrayList<>();
    /**
     * Backs the horizontal ranking list in the header. The first three rows get medal images from
     * mRankImages.
     */
    private List<ShopDetailsBean> mRankData = new ArrayList<>();

    private CommonAdapter<String> mItemAdatapter;
    private CommonAdapter<ShopDetailsBean> mSpeGoodsAdatapter;
    private CommonAdapter<ShopDetailsBean> mRankdatapter;
    private MultiItemTypeAdapter mMultiItemTypeAdapter;

    /**
     * Page requested next. Refresh resets it to 1, load-more raises it first, and a failed
     * load-more lowers it again.
     */
    private int mPage = 1;

    private ImageView mShopCar;
    private RecyclerView mSpecialList;
    private RecyclerView mRankGoodsList;
    /**
     * Labels for the category grid. Each index matches an entry in images, and the click handler
     * in setListener switches on these indices.
     */
    private List<String> mTagsList = new ArrayList<>();

    private RecyclerView mItemRecyclerView;
    /**
     * Holds the refresh flag of the latest success call, because the ad callbacks arrive later and
     * need it to decide where the ad goes.
     */
    private boolean mIsTop;
    /**
     * Read once from the app config in onCreateView. Only the exact string "1" turns ad insertion
     * on.
     */
    private String advSwitch;
    /**
     * A load-more page held back while an ad is requested. It is the same list object the
     * presenter passed to success.
     */
    private List<ShopDetailsBean> mTempData;


    /**
     * Grid icons, indexed by the same position as mTagsList. Both have 8 entries.
     */
    int[] images = new int[]{
            R.drawable.icon_yixian,
            R.drawable.icon_99_baoyou,
            R.drawable.icon_goods_select,
            R.drawable.icon_juhuasuan,
            R.drawable.icon_qinaggou,
            R.drawable.icon_quan,
            R.drawable.icon_jinkou,
            R.drawable.icon_find_quan
    };

    /**
     * mIsInited is already false by default. It is cleared here so that a new instance always
     * loads on first view.
     */
    public static SelectedFragment newInstance() {
        SelectedFragment fragment = new SelectedFragment();
        fragment.mIsInited = false;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * mIsPrepared is set and the presenter is built before lazyLoad runs. loadData needs both the
     * presenter and the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_selected, container, false);
        ButterKnife.bind(this, mView);

        mIsPrepared = true;

        mPresenter = new SelectPresenter(this);

        AppContext appContext = ((AppContext) TBAppLinkUtil.getApplication());

        // The config value is cast to String. Later code calls equals on it, so this assumes the
        // key is present.
        advSwitch = (String) appContext.getConfData().get("couponAdv");
        initView();

        lazyLoad();

        return mView;
    }

    /**
     * Builds the whole UI once: refresh header and footer, the inflated list header with its three
     * nested lists, the goods adapter wrapped with that header, and the refresh and load-more
     * handlers.
     */
    private void initView() {

        // Cleared before filling so the grid never holds duplicate labels.
        mTagsList.clear();
        mTagsList.add("媒体精选");
        mTagsList.add("9.9包邮");
        mTagsList.add("品牌优选");
        mTagsList.add("聚划算");
        mTagsList.add("淘抢购");
        mTagsList.add("大额券");
        mTagsList.add("进口优品");
        mTagsList.add("找券指南");

        mSelectRefresh.setEnableLoadMore(true);
        mSelectRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mSelectRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // Inflated with no parent because HeaderAndFooterWrapper adds it to the outer list as a
        // row.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_select_goods, null);

        mSpeBtn = header.findViewById(R.id.spe_btn);
        mTopBtn = header.findViewById(R.id.top_btn);
        mShopCar = header.findViewById(R.id.shop_car_btn);

        mItemRecyclerView = header.findViewById(R.id.select_item_view);
        mSpecialList = header.findViewById(R.id.select_special_list);
        mRankGoodsList = header.findViewById(R.id.rank_goods_list);

        LinearLayoutManager speLay = new LinearLayoutManager(getActivity());
        LinearLayoutManager hotList = new LinearLayoutManager(getActivity());

        hotList.setOrientation(LinearLayoutManager.HORIZONTAL);
        speLay.setOrientation(LinearLayoutManager.HORIZONTAL);

        mSpecialList.setLayoutManager(speLay);
        mRankGoodsList.setLayoutManager(hotList);

        // Four columns, so the 8 category entries fill two rows. Nested scrolling is turned off so
        // the grid does not take scroll gestures from the outer list.
        mItemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mItemRecyclerView.setNestedScrollingEnabled(false);
        mRankdatapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_rank_shop, mRankData) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.rank_goods_title, bean.getTitle() + "");
                holder.setText(R.id.rank_goods_subtitle, "券后 ￥" + bean.getPrice_behind());
                TextView rankGoodQ = holder.getView(R.id.rank_goods_q);
                rankGoodQ.setText("￥" + bean.getPrice_pre());
                rankGoodQ.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                ImageView mRankCover = holder.getView(R.id.rank_goods_cover);
                Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions()
                        .error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(mRankCover);
                ImageView img = holder.getView(R.id.ranking_img);
                // Hidden first on every bind because rows are recycled. Without this, a medal from
                // rows 0 to 2 would appear again on later rows.
                img.setVisibility(View.GONE);
                if (position < 3) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(mRankImages[position]);
                }
            }
        };
        mRankGoodsList.setAdapter(mRankdatapter);

        mSpeGoodsAdatapter = new CommonAdapter<ShopDetailsBean>(getActivity(), R.layout.item_special_shop, mSpeData) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
                holder.setText(R.id.spe_title, bean.getTitle() + "");
                holder.setText(R.id.spe_subtitle, bean.getSubtitle());
                ImageView speCover = holder.getView(R.id.spe_cover);
                Glide.with(mContext).load(bean.getCover()).apply(new RequestOptions()
                        .error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg)).into(speCover);
            }
        };
        mSpecialList.setAdapter(mSpeGoodsAdatapter);

        //创建多类型的item布局适配器
        mMultiItemTypeAdapter = new MultiItemTypeAdapter<ShopDetailsBean>(getContext(), mData);
        mMultiItemTypeAdapter.addItemViewDelegate(new TagGoodsDelagate(getActivity(), new TagGoodsDelagate.TagGoodsLisenter() {
            @Override
            public void onAdvShow(View adv) {
                try {
                    mQuadNativeAd.onAdShowed(adv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        })); //自定义itemtag样式
        mMultiItemTypeAdapter.addItemViewDelegate(new GoodsItemDelagate(getActivity()));//自定义商品样式

        // The category grid adapter. success attaches it to mItemRecyclerView, so the grid appears
        // only after the first goods list arrives.
        mItemAdatapter = new CommonAdapter<String>(getActivity(), R.layout.item_select_section_, mTagsList) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                holder.setText(R.id.item_text, bean);
                ImageView imageView = holder.getView(R.id.item_cover);
                Glide.with(mContext).load(images[position]).apply(new RequestOptions()
                        .error(R.drawable.load_error).placeholder(R.drawable.jc_loading_bg)).into(imageView);

            }
        };
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mMultiItemTypeAdapter);

        mHeaderAndFooterWrapper.addHeaderView(header);

        mSelectRecclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // A divider of size 2 in the global background colour, placed between goods rows.
        mSelectRecclerview.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(getContext(), R.color.global_background)));
        mSelectRecclerview.setAdapter(mHeaderAndFooterWrapper);

        // Load-more asks for the next page with the refresh flag false, so success appends instead
        // of replacing.
        mSelectRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                mPresenter.getSelctList("1", mPage, false, true);
            }
        });

        // Refresh starts again from page 1 with the refresh flag true, so success replaces mData.
        mSelectRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getSelctList("1", mPage, true, true);
            }
        });
        setListener();

    }

    /**
     * Asks the ad SDK for one native ad and turns it into a ShopDetailsBean. Where it goes depends
     * on mIsTop. The loader may be null, in which case no request is made, and a held load-more
     * page stays in mTempData without being appended.
     */
    private void getAds() {
        Log.e("getAdvs", "getAds");
        QuadNativeAdLoader quadNativeAdLoader = QUAD.getNativeAdLoader(getActivity(), "YOUR_AD_SLOT_ID", new QuadNativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(QuadNativeAd quadNativeAd) {
                Log.e("getAdvs", "success");
                mQuadNativeAd = quadNativeAd;

                JSONObject adxJson = quadNativeAd.getContent();
                ShopDetailsBean ad = new ShopDetailsBean();
                try {
                    // The cover is the first entry of the "contentimg" array. If that read fails,
                    // the ad is still inserted without a cover.
                    ad.setCover(adxJson.getJSONArray("contentimg").get(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ad.setTitle(adxJson.optString("title"));
                ad.setSubtitle(adxJson.optString("desc"));
                // item_id 100 and is_tmall 3 mark this bean as an ad. The goods click handler
                // checks is_tmall 3 to send the click to the ad SDK.
                ad.setItem_id(100);
                ad.setIs_tmall(3);
                Log.e("advs", mIsTop + "***" + mData.size() + "****" + ad.getTitle());
                // On refresh the page is already in mData, so the ad goes in directly. It is added
                // only when the page has more than 4 items. For example, with 10 items the ad
                // becomes the 4th row and the list grows to 11.
                if (mIsTop) {
                    if (mData.size() > 4) {
                        mData.add(3, ad);
                    }
                } else {
                    // On load-more the page is held back in mTempData until the ad arrives; the ad
                    // goes to index 3 of that page and then the page is appended. If the ad fails
                    // to load, the page is appended without it.
                    mTempData.add(3, ad);
                    mData.addAll(mTempData);
                }

                mSpeGoodsAdatapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                Log.e("getAdvs", "failed---" + errMsg + "---" + errCode);
                if (!mIsTop) {
                    mData.addAll(mTempData);
                }
                mSpeGoodsAdatapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        });

        if (quadNativeAdLoader != null) {
            quadNativeAdLoader.loadAds();
        }
    }

    /**
     * Wires every click target: the header buttons, the goods rows, the ranking rows, the category
     * grid, the album rows, and the retry button on the loading layout.
     */
    private void setListener() {
        mShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CouponDetailsActivity.class);
                startActivity(intent);
                ActionLogUtils.getInstance().onEvent("findCoupon");
            }
        });
        // The top button opens the ranking screen with type 1. The second grid entry opens the
        // same screen with type 2.
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                Bundle bungle = new Bundle();
                bungle.putInt("type", 1);
                intent.putExtras(bungle);
                startActivity(intent);

            }
        });
        //该监听主要为了传id和tag至二级主页展示
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The adapter position counts the wrapper's header row, so subtracting one gives
                // the mData index. For example, position 1 is mData[0].
                ShopDetailsBean bean = mData.get(position - 1);
                if (bean.getIs_tmall() != 3) {
                    // An item_id of 0 marks a tag or album row. Its id is passed as a special tag.
                    // Any other row opens goods details by item_id.
                    if (bean.getItem_id() == 0) {
                        String tag = bean.getId() + "";
                        Bundle b = new Bundle();
                        b.putString("tag", tag);
                        b.putBoolean("isSpe", true);
                        Intent intent = new Intent(getContext(), TagActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {

                        Bundle b = new Bundle();
                        b.putString("itemId", bean.getItem_id() + "");
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);

                    }
                } else {
                    // Ad rows send the click to the SDK with the row view. The fixed "10"
                    // arguments are passed as they stand.
                    mQuadNativeAd.onAdClick(getActivity(), holder.itemView, "10", "10", "10", "10");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRankdatapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The ranking list has no header, so the position indexes mRankData directly.
                ShopDetailsBean bean = mRankData.get(position);
                Bundle b = new Bundle();
                b.putString("itemId", bean.getItem_id() + "");
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(b);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mItemAdatapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Entry 1 opens the ranking screen and entry 2 opens the special screen. Entry 7
                // does nothing here. Every other entry opens TagActivity with isSpe false.
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), GoodsRankingActivity.class);
                    Bundle bungle = new Bundle();
                    bungle.putInt("type", 2);
                    intent.putExtras(bungle);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), SpecialActivity.class);
                    startActivity(intent);
                } else if (position != 7) {
                    String tag = mTagsList.get(position);
                    Bundle b = new Bundle();
                    // Entry 0 sends a fixed tag string rather than its grid label. Entries 3 to 6
                    // send their labels.
                    if (position == 0) {//一县一品
                        b.putString("tag", "一县一品");
                    } else {
                        b.putString("tag", tag);
                    }
                    b.putBoolean("isSpe", false);
                    Intent intent = new Intent(getActivity(), TagActivity.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //专辑
        mSpeGoodsAdatapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Album rows send their id as a tag with isSpe true, the same way as id-only rows
                // in the goods list.
                String tag = mSpeData.get(position).getId() + "";
                Bundle b = new Bundle();
                b.putString("tag", tag);
                b.putBoolean("isSpe", true);
                Intent intent = new Intent(getContext(), TagActivity.class);
                intent.putExtras(b);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        //重载监听
        mSelectLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Retry reloads with the current mPage, which has not been reset to 1.
                loadData();
            }
        });
    }

    /**
     * Starts all three presenter requests at once and shows the loading state. success or error
     * later replaces that state.
     */
    private void loadData() {
        mIsInited = true;

        mPresenter.getSelctList("1", mPage, true, false);
        mPresenter.getSpecialList();
        mPresenter.getRankGoodsList();
        mSelectLoading.setStatus(LoadingLayout.Loading);

    }


    /**
     * This hint can arrive before onCreateView. lazyLoad checks mIsPrepared so that no request
     * starts before the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * All three conditions must hold: visible, view built, and not yet loaded. This makes
     * whichever of onCreateView or setUserVisibleHint comes second start the single first load.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    /**
     * When the flag is true, the refresh and load-more indicators are closed and a toast is shown.
     * Otherwise the full-screen loading layout shows an error with a retry button that calls
     * loadData.
     */
    @Override
    public void error(boolean mIsTop) {
        if (mIsTop) {
            mSelectRefresh.finishRefresh();
            mSelectRefresh.finishLoadMore(false);
            // A failed load-more gives its page number back, so the next one asks for it again.
            if (mPage > 1) {
                mPage--;
            }
            showToast("获取失败", 1);
        } else {
            if (mSelectLoading != null) {
                mSelectLoading.setErrorText("获取失败");
                mSelectLoading.setReloadButtonText("点击重试");
                mSelectLoading.setErrorImage(R.drawable.error_content);
                mSelectLoading.setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * Closes both indicators, filters the page through searchShop, and then either replaces mData
     * (refresh) or appends to it (load-more). In both paths an ad may be inserted first when
     * advSwitch is "1" and the permission request succeeds.
     */
    @Override
    public void success(List<ShopDetailsBean> data, boolean mIsTop, boolean lastPage) {
        // Runs on every success, and sets the same grid adapter again each time.
        mItemRecyclerView.setAdapter(mItemAdatapter);
        mSelectLoading.setStatus(LoadingLayout.Success);
        mSelectRefresh.finishRefresh();
        mSelectRefresh.finishLoadMore();
        Log.e("getAdvs", "getAds" + mIsTop);
        // Stored before any ad request so that getAds' callbacks can read it.
        this.mIsTop = mIsTop;
        searchShop(data);
        if (mIsTop) {
            mData.clear();
            mData.addAll(data);
            // A refresh asks for storage and phone-state permissions each time. The ad is loaded
            // only when they are granted and the switch is "1". Otherwise the list is only
            // redrawn.
            MPermissionUtils.requestPermissions(this, 1
                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Log.e("getAdvs", "成功");
                            if (advSwitch.equals("1")) {
                                getAds();
                            } else {
                                mSpeGoodsAdatapter.notifyDataSetChanged();
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            Log.e("getAdvs", "失败");
                            MPermissionUtils.showTipsDialog(getActivity());
                            mSpeGoodsAdatapter.notifyDataSetChanged();
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                    });
        } else {
            //加载更多插入广告
            if (data != null && data.size() > 4 && advSwitch.equals("1")) {
                // Only pages with more than 4 items are held back, which ensures index 3 exists
                // when getAds inserts the ad.
                mTempData = data;
                MPermissionUtils.requestPermissions(this, 1
                        , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.e("getAdvs", "成功");
                                getAds();
                            }

                            @Override
                            public void onPermissionDenied() {
                                Log.e("getAdvs", "失败");
                                MPermissionUtils.showTipsDialog(getActivity());
                                // Denial appends the held page without an ad so that the page is
                                // not lost.
                                mData.addAll(mTempData);
                                mSpeGoodsAdatapter.notifyDataSetChanged();
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }
                        });
            } else {
                // Pages of 4 items or fewer, or with ads switched off, are appended at once.
                mData.addAll(data);
                mSpeGoodsAdatapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }


    }

    /**
     * Removes, in place, every bean whose ppzc list is present but empty. Beans with a null ppzc
     * are kept.
     */
    private void searchShop(List<ShopDetailsBean> data) {

        for (int i = 0; i < data.size(); i++) {
            ShopDetailsBean bean = data.get(i);
            if (bean.getPpzc() != null && bean.getPpzc().size() == 0) {//排除无效商品
                data.remove(i);
                // Stepping back re-checks the element that moved into slot i. For example, with [A
                // empty, B], A is removed, i goes from 0 to -1 and then back to 0, so B is checked
                // next.
                i--;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The answer to the permission requests made in success goes to their listeners.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Appends the album entries to mSpeData without clearing the list first.
     */
    @Override
    public void getSpeSuccess(AlbumShopBean data) {
        mSpeData.addAll(data.getData());
        mSpeGoodsAdatapter.notifyDataSetChanged();
    }

    /**
     * A failed album request leaves the album list as it is, with no message shown.
     */
    @Override
    public void getSpeErrpr() {

    }

    /**
     * Appends the ranking entries to mRankData without clearing the list first.
     */
    @Override
    public void getRankSuccess(AlbumShopBean data) {
        mRankData.addAll(data.getData());
        mRankdatapter.notifyDataSetChanged();
    }

    /**
     * A failed ranking request leaves the ranking list as it is, with no message shown.
     */
    @Override
    public void getRankError() {

    }

    LinearLayout mSpeBtn;
    LinearLayout mTopBtn;
    /**
     * Medal images for ranking rows 0 to 2. The ranking adapter reads this array only when the
     * position is below 3.
     */
    int[] mRankImages = new int[]{R.drawable.icon_ranking_1, R.drawable.icon_ranking_2, R.drawable.icon_ranking_3};
}
