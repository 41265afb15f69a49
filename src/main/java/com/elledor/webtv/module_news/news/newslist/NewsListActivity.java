/*
 * Shows one news column as a pull-to-refresh list, with an optional image banner on top and
 * adverts spliced between stories. initData reads the column id and title from the intent and
 * builds the list. setListener starts a chain of view callbacks: setMaxPageIndex fixes how many
 * leading stories go to the banner and asks for adverts, onAdvLoaded asks for the news page, and
 * onNewsLoaded splits that page between banner and list. appendNews turns each NewsBean into a
 * GlobalNewsBean, applies the configured styles, inserts adverts and advances the paging cursor.
 * Columns whose id is at least 1000000 page by page number; all others page by the id of the last
 * story received.
 */
package com.elledor.webtv.module_news.news.newslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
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
 * 资讯列表页面
 */
@Route(path = "/news/newsList")
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Stories shown in the banner, in page order, so a banner click position indexes straight into
     * this list.
     */
    public List<NewsBean> bannerNews;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.list)
    public RecyclerView listview;
    @BindView(R2.id.icon_back)
    public ImageView backBtn;
    public NewsListPresenter presenter;
    /**
     * Column id from the intent. Its numeric value also picks the paging mode, so every load path
     * parses it as an int.
     */
    public String newsId;
    public String newsTitle;
    /**
     * Number of leading stories moved into the banner; 0 hides the banner. Set by setMaxPageIndex
     * and zeroed by onRefresh.
     */
    public int pageIndex = 0;
    public SimpleBannerView bannerView;
    /**
     * Cursor for id-paged columns: "0" asks for the first page, and after each append it holds the
     * last story's id, or "-1" when that page was empty.
     */
    public String lastNewsId = "0";
    /**
     * Wraps the typed adapter with the banner header, so adapter positions run one ahead of
     * indexes in newsItems.
     */
    public HeaderAndFooterWrapper headerAdapter;
    /**
     * Backing list handed to the adapter in setupList. It is only cleared and refilled, never
     * reassigned, because the adapter keeps this same reference.
     */
    public List<GlobalNewsBean> newsItems;
    public RequestOptions imageOptions;
    /**
     * Stories left for the list after the banner has taken its share of a fresh page.
     */
    public List<NewsBean> normalNews;
    /**
     * Next page to request for number-paged columns. It starts at 1, is reset to 1 on refresh or
     * reload, and rises by one after each append.
     */
    public int pageNumber = 1;
    /**
     * Scratch flag shared by banner clicks and appendNews, recomputed for every story before it is
     * copied into a GlobalNewsBean.
     */
    public boolean hasPictures;
    public String regionId;
    /**
     * 1-based list positions that get a configured style instead of the default, built in
     * setupList and searched by matchStyleIndex.
     */
    public int[] stylePositions;
    /**
     * Index into stylePositions of the last match, written by matchStyleIndex and read by
     * appendNews.
     */
    public int styleIndex;
    /**
     * Advert groups for the current load. Each advert slot in the list consumes one group, in
     * order.
     */
    public List<AdvHomeBean> advHomeList;
    public List<GlobalNewsBean> pendingItems;
    /**
     * Next advert group to use. It is reset to 0 on refresh, reload and load-more, so every page
     * starts again from the first group.
     */
    public int advIndex = 0;
    /**
     * topPosition and bottomPosition record where the scroll listener last saw an item of type
     * "101" at the bottom or top edge.
     */
    public int topPosition;
    public int bottomPosition;
    public boolean isLoopPlaying = false;


    @Override
    public int getLayoutId() {
        return R.layout.news_activity_newslist;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        // The region id is read once here and reused by every loadMaxPageIndex call, including
        // refresh and reload.
        regionId = CommonUtils.getInstance().getRegionId();
        // Views must be bound before setupList runs, since it configures loadMask, title, refresh
        // and the list.
        ButterKnife.bind(this);
        presenter = new NewsListPresenter(this);
        // If reading the extras throws, the no-content message is shown, yet setupList still runs
        // and setListener then finds newsId empty.
        try {
            newsId = getIntent().getStringExtra("id");
            newsTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            onNoNetwork("暂无任何内容！");
        }
        setupList();
    }


    @Override
    public void setListener() {
        setupListeners();
        // Without a column id no request is made and the mask keeps the no-content message.
        if (StringUtils.isNotEmpty(newsId)) {
            presenter.loadMaxPageIndex(newsId, regionId);
        } else {
            onNoNetwork("暂无任何内容！");
        }

    }


    private void setupList() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Falls back to a fixed title when the intent gave none.
        title.setText(newsTitle == null ? "新闻列表" : newsTitle);
        newsItems = new ArrayList<>();
        advHomeList = new ArrayList<>();
        bannerNews = new ArrayList<>();
        normalNews = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);

        // 图片参数
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);
        // 样式
        List<NewsStyleBean> list = CommonUtils.getInstance().getStyleBeans();
        // In global multi-style mode, style entry 0 is skipped, so stylePositions[k] describes
        // list entry k+1. For positions [0,3,7] the array becomes [3,7]. Entries whose position is
        // 0 stay 0 and never match, because matchStyleIndex compares against 1-based positions.
        if (CommonUtils.getInstance().isGlobalMultiStyle()) {
            if (list.size() > 0) {
                stylePositions = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // Otherwise every style entry maps one-to-one: positions [3,7] give [3,7], and a match
            // at index k uses list entry k.
            if (list != null && list.size() > 0) {
                stylePositions = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    stylePositions[i] = list.get(i).getPosition();
                }
            }
        }
        // The banner lives in this inflated header. It has to exist before setupListeners attaches
        // the banner click handler.
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.news_header_infomation_layout, null);
        bannerView = (SimpleBannerView) headerLayout.findViewById(R.id.infomation_banner);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.global_gray_lv4)));

        // The adapter renders newsItems directly. Each delegate claims the items it can draw, so a
        // GlobalNewsBean's type and style decide its row layout.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(this, newsItems);
        adapter.addItemViewDelegate(new ItemAdvCommon(this));
        adapter.addItemViewDelegate(new ItemAdvGroup(this));
        adapter.addItemViewDelegate(new ItemAdvLarge(this));
        adapter.addItemViewDelegate(new ItemCatchNews(this));
        adapter.addItemViewDelegate(new ItemCommonLarge(this));
        adapter.addItemViewDelegate(new ItemCommonRight(this));
        adapter.addItemViewDelegate(new ItemCommonLeft(this));
        adapter.addItemViewDelegate(new ItemGoodLife(this));
        adapter.addItemViewDelegate(new ItemNoPicture(this));
        adapter.addItemViewDelegate(new ItemPicture(this));
        adapter.addItemViewDelegate(new ItemTitleNews(this));
        adapter.addItemViewDelegate(new ItemTopNews(this));
        adapter.addItemViewDelegate(new ItemTopNoPicture(this));
        adapter.addItemViewDelegate(new ItemVideoLarge(this));
        adapter.addItemViewDelegate(new ItemVideoLeft(this));
        adapter.addItemViewDelegate(new ItemVideoRight(this));
        adapter.addItemViewDelegate(new ItemSmallVideo(this));
        adapter.addItemViewDelegate(new ItemUnion(this));
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        adapter.addItemViewDelegate(new ItemOtherAdv(this));

        // Adding the header shifts every news row down by one adapter position; click handling
        // below compensates for this.
        headerAdapter = new HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(headerLayout);
        listview.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = manager.findLastVisibleItemPosition() - 1;
                int firstItemPostion = manager.findFirstVisibleItemPosition() - 1;
                // Nothing to check while the list is empty. lastItemPosition and firstItemPostion
                // index newsItems directly.
                if (newsItems == null || newsItems.size() == 0) return;
                // When scrolling down with a type "101" item at the bottom edge, the listener
                // marks loop playing and stores that position. When scrolling up with one at the
                // top edge, it clears the flag and stores that position. Position 0 is ignored in
                // both directions.
                if (dy > 0) {
                    if (lastItemPosition > 0 && "101".equals(newsItems.get(lastItemPosition).getType())) {
                        if (!(lastItemPosition > 0)) return;
                        if (!isLoopPlaying || topPosition != lastItemPosition) {
                            isLoopPlaying = true;
                            topPosition = lastItemPosition;
                        }
                    }

                } else {
                    if (firstItemPostion > 0 && "101".equals(newsItems.get(firstItemPostion).getType())) {
                        if (!(firstItemPostion > 0)) return;
                        if (isLoopPlaying || bottomPosition != firstItemPostion) {
                            isLoopPlaying = false;
                            bottomPosition = firstItemPostion;
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // If the adapter count equals newsItems, positions map directly. Otherwise
                // position 0 is the banner header and news row p is newsItems[p-1]. A header click
                // leaves item null, so no read history is written.
                GlobalNewsBean item = null;
                if (listview.getAdapter().getItemCount() == newsItems.size()) {
                    item = newsItems.get(position);
                } else if (position != 0) {
                    item = newsItems.get(position - 1);
                }
                ItemSkipUtils.getInstance().skip(item, NewsListActivity.this);

                if (item != null) {
                    // Read history is a map from news id to the time it was opened. The existing
                    // map is used when one is already stored, and a new one is started otherwise.
                    if (CommonUtils.getInstance().isReadHistoryEnabled()) {
                        Map<String, String> readHistoryMap;
                        if (Hawk.contains("readHistory")) {
                            readHistoryMap = CommonUtils.getInstance().getReadHistory();
                        } else {
                            readHistoryMap = new HashMap<>();
                        }
                        // Opening the same story again overwrites its earlier timestamp, so each
                        // id appears once.
                        readHistoryMap.put(item.getNewsId(), DateUtils.getCurrentTime());
                        CommonUtils.getInstance().put("readHistory", readHistoryMap);
                        Hawk.put("readHistory", readHistoryMap);
                        // Redraws only the clicked row, using the adapter position, so its read
                        // state can update.
                        headerAdapter.notifyItemChanged(position);
                    }
                }

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void loadNews(String newsId) {
        // Uses the newsId field, not the argument. Number-paged columns send pageNumber, for
        // example "3"; id-paged columns send the lastNewsId cursor.
        if (Integer.parseInt(this.newsId) >= 1000000) {
            presenter.loadNewsList(this.newsId, pageNumber + "");
        } else {
            presenter.loadNewsList(this.newsId, lastNewsId);
        }

    }

    private void setupBanner() {
        // The banner height is set from a screen measurement halved with integer division before
        // the pages are attached.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth(this) / 2 * 1;
        bannerView.setLayoutParams(params);

        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < bannerNews.size(); i++) {
            stringList.add(bannerNews.get(i).getTitle());
        }
        // titles runs parallel to bannerNews, so the indicator text at index i belongs to page i.
        String[] titles = new String[stringList.size()];
        stringList.toArray(titles);
        // A single story cannot loop and shows its title as a text banner. Two or more loop.
        if (bannerNews.size() == 1) {
            bannerView.setCanLoop(false);
            bannerView.setTextBanner(titles[0]);
        } else {
            bannerView.setCanLoop(true);
        }

        // Each page gets a fresh BannerViewHolder. Pages turn every 3000 ms, with right-aligned
        // off/on indicator drawables.
        bannerView.setPages(new SimpleHolderCreator() {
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


    private void setupListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh resets both paging cursors and the advert group index, then
                // restarts the whole chain from loadMaxPageIndex, so the banner is rebuilt too.
                pageNumber = 1;
                lastNewsId = "0";
                advIndex = 0;
                presenter.loadMaxPageIndex(newsId, regionId);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the paging cursors and only resets the advert index, so the next
                // page starts from the first advert group again.
                advIndex = 0;
                if (Integer.parseInt(newsId) >= 1000000) {
                    presenter.loadNewsList(newsId, "" + pageNumber);
                } else {
                    presenter.loadNewsList(newsId, lastNewsId);

                }
            }
        });

        //加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload after an error state does the same full reset as pull-to-refresh, after
                // setting the mask text to the loading message.
                loadMask.setReloadButtonText("加载中...");
                pageNumber = 1;
                lastNewsId = "0";
                advIndex = 0;
                presenter.loadMaxPageIndex(newsId, regionId);
            }
        });

        //banner条目点击跳转
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerNews, which matches page order because setPages received
                // that same list.
                NewsBean item = bannerNews.get(position);
                int commonStyle = 0;
                String pic1 = "";
                String pic2 = "";
                String pic3 = "";
                hasPictures = StringUtils.isNotBlank(item.getLogo());
                String type = "";
                // Converts the server story type into the type code the skip utility expects: 8
                // becomes 5, 5 becomes 3, 3 becomes 9, 4 becomes 8, 101 becomes 10, while 1 and 2
                // keep their code. Any other value leaves an empty type.
                switch (item.getType()) {
                    case "8":
                        type = "5";
                        // For type 8 the room id replaces the story id, so the skip targets the
                        // room.
                        item.setID(item.getRoomId());
                        break;
                    case "1":
                        type = "1";
                        // For type 1, pluralPicsFlag 1 gives style 4 with up to three image URLs
                        // (for example 2 images fill pic1 and pic2, pic3 stays empty), flag 2
                        // gives style 3, and any other flag keeps the story's own commonStyle.
                        switch (item.getPluralPicsFlag()) {
                            case 1:
                                hasPictures = false;
                                commonStyle = 4;
                                if (item.getImagess().size() == 1) {
                                    hasPictures = true;
                                    pic1 = item.getImagess().get(0).getImageUrlString();
                                } else if (item.getImagess().size() == 2) {
                                    pic1 = item.getImagess().get(0).getImageUrlString();
                                    pic2 = item.getImagess().get(1).getImageUrlString();
                                    hasPictures = true;
                                } else if (item.getImagess().size() >= 3) {
                                    pic1 = item.getImagess().get(0).getImageUrlString();
                                    pic2 = item.getImagess().get(1).getImageUrlString();
                                    pic3 = item.getImagess().get(2).getImageUrlString();
                                    hasPictures = true;
                                } else {
                                    hasPictures = false;
                                }
                                break;
                            case 2:
                                commonStyle = 3;
                                break;
                            default:
                                commonStyle = item.getCommonStyle();
                                break;

                        }
                        break;
                    case "2":
                        type = "2";
                        if (item.getImagess().size() == 1) {
                            pic1 = item.getImagess().get(0).getImageUrlString();
                            hasPictures = true;
                        } else if (item.getImagess().size() == 2) {
                            pic1 = item.getImagess().get(0).getImageUrlString();
                            pic2 = item.getImagess().get(1).getImageUrlString();
                            hasPictures = true;
                        } else if (item.getImagess().size() >= 3) {
                            pic1 = item.getImagess().get(0).getImageUrlString();
                            pic2 = item.getImagess().get(1).getImageUrlString();
                            pic3 = item.getImagess().get(2).getImageUrlString();
                            hasPictures = true;
                        } else {
                            hasPictures = false;
                        }
                        break;
                    case "5":
                        type = "3";
                        // Video stories carry their video style in the commonStyle slot.
                        commonStyle = item.getVideoStyle();
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                // hitCount is parsed to an int, so it must be numeric. This path passes no comment
                // count, unlike the list rows built in appendNews.
                ItemSkipUtils.getInstance().skip(new GlobalNewsBean(item.getTitle(),
                        item.getID(),
                        item.getRedirectURL(),
                        item.getLogo(),
                        commonStyle,
                        item.getPublishDate(),
                        type,
                        StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()),
                        item.getSource(),
                        item.getCatalogID(),
                        hasPictures,
                        pic1,
                        pic2,
                        pic3,
                        item.getLivetype()
                ), NewsListActivity.this);
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefresh() {
        // Clears the banner share and reloads adverts, which in turn reloads the news list. The
        // paging cursors are left as they are.
        pageIndex = 0;
        presenter.loadAdvertise(newsId);
    }

    @Override
    public void setMaxPageIndex(int maxPageIndex) {
        // The banner takes the smaller of the server limit and the configured limit. Server 5 with
        // config 3 gives pageIndex 3; server 2 with config 3 gives 2.
        int configPageIndex = Integer.parseInt(CommonUtils.getInstance().getMaxPageIndex());
        if (maxPageIndex <= configPageIndex) {
            pageIndex = maxPageIndex;
        } else {
            pageIndex = configPageIndex;
        }
        // The next step of the load chain: adverts are fetched before the news page so appendNews
        // can splice them in.
        presenter.loadAdvertise(newsId);
    }

    /**
     * Banner page view: one full-bleed ImageView per page, filled with the story's logo.
     */
    public class BannerViewHolder implements SimpleHolder<NewsBean> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, NewsBean item) {
            // The application context is used for Glide here. imageOptions carry HIGH priority and
            // the default large cover drawable.
            Glide.with(context.getApplicationContext())
                    .load(item.getLogo())
                    .apply(imageOptions)
                    .into(imageView);
        }
    }

    @Override
    public void onNewsLoaded(List<NewsBean> data, boolean isAppend) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Appended pages go straight to appendNews and leave the banner untouched. Only a fresh
        // page rebuilds the banner and clears the list.
        if (isAppend) {
            appendNews(data);
        } else {
            bannerNews.clear();
            // A fresh page is split between banner and list. With pageIndex 3 and 10 stories,
            // stories 1 to 3 fill the banner and 4 to 10 go to the list.
            if (pageIndex != 0) {
                bannerView.setVisibility(View.VISIBLE);
                // If the page holds no more stories than the banner allows (for example 2 with
                // pageIndex 3), all of them go to the banner and the list gets none.
                if (pageIndex >= data.size()) {
                    bannerNews.addAll(data);
                    setupBanner();
                    normalNews = new ArrayList<>();
                } else {
                    for (int i = 0; i < pageIndex; i++) {
                        bannerNews.add(data.get(i));
                    }
                    // removeAll drops the banner stories from data, so the remaining stories keep
                    // their original order.
                    data.removeAll(bannerNews);
                    normalNews.clear();
                    normalNews.addAll(data);
                    setupBanner();
                }
            } else {
                // With pageIndex 0 the banner is hidden and the whole page goes to the list.
                bannerView.setVisibility(View.GONE);
                normalNews.clear();
                normalNews.addAll(data);
            }
            // The old rows are cleared here; the notify inside appendNews then redraws the list
            // from the new items.
            newsItems.clear();
            appendNews(normalNews);
        }

    }

    @Override
    public void onAdvLoaded(List<AdvHomeBean> data) {
        // The previous adverts are replaced, then the news page is requested with the cursor that
        // fits the column's paging mode.
        advHomeList.clear();
        advHomeList.addAll(data);
        if (Integer.parseInt(newsId) >= 1000000) {
            presenter.loadNewsList(newsId, pageNumber + "");
        } else {
            presenter.loadNewsList(newsId, lastNewsId);

        }

    }

    private void appendNews(List<NewsBean> data) {
        // Builds this batch in pendingItems first, so styles, advert slots and paging all refer to
        // the new batch only.
        pendingItems = new ArrayList<>();
        int commonStyle = 0;
        int videoStyle = 0;
        boolean globalMultiStyle = false;
        // Defaults come from config strings. If any lookup or parse fails, multi-style is turned
        // off and commonStyle falls back to 0. videoStyle keeps whatever it had already been
        // given.
        try {
            globalMultiStyle = CommonUtils.getInstance().isGlobalMultiStyle();
            commonStyle = Integer.parseInt(CommonUtils.getInstance().getCommonStyle());
            videoStyle = Integer.parseInt(CommonUtils.getInstance().getVideoStyle());

        } catch (Exception e) {
            globalMultiStyle = false;
            commonStyle = 0;
        }
        for (int i = 0; i < data.size(); i++) {
            // First pass: stories at configured positions take that entry's common and video
            // styles, and all others take the defaults. Positions restart at 1 for each batch.
            if (matchStyleIndex(i)) {
                if (globalMultiStyle) {
                    // In global mode entry 0 was left out of stylePositions, so adding 1 turns the
                    // match index back into a style list index: a match at stylePositions[0] uses
                    // list entry 1.
                    styleIndex += 1;
                }
                List<NewsStyleBean> list = CommonUtils.getInstance().getStyleBeans();
                data.get(i).setCommonStyle(list.get(styleIndex).getCommonStyle());
                data.get(i).setVideoStyle(list.get(styleIndex).getVideoStyle());
            } else {
                data.get(i).setCommonStyle(commonStyle);
                data.get(i).setVideoStyle(videoStyle);
            }
        }
        // Advances the paging cursor once per batch. A number-paged column moves to the next page
        // number; an id-paged column stores the id of this batch's last story.
        if (Integer.parseInt(newsId) >= 1000000) {
            pageNumber += 1;
        } else {
            try {
                // For an empty batch, data.get(-1) throws and the cursor becomes "-1".
                lastNewsId = data.get(data.size() - 1).getID();
            } catch (Exception e) {
                lastNewsId = "-1";
            }
        }

        for (int i = 0; i < data.size(); i++) {
            // commonStyle is reset for each story. Only types 1 and 5 set it below, and the style
            // applied in the first pass reaches these rows only through those two branches.
            commonStyle = 0;
            String type = "";
            String logoOne = "";
            String logoTwo = "";
            String logoThree = "";
            NewsBean item = data.get(i);

            // Starts from whether a logo is present. Types 1 (with multi-picture flag 1) and 2
            // then override it: true exactly when at least one image URL was copied.
            hasPictures = StringUtils.isNotBlank(item.getLogo());
            // Same type mapping as in the banner click handler. Story ids for type 8 are replaced
            // by the room id.
            switch (item.getType()) {
                case "4":
                    type = "8";
                    break;
                case "8":
                    type = "5";
                    item.setID(item.getRoomId());
                    break;
                case "1":
                    type = "1";
                    switch (item.getPluralPicsFlag()) {
                        case 1:
                            hasPictures = false;
                            commonStyle = 4;
                            if (item.getImagess().size() == 1) {
                                hasPictures = true;
                                logoOne = item.getImagess().get(0).getImageUrlString();
                            } else if (item.getImagess().size() == 2) {
                                logoOne = item.getImagess().get(0).getImageUrlString();
                                logoTwo = item.getImagess().get(1).getImageUrlString();
                                hasPictures = true;
                            } else if (item.getImagess().size() >= 3) {
                                logoOne = item.getImagess().get(0).getImageUrlString();
                                logoTwo = item.getImagess().get(1).getImageUrlString();
                                logoThree = item.getImagess().get(2).getImageUrlString();
                                hasPictures = true;
                            } else {
                                hasPictures = false;
                            }
                            break;
                        case 2:
                            commonStyle = 3;
                            break;
                        default:
                            commonStyle = item.getCommonStyle();
                            break;

                    }
                    break;
                case "2":
                    type = "2";
                    if (item.getImagess().size() == 1) {
                        logoOne = item.getImagess().get(0).getImageUrlString();
                        hasPictures = true;
                    } else if (item.getImagess().size() == 2) {
                        logoOne = item.getImagess().get(0).getImageUrlString();
                        logoTwo = item.getImagess().get(1).getImageUrlString();
                        hasPictures = true;
                    } else if (item.getImagess().size() >= 3) {
                        logoOne = item.getImagess().get(0).getImageUrlString();
                        logoTwo = item.getImagess().get(1).getImageUrlString();
                        logoThree = item.getImagess().get(2).getImageUrlString();
                        hasPictures = true;
                    } else {
                        hasPictures = false;
                    }

                    break;
                case "5":
                    type = "3";
                    commonStyle = item.getVideoStyle();
                    break;
                case "3":
                    type = "9";
                    break;
                case "101":
                    type = "10";
                    break;
            }
            // 添加当前项到集合中
            pendingItems.add(new GlobalNewsBean(item.getTitle(),
                    item.getID(),
                    item.getRedirectURL(),
                    item.getLogo(),
                    commonStyle,
                    item.getPublishDate(),
                    type,
                    StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()),
                    item.getSource(),
                    item.getCatalogID(),
                    hasPictures,
                    logoOne,
                    logoTwo,
                    logoThree, item.getLivetype(), item.getCommentCount()
            ));
            // 间隔4条插入广告
            if ((i + 1) % 4 == 0) {
                // After every fourth story, one advert from the next group is inserted. For 10
                // stories this gives news 1 to 4, advert from group 0, news 5 to 8, advert from
                // group 1, then news 9 and 10. Once the groups run out, no more adverts are added.
                if (advIndex < advHomeList.size()) {
                    List<AdvertiseBean> list = advHomeList.get(advIndex).getAdvertise();
                    // A group is used up even when it holds no adverts, so that slot stays empty
                    // and the next slot moves on to the following group.
                    advIndex++;
                    if (list != null && list.size() > 0) {
                        // One advert is picked at random from the group, so refreshing the same
                        // data can show a different advert in that slot.
                        AdvertiseBean bean = list.get(new Random().nextInt(list.size()));
                        // Advert rows use type "4"; their style code is parsed from the advert's
                        // style string.
                        pendingItems.add(new GlobalNewsBean(bean.getTitle(),
                                bean.getId() + "", bean.getLink(), bean.getImageUrl(),
                                Integer.parseInt(bean.getStyle()),
                                bean.getCatalogID(),
                                "4",
                                0,
                                bean.getContentType(),
                                bean.getLinkId(), true, bean.getLinkType()));
                    }
                }
            }

        }
        newsItems.addAll(pendingItems);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Resets styleIndex, then looks for the 1-based position among stylePositions. Item index 2
     * matches an entry equal to 3. If stylePositions was never built, reading its length throws
     * and the method returns false.
     */
    private boolean matchStyleIndex(int position) {
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == position + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    @Override
    public void onError(String error) {
        // onError, onEmpty and onNoNetwork each end the refresh, pass their message to the mask
        // and set a distinct mask status (2, 3 and 1), so a later reload starts from that state.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onEmpty(String empty) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(empty);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onLoadFailed(String loadFailed) {
        // A failed load keeps the current list and mask status on screen and passes the message to
        // Toasty for a short display.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, loadFailed, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onNoNetwork(String noNetwork) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(noNetwork);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void onLoadComplete(String loadComplete) {
        // On completion, only the refresh indicators and the retry text are updated; the rows
        // already shown stay in place.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter is created directly in initData, so this base-class hook returns none.
        return null;
    }

}
