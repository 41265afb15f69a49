/*
 * Home screen built as one RecyclerView whose rows come from three lists the fragment owns: advs,
 * topNews and gatherNews. On the first view creation it binds views, creates the presenter and
 * calls loadFirstPage, which requests config, ads and page one of the gathered feed. The view
 * callbacks setConfig, setAdvBanner, setGatherNews and setError each replace or extend one list
 * and notify the single adapter, which derives row positions from the current sizes of all three.
 * Paging continues from page, lastId and lastTime, which are taken from the last gathered item.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页(风格1)：标题栏、广告轮播、置顶新闻和聚合新闻列表
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.HomeFragmentView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.circleMessage)
    ImageView circleMessage;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_content)
    RelativeLayout titleContent;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.media_enter)
    ImageView mediaEnter;
    @BindView(R.id.circleMessagePoint)
    ImageView circleMessagePoint;

    /**
     * Set only by newInstance; a fragment built through the no-argument constructor keeps false
     * and null here.
     */
    private boolean isHaveCircleModule;
    private String appTitleLogo;
    /**
     * Cached root view; onCreateView inflates, binds and loads only while it is null, so a later
     * view creation reuses this view together with its loaded data.
     */
    private View view;
    private HomeFragmentPresenter presenter;
    /**
     * The three lists are final and are only cleared and refilled, so the adapter always reads
     * their current contents.
     */
    private final List<HomeAdvBean> advs = new ArrayList<>();
    private final List<NewsBean> topNews = new ArrayList<>();
    private final List<NewsBean> gatherNews = new ArrayList<>();
    private final RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.home_cover_default).error(R.drawable.home_cover_default);
    /**
     * Last page shown. Load more asks for page + 1, and only setGatherNews increments it on
     * success, so a failed load more retries the same number.
     */
    private int page = 1;
    /**
     * lastId and lastTime come from the last gatherNews item and go with the next page request;
     * the first load sends 0 and an empty string instead.
     */
    private int lastId;
    private String lastTime;

    public static HomeFragment newInstance(boolean isHaveCircleModule, String appTitleLogo) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.isHaveCircleModule = isHaveCircleModule;
        homeFragment.appTitleLogo = appTitleLogo;
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so that returning to this fragment reuses the view without rebinding or reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            // Created before initView and loadFirstPage, because both the listeners and the first
            // load call it.
            presenter = new HomeFragmentPresenter(this);
            initView();
            // The mask stays in the loading state until the first success or error callback
            // changes it.
            loadingMask.setStatus(LoadingLayout.Loading);
            loadFirstPage();
        }
        return view;
    }

    private void initView() {
        title.setText((String) AppContext.getApp().getConValue("appName"));
        if (!isHaveCircleModule) {
            circleMessage.setVisibility(View.GONE);
        }
        // Only a non-empty logo address replaces the title bar background; otherwise the layout
        // keeps its own.
        if (!StringUtils.isEmpty(appTitleLogo)) {
            Glide.with(this).load(appTitleLogo).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    //背景图
                    titleLayout.setBackground(resource);
                }
            });
        }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.router("search", getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "search");
            }
        });
        circleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.intercepterRouter("circle_messages", null, -1, getActivity());
            }
        });
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the current one, keyed by the last item's id and time;
                // page itself changes only when the result arrives.
                presenter.getGatherData(page + 1, lastId, lastTime);
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload shows the loading state again, then repeats the full first load.
                loadingMask.setStatus(LoadingLayout.Loading);
                loadFirstPage();
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One adapter for the life of the view; the callbacks notify it rather than replace it.
        listview.setAdapter(new HomeAdapter());
    }

    private void loadFirstPage() {
        // The three requests are independent, so their answers may arrive in any order and each
        // updates only its own list. Page 1 with id 0 and an empty time restarts the feed.
        presenter.getConfig();
        presenter.getAdvData();
        presenter.getGatherData(1, 0, "");
    }

    @Override
    public void setError(int type, String msg) {
        //置顶新闻获取失败时仍显示首页新闻
        if (type == 1) {
            return;
        }
        // Both finish calls are made because the error may follow either a refresh or a load more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // With no feed yet, the full-screen error with its reload action replaces the content;
        // with items already shown, a toast keeps them visible.
        if (gatherNews.isEmpty()) {
            loadingMask.setErrorText(msg);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getActivity(), msg).show();
        }
    }

    @Override
    public void setConfig(List<NewsBean> news) {
        topNews.clear();
        // A null list simply leaves topNews empty.
        if (news != null) {
            topNews.addAll(news);
        }
        listview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setAdvBanner(boolean isShow, List<HomeAdvBean> list) {
        advs.clear();
        // When isShow is false the list stays empty, which also removes the banner row, since the
        // adapter counts that row only for a non-empty advs.
        if (isShow) {
            advs.addAll(list);
        }
        listview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setGatherNews(JsonGather gather, boolean isLoadMore) {
        // Load more keeps the existing items and bumps page; any other load restarts the feed at
        // page 1.
        if (isLoadMore) {
            page++;
            refresh.finishLoadMore();
        } else {
            page = 1;
            gatherNews.clear();
            refresh.finishRefresh();
        }
        gatherNews.addAll(gather.getData());
        // The last item after appending sets the key for the next request; for example, if it has
        // ID "523" and release time T, the next load more sends page + 1, 523 and T.
        NewsBean last = gatherNews.get(gatherNews.size() - 1);
        lastId = Integer.parseInt(last.getID());
        lastTime = last.getReleaseTime();
        // Any success clears the loading or error mask.
        loadingMask.setStatus(LoadingLayout.Success);
        listview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 广告轮播(有广告时为第一行)，然后是置顶新闻和聚合新闻
     */
    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // For example, 3 ads, 2 top news and 10 gathered items give 1 + 2 + 10 = 13 rows,
            // since all ads share one banner row.
            return (advs.isEmpty() ? 0 : 1) + topNews.size() + gatherNews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Layout ids double as view types, so onCreateViewHolder can inflate the type
            // directly.
            return !advs.isEmpty() && position == 0 ? R.layout.item_home_banner : R.layout.item_home_news;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Anonymous holder with no cached views; onBindViewHolder looks its views up on every
            // bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            if (getItemViewType(position) == R.layout.item_home_banner) {
                final TextView bannerTitle = item.findViewById(R.id.banner_title);
                ViewPager pager = item.findViewById(R.id.banner_pager);
                // A new BannerAdapter is set on every bind so the pager reflects the current advs.
                pager.setAdapter(new BannerAdapter());
                // Old listeners are cleared first so that rebinding does not stack title updates.
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        bannerTitle.setText(advs.get(position).getTitle());
                    }
                });
                // Sets the title for the page already shown, since onPageSelected fires only when
                // the page changes.
                bannerTitle.setText(advs.get(pager.getCurrentItem()).getTitle());
                return;
            }
            // Index past the banner row; for example, with ads and 2 top news, position 3 gives
            // index 2, which is not a top item, so gatherNews.get(0) is used.
            int index = position - (advs.isEmpty() ? 0 : 1);
            boolean isTop = index < topNews.size();
            final NewsBean news = isTop ? topNews.get(index) : gatherNews.get(index - topNews.size());
            ((TextView) item.findViewById(R.id.news_title)).setText(news.getTitle());
            ((TextView) item.findViewById(R.id.news_source)).setText(news.getSource());
            ((TextView) item.findViewById(R.id.news_time)).setText(news.getReleaseTime());
            // Set in both directions because recycled rows keep their old visibility.
            item.findViewById(R.id.news_top).setVisibility(isTop ? View.VISIBLE : View.GONE);
            Glide.with(HomeFragment.this).load(news.getLogo()).apply(options).into((ImageView) item.findViewById(R.id.news_cover));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final news reference captured here is the one bound to this position at
                    // bind time.
                    open(news);
                }
            });
        }
    }

    /**
     * 新闻类型换成列表行的类型（与新闻列表相同），由ItemSkipUtils打开；未知类型不打开
     */
    private void open(NewsBean news) {
        String type;
        // String.valueOf turns a null type into "null", which falls to default instead of making
        // the switch throw.
        switch (String.valueOf(news.getType())) {
            case "1":
            case "2":
                // "1" and "2" pass through unchanged; the others are remapped, for example "4"
                // becomes "8" and "101" becomes "10".
                type = news.getType();
                break;
            case "3":
                type = "9";
                break;
            case "4":
                type = "8";
                break;
            case "5":
                type = "3";
                break;
            case "8":
                type = "5";
                break;
            case "101":
                type = "10";
                break;
            default:
                return;
        }
        // Fields that NewsBean lacks are filled with fixed zeros, false and empty strings, and
        // livetype is passed last.
        ItemSkipUtils.getInstance().skip(new GlobalNewsBean(news.getTitle(), news.getID(), news.getRedirectURL(), news.getLogo(),
                0, news.getReleaseTime(), type, 0, news.getSource(), news.getCatalogID(), false, "", "", "", news.getLivetype()), getActivity());
    }

    /**
     * Each ad becomes one ImageView page, built in instantiateItem and removed in destroyItem; the
     * view itself serves as the page key, so isViewFromObject compares identity.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final HomeAdvBean adv = advs.get(position);
            Glide.with(HomeFragment.this).load(adv.getImageUrl()).apply(options).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner clicks pass "4" as the type and true for the flag, unlike news rows,
                    // and use the ad's link fields in place of news ids.
                    ItemSkipUtils.getInstance().skip(new GlobalNewsBean(adv.getTitle(), adv.getId() + "", adv.getLink(), adv.getImageUrl(), 0,
                            adv.getCatalogID(), "4", 0, adv.getContentType(), adv.getLinkId(), true, adv.getLinkType()), getActivity());
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
