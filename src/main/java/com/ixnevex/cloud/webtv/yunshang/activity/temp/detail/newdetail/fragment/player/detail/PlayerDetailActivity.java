/*
 * Shows one contestant's detail page in a voting activity. It reads the player id, cover image,
 * activity and vote status codes and the cover size from the launching Intent, sizes and loads the
 * cover, and then, after a 500 ms delay, asks the presenter for the full record. The presenter
 * answers through onSuccess or onError. onSuccess stores the record in mPlayerDetil, and showData
 * fills in the vote count, the ranking, the result views and the picture or video works. Voting
 * starts in onViewClicked, which checks login and both statuses before calling the presenter.
 * canVote blocks a second request until voteSuccess or onVoteError opens it again. The back paths
 * and the missing-extras path set result code 555 before finishing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ViewUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/act/playerDetail")
@Route("player_detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {


    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.player_apply_image)
    RoundedImageView mApplyImage;
    /**
     * Created in onCreate after the views are bound. The delayed fetch in initView relies on it
     * already being set.
     */
    private PlayerDetailPresenter mPresenter;

    /**
     * Stays null until onSuccess, so share and vote clicks do nothing before the record arrives.
     */
    private PlayerVOBean mPlayerDetil;
    @BindView(R.id.player_results)
    LinearLayout mResultRootView;
    private int mPlayerId;
    private String mImage;
    @BindView(R.id.player_works)
    LinearLayout player_works;
    @BindView(R.id.player_vote)
    Button player_vote;

    /**
     * Both statuses come from the Intent, not from the fetched record, and are compared with
     * ActivityConstant values.
     */
    private int voteStatus;//投票状态
    private int actStatus;//活动状态
    private int mActId;
    @BindView(R.id.share)
    ImageView mShare;

    /**
     * Set to false when a vote click starts. It goes back to true in voteSuccess, in onVoteError,
     * and when the login check fails or reports an error.
     */
    private boolean canVote = true;
    /**
     * Id of the player the last vote was sent for. It is carried by both EventBus events in
     * voteSuccess.
     */
    private Integer mCPlayerId;
    @BindView(R.id.vid_works)
    RelativeLayout mVideoWorks;
    @BindView(R.id.works_vid_title)
    TextView mWorksVideoTitle;
    @BindView(R.id.works_vid_description)
    TextView mWorksDes;
    @BindView(R.id.player_video_go)
    ImageView mPlayerVideoGo;
    @BindView(R.id.player_video)
    RoundedImageView mPlayerVideo;

    @BindView(R.id.pic_works)
    RelativeLayout mPicWorks;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;

    @BindView(R.id.works_pic_title)
    TextView mWorksPicTitle;
    @BindView(R.id.works_pic_description)
    TextView mWorksPicDes;

    /**
     * Image list from the most recent createPic call. The grid's click handler builds the browser
     * list from it.
     */
    private List<ActivityImageBean> mPlayerWorkImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_player_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no player to load, so the screen closes at once with the same
        // result code as the back paths.
        if (bundle == null) {
            setResult(555);
            finish();
            return;
        }
        mPlayerId = bundle.getInt("playerId");
        mImage = bundle.getString("applyImage");
        voteStatus = bundle.getInt("voteStatus");
        actStatus = bundle.getInt("actStatus");
        // When the activity or the vote has ended, the button is disabled with ended text. Other
        // states stay clickable and are reported by onViewClicked instead.
        if (actStatus == ActivityConstant.STATUS_END || voteStatus == ActivityConstant.VOTE_END) {
            player_vote.setText("投票结束");
            player_vote.setEnabled(false);
        }

        mActId = bundle.getInt("actId");

        ViewGroup.LayoutParams params = mApplyImage.getLayoutParams();

        // Missing extras read as 0, so 0 > 0 is false and the cover gets the portrait box of
        // 112x150 dp. A landscape source, for example 800x600, gets 180x135 dp.
        int width = bundle.getInt("width");
        int height = bundle.getInt("height");

        if (width > height) {
            params.width = StringUtils.dip2px(this, 180);
            params.height = StringUtils.dip2px(this, 135);
        } else {
            params.width = StringUtils.dip2px(this, 112);
            params.height = StringUtils.dip2px(this, 150);
        }
        mPresenter = new PlayerDetailPresenter(this);
        initView();
    }

    private void initView() {
        Glide.with(this)
                .load(mImage)
                .apply(new RequestOptions()
                        .error(R.drawable.cover_large_default))
                .into(mApplyImage);
        mApplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mImage);
                MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, v, 1, list);
            }
        });
        // Posting to the view runs the fetch on the UI thread 500 ms later. The isFinishing check
        // skips it if the screen has closed meanwhile.
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerDetailActivity.this != null && !PlayerDetailActivity.this.isFinishing()) {
                    showSimpleLoading();
                    mPresenter.getPlayerDeatil(mPlayerId + "");
                }
            }
        }, 500);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits for the fetched record, because the id, name and apply URL come
                // from it.
                if (mPlayerDetil != null) {
                    new MShareBoard(
                            PlayerDetailActivity.this,
                            String.valueOf(mPlayerDetil.getPlayer().getId()),
                            mPlayerDetil.getPlayer().getPlayerName(),
                            mPlayerDetil.getPlayer().getApplyUrl(),
                            "",
                            "1897603",
                            20)
                            .show();
                }
            }
        });
    }

    /**
     * The system back key returns the same result code as the back button.
     */
    @Override
    public void onBackPressed() {
        setResult(555);
        finish();
    }

    /**
     * Ends the loading indicator shown before the detail fetch.
     */
    @Override
    public void onError(String msg) {
        dismissLoading();
        showToast(msg, 2);
    }

    /**
     * The vote path never shows a loading indicator, so only the toast is shown and canVote
     * reopened.
     */
    @Override
    public void onVoteError(String msg) {
        showToast(msg, 2);
        canVote = true;
    }

    @Override
    public void onSuccess(PlayerVOBean playerVOBean) {
        dismissLoading();
        mPlayerDetil = playerVOBean;
        showData();
    }

    @Override
    public void voteSuccess() {
        showToast("投票成功", 2);
        // The count is raised locally by one rather than fetched again. The two events let other
        // screens refresh themselves for mCPlayerId.
        mPlayerDetil.setVoteNumber(mPlayerDetil.getVoteNumber() + 1);
        votenum.setText(mPlayerDetil.getVoteNumber() + "");
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct",mCPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList",mCPlayerId));
        canVote = true;
        ActionLogUtils.getInstance().onEvent("activityVote");
    }

    private void showData() {
        votenum.setText(mPlayerDetil.getVoteNumber() + "");
        ranking.setText(mPlayerDetil.getRanking() + "");
        List<PlayerViewResultBean> results = mPlayerDetil.getResults();
        // When there are no results the container is hidden. Views that ViewUtils returns as null
        // are skipped.
        if (results == null || results.size() == 0) {
            mResultRootView.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < results.size(); i++) {
                View view = ViewUtils.createShowView(this, results.get(i), mResultRootView);
                if (view != null) mResultRootView.addView(view);
            }
        }

        List<PlayerWorkVOBean> playerWorks = mPlayerDetil.getPlayerWorksList();
        // The works section is made visible only when there is at least one work.
        if (playerWorks == null || playerWorks.isEmpty()) return;
        player_works.setVisibility(View.VISIBLE);
        for (PlayerWorkVOBean playerWork : playerWorks) {

            // Type 0 is a picture set and type 1 is a video, and any other type is ignored. Works
            // of the same type share one set of views, so the last one in the list wins.
            if (playerWork.getPlayerWorks().getType().equals(0)) {
                createPic(playerWork);
            } else if (playerWork.getPlayerWorks().getType().equals(1)) {
                createVid(playerWork);
            }
        }
    }

    /**
     * Fills the single video section with the work's name, description and cover. The play icon
     * then opens the video.
     */
    private void createVid(final PlayerWorkVOBean playerWorks) {
        mVideoWorks.setVisibility(View.VISIBLE);
        mWorksVideoTitle.setText(playerWorks.getPlayerWorks().getName());
        mWorksDes.setText(playerWorks.getPlayerWorks().getDescription());
        intoImg(playerWorks.getPlayerWorks().getVideoCover(), mPlayerVideo);
        mPlayerVideoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the "video_only_progress" route with the work's video URL and cover.
                Router.build("video_only_progress")
                        .with("IntentKey_VideoUrl", playerWorks.getPlayerWorks().getVideoUrl())
                        .with("IntentKey_VideoCover", playerWorks.getPlayerWorks().getVideoCover())
                        .go(PlayerDetailActivity.this);
            }
        });
    }

    /**
     * Fills the single picture section and shows the images in a three-column grid.
     */
    private void createPic(PlayerWorkVOBean playerWorks) {
        mPlayerWorkImages = playerWorks.getImages();
        mPicWorks.setVisibility(View.VISIBLE);
        mWorksPicTitle.setText(playerWorks.getPlayerWorks().getName());
        mWorksPicDes.setText(playerWorks.getPlayerWorks().getDescription());

        final List<ActivityImageBean> images = playerWorks.getImages();

        // With no images, the title and description still show but no grid is set up.
        if (images == null || images.isEmpty()) return;
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration is added only once, so later calls do not stack the spacing.
        if (imgRecyclerView.getItemDecorationCount() == 0)
            imgRecyclerView.addItemDecoration(new GridDividerItemDecoration(8, Color.parseColor("#00000000")));
        imgRecyclerView.setAdapter(new CommonAdapter<ActivityImageBean>(this, R.layout.playerimg_item, images) {
            @Override
            protected void convert(ViewHolder holder, ActivityImageBean activityImageBean, final int position) {
                // Loads the image at this adapter position into the cell.
                intoImg(images.get(position).getUrl(), holder.getView(R.id.player_img));
                holder.setOnClickListener(R.id.player_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        int index = 0;
                        // Example: ids [5, -1, 7] and a click at position 2. Index 0 is counted,
                        // index 1 is skipped, and index 2 is not before position, so index is 1
                        // and the list holds two URLs, the second being the clicked image.
                        for (int i = 0; i < mPlayerWorkImages.size(); i++) {
                            ActivityImageBean bean = mPlayerWorkImages.get(i);
                            // Images with id -1 are left out of the browser. The clicked position
                            // is mapped to its index in the filtered list.
                            if (bean.getId() != -1) {
                                if (i < position) index++;
                                list.add(bean.getUrl());
                            }
                        }
                        MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, v, index, list);
                    }
                });
            }
        });
    }

    /**
     * Casts the target to ImageView, so callers must pass an ImageView or its subclass.
     */
    private void intoImg(String url, View view) {
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().error(R.drawable.cover_normal_default))
                .into((ImageView) view);
    }

    /**
     * Bound to the vote and back buttons through the view binding class.
     */
    @OnClick({R.id.player_vote, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                setResult(555);
                finish();
                break;
            case R.id.player_vote://投票
                // Clicks before the record loads are ignored, and canVote is left untouched.
                if (mPlayerDetil == null) {
                    return;
                } else {
                    if (canVote) {
                        canVote = false;
                        // The login result arrives through the callback, and canVote stays false
                        // until it does.
                        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean isLogin) {
                                if (isLogin) {
                                    // Only the processing status lets a vote be sent; ended and
                                    // any other activity status report an error.
                                    if (actStatus == ActivityConstant.STATUS_PROCESSING) {
                                        // The user name is read from app config and sent with the
                                        // vote.
                                        String userName = (String) AppContext.getApp().getConValue("userName");
                                        if (voteStatus == ActivityConstant.VOTE_ON) {
                                            // Stored before the request so that voteSuccess can
                                            // tag its events with this player.
                                            mCPlayerId = mPlayerDetil.getPlayer().getId();
                                            mPresenter.vote(mActId, userName, mPlayerDetil.getPlayer().getId());
                                        } else if (voteStatus == ActivityConstant.VOTE_OFF) {
                                            onVoteError("投票未开始");
                                        } else if (voteStatus == ActivityConstant.VOTE_END) {
                                            onVoteError("投票已结束");
                                        }
                                    } else if (actStatus == ActivityConstant.STATUS_END) {
                                        onVoteError("投票已结束");
                                    } else {
                                        onVoteError("活动未开始");
                                    }
                                } else {
                                    // When not logged in, a toast is shown, the login screen opens
                                    // and voting is allowed again.
                                    Toasty.normal(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                                    RouterManager.routerLogin(PlayerDetailActivity.this, 0);
                                    canVote = true;
                                }
                            }

                            @Override
                            public void error(String msg) {
                                canVote = true;
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs entering the page under the "playerDetail" tag; onPause logs leaving it.
        ActionLogUtils.getInstance().onResume(this, "playerDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "playerDetail");
    }
}
