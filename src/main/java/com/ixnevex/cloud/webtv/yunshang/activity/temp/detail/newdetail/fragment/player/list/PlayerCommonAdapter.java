/*
 * Fills one grid cell per player with a picture, name, number and vote count, and votes when the
 * cell's button is tapped. Only one vote runs at a time: canVote is cleared on a tap, and it is
 * set again only on a failed or missing login, or when the owner calls recoveryCanVote. A vote
 * passes a login check, then the activity and vote status checks, and only then goes to the
 * presenter with the stored user name. The voted player's id is kept for the owner to read.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * 选手格子：报名图、名字、编号、票数和投票按钮；一次只投一票，结果回来后recoveryCanVote
 */
public class PlayerCommonAdapter extends CommonAdapter<PlayerVOBean> {
    private final int actId;
    private final PlayerListPresenter presenter;
    private final int voteStatus;
    private final int actStatus;
    private boolean canVote = true;
    /**
     * Id of the player in the last vote sent to the presenter; it is null until a vote is sent.
     */
    private Integer mPlayerId;

    public PlayerCommonAdapter(Context context, int layoutId, List<PlayerVOBean> datas, int actId, PlayerListPresenter presenter, int voteStatus, int actStatus) {
        super(context, layoutId, datas);
        this.actId = actId;
        this.presenter = presenter;
        this.voteStatus = voteStatus;
        this.actStatus = actStatus;
    }

    @Override
    protected void convert(ViewHolder holder, final PlayerVOBean bean, int position) {
        // Falls back to the default cover when the picture fails to load.
        Glide.with(mContext).load(bean.getPlayer().getApplyUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default))
                .into((ImageView) holder.getView(R.id.player_avatar));
        holder.setText(R.id.player_name, bean.getPlayer().getPlayerName());
        holder.setText(R.id.player_number, bean.getPlayer().getId() + "号");
        holder.setText(R.id.player_votes, bean.getVoteNumber() + "票");
        // The label reads vote ended when either the activity or its voting has ended. The button
        // stays clickable, and vote then reports the reason.
        holder.setText(R.id.player_vote_btn, actStatus == ActivityConstant.STATUS_END || voteStatus == ActivityConstant.VOTE_END ? "投票结束" : "投票");
        holder.setOnClickListener(R.id.player_vote_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(bean);
            }
        });
    }

    private void vote(final PlayerVOBean bean) {
        if (!canVote) {
            return;
        }
        canVote = false;
        // The cast fails unless the adapter was built with an Activity context.
        LoginUtils.checkLogin((Activity) mContext, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                if (!isLogin) {
                    Toasty.normal(mContext, "尚未登录或登录已失效").show();
                    RouterManager.routerLogin(mContext, 0);
                    canVote = true;
                } else if (actStatus == ActivityConstant.STATUS_END || voteStatus == ActivityConstant.VOTE_END) {
                    // Status errors are reported through the presenter like server errors. canVote
                    // stays false here until recoveryCanVote is called.
                    presenter.onVoteError("投票已结束");
                } else if (voteStatus == ActivityConstant.VOTE_OFF) {
                    presenter.onVoteError("投票未开始");
                } else {
                    mPlayerId = bean.getPlayer().getId();
                    // The user name comes from the app's runtime config map. After this point only
                    // recoveryCanVote sets canVote back.
                    presenter.vote(actId, (String) AppContext.getApp().getConValue("userName"), mPlayerId);
                }
            }

            @Override
            public void error(String msg) {
                canVote = true;
            }
        });
    }

    public void recoveryCanVote() {
        canVote = true;
    }

    public Integer getMPlayerId() {
        return mPlayerId;
    }
}
