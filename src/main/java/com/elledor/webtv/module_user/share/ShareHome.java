/*
 * Runs the invite-sharing screen. It shows the user's avatar and invite code, and a two-page pager
 * with synced tabs: the teaching page and the friend list. One UserShareUtil, created in
 * initContent, serves the on-page share buttons, the lazily built bottom-sheet menu and onDestroy.
 * Because of that, initContent must run before any click or teardown reaches shareUtil.
 * Face-to-face sharing leaves the share helper and opens another screen by route.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.ViewPagerForNS;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/users/shareHome", extras = 1)
public class ShareHome extends BaseActivity {

    @BindView(R2.id.share_code)
    public TextView share_code;
    @BindView(R2.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R2.id.viewPager)
    public ViewPagerForNS viewPager;
    @BindView(R2.id.userImg)
    public ImageView userImg;
    /**
     * Null until the first showShareDialog call, then reused for the activity's life; onDestroy
     * checks for null because the sheet may never have been opened.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Created in initContent and used by both click paths and by onDestroy, so any of those
     * running before initContent would reach a null reference.
     */
    public UserShareUtil shareUtil;
    /**
     * Fills the pager, styles the tabs, loads the avatar, shows the invite code and builds the
     * share helper; page order is fixed, with index 0 as the teaching page and index 1 as the
     * friend list.
     */
    private void initContent(){
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TeachFragment.newInstance(""));
        fragments.add(FriendListFragment.newInstance());
        viewPager.setAdapter(new ShareVPAdapter(getSupportFragmentManager(),fragments));
        // The tab strip takes its tabs from the pager's adapter, so the adapter has to be set
        // first; two fragments give two tabs.
        tablayout.setViewPager(viewPager);
        tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getmContext()
                , R.color.global_base_0));
        tablayout.setTextUnselectColor(HomeThemeColorUtil.getNormalColor());
        //设置第0个tab的字体为粗体显示
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
        String headUrl = CommonUtils.getInstance().getHeadIcon();
        // The avatar is center-cropped and then cut to a circle; if loading fails,
        // comment_head_default is shown in the circle's place.
        Glide.with(this).load(headUrl)
                .apply(new RequestOptions().centerCrop()
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this)))
                .into(userImg);
        String shareCode = CommonUtils.getInstance().getInviteCode();
        share_code.setText(shareCode);
        shareUtil = new UserShareUtil(this,50,null);

    }
    /**
     * Builds the bottom sheet only on the first call and only shows it on later calls, so the
     * inflated layout and its listeners are created once.
     */
    private void showShareDialog() {
        if (null == bottomSheetDialog) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.login_share_home_dialoglayout,null);
            // One listener serves every button in the sheet and picks the action from the clicked
            // view's id.
            View.OnClickListener clickListener = view -> {
                int id = view.getId();
                if (id == R.id.share_wechat) {
                    shareUtil.share("WeiXin");
                } else if (id == R.id.share_friend_cicle) {
                    shareUtil.share("Circle");
                } else if (id == R.id.share_qq) {
                    shareUtil.share("QQ");
                } else if (id == R.id.share_message) {
                    shareUtil.shareMessage();
                } else if (id == R.id.share_QZ) {
                    shareUtil.share("QZ");
                } else if (id == R.id.share_facingtwo) {
                    //面对面
                    RouterManager.navigateTo("/users/shareFacingtwo");
                }
                // Every sheet click ends here, so the sheet closes once the chosen action has
                // started; the cancel button matches no branch above, so it only closes the sheet.
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            };

            contentView.findViewById(R.id.share_friend_cicle).setOnClickListener(clickListener);
            contentView.findViewById(R.id.share_wechat).setOnClickListener(clickListener);
            contentView.findViewById(R.id.share_facingtwo).setOnClickListener(clickListener);
            contentView.findViewById(R.id.share_message).setOnClickListener(clickListener);
            contentView.findViewById(R.id.share_QZ).setOnClickListener(clickListener);
            contentView.findViewById(R.id.share_qq).setOnClickListener(clickListener);
            contentView.findViewById(R.id.cancle).setOnClickListener(clickListener);
            bottomSheetDialog.setContentView(contentView);
        }
        // Shown on every call, so repeated taps on the invite button reuse the same sheet and
        // content view.
        bottomSheetDialog.show();
    }
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_share_home;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        initContent();
    }

    @Override
    public void setListener() {

    }

    /**
     * The on-page buttons repeat the sheet's channels directly, without opening the sheet; both
     * paths call the same shareUtil methods for the same channel names.
     */
    @OnClick({R2.id.back,R2.id.nowInvitation,R2.id.share_circle,
            R2.id.share_wechat,R2.id.share_qq,R2.id.share_message,
            R2.id.share_code_copy,R2.id.share_facinttow
    })
    public void onClick(View v){
        int id = v.getId();
        // Back ends the activity, and onDestroy then closes the sheet and releases the share
        // helper.
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.nowInvitation) {
            showShareDialog();
        } else if (id == R.id.share_circle) {
            shareUtil.share("Circle");
        } else if (id == R.id.share_wechat) {
            shareUtil.share("WeiXin");
        } else if (id == R.id.share_qq) {
            shareUtil.share("QQ");
        } else if (id == R.id.share_message) {
            shareUtil.shareMessage();
        } else if (id == R.id.share_code_copy) {
            shareUtil.copyShareCode();
        } else if (id == R.id.share_facinttow) {
            RouterManager.navigateTo("/users/shareFacingtwo");
        }
    }

    @Override
    public void onDestroy() {
        // Closing a still-visible dialog before the activity is destroyed avoids Android's
        // leaked-window error for a dialog attached to a finished activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        // The share helper is released before the base teardown runs.
        shareUtil.release();
        super.onDestroy();
    }
}
