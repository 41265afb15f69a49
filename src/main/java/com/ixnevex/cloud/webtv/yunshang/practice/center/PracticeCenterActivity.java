/*
 * Shows a practice-program personal center whose layout depends on an integer status read from the
 * launching Intent, along with a user name, volunteer id, institution id and an optional title.
 * With status 1 it shows a loading mask and asks PracticeScorePresenter for volunteer detail,
 * which comes back through setVolunteerDetail or setVolunteerDetailError; other statuses hide the
 * volunteer sections and take name and avatar from AppContext config values. On status 1, tapping
 * the avatar opens an image picker, and its result starts a chain: upload-token request, Qiniu
 * upload, updateHeadIcon, then a detail reload. The activity registers on AppEventBus in initData
 * and unregisters in onDestroy, and sign-refresh events either switch the status to 2 or reload
 * the detail.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreContract;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScorePresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ActivityNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginCheckUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.TimeFormatUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.AppEventBus;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeSignRefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("practice_center")
public class PracticeCenterActivity extends NewBaseActivity implements PracticeScoreContract.PracticeScoreView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.vol_tag)
    ImageView volTag;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R.id.score_year)
    TextView scoreYear;
    @BindView(R.id.score_rank)
    TextView scoreRank;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.service_duration)
    TextView serviceDuration;
    @BindView(R.id.vol_level_tag)
    ImageView volLvTag;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.score_act)
    TextView scoreAct;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.divider35)
    View divider35;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.vol_info_layout)
    RelativeLayout volInfoLayout;
    @BindView(R.id.captain_tag)
    ImageView captainTag;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Images picked for a new avatar; onActivityResult replaces its contents before requesting a
     * token, and setUpToken reads it to build the upload list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private String userName;
    private String volunteerId;
    /**
     * Read from the Intent with default 0; 1 takes the volunteer path, and a refresh event of type
     * 0 can later change it to 2.
     */
    private int status;
    private PracticeScorePresenter presenter;
    /**
     * Stays null until setVolunteerDetail runs, so the click handlers that read it check for null
     * first.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    /**
     * Passed unchanged to the team and volunteer-sign routes.
     */
    private String instId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_center;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the status bar.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // The presenter must exist before updateViewByStatus, because status 1 calls it right
        // away.
        presenter = new PracticeScorePresenter(this);
        // Registration here is paired with the unregister in onDestroy.
        AppEventBus.getInstance().register(this);
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status",0);
        instId = getIntent().getStringExtra("instId");
        String ti = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default heading.
        if (StringUtils.isEmpty(ti)){
            title.setText("个人中心");
        }else {
            title.setText(ti);
        }
        updateViewByStatus();
    }

    /**
     * Can run again on a screen that is already filled, from the refresh event, so each branch
     * sets the visibility of the views it controls rather than relying on the layout defaults.
     */
    private void updateViewByStatus(){
        if (status == 1){
            // 4: 加载中
            loadMask.setStatus(LoadingLayout.Loading);
            // Read later when routing to the my-activities page.
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            // The result arrives in setVolunteerDetail or setVolunteerDetailError, which replace
            // the loading state.
            presenter.getVolunteerDetail(volunteerId);
        }else {
            // 0: 加载成功
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;
            // Status 2 hides the bottom layout and shows its own tag image; any other non-1 value
            // shows the bottom layout instead.
            if (status == 2){
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            }else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);

            }
            // No detail is loaded on this path, so the level tag is reset to the level-zero icon.
            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            // Name and avatar come from app config values instead of the presenter; Glide shows
            // the default head while loading and on failure, cropped to a circle.
            String userNamex = (String) AppContext.getApp().getConValue("nickName");
            String headIain = (String) AppContext.getApp().getConValue("headicon");
            Glide
                    .with(PracticeCenterActivity.this).load(headIain).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(headIcon);
            name.setText(userNamex);
        }
    }

    @Override
    protected void bindListeners() {
        // Reload repeats the same detail request used on the status 1 path.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //失败页面重新加载
                presenter.getVolunteerDetail(volunteerId);
            }
        });
    }

    /**
     * One handler serves every listed id; the three ranking entries share one route and differ
     * only in type 1, 2 or 3, with volunteerId parsed to an int.
     */
    @OnClick({R.id.time_layout, R.id.act_layout,R.id.rank_layout, R.id.score_service_team, R.id.score_act, R.id.score_upload, R.id.score_exchange, R.id.score_integral, R.id.vol_level_tag, R.id.my_order, R.id.back_btn, R.id.shop_btn,R.id.head_icon,R.id.become_btn})
    public void onViewClicked(View view) {
        boolean volunteerStatus;
        switch (view.getId()) {
            case R.id.time_layout:// 个人中心-时长排行
                Router.build("practice_score_rank").with("type", 1).with("id",Integer.parseInt(volunteerId)).go(this);

                break;
            case R.id.act_layout:// 个人中心-实践排行

                Router.build("practice_score_rank").with("type", 2).with("id",Integer.parseInt(volunteerId)).go(this);
                break;
            case R.id.rank_layout:// 个人中心-积分排行

                Router.build("practice_score_rank").with("type", 3).with("id",Integer.parseInt(volunteerId)).go(this);
                break;
            case R.id.score_service_team:// 个人中心-我的服务队
                // With exactly one organization the team detail page opens directly for it; with
                // more, the team list opens; null detail or no organizations only shows a toast.
                if (volunteerDetail!=null && volunteerDetail.getOrgs()!=null && volunteerDetail.getOrgs().size()>0){
                    if (volunteerDetail.getOrgs().size() == 1){
                        Router.
                                build("practice_team_detail").
                                with("volId", volunteerId).
                                with("orgId", volunteerDetail.getOrgs().get(0).getId() + "").
                                with("instId", instId).
                                with("isMine", true).
                                with("title", "我的服务队").
                                go(this);
                    }else {
                        Router.build("practice_team_list").with("volId", volunteerId).with("status", status).with("instId",instId).with("isMine", true).with("title", "我的服务队").go(this);
                    }
                }else {
                    showToast("您尚未加入任何服务队!");
                }
                break;
            case R.id.score_act:// 个人中心-我的活动

                // Uses the isVolunteer field, while the order entry below computes status == 1
                // directly; both give the same value after updateViewByStatus.
                Router.build("practice_score_my_act").with("id", volunteerId).with("userName", userName).with("isVolunteer", isVolunteer).go(this);
                break;
            case R.id.score_upload:// 个人中心-申报

                Router.build("practice_apply").with("volId", volunteerId).with("userName", userName).with("actId","").go(this);
                break;
            case R.id.score_exchange:// 个人中心-兑换记录

                Router.build("practice_score_my_shop").with("id", volunteerId).go(this);
                break;
            case R.id.score_integral:// 个人中心-积分明细

                Router.build("practice_score_bill").with("id", volunteerId).go(this);
                break;
            case R.id.my_order:// 个人中心-我的订单

                Router.build("practice_order_mine").with("id", volunteerId).with("userName", userName).with("isVolunteer", status == 1).go(this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.shop_btn:
                // The shop opens only after the login check passes; a failed check sends the user
                // to login, and an error does nothing.
                LoginCheckUtil.checkLogin(PracticeCenterActivity.this, new LoginCheckUtil.LoginCallback() {
                    @Override
                    public void onChecked(boolean flag) {

                        if (flag) {

                            Router.build("practice_score_shop").with("id", volunteerId).with("userName", userName).go(PracticeCenterActivity.this);
                        } else {

                            ActivityNavigator.toLogin(PracticeCenterActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                break;
            case R.id.vol_level_tag:// 个人中心-等级说明
                // Before the detail has loaded, the level page receives duration 0 and level 0.
                if (volunteerDetail!=null){
                    Router.build("practice_level").with("duration",volunteerDetail.getServiceTimes()).with("level",volunteerDetail.getLevel()).go(this);
                }else {
                    Router.build("practice_level").with("duration",0).with("level",0).go(this);
                }
                break;

            case R.id.head_icon:

                // Only status 1 may change the avatar; the picker allows one image, crops it
                // square and compresses it, and request code 188 is matched in onActivityResult.
                volunteerStatus = status == 1;
                if (volunteerStatus){
                    PictureSelector.create(PracticeCenterActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage()).imageSpanCount(4)
                            .maxSelectNum(1).selectionMode(1).previewImage(true).isCamera(true).isZoomAnim(true).hideBottomControls(false).glideOverride(80,80).withAspectRatio(1,1).enableCrop(true).circleDimmedLayer(true).compress(true).showCropFrame(true).showCropGrid(true).minimumCompressSize(100).forResult(188);
                }
                break;

            case R.id.become_btn:

                // Opens the volunteer sign page with isVolunteer set to true and the current
                // institution id.
                Router.build("practice_volunteer_sign").with("instId",instId).with("isVolunteer",true).go(this);
                break;
            default:
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setVolunteerDetail(PracticeVolunteerDetailBean data) {
        // Stores the data for the click handlers and fills the header, both score fields and the
        // formatted service time.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        volunteerDetail = data;
        Glide
        .with(PracticeCenterActivity.this).load(data.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        name.setText(data.getName());
        // Concatenating with an empty string turns the numeric score into text for setText.
        scoreYear.setText(""+volunteerDetail.getAnnualScore());
        scoreRank.setText(""+volunteerDetail.getTotalScore());
        serviceDuration.setText(TimeFormatUtil.formatServiceTime(volunteerDetail.getServiceTimes()));

        // Levels 0 to 5 each map to their own icon; any other value, for example 7, falls to the
        // default and shows the level-five icon.
        switch (volunteerDetail.getLevel()) {
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }

        actNum.setText(""+volunteerDetail.getServiceNums());
        // The captain tag shows only when the role is exactly "CAPTAIN"; a null or empty role
        // hides it.
        if (StringUtils.isNotEmpty(data.getRole()) && data.getRole().equals("CAPTAIN")){
            captainTag.setVisibility(View.VISIBLE);
        }else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVolunteerDetailError(String errCode) {
        // 请求失败,错误处理
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so when offline the network image shows whatever errCode
        // says; otherwise an errCode containing "暂无" gets the empty-content image and anything
        // else the generic error image, with errCode as the text.
        if (!NetUtil.isNetworkAvailable(PracticeCenterActivity.this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errCode.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(errCode);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errCode);
        }
    }

    @Override
    public void setUpToken(UpTokenBean data, boolean flag) {

        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("头像出错！");
            dismissLoading();
        }
        // A null token sends another token request and returns; the chain resumes when a token
        // arrives or stops in setUpTokenError.
        if (data == null){
            presenter.getUpToken(true);
            return;
        }
        final List<UploadBean> uploadList = new ArrayList<>();
        // Each picked image becomes an UploadBean with type 2 and position 0, using its local
        // path.
        for (int i = 0; i < selectedMedia.size(); i++) {

            LocalMedia media = selectedMedia.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(2);
            uploadBean.setPath(media.getPath());
            uploadBean.setPostion(0);
            uploadList.add(uploadBean);
        }
        // Uploads with the token and key prefix from the response; onError ends the loading state,
        // and onSuccess passes on the returned URLs.
        QiniuUploader.getInstance().upload(uploadList, data.getUptoken(), data.getPrefix(), new UploadCallback() {
            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onError() {
                //上传失败
                dismissLoading();
                showToast("上传头像出错");
            }

            @Override
            public void onSuccess(List<UploadBean> uploadList) {

                StringBuilder urls = new StringBuilder();
                // Joins the URLs with commas and no trailing comma: two uploads "a" and "b" give
                // "a,b"; the single-image picker gives just one URL.
                for (int i = 0; i < uploadList.size(); i++) {
                    if (i == uploadList.size()-1){
                        urls.append(uploadList.get(i).getUrl());
                    }else {
                        urls.append(uploadList.get(i).getUrl()+",");
                    }
                }
                // 上传
                presenter.updateHeadIcon(volunteerId,urls.toString());
            }
        });
    }

    @Override
    public void setUpTokenError(boolean data) {
        // Only a true flag ends loading and shows a toast; both getUpToken calls on this screen
        // pass true, so their failures reach this branch.
        if (data){
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    public void updateHeadSuccess(String message) {

        dismissLoading();
        showToast(message);
        // Reloads the detail so setVolunteerDetail shows the new avatar URL.
        presenter.getVolunteerDetail(volunteerId);
    }

    @Override
    public void updateHeadError(String message) {

        dismissLoading();
        showToast(message);
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PracticeSignRefreshEvent event){
        if (event!=null){
            // Type 0 switches to status 2 and rebuilds the view without a network call; any other
            // type reloads the volunteer detail.
            if (event.getType() == 0){
                status = 2;
                updateViewByStatus();
            }else {
                presenter.getVolunteerDetail(volunteerId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code passed to the picker when the avatar is tapped.
        if (requestCode == 188) {

            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            // A null or empty result leaves the selection and loading state untouched.
            if (temp != null && temp.size() > 0) {

                // Loading stays visible until the token, upload or head-update chain ends in one
                // of its callbacks.
                showLoading();
                // Clearing before adding keeps earlier picks from being uploaded again.
                selectedMedia.clear();
                selectedMedia.addAll(temp);

                presenter.getUpToken(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        AppEventBus.getInstance().unregister(this);
    }

    /**
     * True only after updateViewByStatus runs with status 1; read when routing to the
     * my-activities page.
     */
    private boolean isVolunteer;
}
