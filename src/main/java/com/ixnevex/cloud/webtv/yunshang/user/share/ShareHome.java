/*
 * Invitation home screen. It shows the avatar and invite code, hosts two tabs (TeachFragment, then
 * FriendListFragment) in a ViewPagerForNS driven by a SlidingTabLayout, and forwards share actions
 * to a UserShareUtil. The nowInvitation button opens a bottom sheet with more share targets. The
 * sheet is built on first use and reused afterwards. Both the page buttons and the sheet call the
 * same util, and both can open share_Facingtwo through RouterManager. onDestroy dismisses a
 * visible sheet and releases the util, which assumes initview has already run.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

@Route(value = "share_Home")
public class ShareHome extends BaseActivity {


    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.share_code)
    TextView share_code;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPagerForNS viewPager;

    /**
     * Stays null until the first showBottomDialog call. The same instance and its inflated view
     * are shown again on later calls.
     */
    private BottomSheetDialog dialog;

    /**
     * Created in initview and used by both the page buttons and the sheet's listener.
     */
    private UserShareUtil shareUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home);
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//状态栏颜色，不写默认透明色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        // List order is tab order. Index 0, the teach page, is the tab the screen opens on.
        List<Fragment> Fragmentlist=new ArrayList<>();
        Fragmentlist.add(TeachFragment.newInstance(""));
        Fragmentlist.add(FriendListFragment.newInstance());
        viewPager.setAdapter(new ShareVPAdapter(getSupportFragmentManager(),Fragmentlist));
        // The adapter is set first because the tab layout builds its titles from the pager it is
        // given.
        tablayout.setViewPager(viewPager);

        // Selected and unselected tab colours come from different sources: the selected colour
        // from a resource, the unselected one from the home theme.
        tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getmContext(),R.color.global_base_0));
        tablayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Only the first title is bolded, matching the tab shown at start. No code shown here
        // moves the bold when the selection changes.
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);

        String imgPath= (String) AppContext.getApp().getConValue("headicon");
        Glide.with(this)
                .load(imgPath)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this)))
                .into(userImg);
        String code= (String) AppContext.getApp().getConValue("code");
        share_code.setText(code);

        // No QR view is passed here, unlike ShareFacingtwo, which passes its qrimg.
        shareUtil = new UserShareUtil(this, 50,null);
    }

    /**
     * Eight ids share this handler. share_facinttow opens the QR screen directly, and
     * nowInvitation opens the sheet.
     */
    @OnClick({R.id.back, R.id.share_circle, R.id.share_wechat,R.id.nowInvitation,R.id.share_qq, R.id.share_message,  R.id.share_code_copy,R.id.share_facinttow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_code_copy:
                shareUtil.clipBoard();
                break;
            case R.id.share_circle:
                shareUtil.share("Circle");
                break;
            case R.id.share_wechat:
                shareUtil.share("WeiXin");
                break;
            case R.id.share_qq:
                shareUtil.share("QQ");
                break;
            case R.id.share_message:
                shareUtil.sendSMS();
                break;
            case R.id.nowInvitation:
                showBottomDialog();
                break;
            case R.id.share_facinttow:
                RouterManager.router("share_Facingtwo",ShareHome.this);
                break;
            default:
                break;
        }
    }
    /**
     * Builds the sheet only on the first call, then shows it on every call.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            View showView = LayoutInflater.from(this).inflate(R.layout.share_home_dialoglayout, null);
            // One listener serves all seven sheet views. The cancle view has no case, so it falls
            // to default and only dismisses the sheet.
            View.OnClickListener listener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.share_friend_cicle:
                            shareUtil.share("Circle");
                            break;
                        case R.id.share_wechat:
                            shareUtil.share("WeiXin");
                            break;
                        case R.id.share_facingtwo:
                            RouterManager.router("share_Facingtwo",ShareHome.this);
                            break;
                        case R.id.share_message:
                            shareUtil.sendSMS();
                            break;
                        case R.id.share_QZ:
                            // "QZ" is offered only in the sheet, not as a page button.
                            shareUtil.share("QZ");
                            break;
                        case R.id.share_qq:
                            shareUtil.share("QQ");
                            break;
                        default:
                            break;
                    }
                    // Every tap, including cancel, closes the sheet after its action. The
                    // isShowing check avoids dismissing a sheet that is already gone.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            };
            showView.findViewById(R.id.share_friend_cicle).setOnClickListener(listener);
            showView.findViewById(R.id.share_wechat).setOnClickListener(listener);
            showView.findViewById(R.id.share_facingtwo).setOnClickListener(listener);
            showView.findViewById(R.id.share_message).setOnClickListener(listener);
            showView.findViewById(R.id.share_QZ).setOnClickListener(listener);
            showView.findViewById(R.id.share_qq).setOnClickListener(listener);
            showView.findViewById(R.id.cancle).setOnClickListener(listener);
            // The view is set once here. Later calls reuse it without inflating again.
            dialog.setContentView(showView);
        }
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // A sheet still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        shareUtil.onDestroy();
        super.onDestroy();
    }

}
