/*
 * Hosts the app's home screen, a ViewPager of pages with a bottom tab bar, both built from a
 * server-supplied AppConfigBean. initData requests permissions, restores the loading flag, creates
 * HomePresenter, calls loadConfig and then opens any deep link left in PathConfigConstant.
 * setupTabs turns each tab menu entry into a fragment, mostly obtained from ARouter-injected
 * module services. It then fills the tab bar with the entries that have names, and on any
 * exception offers a restart dialog. Child fragments reach back into the activity through
 * homeActivityCallback, and the back key needs a second press within 800 ms to exit.
 */
package com.elledor.module_home.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.city.CityFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeFragment2;
import com.elledor.module_home.home.nanbu.NanBuHomeFragment;
import com.elledor.module_home.utils.AndroidBug5497Workaround;
import com.elledor.module_home.utils.ltab.HomeTab;
import com.elledor.module_home.utils.view.NoScrollViewPager;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;
import com.elledor.webtv.commonlib.service.UserService;
import com.ixnevex.cloud.webtv.yunshang.utils.UpdateAPK;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 首页
 */

@Route(path = "/home/homeAct")
public class HomeActivity extends BaseActivity implements HomeContract.HomeView, BaseActivity.InputListener {
    /**
     * Pages for the ViewPager, one per tab menu entry in config order; setupTabs appends to it and
     * HomePagerAdapter reads from it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public HomePagerAdapter pagerAdapter;
    public HomePresenter presenter;
    /**
     * menuNames, menuIcons and menuIconPres line up index by index with the config's tab menus;
     * tabNames, normalUrls and selectedUrls hold only the entries whose name is non-empty,
     * compacted for the tab bar.
     */
    public String[] menuNames, menuIcons, menuIconPres, tabNames, normalUrls, selectedUrls;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; onKeyDown compares
     * the current time against it.
     */
    public long lastBackTime = 0L;
    /**
     * Number of menu entries whose name is empty; setupTabs uses it to size the tab bar arrays, so
     * those entries get no tab button.
     */
    public int emptyTabCount = 0;
    /**
     * Module services looked up by ARouter path and filled by ARouter.inject in onCreate;
     * setupTabs asks them for the fragment of each tab type, so they must be injected before it
     * runs.
     */
    @Autowired(name = "/circles/services")
    public CircleService circleService;

    @Autowired(name = "/live/service")
    public LiveService liveService;

    @Autowired(name = "/user/userInfo")
    public UserService userService;

    @Autowired(name = "/broke/service")
    public BrokeService brokeService;

    @Autowired(name = "/news/service")
    public NewsService newsService;

    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;

    @Autowired(name = "/practice/service")
    public PracticeService practiceService;
    /**
     * Views bound by ButterKnife.bind in onCreate from the layout returned by getLayoutId.
     */
    @BindView(R2.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R2.id.tabbar)
    public HomeTab tabbar;
    @BindView(R2.id.homelayout)
    public LinearLayout homelayout;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_home;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPresenterAttached() {

    }

