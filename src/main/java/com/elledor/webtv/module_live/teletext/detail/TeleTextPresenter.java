/*
 * Sends the detail, praise, follow, unfollow and coin requests for a live scene, each as one
 * asynchronous GET, and reports every outcome by calling one method on the view passed to the
 * constructor. Detail, follow and unfollow send the current user id with the scene id; praise
 * sends only the scene id; the coin request is skipped entirely for guests.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.module_news.utils.NewsConstant;
import com.ixnevex.cloud.webtv.yunshang.base.Url;

/**
 * 图文直播详情：详情（带当前用户是否已关注）、点赞、开播提醒的关注与取消、观看金币
 */
public class TeleTextPresenter {
    public TeleTextContract.TeleTextView view;

    public TeleTextPresenter(TeleTextContract.TeleTextView view) {
        this.view = view;
    }

    public void loadDetail(String sceneId) {
        EasyHttp.get(Url.GET_TELETEXT_DETAIL)
                .params("sceneId", sceneId)
                .params("userName", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<TeleTextBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A negative error code is read as a network failure and any other as a
                        // parse failure, e.g. code -1 gives the network message and code 0 the
                        // parse message.
                        view.showLoadError(e.getCode() < 0 ? "网络异常，加载失败！" : "解析出错，加载失败！");
                    }

                    @Override
                    public void onSuccess(TeleTextBean bean) {
                        // A success with a null body shows the empty state instead of rendering.
                        if (bean != null) {
                            view.renderTeleText(bean);
                        } else {
                            view.showEmpty("暂无任何内容！");
                        }
                    }
                });
    }

    /**
     * 登录用户观看直播领金币，游客不领
     */
    public void requestCoin(String sceneId) {
        // Guests return before any request, so onCoinReward is reached only for logged-in users.
        if (!CommonUtils.getInstance().isLoggedIn()) {
            return;
        }
        EasyHttp.get(NewsConstant.GAIN_COIN).params("name", "gainCoin").params("type", "3")
                .params("username", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<CoinBean>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(CoinBean coin) {
                        view.onCoinReward(coin);
                    }
                });
    }

    /**
     * 点赞，返回新的点赞数
     */
    public void sendPraise(String sceneId) {
        EasyHttp.get(Url.GET_TELETEXT_PRAISE)
                .params("sceneId", sceneId)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        view.showToast("点赞失败！");
                    }

                    @Override
                    public void onSuccess(Integer love) {
                        // The new count is turned into text for the view, e.g. 42 becomes "42".
                        view.setPraiseNum(love + "");
                    }
                });
    }

    public void follow(final String sceneId) {
        EasyHttp.get(Url.GET_TELETEXT_FOLLOW)
                .params("sceneId", sceneId)
                .params("userName", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // Follow failures go to onFollowFailed with the message only; no scene id
                        // is passed.
                        view.onFollowFailed("设置提醒失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The scene id is handed back so the view knows which scene's reminder was
                        // set.
                        view.onSceneFollow("开播时将提醒您", sceneId);
                    }
                });
    }

    public void unfollow(final String sceneId) {
        EasyHttp.get(Url.GET_TELETEXT_UNFOLLOW)
                .params("sceneId", sceneId)
                .params("userName", CommonUtils.getInstance().getUserId())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        view.onFollowSuccess("取消提醒失败！");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Passes the scene id back the same way for a cancelled reminder.
                        view.onSceneUnfollow("已取消提醒", sceneId);
                    }
                });
    }
}
