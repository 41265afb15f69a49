/*
 * Starts player list loads and searches through the model and turns its results into view calls.
 * firstPage and searching record what the latest request was, so a 202 reply can be read as an
 * empty first page or batch, as no more data, or as no search hit. The flags describe only the
 * latest request, so a late reply to an older request is read under the newer flags.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

/**
 * 选手列表：第一页（或第一批）没有选手时为空页，之后没有选手时为没有更多；搜索没有结果时提示
 */
public class PlayerListPresenter implements PlayerListContract.PlayerListPresenter {
    private final PlayerListContract.PlayerListView mView;
    private final PlayerListContract.PlayerListModel mModel;
    private boolean firstPage;
    private boolean searching;

    public PlayerListPresenter(PlayerListContract.PlayerListView view) {
        mView = view;
        mModel = new PlayerListModel(this);
    }

    @Override
    public void getData(String actId, String page, String type) {
        // Only page "1" is the first page; for example, a 202 reply for page "3" means no more
        // players.
        firstPage = "1".equals(page);
        searching = false;
        mModel.getPlayerLiset(actId, page, type);
    }

    @Override
    public void getPlayerListByTime(String actId, String lastPlayerId, String type) {
        // A lastPlayerId of "0" marks the first batch by time.
        firstPage = "0".equals(lastPlayerId);
        searching = false;
        mModel.getPlayerListByTime(actId, lastPlayerId, type);
    }

    @Override
    public void searchData(String actId, String content) {
        // firstPage is left unchanged, because while searching is true that flag alone decides how
        // errors are read.
        searching = true;
        mModel.searchData(actId, content);
    }

    @Override
    public void onSuccess(List<PlayerVOBean> data, String sumNum) {
        // The total sumNum is not passed to the view.
        mView.onSuccess(data);
    }

    @Override
    public void onError(int code, String message) {
        if (searching) {
            mView.onSearchError(code == 202 ? "没有找到相关选手" : message);
        } else if (code == 202) {
            if (firstPage) {
                mView.onEmpty();
            } else {
                mView.notData();
            }
        } else {
            mView.onError(message);
        }
    }

    @Override
    public void vote(int actId, String mData, Integer mPlayerId) {
        mModel.vote(actId, mData, mPlayerId);
    }

    @Override
    public void onVoteSuccess() {
        mView.onVoteSuccess();
    }

    public void onVoteError(String msg) {
        mView.onVoteError(msg);
    }

    @Override
    public void onSearchSuccess(List<PlayerVOBean> data) {
        mView.onSearchSuccess(data);
    }
}
