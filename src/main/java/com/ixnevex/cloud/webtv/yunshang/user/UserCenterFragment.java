/*
 * Drives the user-center screen: it shows or hides entries based on app configuration, shows the
 * signed-in user's name, avatar and coin balance, handles invite-code submission and shows a
 * lottery ad banner. initView builds a UserCenterPresenter with this fragment as its view. It
 * registers the fragment on the event bus and starts the first data requests. The presenter
 * answers through integralSuccess/integralError, sendSuccess/sendError and setAdvList. Login and
 * logout arrive as Event.LoginMessage in getMessage, which rebuilds the header and clears stored
 * login data on logout. onVisible uses mPresenter, so it relies on onFristVisible having already
 * run initView.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessageUnread;
import com.elledor.module_home.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the presenter's view contract, so the presenter's callbacks below all update views
 * bound by ButterKnife on this fragment.
 */
public class UserCenterFragment extends ActivityBaseFragment implements UserCenterContract.UserCenterView {

    @BindView(R.id.head_icon)
    CircleImageView headIcon;
    @BindView(R.id.signin_img)
    ImageView signin_img;
    @BindView(R.id.user_my_scoop_txt)
    TextView userMyScoopTxt;
    @BindView(R.id.user_my_follow_txt)
    TextView userMyFollowTxt;
    @BindView(R.id.user_my_scoop)
    RelativeLayout userMyScoop;
    @BindView(R.id.user_scoop_follow)
    RelativeLayout userScoopFollow;
    @BindView(R.id.user_my_collection)
    RelativeLayout userMyCollection;
    @BindView(R.id.user_my_activity)
    RelativeLayout userMyActivity;
    @BindView(R.id.user_setting)
    RelativeLayout userSetting;
    @BindView(R.id.user_my_home)
    RelativeLayout userMyHome;
    @BindView(R.id.recommend)
    RelativeLayout recommend;
    @BindView(R.id.friend_fans)
    RelativeLayout friend_fans;
    @BindView(R.id.sign_in_text)
    TextView signin_txt;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.gold_coin)
    TextView gold_coin;
    @BindView(R.id.btn_signin)
    Button btn_signin;
    @BindView(R.id.gold_exchangerate)
    TextView gold_exchangerate;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.checkoutNew)
    TextView checkoutNew;
    @BindView(R.id.taskcenter)
    RelativeLayout taskcenter;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.divider_taskcenter)
    View dividerTaskcenter;
    @BindView(R.id.commonproblem)
    RelativeLayout commonproblem;
    @BindView(R.id.divider_comprogram)
    View dividerComprogram;
    @BindView(R.id.fengexian)
    View fengexian;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.commit_code_button)
    TextView commitCodeButton;
    @BindView(R.id.adv_layout)
    LinearLayout advLayout;
    @BindView(R.id.adv_banner)
    SimpleBannerView mAdvBanner;
    @BindView(R.id.user_invite_code)
    LinearLayout user_invite_code;

    private LoadingDialog.Builder builder;
    private RequestOptions options;
    private QBadgeView badgeView;
    private UserCenterPresenter mPresenter;
    /**
     * Latest integral data from the presenter. It is null until integralSuccess runs and is set
     * back to null on every login event, and the withdraw entry does nothing while it is null.
     */
    private IntegralUserInfoBean infoBean;
    /**
     * Coin count last shown in the header. It is 0 until integralSuccess replaces it, and
     * setGoldCoin renders it.
     */
    private int nowCoin = 0;
    /**
     * Set only to true in initView, from the menu configuration, and never reset. It decides
     * whether the scoop entries are shown.
     */
    private boolean hasScoop = false;
    /**
     * Set only to true in initView when a tab menu has typeId 17. It controls the circle entries.
     */
    private boolean hasCircle = false;
    /**
     * Guards invite-code submission against repeated taps. It is cleared when a submission starts
     * and set back to true on every way out: login error, empty code, not logged in, sendSuccess
     * and sendError.
     */
    private boolean commitCodeEnable = true;



    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    protected void create() {

    }

    /**
     * The first visible pass does the one-time setup (presenter, bus registration, listeners), and
     * later passes only run onVisible.
     */
    @Override
    protected void onFristVisible() {
        setBarTextColor(true);
        initView();
    }

    /**
     * Each time the page is shown to a logged-in user, the coin data and exchange rate are fetched
     * again, so balances stay current after visiting other screens.
     */
    @Override
    protected void onVisible() {
        setBarTextColor(true);
        if (Hawk.contains("login")) {
            mPresenter.getIntegralData();
            mPresenter.getExchangerRate();
        }
        // Once the stored invite code is non-empty (for example after sendSuccess writes it), the
        // invite row and its divider stay hidden. Otherwise they are shown.
        if(!TextUtils.isEmpty((String)AppContext.getApp().getConValue("inviteCode"))){
            user_invite_code.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
        }else{
            user_invite_code.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHide() {
        setBarTextColor(false);
    }

    /**
     * Only on API 23+ does this change the decor view flags. true keeps just the layout-fullscreen
     * flag, and false adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons. On
     * older devices the bar is left as is.
     */
    private void setBarTextColor(boolean isBlack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isBlack) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The presenter must exist before any of the calls below or in onVisible, all of which use
        // mPresenter.
        mPresenter = new UserCenterPresenter(this);
        // Pairs with the unregister in onDestroy and lets getMessage receive login events.
        BusFactory.getInstance().register(this);
        // Ripple drawables need API 21+, so older devices keep the layout's default backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            userMyScoop.setBackgroundResource(R.drawable.center_item_ripple);
            userScoopFollow.setBackgroundResource(R.drawable.center_item_ripple);
            userMyCollection.setBackgroundResource(R.drawable.center_item_ripple);
            userMyActivity.setBackgroundResource(R.drawable.center_item_ripple);
            userSetting.setBackgroundResource(R.drawable.center_item_ripple);
            userMyHome.setBackgroundResource(R.drawable.center_item_ripple);
            friend_fans.setBackgroundResource(R.drawable.center_item_ripple);
            recommend.setBackgroundResource(R.drawable.center_item_ripple);
        }
        // An "integralSwitch" config value of "1" shows the task center, sign-in image/text and
        // common-problem rows with their dividers. Any other value hides all of them.
        if(((String)((AppContext)getActivity().getApplication()).getConfData().get("integralSwitch")).equals("1")){
            taskcenter.setVisibility(View.VISIBLE);
            dividerTaskcenter.setVisibility(View.VISIBLE);
            signin_img.setVisibility(View.VISIBLE);
            signin_txt.setVisibility(View.VISIBLE);
            commonproblem.setVisibility(View.VISIBLE);
            dividerComprogram.setVisibility(View.VISIBLE);
        }else{
            taskcenter.setVisibility(View.GONE);
            dividerTaskcenter.setVisibility(View.GONE);
            signin_img.setVisibility(View.GONE);
            signin_txt.setVisibility(View.GONE);
            commonproblem.setVisibility(View.GONE);
            dividerComprogram.setVisibility(View.GONE);
        }
        // Reads the cached app config from Hawk. A tab menu with typeId 13, or a secondary menu
        // with typeId 19 or 23, turns on the scoop entries. A tab menu with typeId 17 turns on the
        // circle entries.
        AppConfigBean configBean = Hawk.get("config");
        List<AppConfigBean.tabMenus> tabMenusList = configBean.getTabMenus();
        List<AppConfigBean.SecMenus> secMenusList = configBean.getSeconedMenus();
        for (int i = 0; i < tabMenusList.size(); i++) {
            if (tabMenusList.get(i).getTypeId() == 13) {
                hasScoop = true;
            }
            if (tabMenusList.get(i).getTypeId() == 17) {
                hasCircle = true;
            }
        }
        for (int i = 0; i < secMenusList.size(); i++) {
            if (secMenusList.get(i).getTypeId() == 19 || secMenusList.get(i).getTypeId() == 23) {
                hasScoop = true;
            }
        }
        if (hasScoop) {
            userMyScoop.setVisibility(View.VISIBLE);
            userScoopFollow.setVisibility(View.VISIBLE);
        } else {
            userMyScoop.setVisibility(View.GONE);
            userScoopFollow.setVisibility(View.GONE);
        }
        if (hasCircle) {
            userMyHome.setVisibility(View.VISIBLE);
            friend_fans.setVisibility(View.VISIBLE);
        } else {
            userMyHome.setVisibility(View.GONE);
            friend_fans.setVisibility(View.GONE);
        }
        // The loading dialog is shown while an invite code is being sent and is dismissed in
        // sendSuccess or sendError. The back key can cancel it, but a touch outside cannot.
        builder = new LoadingDialog.Builder(getActivity());
        builder.setMessage("请稍等...");
        builder.setCancelOutside(false);
        builder.setCancelable(true);

        // Shared avatar options, also used by getMessage. The default head image serves both as
        // placeholder and on load error.
        options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);

        // Focuses the field on ACTION_DOWN and returns false, so the EditText still handles the
        // touch itself (cursor, keyboard, click).
        inviteCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inviteCode.requestFocus();
                }
                return false;
            }
        });

        // Tapping the field hides the home tab bar, which assumes the host activity is
        // HomeActivity.
        inviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).hideTabbar();
            }
        });

        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the commit button in step with the field. Typing "A" enables it in the base
            // color, and deleting back to empty disables it and turns it gray.
            @Override
            public void afterTextChanged(Editable s){
                if(StringUtils.isEmpty(s.toString())){
                    commitCodeButton.setEnabled(false);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_gray_lv2));
                }else{
                    commitCodeButton.setEnabled(true);
                    commitCodeButton.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                }
            }
        });

        // Shows "0金币" until integralSuccess brings the real balance.
        setGoldCoin(nowCoin);

        // Same logged-in header setup as the login branch of getMessage: it shows name and coins,
        // hides the sign-in button, requests fresh data and loads the cached nickname and avatar.
        if (Hawk.contains("login")) {
            userNickname.setVisibility(View.VISIBLE);
            gold_exchangerate.setVisibility(View.VISIBLE);
            gold_coin.setVisibility(View.VISIBLE);
            btn_signin.setVisibility(View.GONE);
            mPresenter.getIntegralData();
            mPresenter.getExchangerRate();
            String userIcon = (String) AppContext.getApp().getConValue("headicon");
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            userNickname.setText(nickName);
            Glide.with(this).load(userIcon).apply(options).into(headIcon);
        }
        // A cached version entry means a newer version is known, so the marker next to the
        // check-update row is shown.
        VersionBean.DataBean dataBean = (VersionBean.DataBean) AppContext.getApp().getConValue("versionBean");
        if (dataBean != null) {
            checkoutNew.setVisibility(View.VISIBLE);
        }
        // Banner ads are requested whether or not the user is logged in. The result arrives in
        // setAdvList.
        mPresenter.getAdvData();

    }





    /**
     * Builds the header text from the count followed by "金币" and applies the goldcointext style
     * through SpanUtils. For example, 25 renders as "25金币".
     */
    private void setGoldCoin(int nowCoin) {
        SpanUtils spanUtils = new SpanUtils(getContext());
        spanUtils.append(String.valueOf(nowCoin))
                .append("金币")
                .setSpans(new TextAppearanceSpan(getActivity(), R.style.goldcointext));
        gold_coin.setText(spanUtils.create());
    }


    /**
     * One handler for every bound click, switched on the view id. Most entries navigate through
     * RouterManager, and many also log a flowScene event with ActionLogUtils.
     */
    @OnClick({2131297548, R.id.user_my_scoop, R.id.user_scoop_follow, R.id.user_my_collection, R.id.message, R.id.recommend, R.id.waller, R.id.commonproblem, R.id.user_setting, R.id.head_icon, R.id.putforward, R.id.btn_signin, R.id.commit_code_button,R.id.user_my_activity, R.id.user_my_home, R.id.friend_fans, R.id.taskcenter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_my_home:
                Bundle bundle1 = new Bundle();
                bundle1.putString("dstusername", (String) AppContext.getApp().getConValue("userName"));
                RouterManager.intercepterRouter("circle_user", bundle1, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "circleUser");
                break;
            case R.id.user_my_activity:
                RouterManager.intercepterRouter("activity_mine", null, -1, getActivity());
                break;
            case R.id.friend_fans:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                RouterManager.intercepterRouter("user_list", bundle, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "circleFans");
                break;
            case R.id.message:
                RouterManager.intercepterRouter("message", null, -1, getActivity());
                break;
            case R.id.btn_signin:
                RouterManager.routerLogin(getContext(), 0);
                break;
            case R.id.commit_code_button:
                // The guard is cleared before the asynchronous login check, so further taps are
                // ignored until one of the callbacks below or the presenter's result sets it back
                // to true.
                if(commitCodeEnable) {
                    commitCodeEnable = false;
                    LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                        @Override
                        public void error(String error) {
                            commitCodeEnable = true;
                        }

                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // The code is read when the login check answers, not at tap time,
                                // so it reflects whatever the field holds then.
                                String inviteCodeText = inviteCode.getText().toString();
                                if (StringUtils.isNotEmpty(inviteCodeText)) {
                                    // The dialog and the guard are released only by sendSuccess or
                                    // sendError once the presenter replies.
                                    builder.show();
                                    mPresenter.sendCode(inviteCodeText);
                                    ActionLogUtils.getInstance().onEvent("commitInvitationCode");
                                } else {
                                    Toasty.normal(getContext(), "邀请码不能为空！", Toast.LENGTH_SHORT).show();
                                    commitCodeEnable = true;
                                }
                            } else {
                                // When not logged in, the login screen opens and the guard is
                                // re-armed so the user can retry after signing in.
                                RouterManager.routerLogin(getContext(), 0);
                                Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                commitCodeEnable = true;
                            }
                        }
                    });
                }
                break;

            case R.id.user_my_scoop:
                RouterManager.intercepterRouter("scoop_mine", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "brokeMine");
                break;
            case R.id.user_my_collection:
                RouterManager.intercepterRouter("collect", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "collect");
                break;
            // The sign-in text, sign-in image and task center row all open the same task center
            // route.
            case R.id.sign_in_text:
            case R.id.signin_img:
            case R.id.taskcenter:
                RouterManager.router("task_center", UserCenterFragment.this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "signInHome");
                break;

            case R.id.commonproblem:
                RouterManager.router("common_problem", this);
                break;
            case R.id.user_scoop_follow:
                RouterManager.intercepterRouter("scoop_attention", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "brokeMyConcern");
                break;
            case R.id.head_icon:
                RouterManager.intercepterRouter("userinfo", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "editUserInfo");
                break;
            case R.id.recommend:
                RouterManager.intercepterRouter("share_Home", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "shareQRcode");
                break;
            case R.id.waller:
                RouterManager.intercepterRouter("waller", null, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "wallerHome");
                break;
            case R.id.user_setting:
                RouterManager.router("setting", UserCenterFragment.this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "setting");
                break;
            case R.id.putforward:
                // Withdraw needs a logged-in user and loaded integral data. It forwards the payout
                // account names and current money from infoBean. If infoBean is still null, the
                // tap has no effect.
                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                    @Override
                    public void error(String error) {
                    }

                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            if (infoBean != null) {
                                Bundle putforwardBundle = new Bundle();
                                putforwardBundle.putString("alipayName", infoBean.getAlipayName());
                                putforwardBundle.putString("alipayAccount", infoBean.getAlipayAccount());
                                putforwardBundle.putDouble("currMoney", infoBean.getCurrMoney());
                                putforwardBundle.putString("wxName", infoBean.getWxName());
                                putforwardBundle.putString("wxOpenid", infoBean.getWxOpenid());
                                RouterManager.bundleRouter("putforward", putforwardBundle, getContext());
                            }
                        } else {
                            RouterManager.routerLogin(getContext(), 0);
                            Toasty.normal(getContext(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }



    /**
     * Stores the bean for the withdraw entry and refreshes the header. A null current coin shows
     * as 0. Today's coins are shown as, for example, "今日金币：12" for 12, or 0 when null.
     */
    @Override
    public void integralSuccess(IntegralUserInfoBean userInfoBean) {

        this.infoBean = userInfoBean;
        nowCoin = userInfoBean.getCurrCoin()==null?0:userInfoBean.getCurrCoin().intValue();
        setGoldCoin(nowCoin);
        gold_exchangerate.setText("今日金币：" + (userInfoBean.getTodayCoin() != null ? userInfoBean.getTodayCoin().intValue() : 0));
        // A null or true sign flag switches to the visited sign-in image. This method never
        // switches back, and only the logout branch of getMessage restores the normal image.
        if (userInfoBean.getSign() == null || userInfoBean.getSign()) {
            signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_visited));
        }
    }

    @Override
    public void integralError(String message) {
        // Falls back to a generic failure text when the presenter gives no message.
        String messageString = TextUtils.isEmpty(message) ? "获取失败" : message;
        Toasty.normal(getContext(), messageString).show();
    }

    @Override
    public void exchangerRateSuccess(ExchangerRateBean exchangerRateBean) {

    }

    @Override
    public void exchangerRateError() {

    }

    /**
     * Hides the invite row and records the submitted code both in the stored login bean and in the
     * config map, which is what keeps onVisible from showing the row again. The field is read
     * before it is cleared below, so this order must be kept.
     */
    @Override
    public void sendSuccess(String msg) {
        user_invite_code.setVisibility(View.GONE);
        fengexian.setVisibility(View.GONE);

        UserInfoBean userInfoBean = Hawk.get("login");
        userInfoBean.setInviteCode(inviteCode.getText().toString());
        ((AppContext) getActivity().getApplication()).getConfData().put("inviteCode", inviteCode.getText().toString());
        Hawk.put("login", userInfoBean);
        builder.dismiss();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        commitCodeEnable = true;
    }

    /**
     * On failure the dialog is dismissed, the field is emptied (which also disables the commit
     * button through the watcher) and the guard is re-armed.
     */
    @Override
    public void sendError(String msg) {
        builder.dismiss();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        inviteCode.setText("");
        commitCodeEnable = true;
    }



    /**
     * Runs on the main thread because it touches views. The cached integral data is dropped first,
     * so withdraw cannot use another account's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            infoBean = null;
            if (message.isLogin()) {
                userNickname.setVisibility(View.VISIBLE);
                gold_exchangerate.setVisibility(View.VISIBLE);
                gold_coin.setVisibility(View.VISIBLE);
                btn_signin.setVisibility(View.GONE);
                // Login mirrors the logged-in part of initView, fetching fresh coin data for the
                // new account.
                mPresenter.getIntegralData();
                mPresenter.getExchangerRate();
                String userIcon = (String) AppContext.getApp().getConValue("headicon");
                String nickName = (String) AppContext.getApp().getConValue("nickName");
                userNickname.setText(nickName);
                Glide.with(this).load(userIcon).apply(options).into(headIcon);
            } else {
                // Logout resets the sign-in image, deletes the stored token and login bean, and
                // blanks the cached names and login token. It then restores the logged-out header
                // and default avatar, and unbinds the push account.
                signin_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_signin_button_normal));
                if (Hawk.contains("token")) Hawk.delete("token");
                if (Hawk.contains("login")) Hawk.delete("login");
                ((AppContext) (getActivity().getApplication())).getConfData().put("nickName", "");
                ((AppContext) (getActivity().getApplication())).getConfData().put("userName", "");
                ((AppContext) (getActivity().getApplication())).getConfData().put("loginToken", "");
                userNickname.setVisibility(View.GONE);
                gold_exchangerate.setVisibility(View.GONE);
                gold_coin.setVisibility(View.GONE);
                btn_signin.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.comment_head_default).apply(options).into(headIcon);
                PushTools.unbindAccount();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowNum(Event.followNumRefresh eventType) {
    }


    /**
     * Lowest alpha the banner page transformer gives a page that is fully off screen.
     */
    private static final float MIN_ALPHA = 0.0f;

    /**
     * Starts page tracking in the Baidu and Umeng analytics SDKs under the same page name. Each
     * call pairs with the matching end or pause call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);//百度移动统计
        StatService.onPageStart(getContext(), "个人中心");
        MobclickAgent.onPageStart("个人中心"); //统计页面
        MobclickAgent.onResume(getContext());
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "个人中心");
        MobclickAgent.onPageEnd("个人中心");
        MobclickAgent.onPause(getContext());
    }

    private void getMessage() {
        if (hasCircle) {
            OkHttpUtils.get().url("http://conf.example/App_Config/message/unread")
                    .addParams("siteId", "146")
                    .addParams("devType", "Android")
                    .addParams("sTime", SpfManager.getInstance(getContext()).getString("last_system_time", "0"))
                    .addParams("tTime", SpfManager.getInstance(getContext()).getString("last_tip_time", "0"))
                    .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                    .build()
                    .execute(new GenericsCallback<JsonMessageUnread>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }


                        @Override
                        public void onResponse(final JsonMessageUnread response, int id) {
                            if (response.getCode() == 200) {
                                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                    @Override
                                    public void error(String error) {
                                    }

                                    @Override
                                    public void login(boolean isLogin) {
                                        if (isLogin) {
                                            if (response.getData().getuInteractive() <= 0 && response.getData().getuTips() <= 0 && response.getData().getuSystem() <= 0) {
                                                if (null != badgeView) {
                                                    badgeView.hide(false);
                                                }
                                            } else {
                                                if (null == badgeView) {
                                                    badgeView = new QBadgeView(getContext());
                                                }
                                                badgeView.bindTarget(message)
                                                        .setGravityOffset(25, -3, true)
                                                        .setBadgeNumber((response.getData().getuSystem() + response.getData().getuTips() + response.getData().getuInteractive()));
                                            }
                                        } else {
                                            if (null != badgeView) {
                                                badgeView.hide(false);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Removes the bus registration made in initView, so events stop reaching this fragment once it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getInstance().unregister(this);
    }



    /**
     * Holds the last list passed to setAdvList. The banner click listener uses it to map a page
     * position to its lottery id.
     */
    private List<LuckDrawAdvBean> mAdvList = new ArrayList<>();
    @Override
    public void setAdvList(List<LuckDrawAdvBean> beans) {
        mAdvList.clear();
        if(null!=beans){
            mAdvList.addAll(beans);
            advLayout.setVisibility(View.VISIBLE);
            if(beans.size()==0){
                advLayout.setVisibility(View.GONE);
            }else if(beans.size()==1){
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);
            }else{
                advLayout.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }

            mAdvBanner.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, beans)
                    .startTurning(4000)
                    .setPointViewVisible(false)
                    .canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {

                        // Cancels the normal slide and fades instead. With a width of 1000 and a
                        // position of -0.5, translationX is 500 (the page stays put) and alpha is
                        // 0.5. At 0.25, translationX is -250 and alpha is 0.75. Outside [-1, 1] a
                        // page is fully transparent.
                        @Override
                        public void transformPage(View page, float position) {
                            int pageWidth = page.getWidth();

                            if (position < -1) { // [-Infinity,-1)
                                // 页面离开屏幕的左边缘
                                page.setAlpha(MIN_ALPHA);
                            } else if (position <= 1) {  //[-1.0f,1.0f]
                                if (position < 0) { //[-1.0f, 0.0f)
                                    page.setTranslationX(-pageWidth * position);
                                } else {           //[0.0f, 1.0f]
                                    page.setTranslationX(pageWidth);
                                    page.setTranslationX(-pageWidth * position);
                                }
                                float alpha = 1 - Math.abs(position);
                                page.setAlpha(Math.max(MIN_ALPHA, alpha));
                            } else { // (1,+Infinity]
                                // 页面离开屏幕右边缘
                                page.setAlpha(MIN_ALPHA);
                            }
                        }
                    })
                    .hideBannerText(true);
        }else{
            advLayout.setVisibility(View.GONE);
        }
        // Opens the lottery page for the tapped banner, passing the current user name and that
        // entry's actId from mAdvList.
        mAdvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                bundle.putInt("id",mAdvList.get(position).getActId());
                RouterManager.intercepterRouter("nine_luck_draw", bundle, -1, getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "userCenter", "lottery");
            }
        });
    }

    /**
     * Banner page holder with one ImageView per page, stretched with FIT_XY to fill the banner.
     */
    class AdvsImageHolderView implements SimpleHolder<LuckDrawAdvBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateUI(Context context, final int position, LuckDrawAdvBean data) {
            // Loads with the application context, so the request is not tied to this fragment's
            // lifecycle. The no-image drawable is shown while loading and on error.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img);
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(imageView);
        }
    }

}
