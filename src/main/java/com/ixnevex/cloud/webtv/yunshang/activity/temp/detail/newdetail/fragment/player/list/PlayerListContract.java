/*
 * Declares the three roles of the player-list screen: the model issues paged, cursor-based, vote
 * and search requests, the presenter starts them and receives their results, and the view gets the
 * display callbacks. The nested interfaces have no access modifier, so only classes in this
 * package can implement them.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

public class PlayerListContract {

    interface PlayerListModel {

        void getPlayerLiset(String actId, String page, String type);

        /**
         * Cursor variant: lastPlayerId names the last player already shown instead of a page
         * number.
         */
        void getPlayerListByTime(String actId, String lastPlayerId, String type);

        void vote(int actId, String phone, Integer palyerId);

        void searchData(String actId, String content);
    }

    interface PlayerListPresenter {
        void getData(String actId, String page, String type);

        void onSuccess(List<PlayerVOBean> data, String sumNum);

        void onError(int code, String message);

        void vote(int actId, String mData, Integer mPlayerId);

        void onVoteSuccess();

        void onSearchSuccess(List<PlayerVOBean> data);

        void searchData(String actId, String content);

        void getPlayerListByTime(String actId, String lastPlayerId, String type);
    }

    interface PlayerListView {
        void onSuccess(List<PlayerVOBean> mData);

        void onError(String msg);

        void onEmpty();

        void onVoteError(String msg);

        void onVoteSuccess();

        void notData();

        void onSearchError(String msg);

        void onSearchSuccess(List<PlayerVOBean> data);
    }
}
