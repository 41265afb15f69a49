/*
 * Home screen fragment made of a styled toolbar above tabbed child pages. newInstance stores the
 * menu list, logo settings and circle flag. onCreateView inflates and binds the layout once, then
 * creates the presenter and styles the toolbar. lazyLoad asks the presenter for the tab
 * configuration only after the view exists and the page has become visible, and it does so at most
 * once. The presenter answers through setNavigation, which fills the pager and tabs. Each onResume
 * also polls the circle message service when circles are enabled and shows or hides the
 * new-message dot.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleMessage;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeMessagePop;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fields are bound by the generated HomeFragment2_ViewBinding, so they must match the ids in
 * fragment_home_fragment2.
 */
public class HomeFragment2 extends BaseFragment implements HomeContract.HomeView {
    @BindView(R.id.home2_toolbar)
    RelativeLayout home2_toolbar;
    @BindView(R.id.home2_toobar_img)
    ImageView home2_toobar_img;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.home2_vp)
    HomeMainViewPager home2_vp;
    @BindView(R.id.home2tablayout)
    SlidingTabLayout home2tablayout;
    @BindView(R.id.circleMessage)
    ImageView circleMessage;
    @BindView(R.id.circleMessagePoint)
    ImageView circleMessagePoint;
    @BindView(R.id.home2_toobar_title)
    TextView home2_toobar_title;

    /**
     * Created in onCreateView, so it stays null until the view has been made.
     */
    private HomeContract.HomeViewPresenter homeViewPresenter;
    /**
     * homeStyle selects one of the toolbar layouts in initView. appLogo feeds the toolbar image,
     * and appTitleLogo is the toolbar background.
     */
    private String appTitleLogo, homeStyle, appLogo;
    /**
     * When false, the circle message button is hidden and onResume skips the message poll.
     */
    private boolean isHaveCircle;

    /**
     * Settings go into fields rather than arguments, so they are set only on this instance and are
     * not restored if the system recreates the fragment.
     */
    public static HomeFragment2 newInstance(String homeStyle, String appLogo, String appTitleLogo, List<AppConfigBean.ThreeMenus> threeMenus, boolean isHaveCircle) {
        HomeFragment2 homeFragment2 = new HomeFragment2();
        homeFragment2.setAppConfig(homeStyle, appLogo, appTitleLogo);
        homeFragment2.setThreeMenus(threeMenus);
        homeFragment2.setIsHaveCircle(isHaveCircle);
        return homeFragment2;
    }

    private void setIsHaveCircle(boolean isHaveCircle) {
        this.isHaveCircle = isHaveCircle;
    }

    private void setThreeMenus(List<AppConfigBean.ThreeMenus> threeMenus) {
        this.threeMenus = threeMenus;
    }

    private void setAppConfig(String homeStyle, String appLogo, String appTitleLogo) {
        this.appTitleLogo = appTitleLogo;
        this.homeStyle = homeStyle;
        this.appLogo = appLogo;
    }

    /**
     * Passed unchanged to the presenter's setConfig on the first lazy load.
     */
    private List<AppConfigBean.ThreeMenus> threeMenus;
    /**
     * Cached root view, reused by onCreateView instead of inflating again.
     */
    private View view;
    /**
     * The three flags gate lazyLoad. isCreated means the view is built, isVisible means the page
     * has been shown to the user, and isloaded means the configuration was already requested.
     */
    private boolean isCreated = false;
    private boolean isVisible = false;
    private boolean isloaded = false;
    private RequestOptions options;
    private boolean isNotch;//是否是刘海屏 手机

    /**
     * The pager can call this before onCreateView. In that case lazyLoad does nothing, and the
     * later onCreateView call performs the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
            //页面统计
            ActionLogUtils.getInstance().onResume(getActivity(), "home");
        } else {
            //释放所有
            GSYVideoPlayer.releaseAllVideos();
            ActionLogUtils.getInstance().onPause(getActivity(), "home");
        }
    }

    /**
     * For example, if the page becomes visible first, isVisible is true but isCreated is false.
     * This method then sets isCreated and calls lazyLoad, which requests the configuration once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists it is returned as is, so binding, presenter creation and
        // initView each run only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_fragment2, null);
            ButterKnife.bind(this, view);
            homeViewPresenter = new HomePresenterImpl(this);
            initView();
            isCreated = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Runs once after binding. It may show the top-message popup, adjusts the toolbar for notched
     * screens, styles the title, chooses the logo layout and wires the two buttons.
     */
    private void initView() {

        // The popup appears only when the configuration holds a non-empty "topMessage" list, and
        // touching outside it does not close it.
        List topData = (List) AppContext.getApp().getConfData().get("topMessage");
        if (topData!=null&&topData.size()>0){
            HomeMessagePop mMessagePop=new HomeMessagePop(getActivity(),topData);
            mMessagePop.setDismissWhenTouchOuside(false);
            mMessagePop.showPopupWindow();
        }

        isNotch = NotchSizeUtil.hasNotchInScene(getActivity());//判断是否是刘海屏 手机

        // Makes the toolbar 95dp tall and pads its top by 45dp, so its contents sit lower on
        // notched screens. The cast requires the toolbar's parent to be a LinearLayout.
        if(isNotch){//刘海屏 手机
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) home2_toolbar.getLayoutParams();
            params.height= StringUtils.dip2px(getActivity(),95);
            home2_toolbar.setLayoutParams(params);
            home2_toolbar.setPadding(0,StringUtils.dip2px(getActivity(),45),0,0);
        }
        // Loads a bundled font asset each time the view is built.
        Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/FZXKJW_0.ttf");
        home2_toobar_title.setTypeface(mTypeface);
        home2_toobar_title.setTextColor(HomeThemeColorUtil.getCheckColor());
        String appTitle = (String) AppContext.getApp().getConValue("appName");
        home2_toobar_title.setText(appTitle);
        if (!isHaveCircle) {
            circleMessage.setVisibility(View.GONE);
        }
        // The same options serve the logo image and the toolbar background, so both fall back to
        // home_fragment_title_bg while loading and on error.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.home_fragment_title_bg)
                .error(R.drawable.home_fragment_title_bg)
                .priority(Priority.HIGH);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlelayout.getLayoutParams();
        // Style "2" shows the logo and centres the title, "3" shows the logo and keeps the default
        // position, "4" hides the logo and centres the title, and "5" hides the logo. An empty
        // style or any other value leaves the layout unchanged.
        if (!StringUtils.isEmpty(homeStyle)) {
            switch (homeStyle) {
                case "2":
                    Glide.with(getActivity())
                            .load(appLogo)
                            .apply(options)
                            .into(home2_toobar_img);
                    // -1 is RelativeLayout.TRUE, which turns the rule on.
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    break;
                case "3":
                    Glide.with(getActivity())
                            .load(appLogo)
                            .apply(options)
                            .into(home2_toobar_img);
                    break;
                case "4":
                    home2_toobar_img.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    break;
                case "5":
                    home2_toobar_img.setVisibility(View.GONE);
                    break;
            }
        }
        // Reapplied in every case so that an added centring rule takes effect.
        titlelayout.setLayoutParams(layoutParams);
        // A custom target is used because the image becomes the toolbar background rather than the
        // content of an ImageView.
        Glide.with(getActivity())
                .load(appTitleLogo)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    // errorDrawable is the fallback set through options.error, so a failed load
                    // still gives the toolbar that background.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        //背景图
                        home2_toolbar.setBackground(errorDrawable);
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //背景图
                        home2_toolbar.setBackground(resource);
                    }
                });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.router("search", getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "search");
            }
        });
        circleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 and null arguments are passed through to RouterManager unchanged.
                RouterManager.intercepterRouter("circle_messages", null, -1, getActivity());
            }
        });
    }

    /**
     * Called from both setUserVisibleHint and onCreateView, and it proceeds only when both events
     * have happened. isloaded is set before the request, so a later call cannot send it again.
     */
    private void lazyLoad() {
        if (isCreated && isVisible && !isloaded) {
            isloaded = true;
            homeViewPresenter.setConfig(threeMenus);
        }
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its work before the fragment goes away.
        homeViewPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Runs on every resume, so the new-message dot is refreshed each time the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Produces a 17-digit string running from year to milliseconds. The same value builds the
        // cipher key and goes into the query string.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        // The key changes with every request. The callback receives the same key so it can decode
        // the reply.
        final String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        String apiPath = "http://social.portal.example/api" + "?timestamp=" + timestamp;

        if (isHaveCircle) {
            String userName = (String) AppContext.getApp().getConValue("userName");
            // The form-style parameter string is encrypted with DESedeUtil and sent as the raw
            // body. This happens only when circles are enabled.
            OkHttpUtils.postByte()
                    .url(apiPath)
                    .content(DESedeUtil.encryptMode(key, "siteId=" + 146 + "&method=messageNotice&username=" + userName))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new DeCodeGenericsCallback<JsonCircleMessage>(new JsonGenericsSerializator(), key) {
                        @Override
                        public void onResponse(final JsonCircleMessage response, int id) {
                            // A null reply or any code other than 200 changes nothing, so the dot
                            // keeps its previous state.
                            if (null != response && response.getCode() == 200) {
                                if (null != response.getData()) {
                                    // The dot is driven by the login result: it is shown only for
                                    // a logged-in user when the data reports new messages, and
                                    // hidden otherwise.
                                    LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                        @Override
                                        public void login(boolean flag) {
                                            if (flag) {
                                                if (response.getData().isHasNew()) {
                                                    //有新消息
                                                    circleMessagePoint.setVisibility(View.VISIBLE);
                                                } else {
                                                    circleMessagePoint.setVisibility(View.GONE);
                                                }
                                            } else {
                                                circleMessagePoint.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                } else {
                                    Log.i("message", "do not have any new msg");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        }
    }

    /**
     * Called by the presenter with the child pages and their titles. tabName needs an entry for
     * every fragment.
     */
    @Override
    public void setNavigation(ArrayList<Fragment> fragments, String[] tabName) {
        try {
            // Uses reflection to set the tab layout's private mTabPadding field to 15dp. If the
            // field cannot be set, the exception is swallowed and the default padding remains.
            Field field = home2tablayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(home2tablayout, StringUtils.dip2px(getActivity(), 15));
        } catch (Exception e) {
        }
        // Uses the child fragment manager, so the tab pages are owned by this fragment.
        home2_vp.setAdapter(new Adaptermm(getChildFragmentManager(), fragments, tabName));
        //设置关联
        home2tablayout.setViewPager(home2_vp);
        home2tablayout.setTextSelectColor(HomeThemeColorUtil.getCheckColor());
        home2tablayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Bolds the first tab title, which is the page shown initially.
        home2tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    /**
     * Simple pager adapter that serves the given fragments in list order and takes each tab title
     * from the array at the same index.
     */
    class Adaptermm extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;
        private String[] names;

        public Adaptermm(FragmentManager fm, ArrayList<Fragment> fragments, String[] tabName) {
            super(fm);
            this.fragmentList = fragments;
            this.names = tabName;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An array shorter than the fragment list throws here for the missing positions.
            return names[position];
        }
    }
}