    @Override
    public void initData() {
        // Asks for storage and phone-state permissions with request code 1; both callbacks are
        // empty, so nothing below waits on or depends on the user's answer.
        MPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        });
        // Copies the persisted "isLoading" flag into the shared PathConfigConstant, defaulting to
        // false when Hawk has no such key.
        PathConfigConstant.isLoading = Hawk.get("isLoading", false);
        // The presenter is given this activity as its HomeView; setupTabs and
        // showConfigErrorDialog are the view callbacks of that contract.
        presenter = new HomePresenter(this);
        presenter.loadConfig();
        jumpToPendingRoute();
    }

    /**
     * 跳转到待处理的路由
     */
    private void jumpToPendingRoute() {
        // Both values must be non-empty to jump; because jumpId is emptied at the end, a later
        // call stops here even though jumpType is left set.
        if (StringUtils.isEmpty(PathConfigConstant.jumpId) || StringUtils.isEmpty(PathConfigConstant.jumpType)) {
            return;
        }

        // jumpType must be a decimal integer string; a non-numeric value throws
        // NumberFormatException, which this method does not catch.
        int routeType = Integer.parseInt(PathConfigConstant.jumpType);
        // Each case puts jumpId into a Bundle under the key the target page reads, then routes by
        // path. For example, jumpType "4" and jumpId "123" open /rec/video with newsId="123".
        switch (routeType) {
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/normal", bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/picture", bundle);
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/catch", bundle);
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("newsId", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/rec/video", bundle);
                break;
            }
            case 5: {
                Bundle bundle = new Bundle();
                bundle.putString("newsId", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/goodLifeDetail", bundle);
                break;
            }
            case 8: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                // The config value is compared as an Integer; a value of 1 opens the page with
                // sharing turned off.
                if(Integer.valueOf(1).equals(AppConfigUtil.getInstance().getConfig("linkUrlShare"))){
                    bundle.putBoolean("hasShare",false);
                }
                RouterManager.navigateWithBundle("/news/title", bundle);
                break;
            }
            case 9: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/broke/detail", bundle);
                break;
            }
            case 10: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/detailTown", bundle);
                break;
            }
            case 11: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/detailGov", bundle);
                break;
            }
            case 12: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/detailSpecial", bundle);
                break;
            }
            case 13: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                break;
            }
            case 14: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                break;
            }
            case 15: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/circle/detail", bundle);
                break;
            }
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/video", bundle);
                break;
            }
            case 17: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                break;
            }
            // Types 17 and 18 both open the luck draw page with the same "id" argument.
            case 18: {
                Bundle bundle = new Bundle();
                bundle.putString("id", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                break;
            }
            case 19: {
                Bundle bundle = new Bundle();
                bundle.putString("actId", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/act/newdetail", bundle);
                // Besides opening the activity detail, records a "flowScene" event with source
                // "home" and target "activityDetail".
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "activityDetail");
                break;
            }
            case 20: {
                Bundle bundle = new Bundle();
                // The player page takes an int, so jumpId must parse as an integer here as well.
                bundle.putInt("playerId", Integer.parseInt(PathConfigConstant.jumpId));
                RouterManager.navigateWithBundle("/act/playerDetail", bundle);
                break;
            }
            case 21:
                // The share home page needs no id, so jumpId is only cleared afterwards.
                RouterManager.navigateTo("/users/shareHome");
                break;
            case 22: {
                Bundle bundle = new Bundle();
                bundle.putString("itemId", PathConfigConstant.jumpId);
                RouterManager.navigateWithBundle("/home/couponGoodsDetailsActivity", bundle);
                break;
            }
            // Unknown jump types open nothing, but jumpId is still cleared below.
            default:
                break;
        }
        PathConfigConstant.jumpId = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        removeInputListener(this);
        super.onDestroy();
    }

    @Override
    public void setupTabs(AppConfigBean bean) {
        // Registers this activity for layout changes of the root layout and as an input listener;
        // the input listener is removed again in onDestroy.
        homelayout.addOnLayoutChangeListener(this);
        // Applies AndroidBug5497Workaround to the window content view.
        AndroidBug5497Workaround.assistView(findViewById(android.R.id.content));
        addInputListener(this);
        // Any exception while building the pages or the tab bar falls to the catch below, which
        // offers to restart or quit. An empty tab menu list throws at get(0) and ends up there
        // too.
        try {
            List<AppConfigBean.tabMenus> tabMenus = bean.getTabMenus();
            // Marks the first menu entry as the checked tab.
            tabMenus.get(0).setCheck(true);

            menuNames = new String[tabMenus.size()];//原有数据
            menuIcons = new String[tabMenus.size()];
            menuIconPres = new String[tabMenus.size()];

            // For each menu entry, stores its name and both icon URLs at index i and appends one
            // fragment chosen by the entry's typeId.
            for (int i = 0; i < tabMenus.size(); i++) {
                menuNames[i] = tabMenus.get(i).getMenuName();
                menuIcons[i] = tabMenus.get(i).getMenuIcon();
                menuIconPres[i] = tabMenus.get(i).getMenuIconPre();
                int type = tabMenus.get(i).getTypeId();
                // Type 1 is the home page. It scans the whole menu list for a type 17 entry and
                // passes that flag to whichever home fragment is chosen.
                if (type == 1) {
                    // 是否存在圈子菜单
                    boolean isHaveCircleModule = false;
                    for (AppConfigBean.tabMenus m : tabMenus) {
                        if (m.getTypeId() == 17) {
                            isHaveCircleModule = true;
                            break;
                        }
                    }

                    // Site id 148 gets NanBuHomeFragment with the three-menu list; other sites
                    // choose by homeStyle.
                    if (CommonUtils.getInstance().getSiteId() == 148) {
                        fragments.add(NanBuHomeFragment.newInstance(bean.getThreeMenus(), isHaveCircleModule));
                    } else {
                        // An empty or "1" homeStyle selects HomeFragment; any other value goes to
                        // HomeFragment2 along with the style string, logos and three-menu list.
                        if (TextUtils.isEmpty(bean.getHomeStyle()) || "1".equals(bean.getHomeStyle())) {
                            fragments.add(HomeFragment.newInstance(isHaveCircleModule, bean.getAppTitleLogo()));
                        } else {
                            fragments.add(HomeFragment2.newInstance(bean.getHomeStyle(), bean.getAppLogo(), bean.getAppTitleLogo(), bean.getThreeMenus(), isHaveCircleModule));
                        }
                    }

                } else if (type == 3) {
                    fragments.add(CityFragment.newInstance());
                } else if (type == 4) {


                } else if (type == 5) {
                    // The user center, circle, luck draw and scoop picture fragments receive
                    // homeActivityCallback so they can hide the tab bar and register input
                    // listeners on this activity.
                    fragments.add(userService.getUserCenterFragment(homeActivityCallback));
                } else if (type == 6) {
                    fragments.add(liveService.getLiveListFragment(tabMenus.get(i).getMenuName()));
                } else if (type == 7) {
                    fragments.add(newsService.getTitleNewsFragment(tabMenus.get(i).getMenuName(),
                            tabMenus.get(i).getUrl()));
                } else if (type == 33) {
                    fragments.add(practiceService.getPracticeHomeFragment(tabMenus.get(i).getUrl(), tabMenus.get(i).getMenuName(), true, HomeStyle.QIXIA, false));
                } else if (type == 8) {
                    fragments.add(activitiesService.getActivityTempFragment(tabMenus.get(i).getMenuName(), false, 1));
                } else if (type == 9) {
                    String townRegion = CommonUtils.getInstance().getTownRegion();
                    fragments.add(newsService.getTownListFragment(tabMenus.get(i).getMenuName(), townRegion));
                } else if (type == 10) {
                    String govRegion = CommonUtils.getInstance().getGovRegion();
                    fragments.add(newsService.getGovernmentListFragment(tabMenus.get(i).getMenuName(), govRegion));
                } else if (type == 11) {
                    String specialRegion = CommonUtils.getInstance().getSpecialRegion();
                    fragments.add(newsService.getSpecialListFragment(tabMenus.get(i).getMenuName(), specialRegion, true));
                } else if (type == 12) {
                    fragments.add(liveService.getTeleTextFragment(tabMenus.get(i).getMenuName()));
                } else if (type == 13) {
                    // The scoop home page (type 13) and the circle home page (type 17) are only
                    // built on Lollipop or later; older devices get a TestFragment instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fragments.add(brokeService.getScoopHomeFragment(tabMenus.get(i).getMenuName(), false));
                    } else {
                        fragments.add(new TestFragment());
                    }
                } else if (type == 14) {
                    // Types 14, 15 and 16 share the mixed live list, passing "", "2" and "1" as
                    // its second argument.
                    fragments.add(liveService.getMixLiveListFragment(tabMenus.get(i).getMenuName(), ""));
                } else if (type == 15) {
                    fragments.add(liveService.getMixLiveListFragment(tabMenus.get(i).getMenuName(), "2"));
                } else if (type == 16) {
                    fragments.add(liveService.getMixLiveListFragment(tabMenus.get(i).getMenuName(), "1"));
                } else if (type == 17) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        BaseFragment fragment = circleService.getCircleHomeFragment(tabMenus.get(i).getMenuName(), homeActivityCallback);
                        fragments.add(fragment);
                    } else {
                        fragments.add(new TestFragment());
                    }
                } else if (type == 18) {
                    fragments.add(activitiesService.getActivityTempFragment(tabMenus.get(i).getMenuName(), false, 1));
                } else if (type == 19) {
                    // tabId is turned into a String by concatenation with "" before it is passed
                    // on.
                    fragments.add(newsService.getLuckDrawHomeFragment("" + tabMenus.get(i).getTabId(), tabMenus.get(i).getMenuName(), homeActivityCallback));
                } else if (type == 20) {
                    fragments.add(new TestFragment());
                } else if (type == 21) {
                    String town3Region = CommonUtils.getInstance().getTownRegion();
                    fragments.add(newsService.getTown3ListFragment(tabMenus.get(i).getMenuName(), town3Region));
                } else if (type == 22) {
                    fragments.add(brokeService.getScoopAddPictureFragment(tabMenus.get(i).getMenuName(), homeActivityCallback, true));
                } else if (type == 23) {
                    fragments.add(liveService.getNewLiveListFragment(tabMenus.get(i).getMenuName(), true));
                }else if (type == 24) {
                    fragments.add(newsService.getJLNewsListFragment(0));
                }else if (type == 25) {
                    fragments.add(newsService.getJLNewsListFragment(1));
                }else if (type == 26) {
                    fragments.add(newsService.getJLMultiNewsFragment());
                }
                else {
                    // Any typeId not matched above gets a TestFragment, so the unmatched entry
                    // still has a page.
                    fragments.add(new TestFragment());
                }
            }
            // The adapter is given the same list that the loop above filled.
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
            // Scroll animation is turned off and three pages are kept alive on each side of the
            // current one, so switching nearby tabs does not rebuild them.
            viewPager.setHasScrollAnim(false);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(3);

            // Counts entries with empty names; they are left out of the tab bar below.
            for (String s : menuNames) {
                if (StringUtils.isEmpty(s)) {
                    emptyTabCount += 1;
                }
            }

            // Arrays are sized to the named entries only. For example, 5 entries with one empty
            // name give arrays of length 4.
            tabNames = new String[tabMenus.size() - emptyTabCount];
            normalUrls = new String[tabMenus.size() - emptyTabCount];
            selectedUrls = new String[tabMenus.size() - emptyTabCount];
            int tabIndex = 0;
            // Copies named entries in order, using tabIndex as the compacted position; with names
            // A, "", B the tab bar gets A at 0 and B at 1.
            for (int i = 0; i < menuNames.length; i++) {
                if (StringUtils.isNotEmpty(menuNames[i])) {
                    tabNames[tabIndex] = menuNames[i];
                    normalUrls[tabIndex] = menuIcons[i];
                    selectedUrls[tabIndex] = menuIconPres[i];
                    tabIndex++;
                }
            }

            // Icon URLs, colors from HomeThemeColorUtil, labels, 12 text size, 2 dp image padding
            // and 25 dp icons are all set before setupWithViewPager links the tab bar to the
            // pager.
            tabbar.setSeleUrls(selectedUrls);
            tabbar.setNormalUrls(normalUrls);
            tabbar.setImgPaddint(StringUtils.dp2px(this, 2.0F));
            tabbar.setSeleColor(HomeThemeColorUtil.getSelectedColor());
            tabbar.setNormalColor(HomeThemeColorUtil.getNormalColor());
            tabbar.setDataText(tabNames);
            tabbar.setTextSize(12);
            tabbar.setImgSize(StringUtils.dp2px(this, 25.0F), StringUtils.dp2px(this, 25.0F));
            tabbar.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog cannot be dismissed by back or outside touch, so the user must choose
            // between restarting and quitting.
            new CommonDialog.Builder(this).setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("警告", R.color.global_base)
                    .setContent("界面配置信息出错,是否重启App?")
                    .setPositiveButton("重启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restarts by starting the package's launch intent with
                            // FLAG_ACTIVITY_CLEAR_TOP, then finishes this activity.
                            Intent rebootIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            if (rebootIntent != null) {
                                rebootIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            startActivity(rebootIntent);
                            finish();
                        }
                    }, R.color.global_base)
                    .setNegativeButton("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, R.color.global_black_lv2)
                    .show();
        }

        //更新apk
        new UpdateAPK(this, false)
                .setListener(new UpdateAPK.OnStateListener() {
                    @Override
                    public void onState(String state) {
                        // Each state message from UpdateAPK is shown as a toast.
                        Toasty.normal(HomeActivity.this, state, 0).show();
                    }

                    @Override
                    public void getData(VersionBean.DataBean versionBean) {
                        // Keeps the fetched version info in CommonUtils under "versionBean"; the
                        // exit path in onKeyDown sets it back to null.
                        CommonUtils.getInstance().put("versionBean", versionBean);

                    }
                })
                .checkUpdate();
    }


    /**
     * 沉浸式初始化
     *
     * @param immersionBar
     */
    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {

    }

    @Override
    public void onDataLoaded() {

    }


    /**
     * Only acts on Android M or later. Both branches lay content out behind the status bar and set
     * its color from colorRes. isDark=true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the
     * status bar icons are drawn light.
     */
    public void setStatusBarStyle(boolean isDark, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(getResources().getColor(colorRes));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(colorRes));
            }
        }
    }

    /**
     * Same flag choice as setStatusBarStyle without touching the color: lightStatus=true omits
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons, and false adds it for dark icons.
     */
    public void setLightStatusBar(boolean lightStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatus) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Created when the activity is constructed, so it is non-null when setupTabs passes it to
     * child fragments; each method forwards to the matching method of this activity.
     */
    public HomeActivityInterface homeActivityCallback = new HomeActivityInterface() {
        @Override
        public void hideBottomTab() {
            HomeActivity.this.hideTabbar();
        }

        @Override
        public void removeInputListener(InputListener keyboardAction) {
            HomeActivity.this.removeInputListener(keyboardAction);
        }

        @Override
        public void addInputListener(InputListener keyboardAction) {
            HomeActivity.this.addInputListener(keyboardAction);
        }
    };

    /**
     * 隐藏tabbar
     */
    public void hideTabbar() {
        // GONE also gives the tab bar's space back to the layout; showTabbar reverses it with
        // VISIBLE.
        tabbar.setVisibility(View.GONE);
    }

    @Override
    public void showTabbar() {
        tabbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in three steps: leave a full-window GSY video if one is showing,
        // otherwise show an exit hint, otherwise exit. With presses at t=1000 and t=1500 the
        // second is within 800 ms and exits; at t=1900 instead, the gap of 900 shows the hint
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Long time = System.currentTimeMillis();
            if (GSYVideoManager.backFromWindowFull(HomeActivity.this)) {
                return true;
            } else if (time - lastBackTime > 800) {
                // The hint press resets the window, so each exit needs two presses no more than
                // 800 ms apart.
                lastBackTime = time;
                Toasty.normal(this, "再按一次退出").show();
                return true;
            } else {
                // On exit, removes the "circle_local" entry from Hawk and clears the stored
                // version info before finishing; the event then still goes to super.onKeyDown.
                if (Hawk.contains("circle_local")) {
                    Hawk.delete("circle_local");
                }
                CommonUtils.getInstance().put("versionBean", null);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showConfigErrorDialog() {
        // Shown when the config cannot be used; the dialog cannot be cancelled, so the user must
        // either retry through a restart or quit.
        new CommonDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示", R.color.global_black_lv1)
                .setContent("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                .setPositiveButton("重新获取", view -> {
                    // The positive button restarts through the launcher intent and finishes this
                    // activity.
                    Intent rebootIntent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    rebootIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(rebootIntent);
                    finish();

                }, R.color.global_black_lv2)
                .setNegativeButton("残忍退出", view -> finish(), R.color.global_base)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking for "首页" is ended here and started again in onResume, so each
        // visible period is recorded as one page view.
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }
}
