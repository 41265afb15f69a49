/*
 * Callbacks a player detail screen implements to receive the loaded player, the vote outcome, or
 * error messages.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

public class PlayerDetailContract {

    interface PlayerDetailView {
        void onError(String msg);

        void onVoteError(String msg);

        void onSuccess(PlayerVOBean playerVOBean);

        void voteSuccess();
    }
}
