/*
 * Requests one page of live rooms for the configured site and reports it to the view as a list, an
 * empty result or an error, always with whether it was the first page.
 */
package com.elledor.webtv.module_live.teletext.list;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

import java.util.List;

/**
 * 直播间列表，按上一页最后一个直播间的ID和类型分页，"0"、"0"为第一页
 */
public class LivesListPresenter {
    public LivesListContract.LiveListView view;

    public LivesListPresenter(LivesListContract.LiveListView view) {
        this.view = view;
    }

    public void getLiveList(String lastId, String lastType) {
        // Only lastId decides paging, e.g. ("0","0") gives isLoadMore false and ("57","2") gives
        // true.
        boolean isLoadMore = !"0".equals(lastId);
        EasyHttp.get(Url.GET_LIVES_LIST)
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("liveId", lastId)
                .params("liveType", lastType)
                .execute(new SimpleCallBack<List<LiveRoomBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        view.showError("获取数据失败", isLoadMore);
                    }

                    @Override
                    public void onSuccess(List<LiveRoomBean> rooms) {
                        // A null or empty list counts as empty, not as an error, and keeps
                        // isLoadMore so the view can tell an empty first page from the end of the
                        // list.
                        if (rooms == null || rooms.isEmpty()) {
                            view.showEmpty(isLoadMore);
                        } else {
                            view.setList(rooms, isLoadMore);
                        }
                    }
                });
    }
}
