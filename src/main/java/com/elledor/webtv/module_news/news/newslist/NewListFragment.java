/*
 * Shows one channel's news as a pull-to-refresh list, with an optional image carousel as the list
 * header, and fills it through callbacks from NewsListPresenter. A fresh load (first open,
 * pull-down or reload) starts with loadMaxPageIndex; setMaxPageIndex then caps the carousel count
 * and asks for advertisements, and onAdvLoaded stores them and asks for news. Load-more asks for
 * news straight away. On a fresh page, onNewsLoaded gives the first bannerCount items to the
 * carousel and passes the rest to addNewsItems. addNewsItems applies configured styles, turns each
 * item into a GlobalNewsBean row and inserts an advertisement after every fourth item. The paging
 * state (page, lastId, advIndex) is shared by the listeners and callbacks and decides what the
 * next request asks for.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsStyleBean;
import com.elledor.webtv.commonlib.item.ItemAdvCommon;
import com.elledor.webtv.commonlib.item.ItemAdvGroup;
import com.elledor.webtv.commonlib.item.ItemAdvLarge;
import com.elledor.webtv.commonlib.item.ItemCatchNews;
import com.elledor.webtv.commonlib.item.ItemCommonLarge;
import com.elledor.webtv.commonlib.item.ItemCommonLeft;
import com.elledor.webtv.commonlib.item.ItemCommonRight;
import com.elledor.webtv.commonlib.item.ItemCommonThreePics;
import com.elledor.webtv.commonlib.item.ItemGoodLife;
import com.elledor.webtv.commonlib.item.ItemNoPicture;
import com.elledor.webtv.commonlib.item.ItemOtherAdv;
import com.elledor.webtv.commonlib.item.ItemPicture;
import com.elledor.webtv.commonlib.item.ItemSmallVideo;
import com.elledor.webtv.commonlib.item.ItemTitleNews;
import com.elledor.webtv.commonlib.item.ItemTopNews;
import com.elledor.webtv.commonlib.item.ItemTopNoPicture;
import com.elledor.webtv.commonlib.item.ItemUnion;
import com.elledor.webtv.commonlib.item.ItemVideoLarge;
import com.elledor.webtv.commonlib.item.ItemVideoLeft;
import com.elledor.webtv.commonlib.item.ItemVideoRight;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 新闻列表fragment
 */
public class NewListFragment extends BaseFragment implements NewsListContract.NewsListView {
    @BindView(2886)
    public RecyclerView listview;
    @BindView(3055)
    public SmartRefreshLayout refresh;
    @BindView(2895)
    public LoadingLayout loadMask;

    /**
     * Not bound from the fragment layout: initList inflates it from a separate header layout, so
     * it exists only after initList has run.
     */
    public SimpleBannerView banner;
    public String channelId;// 频道id，分类
    /**
     * How many leading items of a fresh page go to the carousel. setMaxPageIndex caps it,
     * onRefresh resets it to 0, and 0 hides the carousel.
     */
    public int bannerCount = 0;
    /**
     * Backing list shared with the MultiItemTypeAdapter. It is cleared on a fresh load and
     * appended to on load-more, so it must be changed in place, never reassigned.
     */
    public List<GlobalNewsBean> newsItems;
    /**
     * Advertisement groups, taken one per four news items in order from advIndex.
     */
    public List<AdvHomeBean> advList;
    public NewsListPresenter presenter;
    /**
     * Cursor for channel ids below 1000000. "0" asks for the first batch, and after each batch it
     * holds the last item's ID, or "-1" when the batch was empty.
     */
    public String lastId = "0";
    /**
     * Cursor for channel ids of 1000000 and above. It starts at 1 and goes up by one after each
     * batch is added.
     */
    public int page = 1;
    /**
     * Wraps the item adapter and puts the carousel header at adapter position 0, so a row's
     * adapter position is one more than its index in newsItems.
     */
    public HeaderAndFooterWrapper headerAdapter;
    public List<NewsBean> bannerNews;
    public List<NewsBean> remainingNews;
    public String sourceId;// 数据源id
    public RequestOptions glideOptions;
    /**
     * One-based list positions that take a configured style, built in initList. It stays null when
     * no style beans exist, and isStylePosition then answers false.
     */
    public int[] stylePositions;
    /**
     * Next advertisement group to use. Refresh, reload and load-more all reset it to 0, so each
     * batch starts again from the first group.
     */
    public int advIndex = 0;
    public View rootView;
    /**
     * Written as a side effect of isStylePosition and read straight after it by addNewsItems.
     */
    public int styleIndex;
    /**
     * Scratch flag rewritten for every item in the banner click handler and in addNewsItems.
     */
    public boolean hasPictures;
    public boolean visible = false;
    public boolean loaded = false;

