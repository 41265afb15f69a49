/*
 * Fragment for a practice home screen that loads lazily: it builds its views only once it has both
 * a view and a visible hint, then asks the presenter for home data, the menu and the user's
 * volunteer record. The presenter answers through setHomeData, setMenu, setVolunteerInfo and
 * showError. Those callbacks fill the count panels, the five-column menu grid, three image entry
 * buttons and a two-tab pager of news and activities. The volunteer status and id stored by
 * setVolunteerInfo decide where each menu tap leads and whether it is allowed. Event bus messages
 * re-check the volunteer record after login or refresh, and a pull-to-refresh after the pager
 * exists sends new data to its pages by event instead of rebuilding them.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.PracticeHomeNewsFragment;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.TimeFormatUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.ActivityNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginCheckUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.AppEventBus;
import com.elledor.webtv.commonlib.utils.eventbus.Event.LoginMessage;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeBackEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeCatalogEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeRecActEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeRefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.PracticeNewHomeView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.love_enter_btn)
    ImageButton loveEnterBtn;
    @BindView(R.id.brand_enter_btn)
    ImageButton brandEnterBtn;
    @BindView(R.id.map_enter_btn)
    ImageButton mapEnterBtn;
    @BindView(R.id.team_num)
    TextView teamNum;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.vol_num)
    TextView volNum;
    @BindView(R.id.time_num)
    TextView timeNum;
    @BindView(R.id.viewPager)
    PersonalViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.navigation_layout)
    CardView navigationLayout;
    @BindView(R.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;

    /**
     * Grid adapter built in initViews around the menuList field itself, so setMenu must change
     * that list in place and then notify this adapter; it is null until initViews runs, and
     * bindListeners relies on it already existing.
     */
    private CommonAdapter menuAdapter;
    private String titleText;
    private boolean hideTitle;
    private String instId;
    private String userName;
    /**
     * Created once in onCreateView; every method that calls it runs only after the view exists, or
     * after initViews has run, or from its own callbacks.
     */
    private PracticeNewHomePresenter presenter;
    /**
     * Cached inflated layout, so returning to this fragment reuses the same view tree instead of
     * inflating and binding it again.
     */
    private View rootView;
    /**
     * Set once the layout is inflated and bound; tryLoad and setUserVisibleHint check it so they
     * never touch views or the presenter before they exist.
     */
    private boolean viewCreated;
    /**
     * Set by loadData so initViews and bindListeners run at most once per fragment instance, even
     * though tryLoad is called from both onCreateView and setUserVisibleHint.
     */
    private boolean loaded;
    /**
     * Volunteer state used by the menu handlers: 0 when there is no volunteer record, otherwise 1
     * to 4 as mapped in setVolunteerInfo.
     */
    private int volunteerStatus = 0;
    /**
     * Volunteer id kept as a numeric string: "0" when there is no record, otherwise the record id
     * as text, which lets the rank entry parse it with Integer.parseInt.
     */
    private String volunteerId = "0";
    /**
     * Menu items shown in the grid, with the three entry-button types taken out by setMenu.
     */
    private List<PracticeHomeMenuBean> menuList = new ArrayList<>();
    /**
     * Chooses the setHomeData path: false builds a new pager, true sends the new data to the
     * existing pages by event.
     */
    private boolean refreshing = false;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the cached view, so binding,
        // presenter creation and the load attempt happen once.
        if (rootView == null) {
            // Inflated without a parent, which the lint suppression above allows; the view is
            // attached by the fragment framework when it is returned.
            rootView = inflater.inflate(R.layout.fragment_practice_home_new, null);
            ButterKnife.bind(this, rootView);
            //通过presenter处理业务逻辑
            presenter = new PracticeNewHomePresenter(this);
            viewCreated = true;
            // Covers the case where the visible hint arrived before the view existed;
            // setUserVisibleHint could not load then, so the load is tried again here.
            tryLoad();
        }
        return rootView;
    }

    /**
     * Factory that sets the institution id, title text and title visibility on a new instance
     * through plain field setters before it is shown.
     */
    public static PracticeNewHomeFragment newInstance(String instId, String title, boolean hidTItle) {
        PracticeNewHomeFragment contentFragment = new PracticeNewHomeFragment();
        contentFragment.setInstId(instId);
        contentFragment.setTitleText(title);
        contentFragment.setHideTitle(hidTItle);
        return contentFragment;
    }

    public void tryLoad() {
        // All three must hold: for example, visible and view created but already loaded skips the
        // call, and visible but no view yet waits for onCreateView to try again.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadData();
        }
    }

    private void loadData() {
        // Marked loaded before the setup calls run, so a nested tryLoad triggered during setup
        // cannot run it twice.
        loaded = true;
        initViews();
        bindListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment does nothing; only becoming visible can trigger the first load or a
        // new volunteer check.
        if (isVisibleToUser) {
            tryLoad();
            // The presenter is null until onCreateView, hence the guard; on the first visible call
            // after creation, initViews has already asked for a check, so this one repeats it with
            // the same userName.
            if (viewCreated) {
                presenter.checkVolunteer(userName);
            }
        }
    }

    private void initViews() {
        // Shows the loading state until setHomeData switches it to success or showError switches
        // it to error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is used; load-more stays off even though a footer is set.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Registered here, which runs once because of the loaded flag; the matching unregister is
        // in onDestroy.
        AppEventBus.getInstance().register(this);

        // Read from app config before the presenter calls below, which all pass it along; it is
        // read again on login and refresh events.
        userName = (String) AppContext.getApp().getConValue("userName");
        if (hideTitle) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        title.setText(titleText);

        // Five menu entries per row.
        navigationRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The adapter is handed the menuList field, which is later filled by setMenu, so it starts
        // empty and shows items once setMenu notifies it.
        navigationRv.setAdapter(menuAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.item_practice_navigation, menuList) {
            @Override
            protected void convert(ViewHolder holder, PracticeHomeMenuBean item, int position) {
                holder.setText(R.id.title, item.getMenuName());
                ImageView imageView = holder.getView(R.id.cover);
                // Each cell loads its menu image with the large default cover as both placeholder
                // and error image.
                Glide.with(PracticeNewHomeFragment.this.getContext()).load(item.getMenuImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default)
                        )
                        .into(imageView);
            }
        });
        // Three independent requests; their results arrive through setHomeData or showError,
        // setVolunteerInfo and setMenu, in whatever order the presenter delivers them.
        presenter.loadHomeData(instId, userName);
        presenter.checkVolunteer(userName);
        presenter.loadMenu();
    }

    /**
     * Wires the reload button, pull-to-refresh, menu taps and page changes; it runs after
     * initViews because it uses the adapter built there.
     */
    private void bindListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label while the retry runs; setHomeData and showError
                // both set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                // A reload requests home data and menu only; the volunteer record is not checked
                // again here, unlike pull-to-refresh.
                presenter.loadHomeData(instId, userName);
                presenter.loadMenu();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This flag is set only once the pager exists and is never cleared, so every
                // setHomeData after such a refresh takes the event path instead of rebuilding the pager.
                refreshing = viewPager.getAdapter() != null;
                presenter.loadHomeData(instId, userName);
                presenter.checkVolunteer(userName);
                presenter.loadMenu();
            }
        });

        // Menu taps are routed by the item's typeId; types 16 to 18 never reach this grid because
        // setMenu removes them, and any typeId without a case does nothing.
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // The position comes from the adapter, so it indexes the same menuList the grid
                // shows.
                switch (menuList.get(i).getTypeId()) {
                    case 1://实践一条街
                        Router.build("practice_sub_street")
                                .with("id", instId)
                                .with("style", menuList.get(i).getMenuStyle())
                                .with("title", menuList.get(i).getMenuName())
                                .with("status", volunteerStatus)
                                .with("volId", StringUtils.isEmpty(volunteerId) ? "" : volunteerId)
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 2://志愿者注册
                        // Login is checked first; a logged-out user gets a toast and the login
                        // screen, and onError does nothing, so a failed check shows no feedback.
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // Only statuses 1 and 2 block sign-up; 0, 3 and 4 all open the
                                    // sign-up form, so a rejected or cancelled volunteer can
                                    // register again.
                                    if (volunteerStatus == 1) {//已通过
                                        Toasty.normal(getContext(), "您已经是志愿者！").show();
                                    } else if (volunteerStatus == 2) {//审核中
                                        Toasty.normal(getContext(), "您志愿者资格审核中！").show();
                                    } else {
                                        Router.build("practice_volunteer_sign")
                                                .with("isVolunteer", true)
                                                .with("id", "")
                                                .with("title", menuList.get(i).getMenuName())
                                                .with("instId", instId)
                                                .go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 3://志愿者
                        // Pending volunteers count as volunteers here, unlike the team, order,
                        // apply and sign-in entries, which need status 1.
                        boolean isVolunteer = false;
                        if (volunteerStatus == 1 || volunteerStatus == 2) {
                            isVolunteer = true;
                        }
                        Router.build("practice_volunteer")
                                .with("id", instId)
                                .with("isVolunteer", isVolunteer)
                                .with("title", menuList.get(i).getMenuName())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 4://组织团体
                        // Only an approved volunteer passes its own id; every other status passes
                        // "0" with the real status.
                        if (volunteerStatus == 1) {
                            Router.build("practice_team_list")
                                    .with("volId", volunteerId)
                                    .with("status", volunteerStatus)
                                    .with("instId", instId)
                                    .with("title", menuList.get(i).getMenuName())
                                    .go(PracticeNewHomeFragment.this);
                        } else {
                            Router.build("practice_team_list")
                                    .with("volId", "0")
                                    .with("status", volunteerStatus)
                                    .with("instId", instId)
                                    .with("title", menuList.get(i).getMenuName())
                                    .go(PracticeNewHomeFragment.this);
                        }
                        break;
                    case 5://服务项目
                        // Service items are requested with type "0,3", while the love entry button
                        // asks the same list for "1,2".
                        Router.build("practice_activity_list")
                                .with("id", instId)
                                .with("streetId", instId)
                                .with("title", menuList.get(i).getMenuName())
                                .with("type", "0,3")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 6://志愿者订单
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // Same rule as the team list: the real volunteer id only for
                                    // status 1, otherwise "0".
                                    if (volunteerStatus == 1) {
                                        Router.build("practice_order")
                                                .with("id", volunteerId)
                                                .with("instId", instId)
                                                .with("title", menuList.get(i).getMenuName())
                                                .with("userName", userName)
                                                .go(PracticeNewHomeFragment.this);
                                    } else {
                                        Router.build("practice_order")
                                                .with("id", "0")
                                                .with("instId", instId)
                                                .with("title", menuList.get(i).getMenuName())
                                                .with("userName", userName)
                                                .go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 7://图文列表：实践圈
                        Router.build("practice_circle")
                                .with("title", menuList.get(i).getMenuName())
                                .with("id", menuList.get(i).getCatalogId())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 8://图文内容列表
                        Router.build("teletext_list")
                                .with("title", menuList.get(i).getMenuName())
                                .with("type", "1")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 9://图文内容列表
                        Router.build("teletext_list")
                                .with("title", menuList.get(i).getMenuName())
                                .with("type", "0")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 10://发布服务需求
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // Status 1 opens the request form, status 2 gets a pending
                                    // toast, and 0, 3 and 4 are told to become a volunteer first.
                                    if (volunteerStatus == 1) {
                                        Router.build("practice_apply")
                                                .with("volId", volunteerId)
                                                .with("title", menuList.get(i).getMenuName())
                                                .with("userName", userName)
                                                .with("actId", "")
                                                .go(PracticeNewHomeFragment.this);
                                    } else if (volunteerStatus == 2) {
                                        showToast("您的志愿者资格审核中，请耐心等待~", 4);
                                    } else {
                                        showToast("请先成为志愿者", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 11://签到
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // Sign-in follows the same three-way split as publishing a
                                    // request, with the QR page opened in home mode.
                                    if (volunteerStatus == 1) {
                                        Router.build("practice_qr_code")
                                                .with("volId", volunteerId)
                                                .with("title", menuList.get(i).getMenuName())
                                                .with("isHome", true)
                                                .go(PracticeNewHomeFragment.this);
                                    } else if (volunteerStatus == 2) {
                                        showToast("志愿者资格审核中！", 4);
                                    } else {
                                        showToast("请先成为志愿者！", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 12://排行榜
                        // Opened without a login check; the id is sent as an int parsed from
                        // volunteerId, for example "0" becomes 0 and "37" becomes 37.
                        Router.build("practice_rank")
                                .with("instId", instId)
                                .with("title", menuList.get(i).getMenuName())
                                .with("id", Integer.parseInt(volunteerId))
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 13://积分商城
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    // The score shop only needs a login, not volunteer status;
                                    // volunteerId may be "0".
                                    Router.build("practice_score_shop")
                                            .with("id", volunteerId)
                                            .with("title", menuList.get(i).getMenuName())
                                            .with("userName", userName)
                                            .go(PracticeNewHomeFragment.this);
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 14://学习
                        Router.build("practice_study")
                                .with("title", menuList.get(i).getMenuName())
                                .with("id", menuList.get(i).getCatalogId())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 15://个人中心
                        LoginCheckUtil.checkLogin(getActivity(), new LoginCheckUtil.LoginCallback() {
                            @Override
                            public void onChecked(boolean isLogin) {
                                if (isLogin) {
                                    Router.build("practice_center")
                                            .with("title", menuList.get(i).getMenuName())
                                            .with("id", volunteerId)
                                            .with("instId", instId)
                                            .with("status", volunteerStatus)
                                            .with("userName", userName)
                                            .go(PracticeNewHomeFragment.this);
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                    ActivityNavigator.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        break;
                    case 19://爱心捐赠
                        // Opened by route name only, without the institution id or title passed by
                        // the other entries.
                        ActivityNavigator.open("practice_donate_list", PracticeNewHomeFragment.this);
                        break;
                    case 20://外部链接
                        // External links open in the ad page with the menu's own URL.
                        Router.build("adv")
                                .with("title", menuList.get(i).getMenuName())
                                .with("url", menuList.get(i).getUrl())
                                .go(PracticeNewHomeFragment.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        // Only page selection matters: the pager is asked to lay out again so its size follows the
        // newly shown page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();// 更新ViewPager大小
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles the back button and the three image entry buttons shown by setMenu.
     */
    @OnClick({R.id.back_btn, R.id.love_enter_btn, R.id.brand_enter_btn, R.id.map_enter_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back is not handled here directly; it posts an event for whichever component handles
            // it.
            case R.id.back_btn:
                AppEventBus.getInstance().post(new PracticeBackEvent());
                break;
            case R.id.map_enter_btn:
                Router.build("practice_map")
                        .with("instId", instId)
                        .go(this);
                break;
            case R.id.love_enter_btn:
                // The love entry opens the activity list with type "1,2" and a fixed title, while
                // the service-items menu entry uses "0,3".
                Router.build("practice_activity_list")
                        .with("id", instId)
                        .with("title", "爱心对接")
                        .with("type", "1,2")
                        .with("fromType", 0)
                        .go(this);
                break;
            case R.id.brand_enter_btn:
                ActivityNavigator.open("practice_brand_list", this);
                break;
        }
    }

    /**
     * After a login message, the user name is read again and the volunteer record checked again,
     * so the menu handlers use the new account's status; home data is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginMessage event) {
        if (event != null) {
            // Read again because the event itself carries nothing used here.
            userName = (String) AppContext.getApp().getConValue("userName");
            presenter.checkVolunteer(userName);
        }
    }

    /**
     * Same as the login handler: a refresh event only re-reads the user name and re-checks the
     * volunteer record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PracticeRefreshEvent event) {
        if (event != null) {
            userName = (String) AppContext.getApp().getConValue("userName");
            presenter.checkVolunteer(userName);
        }
    }

    /**
     * Copies the menu into the grid list, turns types 16, 17 and 18 into the love, brand and map
     * image buttons, and removes those three from the grid.
     */
    @Override
    public void setMenu(List<PracticeHomeMenuBean> menuList) {
        // A null or empty menu hides the whole navigation card and leaves the grid list and entry
        // buttons as they were.
        if (menuList != null && menuList.size() > 0) {
            navigationLayout.setVisibility(View.VISIBLE);
            this.menuList.clear();
            this.menuList.addAll(menuList);
            // Index in the new list of the love, brand and map entries, or -1 when absent; if a
            // type appears more than once, only its last index is kept, so only that one is
            // removed.
            int[] entryPositions = {-1, -1, -1};
            boolean isLove = false, isBrand = false, isMap = false;
            // Scans the incoming list, whose indices match this.menuList because it was copied
            // just above.
            for (int j = 0; j < menuList.size(); j++) {
                if (menuList.get(j).getTypeId() == 16) {//爱心入口
                    Glide.with(this).load(menuList.get(j).getMenuImg())
                            .apply(new RequestOptions()
                                    .error(R.drawable.cover_normal_default)
                                    .placeholder(R.drawable.cover_normal_default)
                            ).into(loveEnterBtn);
                    entryPositions[0] = j;
                    isLove = true;
                }
                if (menuList.get(j).getTypeId() == 17) {//品牌入口
                    Glide.with(this).load(menuList.get(j).getMenuImg())
                            .apply(new RequestOptions()
                                    .error(R.drawable.cover_normal_default)
                                    .placeholder(R.drawable.cover_normal_default)
                            ).into(brandEnterBtn);
                    entryPositions[1] = j;
                    isBrand = true;
                }
                if (menuList.get(j).getTypeId() == 18) {//地图入口
                    Glide.with(this).load(menuList.get(j).getMenuImg())
                            .apply(new RequestOptions()
                                    .error(R.drawable.cover_normal_default)
                                    .placeholder(R.drawable.cover_normal_default)
                            ).into(mapEnterBtn);
                    entryPositions[2] = j;
                    isMap = true;
                }
            }
            // Sorts the three indices in descending order so removing one never shifts the indices
            // still to remove; for example {5, -1, 2} becomes {5, 2, -1}, removing index 5 and
            // then index 2.
            for (int j = 0; j < entryPositions.length; j++) {
                for (int k = j; k < entryPositions.length; k++) {
                    if (entryPositions[j] < entryPositions[k]) {
                        int temp = entryPositions[k];
                        entryPositions[k] = entryPositions[j];
                        entryPositions[j] = temp;
                    }
                }
            }
            // Skips -1, meaning that entry type was not in the menu.
            for (int k : entryPositions) {
                if (k != -1) {
                    // An int argument makes this List.remove(int), which removes by position, not
                    // by value.
                    this.menuList.remove(k);
                }
            }

            // Each entry button is shown only when its menu type came in, so a later menu without
            // it hides it again.
            if (isLove) {
                loveEnterBtn.setVisibility(View.VISIBLE);
            } else {
                loveEnterBtn.setVisibility(View.GONE);
            }
            if (isBrand) {
                brandEnterBtn.setVisibility(View.VISIBLE);
            } else {
                brandEnterBtn.setVisibility(View.GONE);
            }
            if (isMap) {
                mapEnterBtn.setVisibility(View.VISIBLE);
            } else {
                mapEnterBtn.setVisibility(View.GONE);
            }
            // The adapter shares this list, so a notify is enough to redraw the grid.
            menuAdapter.notifyDataSetChanged();
        } else {
            // The grid is hidden, but the list and adapter keep their old contents.
            navigationLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setHomeData(PracticeNewHomeBean practiceNewHomeBean) {
        // Success hides the loading or error state; the retry label is restored and any running
        // pull-to-refresh is closed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();

        // The number font is loaded from assets on every call and shared by all four panels.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf");
        SpanUtils span = new SpanUtils(getContext());
        // Each panel is two lines: the count in a large font with the custom typeface, then a
        // smaller label, for example "12" above the teams label.
        span.append(practiceNewHomeBean.getOrgCount() + "\n").setFontSize(23, true).setTypeface(typeface).
                append("组织团体(个)").setFontSize(12, true);
        teamNum.setText(span.create());

        span = new SpanUtils(getContext());
        span.append(practiceNewHomeBean.getActCount() + "\n").setFontSize(23, true).setTypeface(typeface).
                append("服务项目(个)").setFontSize(12, true);
        actNum.setText(span.create());

        span = new SpanUtils(getContext());
        span.append(practiceNewHomeBean.getVolCount() + "\n").setFontSize(23, true).setTypeface(typeface).
                append("志愿者(人)").setFontSize(12, true);
        volNum.setText(span.create());

        span = new SpanUtils(getContext());
        // getSerTime is parsed as a long. A null or empty value counts as zero; a non-numeric value
        // throws here, after the other counts have already been set.
        span.append(TimeFormatUtil.formatHours(StringUtils.isEmpty(practiceNewHomeBean.getSerTime()) ? 0L : Long.parseLong(practiceNewHomeBean.getSerTime())) + "\n").setFontSize(23, true).setTypeface(typeface).
                append("服务时长(小时)").setFontSize(12, true);
        timeNum.setText(span.create());

        // The banner cover uses the large default image as both placeholder and error image.
        Glide.with(this).load(practiceNewHomeBean.getCover())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default)
                )
                .into(cover);

        // Recommended activities are capped at six: a list of 9 sends items 0 to 5, while a list
        // of 6 or fewer, or null, is passed on unchanged.
        if (refreshing) {
            //发送最新的推荐活动数据（最多6条）
            if (practiceNewHomeBean.getRecAct() != null && practiceNewHomeBean.getRecAct().size() > 6) {
                List list = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    list.add(practiceNewHomeBean.getRecAct().get(i));
                }
                AppEventBus.getInstance().post(new PracticeRecActEvent(list));
            } else {
                // Posted to the already built activity page; null is sent as is when there is no
                // list.
                AppEventBus.getInstance().post(new PracticeRecActEvent(practiceNewHomeBean.getRecAct()));
            }
            //发送实践动态的栏目id
            AppEventBus.getInstance().post(new PracticeCatalogEvent(StringUtils.isEmpty(practiceNewHomeBean.getCatalogId()) ? "" : practiceNewHomeBean.getCatalogId()));
        } else {
            // First load, or a refresh before any pager existed: builds the two pages, with titles
            // in the same order as the fragments, news first and activities second.
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            titles.add("实践动态");
            titles.add("实践活动");
            // The catalog id is passed here as received, possibly null, whereas the refresh path
            // turns an empty id into "".
            fragments.add(PracticeHomeNewsFragment.newInstance(practiceNewHomeBean.getCatalogId()));
            // The same six-item cap as the refresh path, applied to the activity page's initial
            // data.
            if (practiceNewHomeBean.getRecAct() != null && practiceNewHomeBean.getRecAct().size() > 6) {
                List list = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    list.add(practiceNewHomeBean.getRecAct().get(i));
                }
                fragments.add(PracticeHomeActFragment.newInstance(list, instId));
            } else {
                fragments.add(PracticeHomeActFragment.newInstance(practiceNewHomeBean.getRecAct(), instId));
            }
            // Child fragment manager, so the pages belong to this fragment; a new adapter with new
            // page instances is set each time this branch runs.
            viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
            // Tabs are bound after the adapter is set, so they read the two page titles from it.
            tabLayout.setViewPager(viewPager);
        }
    }

    /**
     * Shows the error state with a retry label and closes any running refresh; the image and text
     * depend on the cause.
     */
    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        refreshLayout.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        // Network state is checked first, so when the device is offline the network message is
        // shown whatever msg says.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void setVolunteerInfo(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        // A null record resets the user to status 0 with id "0", the same as a record with volId
        // 0.
        if (practiceIsVolunteerBean != null) {
            // A volId of 0 means the user is not a volunteer. The volunteerId is then reset to
            // "0", so a prior user's id does not remain after switching accounts.
            if (practiceIsVolunteerBean.getVolId() == 0) {//不是志愿者
                volunteerStatus = 0;
                volunteerId = "0";
            } else {//是志愿者
                // For example a volId of 37 stores "37".
                volunteerId = practiceIsVolunteerBean.getVolId() + "";

                // A status string not matched below leaves volunteerStatus at its previous value,
                // while volunteerId has already been updated.
                switch (practiceIsVolunteerBean.getStatus()) {//1已通过 2审核中 3未通过 4已注销
                    case "NOT_VERIFY":
                        volunteerStatus = 2;
                        break;
                    case "NOT_PASS":
                        volunteerStatus = 3;
                        break;
                    case "PASS":
                        volunteerStatus = 1;
                        break;
                    case "DEL":
                        volunteerStatus = 4;
                        break;
                }
            }
        } else {
            // Same reset as a record with no volunteer id.
            volunteerStatus = 0;
            volunteerId = "0";
        }
    }

    /**
     * Pager adapter over fixed lists of fragments and titles; the two lists must be the same
     * length and in the same order, since titles are looked up by fragment position.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        /**
         * Keeps the given lists, so the caller should not change them after handing them over.
         */
        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as getItem; setHomeData supplies two of each.
            return titles.get(position);
        }
    }

    /**
     * Unregisters from the event bus that initViews registered this fragment with, so no more
     * events reach it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }
}
