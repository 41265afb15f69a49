/*
 * Shows a pull-to-refresh, pageable list of live rooms, optionally under a title, and opens the
 * matching player or detail screen when a row is tapped. LivesListPresenter fetches each page
 * using a cursor made of the last shown room id and live type. It answers through setList,
 * showEmpty or showError, which end the refresh or load-more spinner and update the LoadingLayout
 * mask. A pull-down, the mask's retry button and the first time the fragment becomes visible all
 * reset the cursor to "0", so the next result replaces liveRooms; a load-more keeps the cursor, so
 * its result is appended.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the live list contract: the presenter holds this fragment and reports every result
 * through the overridden callbacks below.
 */
public class LiveListFragment extends BaseFragment implements LivesListContract.LiveListView {
    @BindView(R2.id.list_live)
    public ListView mLiveRecyclerView;
    @BindView(R2.id.live_list_refresh)
    public SmartRefreshLayout mLliveRefresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout mLoading;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.title_layout)
    public RelativeLayout title_layout;
    public LivesListPresenter presenter;
    public CommonAdapter<LiveRoomBean> adapter;
    // View 渲染布局
    public View rootView;
    /**
     * Backing list shared with the adapter by reference, so setList edits it in place and then
     * notifies the adapter instead of replacing it.
     */
    public List<LiveRoomBean> liveRooms = new ArrayList<>();
    /**
     * Paging cursor made of the room id and live type of the last loaded row, with "0" for both to
     * ask for the first page. Example: if a page ends with room 42 of type "audio", the next
     * load-more requests ("42", "audio").
     */
    public String lastRoomId = "0";
    public String lastLiveType = "0";
    /**
     * Header text; when null or empty the header is hidden and initStatusBar leaves the status bar
     * unstyled.
     */
    public String title;

    /**
     * 创建带标题的直播列表
     *
     * @param title
     * @return
     */
    public static LiveListFragment newInstance(String title) {
        // The title is stored both in the field and in the arguments Bundle, because only the
        // arguments survive when the system recreates the fragment.
        LiveListFragment fragment = new LiveListFragment();
        fragment.setTitle(title);
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title set directly wins; after recreation the field starts null and is restored from
        // the arguments.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_fragment_live_list, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The presenter is created before initView because the refresh, retry and load-more
        // listeners installed there call it.
        presenter = new LivesListPresenter(this);
        initView();
    }

    private void initView() {
        if (TextUtils.isEmpty(title)) {
            title_layout.setVisibility(View.GONE);
        } else {
            // 设置标题
            mTitle.setText(title);
        }
        // Enables both pull-down refresh and pull-up load-more, and blocks touches on the content
        // while a refresh runs.
        mLliveRefresh.setEnableLoadMore(true);
        mLliveRefresh.setDisableContentWhenRefresh(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // The mask stays in its loading state until the first setList, showEmpty or showError
        // changes it.
        mLoading.setStatus(LoadingLayout.Loading);

        //设置Adapter
        adapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.live_item_lives_list, liveRooms) {
            @Override
            public void convert(ViewHolder holder, LiveRoomBean liveRoomBean, final int position) {
                //标题
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                //参与人数
                String hitcount = liveRoomBean.getHitcount();
                TextView textView = holder.getView(R.id.item_live_friends);
                // An empty participant count is shown as zero: "12" gives "12人参与", and an empty
                // value gives "0人参与".
                if (!StringUtils.isEmpty(hitcount)) {
                    textView.setText(hitcount + "人参与");
                } else {
                    textView.setText("0人参与");
                }

                //类型判断
                ImageView typeImg = holder.getView(R.id.item_live_tagtype);
                //图片判断
                ImageView imageView = holder.getView(R.id.item_live_logo);
                //状态判断
                ImageView liveStatus = holder.getView(R.id.live_status);

                //设置样式
                Glide.with(LiveListFragment.this.getContext())
                        .load(liveRoomBean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.icon_live_no_img)).into(imageView);
                // 设置状态
                liveStatus.setVisibility(View.GONE);

                //设置样式
                String livetype = liveRoomBean.getLivetype();
                // 视频直播移动端展示
                if ("media".equals(livetype)) {
                    // The type icon is set on every branch, camera included with null, so a reused
                    // row view never keeps the previous row's icon.
                    typeImg.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(livetype)) {
                    typeImg.setImageDrawable(null);
                } else if ("interactive".equals(livetype)) {
                    typeImg.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(livetype)) {
                    typeImg.setImageResource(R.drawable.icon_lives_radio);
                } else if ("program".equals(livetype)) {
                    // Programs get the TV icon when type is "1" and the radio icon otherwise, the
                    // same split the click handler uses to pick video or audio.
                    if ("1".equals(liveRoomBean.getType())) {
                        typeImg.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        typeImg.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(livetype)) {
                    typeImg.setImageResource(R.drawable.icon_lives_media);
                    // The status badge was hidden above for every row because row views are
                    // reused. Only codes 6 and 2 (live icon), 3 (ended) and 7 (review) show it
                    // again, so any other number leaves it hidden.
                    int status = Integer.parseInt(liveRoomBean.getStatus());
                    switch (status) {
                        case 6:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 2:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            liveStatus.setVisibility(View.VISIBLE);
                            liveStatus.setImageResource(R.drawable.icon_lives_review);
                            break;

                    }
                } else {
                    // Any other livetype, null included, gets the fallback icon.
                    typeImg.setImageResource(R.drawable.icon_lives_no);
                }

            }
        };
        mLiveRecyclerView.setAdapter(adapter);
        // 设置刷新事件
        mLliveRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            //下拉刷新
            lastRoomId = "0";
            lastLiveType = "0";
            // Pull-down resets both cursor parts, so the presenter returns the first page and
            // setList replaces the rows.
            presenter.getLiveList(lastRoomId, lastLiveType);
        });
        // 错误页重试
        mLoading.setOnReloadListener(v -> {
            // The retry button shows a loading label while the request runs; otherwise the retry
            // behaves exactly like a pull-down refresh.
            mLoading.setReloadButtonText("加载中...");
            //下拉刷新
            lastRoomId = "0";
            lastLiveType = "0";
            presenter.getLiveList(lastRoomId, lastLiveType);
        });
        // Load-more reuses the cursor left by the last setList, so the next page continues after
        // the last shown row.
        mLliveRefresh.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            //上拉加载
            presenter.getLiveList(lastRoomId, lastLiveType);
        });
        // 设置列表的点击事件
        mLiveRecyclerView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The click position indexes liveRooms directly, since the list view has no header
            // rows.
            LiveRoomBean liveRoomBean = liveRooms.get(i);
            String livetype = liveRoomBean.getLivetype();
            //埋点记录
            if ("interactive".equals(livetype)) {
                // Only interactive, program and liveNews taps are logged, before any navigation.
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "interactivelive");
            } else if ("program".equals(livetype)) {
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextDetail");
            } else if ("liveNews".equals(livetype)) {
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextDetail");
            }
            // 视频直播移动端展示
            if ("media".equals(livetype)) {
                Bundle bundle = new Bundle();
                // Media rooms pass getId as the id, while liveNews and program rows pass getRoomId
                // converted to a string.
                bundle.putString("id", liveRoomBean.getId());
                RouterManager.navigateWithBundle("/live/liveVideo", bundle);
            } else if ("camera".equals(livetype)) {
            } else if ("interactive".equals(livetype)) {
            } else if ("audio".equals(livetype)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", liveRoomBean.getId());
                RouterManager.navigateWithBundle("/live/liveRadio", bundle);
            } else if ("liveNews".equals(livetype)) {
                // 图文直播
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + liveRoomBean.getRoomId());
                RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
            } else if ("program".equals(livetype)) {
                // 点播
                if ("1".equals(liveRoomBean.getType())) {
                    // 视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + liveRoomBean.getRoomId());
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                } else {
                    // 音频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + liveRoomBean.getRoomId());
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                }
            }
        });

    }

    public void onShowLoading() {

    }

    public void onHideLoading() {

    }

    public void onEmpty() {

    }

    @Override
    public void showEmpty(boolean isLoadMore) {
        // An empty load-more only closes the footer and keeps the rows; an empty refresh closes
        // the header and swaps the mask to the empty view.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyView(mLoading);
        }
    }

    @Override
    public void showError(String message, boolean isLoadMore) {
        // Load-more failures keep the list and show a toast; refresh failures replace the content
        // with the error view, whose retry button runs the reload listener.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
            showToast(message, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorView(message, mLoading);
        }
    }

    // 展示数据
    @Override
    public void setList(List<LiveRoomBean> showLiveRoom, boolean isLoadMore) {
        // Any delivered page sets the mask to success, which also clears an earlier empty or error
        // view.
        mLoading.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            // 上拉加载
            mLliveRefresh.finishLoadMore();
        } else {
            // 下拉刷新
            mLliveRefresh.finishRefresh();
            // Only a refresh clears the old rows; a load-more appends to them.
            liveRooms.clear();
        }
        // The cursor comes from the last row of this page, so showLiveRoom must hold at least one
        // room.
        lastRoomId = showLiveRoom.get(showLiveRoom.size() - 1).getRoomId() + "";
        lastLiveType = showLiveRoom.get(showLiveRoom.size() - 1).getLivetype();
        liveRooms.addAll(showLiveRoom);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initStatusBar() {
        // The status bar gets a white background with dark icons only when the titled header is
        // shown.
        if (!TextUtils.isEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing ends here and starts again in onResume, under the same page name.
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onFirstVisible() {
        // The first time the fragment is shown, it loads the first page with a reset cursor.
        refreshData();
    }

    private void refreshData() {
        //下拉刷新
        lastRoomId = "0";
        lastLiveType = "0";
        presenter.getLiveList(lastRoomId, lastLiveType);

    }
}