    /**
     * 初始化recyclerview
     */
    private void initList() {
        // The mask stays in its loading state until onNewsLoaded or one of the error or empty
        // callbacks changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        // 初始化adapter数据源
        newsItems = new ArrayList<>();
        advList = new ArrayList<>();
        // 初始化banner新闻
        bannerNews = new ArrayList<>();
        remainingNews = new ArrayList<>();

        // 初始化刷新视图
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setEnableLoadMore(true);
        // Stops the list from taking touches while a refresh or load-more runs, which is when
        // newsItems may be cleared and refilled.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);

        // 配置glide选项
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // 获取样式列表
        List<NewsStyleBean> list = CommonUtils.getInstance().getStyleBeans();

        // 是否使用配置表
        if (CommonUtils.getInstance().isGlobalMultiStyle()) {
            // 配置表
            if (list.size() > 0) {
                // With the configuration table, style bean 0 is skipped, so stylePositions[k]
                // holds the position of bean k+1, and addNewsItems adds 1 back to the index.
                // Example: bean positions [0, 3, 7] give [3, 7]. The item at batch index 2 matches
                // 3 and uses bean 1. A position of 0 leaves its slot at 0, which never matches,
                // because the compared value is at least 1.
                stylePositions = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // 非配置表
            if (list != null && list.size() > 0) {
                // Without the table, every bean is included and the array index equals the bean
                // index.
                stylePositions = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    stylePositions[i] = list.get(i).getPosition() ;
                }
            }
        }

        // The header view is inflated without a parent. HeaderAndFooterWrapper adds it below as
        // the list's single header row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_header_infomation_layout, null);
        banner = view.findViewById(R.id.infomation_banner);

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        // 间隔线
        listview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));
        // The adapter reads newsItems directly. Each delegate below draws the GlobalNewsBean rows
        // it accepts.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), newsItems);
        adapter.addItemViewDelegate(new ItemAdvCommon(getActivity()));
        adapter.addItemViewDelegate(new ItemAdvGroup(getActivity()));
        adapter.addItemViewDelegate(new ItemAdvLarge(getActivity()));
        adapter.addItemViewDelegate(new ItemCatchNews(getActivity()));
        adapter.addItemViewDelegate(new ItemCommonLarge(getActivity()));
        adapter.addItemViewDelegate(new ItemCommonRight(getActivity()));
        adapter.addItemViewDelegate(new ItemCommonLeft(getActivity()));
        adapter.addItemViewDelegate(new ItemGoodLife(getActivity()));
        adapter.addItemViewDelegate(new ItemNoPicture(getActivity()));
        adapter.addItemViewDelegate(new ItemPicture(getActivity()));
        adapter.addItemViewDelegate(new ItemTitleNews(getActivity()));
        adapter.addItemViewDelegate(new ItemTopNews(getActivity()));
        adapter.addItemViewDelegate(new ItemTopNoPicture(getActivity()));
        adapter.addItemViewDelegate(new ItemVideoLarge(getActivity()));
        adapter.addItemViewDelegate(new ItemVideoLeft(getActivity()));
        adapter.addItemViewDelegate(new ItemVideoRight(getActivity()));
        adapter.addItemViewDelegate(new ItemSmallVideo(getActivity()));
        adapter.addItemViewDelegate(new ItemUnion(getActivity()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getActivity()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));

        // The header must be added before setAdapter so that position 0 is the carousel from the
        // first layout onward.
        headerAdapter = new HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(view);

        listview.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
        // 点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean newsBean = null;
                // 判断当前是否在频道轮播上
                if (listview.getAdapter().getItemCount() == newsItems.size()) {
                    newsBean = newsItems.get(position);
                } else {
                    if (position != 0) {
                        newsBean = newsItems.get(position - 1);
                    }
                }
                // This call is made even when the header row was clicked, in which case newsBean
                // is null.
                ItemSkipUtils.getInstance().skip(newsBean, getContext());
                if (newsBean != null){
                    // With read history on, the map of news id to current time is loaded (or
                    // started empty when Hawk has no "readHistory" entry), updated, stored in
                    // CommonUtils and saved under "readHistory" in Hawk. The clicked adapter
                    // position is then rebound.
                    if (CommonUtils.getInstance().isReadHistoryEnabled()){
                        Map<String,String> map;
                        if (Hawk.contains("readHistory")){
                            map = CommonUtils.getInstance().getReadHistory();
                        }else{
                            map = new HashMap<>();
                        }
                        map.put(newsBean.getNewsId(),DateUtils.getCurrentTime());
                        CommonUtils.getInstance().put("readHistory",map);
                        Hawk.put("readHistory",map);
                        headerAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * The channel id is set on the field, not in an arguments Bundle. Every request uses it, and
     * initData shows the empty state when it is empty.
     */
    public static NewListFragment newInstance(String id) {
        NewListFragment fragment = new NewListFragment();
        fragment.setChannelId(id);

        return fragment;
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 判断是否是风格位置
     */
    private boolean isStylePosition(int position) {
        // Compares position + 1 against each entry and stops at the first match, leaving that
        // entry's index in styleIndex. position is an index inside the batch passed to
        // addNewsItems, not in the whole list. When stylePositions is null, the exception is
        // caught and the answer is false.
        try{
            styleIndex = 0;
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == position + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        }catch(Exception e){
            return false;
        }
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.news_fragment_new_list,null);
        return rootView;
    }

    @Override
    public void initData() {
        // Listeners, including the banner's, are attached before the first request, so the banner
        // created in initList must already exist.
        setListeners();
        // 请求数据
        sourceId = CommonUtils.getInstance().getRegionId();
        if (StringUtils.isNotEmpty(channelId)) {
            presenter.loadMaxPageIndex(channelId, sourceId);
        } else {
            onNoNetwork("暂无任何内容！");
        }
    }

    /**
     * 设置事件监听
     */
    private void setListeners() {
        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down resets all three cursors and runs the whole chain again: carousel
                // count, advertisements, news.
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadMaxPageIndex(channelId, sourceId);
            }
        });
        // 上拉加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more skips the carousel and advertisement steps and reuses the advList
                // already loaded. The id is parsed as an int here, so channelId must be numeric.
                advIndex = 0;
                if (Integer.parseInt(channelId) >= 1000000) {
                    presenter.loadNewsList(channelId, "" + page);
                } else {
                    presenter.loadNewsList(channelId, lastId);
                }
            }
        });
        // 点击事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload resets the cursors like pull-down, and the button text shows progress
                // until a result callback resets it.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadMaxPageIndex(channelId, sourceId);
            }
        });
        // banner点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Turns the clicked carousel item into a GlobalNewsBean and opens it. The type
                // mapping matches addNewsItems with three differences: type starts as "8", so "4"
                // stays "8"; unknown types give ""; and the multi-picture branch starts with
                // hasPictures false.
                NewsBean bean = bannerNews.get(position);
                hasPictures = StringUtils.isNotBlank(bean.getLogo());
                String style = "";
                String styleUrl = "";
                String styleUrl3 = "";
                String type = "8";
                int commonStyle = 0;
                switch (bean.getType()) {
                    case "1":
                        // The picture flag chooses the style: 1 fills up to three image URLs and
                        // uses style 4, 2 uses style 3, and anything else keeps the bean's own
                        // commonStyle.
                        switch (bean.getPluralPicsFlag()){
                            case 1:
                                hasPictures = false;
                                // The first three images go into style, styleUrl and styleUrl3 in
                                // order. hasPictures is true exactly when at least one image
                                // exists.
                                if (bean.getImagess().size() == 1) {
                                    style = bean.getImagess().get(0).getImageUrlString();
                                    hasPictures = true;
                                } else if (bean.getImagess().size() == 2) {
                                    style = bean.getImagess().get(0).getImageUrlString();
                                    styleUrl = bean.getImagess().get(1).getImageUrlString();
                                    hasPictures = true;
                                } else if (bean.getImagess().size() >= 3) {
                                    style = bean.getImagess().get(0).getImageUrlString();
                                    styleUrl = bean.getImagess().get(1).getImageUrlString();
                                    styleUrl3 = bean.getImagess().get(2).getImageUrlString();
                                    hasPictures = true;
                                } else {
                                    hasPictures = false;
                                }
                                commonStyle = 4;
                                break;
                            case 2:
                                commonStyle = 3;
                                break;
                            default:
                                commonStyle = bean.getCommonStyle();
                                break;
                        }
                        type = "1";
                        break;
                    case "2":
                        if (bean.getImagess().size() == 1) {
                            style = bean.getImagess().get(0).getImageUrlString();
                            hasPictures = true;
                        } else if (bean.getImagess().size() == 2) {
                            style = bean.getImagess().get(0).getImageUrlString();
                            styleUrl = bean.getImagess().get(1).getImageUrlString();
                            hasPictures = true;
                        } else if (bean.getImagess().size() >= 3) {
                            style = bean.getImagess().get(0).getImageUrlString();
                            styleUrl = bean.getImagess().get(1).getImageUrlString();
                            styleUrl3 = bean.getImagess().get(2).getImageUrlString();
                            hasPictures = true;
                        } else {
                            hasPictures = false;
                        }
                        type = "2";
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        break;
                    case "5":
                        type = "3";
                        // Type "5" becomes "3" and takes its style from the bean's video style.
                        commonStyle = bean.getVideoStyle();
                        break;
                    case "8":
                        type = "5";
                        // For type "8" the bean's ID is replaced by its room id before the target
                        // is built, so the opened item uses the room id.
                        bean.setID(bean.getRoomId());
                        break;
                    case "101":
                        type = "10";
                        break;
                    default:
                        type = "";
                        break;
                }

                // An empty hit count becomes 0; any other value must parse as an int.
                ItemSkipUtils.getInstance().skip(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(),
                        commonStyle, bean.getPublishDate(), type, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                        bean.getSource(), bean.getCatalogID(), hasPictures, style, styleUrl, styleUrl3, bean.getLivetype()), getActivity());
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The carousel is half the screen width tall; a 1080-pixel-wide screen gives 540. The cast
        // assumes the banner's parent in the header layout is a LinearLayout.
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) / 2 * 1;
        banner.setLayoutParams(layoutParams);

        // 填入数据
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < bannerNews.size(); i++) {
            titleList.add(bannerNews.get(i).getTitle());
        }
        String[] titles = new String[titleList.size()];
        titleList.toArray(titles);
        // A single item turns looping off and shows its title as a text banner. Two or more items
        // loop. With exactly one item titles has length 1, so titles[0] exists.
        if (bannerNews.size() == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(titles[0]);
        } else {
            banner.setCanLoop(true);
        }

        // One BannerViewHolder per page. Pages turn every 3000 ms, and the titles array goes to
        // the indicator.
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, bannerNews)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off,
                        R.drawable.news_banner_indicator_on}, titles)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * 轮播viewholder
     */
    public class BannerViewHolder implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {
        /**
         * Holds the ImageView created in createView so that updateUI can load into it.
         */
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, NewsBean data) {
            // The application context ties the Glide request to the application rather than to the
            // fragment's lifecycle. glideOptions from initList supplies the placeholder and error
            // image.
            Glide.with(context.getApplicationContext()).load(data.getLogo())
                    .apply(glideOptions)
                    .into(imageView);
        }

    }

    @Override
    public void initPresenter() {
        // initData uses both the presenter and the views set up in initList (banner, loadMask,
        // refresh), so this has to run first.
        presenter = new NewsListPresenter(this);
        initList();
    }

    @Override
    public void onAdvLoaded(List<AdvHomeBean> list) {
        // Advertisements are replaced in place, then news is requested with the cursor that
        // matches the channel id range.
        advList.clear();
        advList.addAll(list);
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNewsList(channelId, "" + page);
        } else {
            presenter.loadNewsList(channelId, lastId);
        }
    }

    @Override
    public void loadNews(String msg) {
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNewsList(channelId, "" + page);
        } else {
            presenter.loadNewsList(channelId, lastId);
        }
    }

    @Override
    public void onNewsLoaded(List<NewsBean> list, boolean isLoadMore) {
        // 关闭刷新条
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Load-more appends. A fresh load rebuilds the carousel and replaces every row.
        if (isLoadMore) {
            // 新闻列表填充数据
            addNewsItems(list);
        } else {
            bannerNews.clear();
            if (bannerCount != 0) {
                banner.setVisibility(View.VISIBLE);
                // When the carousel can take every item, all of them go to it and no rows remain.
                // Example: bannerCount 5 and 3 items give 3 pages and 0 rows.
                if (bannerCount >= list.size()) {
                    bannerNews.addAll(list);
                    initBanner();
                    remainingNews = new ArrayList<>();
                } else {
                    // Otherwise the first bannerCount items go to the carousel and the rest become
                    // rows. Example: bannerCount 3 and 20 items give 3 pages and 17 rows.
                    for (int i = 0; i < bannerCount; i++) {
                        bannerNews.add(list.get(i));
                    }
                    list.removeAll(bannerNews);
                    remainingNews.clear();
                    remainingNews.addAll(list);
                    initBanner();
                }
            } else {
                banner.setVisibility(View.GONE);
                remainingNews.clear();
                remainingNews.addAll(list);
            }
            // Rows are cleared only here, just before the new batch is added, so a fresh load
            // replaces the list rather than extending it.
            newsItems.clear();
            addNewsItems(remainingNews);
        }
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    /**
     * 把新闻实体类转换为GlobalNewsBean并填入列表
     *
     * @param newsBeans 原始数据
     */
    private void addNewsItems(List<NewsBean> newsBeans) {
        // Works in three passes over the batch: assign styles, move the paging cursor, then build
        // the rows with advertisements inserted.
        List<GlobalNewsBean> item = new ArrayList<>();
        List<NewsStyleBean> styleBeans = CommonUtils.getInstance().getStyleBeans();
        boolean isUseConfigStyle = CommonUtils.getInstance().isGlobalMultiStyle();
        // Both default styles are stored as strings and must parse as ints.
        int normalStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
        int videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());
        for (int i = 0; i < newsBeans.size(); i++) {
            // 判断是否有风格配置，没有配置用默认风格
            if (isStylePosition(i)) {
                if (isUseConfigStyle) {
                    // Adds back the offset left by skipping style bean 0 in initList.
                    styleIndex = styleIndex + 1;
                }
                newsBeans.get(i).setCommonStyle(styleBeans.get(styleIndex).getCommonStyle());
                newsBeans.get(i).setVideoStyle(styleBeans.get(styleIndex).getVideoStyle());
            } else {
                newsBeans.get(i).setCommonStyle(normalStyle);
                newsBeans.get(i).setVideoStyle(videoStyle);
            }
        }
        // Advances the cursor that matches the channel id range. An empty batch makes get(-1)
        // throw, and lastId becomes "-1".
        if (Integer.parseInt(channelId) >= 1000000) {
            page++;
        } else {
            try {
                lastId = newsBeans.get(newsBeans.size() - 1).getID();
            } catch (Exception e) {
                lastId = "-1";
            }
        }

        for (int j = 0; j < newsBeans.size(); j++) {
            NewsBean bean = newsBeans.get(j);
            String style = "";
            String styleUrl = "";
            String styleUrl3 = "";
            String type = "";
            int commonStyle = 0;
            hasPictures = StringUtils.isNotBlank(bean.getLogo());
            // Maps the news type to a row type: "1"→"1", "2"→"2", "3"→"9", "4"→"8", "5"→"3",
            // "8"→"5", "101"→"10". Unknown types keep "" and style 0.
            switch (bean.getType()) {
                case "1":
                    switch (bean.getPluralPicsFlag()){
                        case 1:
                            // Flag 1 forces style 4 and fills up to three image URLs, flag 2
                            // forces style 3, and anything else takes the commonStyle from the
                            // first pass.
                            hasPictures = true;
                            if (bean.getImagess().size() == 1) {
                                style = bean.getImagess().get(0).getImageUrlString();
                                hasPictures = true;
                            } else if (bean.getImagess().size() == 2) {
                                style = bean.getImagess().get(0).getImageUrlString();
                                styleUrl = bean.getImagess().get(1).getImageUrlString();
                                hasPictures = true;
                            } else if (bean.getImagess().size() >= 3) {
                                style = bean.getImagess().get(0).getImageUrlString();
                                styleUrl = bean.getImagess().get(1).getImageUrlString();
                                styleUrl3 = bean.getImagess().get(2).getImageUrlString();
                                hasPictures = true;
                            } else {
                                hasPictures = false;
                            }
                            commonStyle = 4;
                            break;
                        case 2:
                            commonStyle = 3;
                            break;
                        default:
                            commonStyle = bean.getCommonStyle();
                            break;
                    }
                    type = "1";
                    break;
                case "2":
                    if (bean.getImagess().size() == 1) {
                        style = bean.getImagess().get(0).getImageUrlString();
                        hasPictures = true;
                    } else if (bean.getImagess().size() == 2) {
                        style = bean.getImagess().get(0).getImageUrlString();
                        styleUrl = bean.getImagess().get(1).getImageUrlString();
                        hasPictures = true;
                    } else if (bean.getImagess().size() >= 3) {
                        style = bean.getImagess().get(0).getImageUrlString();
                        styleUrl = bean.getImagess().get(1).getImageUrlString();
                        styleUrl3 = bean.getImagess().get(2).getImageUrlString();
                        hasPictures = true;
                    } else {
                        hasPictures = false;
                    }
                    type = "2";
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    break;
                case "5":
                    type = "3";
                    // Video items use the video style set in the first pass.
                    commonStyle = bean.getVideoStyle();
                    break;
                case "8":
                    type = "5";
                    bean.setID(bean.getRoomId());
                    break;
                case "101":
                    type = "10";
                    break;
            }
            item.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), commonStyle,
                    bean.getPublishDate(), type, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()), bean.getSource(), bean.getCatalogID(),
                    hasPictures, style, styleUrl, styleUrl3, bean.getLivetype(), bean.getCommentCount()));

            // 每隔四条添加广告
            if ((j + 1) % 4 == 0) {
                if (advIndex < advList.size()) {
                    List<AdvertiseBean> beans = advList.get(advIndex).getAdvertise();
                    advIndex++;
                    if (beans != null && beans.size() > 0) {
                        int randomIndex = new Random().nextInt(beans.size());
                        AdvertiseBean infoBean = beans.get(randomIndex);
                        // Ad rows use type "4", and their style string must parse as an int.
                        item.add(new GlobalNewsBean(infoBean.getTitle(), infoBean.getId() + "", infoBean.getLink(), infoBean.getImageUrl(),
                                Integer.parseInt(infoBean.getStyle()), infoBean.getCatalogID(), "4", 0,
                                infoBean.getContentType(), infoBean.getLinkId(), true, infoBean.getLinkType()));
                    }
                }
            }
        }
        // New rows go at the end, then the whole wrapped adapter is redrawn.
        newsItems.addAll(item);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Stops both indicators and shows a toast, but leaves the mask's state and the list as
        // they were.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getActivity(),errorMsg,0).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onRefresh() {
        // Clearing bannerCount means the next fresh page has no carousel; the chain continues with
        // the advertisements.
        bannerCount = 0;
        presenter.loadAdvertise(channelId);
    }

    @Override
    public void setMaxPageIndex(int bannerCount) {
        // Keeps the smaller of the reported count and the configured maximum. Example: 8 reported
        // with a maximum of 5 gives 5.
        int maxBannerCount = Integer.parseInt(CommonUtils.getInstance().getMaxPageIndex()); //最大显示的轮播个数
        if (bannerCount <= maxBannerCount){
            this.bannerCount = bannerCount;
        }else{
            this.bannerCount = maxBannerCount;
        }
        presenter.loadAdvertise(channelId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records whether the fragment is shown.
        visible = !hidden;
    }

    public void onFinish() {

    }

    public void onComplete() {

    }

    @Override
    public void onLoadComplete(String errorMsg) {
        // Ends the indicators without touching the mask status or the rows.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Shows msg in the mask's error state with a retry button.
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Shows msg in the mask's No_Network state.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onNoNetwork(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Shows msg in the mask's Empty state; initData also lands here when the channel id is
        // empty.
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page record for this list before the activity's pause is reported.
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record once the activity's resume is reported.
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(getActivity());
    }
}
