/*
 * Shows a practice-center home page with a fixed horizontal navigation row, a list of street
 * groups and a news list, all filled from a PracticeListBean that PracticeHomePresenter fetches
 * for instId. Setup is lazy: onCreateView inflates and binds once and marks the fragment prepared,
 * and lazyLoad runs initView and then setListener only when the fragment is both prepared and
 * visible to the user, with mIsInited making sure this happens once. The presenter answers through
 * setData or setError, which switch the LoadingLayout between success and error. A scroll listener
 * slides the volunteer button sideways through a small two-state animation.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.ObservableScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.ixnevex.cloud.webtv.yunshang.practice
 * @classname: PracticeHomeFragment
 */
public class PracticeHomeFragment extends BaseFragment implements PracticeHomeContract.PracticeHomeView {
    /**
     * Cached root view; because onCreateView reuses it, binding, presenter creation and the
     * lazy-load attempt happen only on the first call.
     */
    private View view;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R.id.rank_rv)
    RecyclerView rankRv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.become_volunteer)
    ImageView becomeVolunteer;

    private String titleName; // 标题
    private String instId;
    /**
     * When true, the back button is set INVISIBLE, so it still takes up its place in the layout.
     */
    private boolean isBottom; // 为true时隐藏返回按钮

    /**
     * Filled by newData with five fixed entries; an item's position in this list is the value the
     * navigation click switch checks.
     */
    private List<NavigationBean> navigationListBean = new ArrayList<>(); // 标题导航
    private CommonAdapter navigationAdapter;

    /**
     * The same list object that rankAdapter holds; setData refills it in place, so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    private List<PracticeListBean> rankListBean = new ArrayList<>(); // 职能分组
    private CommonAdapter rankAdapter;

    /**
     * Refilled in place for newsAdapter in the same way; the news click handler reads items from
     * it by adapter position.
     */
    private List<NewsBean> newsBeanList = new ArrayList<>(); // 内容新闻列表
    private CommonAdapter newsAdapter;

    // 标记Fragment是否完成初始化
    private boolean mIsInited;
    // 标记Fragment是否准备好
    private boolean mIsPrepared;

    /**
     * Created in onCreateView before lazyLoad runs, because initView and the reload listener call
     * getData on it.
     */
    private PracticeHomePresenter mPresenter;

    /**
     * These setters are only called from newInstance. The values live in plain fields, and
     * newInstance also keeps them in the fragment's arguments Bundle so they survive recreation.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the container.
            view = inflater.inflate(R.layout.fragment_practice_home, null);
            ButterKnife.bind(this, view);
            // Marked prepared before lazyLoad is called, so the check can pass at once when the
            // fragment is already visible.
            mIsPrepared = true;

            Bundle args = getArguments();
            if (args != null) {
                instId = args.getString("instId");
                titleName = args.getString("titleName");
                isBottom = args.getBoolean("isBottom");
            }

            mPresenter = new PracticeHomePresenter(this);

            lazyLoad();
        }
        return view;
    }

    public static PracticeHomeFragment newInstance(String id, String title, boolean isBottom) {
        PracticeHomeFragment fragment = new PracticeHomeFragment();
        fragment.setBottom(isBottom);
        fragment.setInstId(id);
        fragment.setTitleName(title);
        Bundle args = new Bundle();
        args.putString("instId", id);
        args.putString("titleName", title);
        args.putBoolean("isBottom", isBottom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化方法
     */
    public void lazyLoad() {
        // 只有Fragment已经初始化完毕才执行延迟加载
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            // All three conditions must hold: the visible hint keeps hidden pages from loading,
            // mIsPrepared means the views are bound, and !mIsInited allows a single run. For
            // example, setUserVisibleHint(true) before onCreateView finds mIsPrepared false and
            // does nothing, and the later call from onCreateView then loads. A fragment added
            // directly, as PracticeHomeActivity does, keeps the default hint of true, so it loads
            // from onCreateView.
            loadData();
        }
    }

    private void loadData() {
        //执行加载数据，只会执行一次
        mIsInited = true;
        // initView must come before setListener, because setListener attaches listeners to the
        // adapters that initView creates.
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a true hint retries loading; a false hint, as when the activity hides this
        // fragment, changes nothing that is already loaded.
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        //显示加载界面
        loadMask.setStatus(LoadingLayout.Loading);

        // Fills the navigation list before its adapter is created, so the first layout pass
        // already has all five entries.
        newData();

        //判断是否显示返回按钮
        if (isBottom) {
            backBtn.setVisibility(View.INVISIBLE);
        } else {
            backBtn.setVisibility(View.VISIBLE);
        }

        //获取传递过来的title值
        if (StringUtils.isNotEmpty(titleName)) {
            title.setText(titleName);
        } else {
            // Fallback used when no title was passed in; titleName stays empty in that case, so
            // setData may still replace this text with the fetched name.
            title.setText("城阳实践");
        }

        // 标题导航
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navigationRv.setLayoutManager(layoutManager);
        navigationAdapter = new CommonAdapter<NavigationBean>(getContext(), R.layout.item_practice_navigation, navigationListBean) {
            @Override
            protected void convert(ViewHolder holder, NavigationBean bean, int position) {
                holder.setText(R.id.title, bean.getName());

                RoundedImageView imageView = holder.getView(R.id.cover);
                // getLogo() is a drawable resource id; boxing it to Integer makes Glide load it as
                // a resource rather than as a string model.
                Glide.with(PracticeHomeFragment.this.getContext())
                        .load(Integer.valueOf(bean.getLogo()))
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        };
        navigationRv.setAdapter(navigationAdapter);
        // 职能分组
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getContext());
        layoutManagerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        rankRv.setLayoutManager(layoutManagerTwo);
        rankAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_rank, rankListBean) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                // Both counts are shown with a unit word added, so a count of 12 activities
                // appears as "12次活动".
                holder.setText(R.id.act_num, bean.getActTotal() + "次活动");
                holder.setText(R.id.person_num, bean.getVolTotal() + "人");
            }
        };
        rankRv.setAdapter(rankAdapter);
        // 内容新闻列表
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(getContext());
        layoutManagerThree.setOrientation(LinearLayoutManager.VERTICAL);
        contentRv.setLayoutManager(layoutManagerThree);
        newsAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_practice_news, newsBeanList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());

                // An empty source hides the label rather than leaving a blank line.
                if (StringUtils.isNotEmpty(bean.getSource())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, bean.getSource());
                } else {
                    holder.setVisible(R.id.source, false);
                }

                if (StringUtils.isNotEmpty(bean.getHitCount())) {
                    holder.setText(R.id.scan_num, bean.getHitCount() + " 阅");
                } else {
                    holder.setText(R.id.scan_num, "0 阅");
                }
                holder.setText(R.id.comment_num, bean.getCommentCount() + " 评");

                //新闻封面图
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Here the logo is the news item's own value, not a resource id, with the default
                // cover used as placeholder and on error.
                Glide.with(PracticeHomeFragment.this.getContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        };
        // The request goes out only after all three adapters are attached; the result comes back
        // through setData or setError.
        contentRv.setAdapter(newsAdapter);

        // 请求数据
        mPresenter.getData(instId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label while the retry runs; setData and
                // setError both put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(instId);
            }
        });

        // 标题导航点击事件
        navigationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions follow the order set in newData. Only position 2 (街道分中心) navigates: it
                // opens practice_sub_street with instId as "id". The other positions do nothing.
                switch (position) {
                    case 0: // 区级中心
                        break;

                    case 1: // 企业服务站
                        break;

                    case 2: // 街道分中心
                        Router.build("practice_sub_street").with("id", instId).go(PracticeHomeFragment.this);
                        break;

                    case 3: // 社区实践站
                        break;

                    case 4: // 实践活动
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 职能分组点击事件监听
        rankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 内容详情点击事件监听
        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The item's type string selects the route and the extra keys each target expects;
                // a type not listed here does nothing on click.
                NewsBean newsBean = newsBeanList.get(position);
                switch (newsBeanList.get(position).getType()) {
                    case "1": // 新闻
                        Router.build("news_normal").with("id", newsBean.getID()).go(getContext());
                        break;

                    case "2": // 组图
                        // Picture galleries also need the catalog id, passed under "section".
                        Router.build("news_picture").with("id", newsBean.getID()).with("section", newsBean.getCatalogID()).go(getContext());
                        break;

                    case "3": // 直播
                        // The live route takes its own keys, "newsId" and "liveType", not "id".
                        Router.build("news_live").with("newsId", newsBean.getID()).with("liveType", newsBean.getLivetype()).go(getContext());
                        break;

                    case "4": // 广告
                        Router.build("adv").with("id", newsBean.getID()).with("title", newsBean.getTitle()).with("url", newsBean.getRedirectURL()).go(getContext());
                        break;

                    case "5": // 视频
                        Router.build("news_video").with("id", newsBean.getID()).go(getContext());
                        break;

                    case "8": // 活动
                        // room_act takes an Integer roomId, so the string id is parsed first; an
                        // id that is not numeric throws NumberFormatException at this point.
                        Router.build("room_act").with("roomId", Integer.valueOf(Integer.parseInt(newsBean.getID()))).go(getContext());
                        break;

                    case "101": // 微帖
                        Router.build("news_catch").with("id", newsBean.getID()).go(getContext());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 监听滑动时的动画
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScroll(ObservableScrollView view, boolean isTouchEvent, int deltaX, int deltaY, int preX, int preY) {
                // Scrolling down passes 1, which collapses the button; scrolling up passes 0,
                // which expands it.
                showHideJoinbar(deltaY > preY ? 1 : 0);
            }

            @Override
            public void onScrollStateChanged(ObservableScrollView view, int newState) {
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.rank_more, R.id.become_volunteer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rank_more:
                // 街道分中心
                Router.build("practice_sub_street").with("id", instId).go(this);
                break;

            case R.id.back_btn:
                // 返回
                BusFactory.getInstance().post(new Event.finishActivity());
                break;
        }
    }

    @Override
    public void setData(PracticeListBean bean) {
        // An answer that comes after the page has been left is dropped.
        if (!isAdded()) {
            return;
        }
        //设置加载框消失
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // 显示封面图
        Glide.with(this)
                .load(bean.getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default))
                .into(cover);

        // 未传入标题时，使用返回数据中的名称
        if (StringUtils.isEmpty(titleName) && StringUtils.isNotEmpty(bean.getName())) {
            // Applies only when no title was passed in, replacing the "城阳实践" fallback with the
            // fetched name.
            title.setText(bean.getName());
        }

        // 更新职能分组
        rankListBean.clear();
        // clear plus addAll keeps the list objects the adapters were built with; assigning new
        // lists would leave the adapters showing the old data.
        rankListBean.addAll(bean.getStreetList());
        rankAdapter.notifyDataSetChanged();

        // 更新内容新闻
        newsBeanList.clear();
        newsBeanList.addAll(bean.getNewsList());
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error) {
        if (!isAdded()) {
            return;
        }
        // The error state shows the reload button, whose listener calls getData again.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" gets the empty-content image, and any other message the
            // content-error image; both show the message text.
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    // 志愿者按钮 显示隐藏 动画
    private enum BottomBarStatus {
        /**
         * EXPAND is the button's resting position; COLLAPSED means it has been moved 30dp along
         * the x axis.
         */
        EXPAND, COLLAPSED
    }
    /**
     * Starts as EXPAND because the button begins untranslated.
     */
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * Set to true by the animation listeners while a slide runs; scroll events that arrive
     * meanwhile are dropped, so translations do not pile up.
     */
    boolean isRunning = false;

    public void showHideJoinbar(int dirction) {
        if (isRunning) {
            return;
        }
        // The status flips before the animation starts, so repeated events in the same direction
        // start nothing new. Worked case: EXPAND with direction 7 becomes COLLAPSED and moves
        // +30dp; another 7 is ignored; a 0 becomes EXPAND and moves -30dp, for a net shift of 0.
        if (dirction != 0) {
            if (bottomBarStatus == BottomBarStatus.EXPAND) {
                bottomBarStatus = BottomBarStatus.COLLAPSED;
                ViewCompat.animate(becomeVolunteer)
                        .translationXBy(StringUtils.dip2px(getContext(), 30))
                        .setDuration(300)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                isRunning = true;
                            }
                            @Override
                            public void onAnimationEnd(View view) {
                                isRunning = false;
                            }
                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        });
            }
        } else {
            if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                bottomBarStatus = BottomBarStatus.EXPAND;
                ViewCompat.animate(becomeVolunteer)
                        .translationXBy(StringUtils.dip2px(getContext(), -30))
                        .setDuration(300)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                isRunning = true;
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                isRunning = false;
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        });
            }
        }
    }

    /**
     * A fixed navigation entry: id matches its list position, and logo is a drawable resource id.
     * As a non-static inner class, each instance holds a reference to the enclosing fragment.
     */
    class NavigationBean implements Serializable {
        private int id;
        private String name;
        private int logo;

        NavigationBean(int id, String name, int logo) {
            this.id = id;
            this.name = name;
            this.logo = logo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLogo() {
            return logo;
        }

        public void setLogo(int logo) {
            this.logo = logo;
        }
    }

    private void newData() {
        // Clearing first keeps repeated calls from adding duplicates; the add order sets the click
        // positions 0 to 4, and the first two entries share one icon.
        navigationListBean.clear();
        navigationListBean.add(new NavigationBean(0, "区级中心", R.drawable.district_center_icon));
        navigationListBean.add(new NavigationBean(1, "企业服务站", R.drawable.district_center_icon));
        navigationListBean.add(new NavigationBean(2, "街道分中心", R.drawable.street_sub_center_icon));
        navigationListBean.add(new NavigationBean(3, "社区实践站", R.drawable.community_station_icon));
        navigationListBean.add(new NavigationBean(4, "实践活动", R.drawable.practical_activity_icon));

    }
}
