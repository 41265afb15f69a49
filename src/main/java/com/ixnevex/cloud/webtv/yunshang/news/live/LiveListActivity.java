/*
 * Shows a pull-to-refresh list of live rooms, fetched page by page through LivesListPresenter and
 * drawn by a CommonAdapter that reads mData. Each request carries a cursor pair, liveId and
 * liveType, taken from the last row of the previous page; refresh and reload reset both to "0" so
 * the next result replaces the list instead of extending it. The presenter reports back through
 * success, error and empty, which close the running refresh or load-more and update the
 * LoadingLayout. The row icons and the screen a tap opens both depend on the row's livetype, with
 * status and type refining the liveNews and program cases.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the route name "liveList"; callers may pass an optional "title" extra for the
 * heading.
 */
@Route(value = "liveList")
public class LiveListActivity extends BaseActivity implements LivesListContract.LiveListView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place, followed by
     * notifyDataSetChanged, and never reassigned.
     */
    List<LiveRoomBean> mData = new ArrayList<>();
    private CommonAdapter<LiveRoomBean> mAdatapter;
    private String title;
    private LivesListPresenter mPresenter;
    /**
     * After each successful page this becomes the last row's roomId as text; for example, a page
     * ending in roomId 57 gives "57", which the model then treats as a load-more request.
     */
    private String liveId = "0"; //分页位置，为0时表示从头加载
    /**
     * Paired with liveId as the paging cursor: it holds the last row's livetype and is reset to
     * "0" together with liveId.
     */
    private String liveType = "0";
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_left)
    ImageView titleLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);

        // The light status bar flag needs API 23; it turns the status bar icons dark so they stay
        // visible on the white bar, and the system-bar-backgrounds flag lets setStatusBarColor
        // take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views are bound and the presenter is created before init, because init uses the bound
        // views and ends with a fetch through mPresenter.
        ButterKnife.bind(this);
        mPresenter = new LivesListPresenter(this);
        // The extra may be absent; init falls back to the default heading whenever
        // StringUtils.isEmpty reports it empty.
        title = getIntent().getStringExtra("title");
        init();
    }

    private void init() {
        titleLeft.setVisibility(View.VISIBLE);
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);
        // Load-more starts disabled, so only pull-to-refresh and the reload button start fetches
        // unless it is enabled later.
        mLliveRefresh.setEnableLoadMore(false);
        mLliveRefresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mLliveRefresh.setRefreshHeader(new MaterialHeader(LiveListActivity.this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(LiveListActivity.this));

        // The loading state stays until the first callback: success switches it to Success, while
        // first-page error or empty hand it to errorLoad or emptyLoad.
        mLoading.setStatus(LoadingLayout.Loading);
        mLiveRecyclerView.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(this, R.layout.item_lives_list, mData) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                // A missing or empty hitcount is shown as zero participants rather than left
                // blank.
                String hitcount = liveRoomBean.getHitcount();
                if (!StringUtils.isEmpty(hitcount)) {
                    holder.setText(R.id.item_live_friends, hitcount + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView logoView = holder.getView(R.id.item_live_logo);
                ImageView typeView = holder.getView(R.id.item_live_tagtype);//类型图片

                ImageView liveView = holder.getView(R.id.live_status);//状态图片

                // A failed logo load falls back to the no-image drawable; tying Glide to the
                // activity stops requests with the activity's lifecycle.
                Glide.with(LiveListActivity.this).load(liveRoomBean.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(logoView);

                // Rows are recycled, so the status badge is hidden first and only a liveNews row
                // with a matching status shows it again.
                liveView.setVisibility(View.GONE);

                // Camera rows clear the type icon, so a recycled row does not keep the icon of
                // whatever row used it before.
                String live_type = liveRoomBean.getLivetype();
                // equals is called on the literals, so a null livetype falls through every branch
                // to the placeholder icon without throwing.
                if ("media".equals(live_type)) {
                    typeView.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(live_type)) {
                    typeView.setImageDrawable(null);
                } else if ("interactive".equals(live_type)) {
                    typeView.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(live_type)) {
                    typeView.setImageResource(R.drawable.icon_lives_tv);
                } else if ("program".equals(live_type)) {

                    // A type of "1" gets the TV icon and any other value the radio icon, matching
                    // the click handler's choice between the video and radio screens.
                    if ("1".equals(liveRoomBean.getType())) {
                        typeView.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        typeView.setImageResource(R.drawable.icon_lives_radio);
                    }

                } else if ("liveNews".equals(live_type)) {
                    typeView.setImageResource(R.drawable.icon_lives_media);
                    int type = Integer.parseInt(liveRoomBean.getStatus());//直播状态

                    // Statuses 2 and 6 both show the live badge, 7 the review badge and 3 the end
                    // badge; any other value leaves the badge hidden from the earlier reset.
                    switch (type) {
                        case 2:
                            liveView.setVisibility(View.VISIBLE);
                            liveView.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            liveView.setVisibility(View.VISIBLE);
                            liveView.setImageResource(R.drawable.icon_lives_review);
                            break;
                        case 3:
                            liveView.setVisibility(View.VISIBLE);
                            liveView.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 6:
                            liveView.setVisibility(View.VISIBLE);
                            liveView.setImageResource(R.drawable.icon_lives_live);
                            break;
                    }

                } else {
                    typeView.setImageResource(R.drawable.icon_lives_no);
                }
            }
        });

        // init runs after ButterKnife.bind, so this listener replaces the debounced one the
        // binding put on titleLeft; both end in finish().
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both cursors to "0" makes the model report the result as a fresh page,
                // so success clears mData before adding rows.
                liveId = "0";
                liveType = "0";
                mPresenter.getLiveList(liveId, liveType);
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload is offered from the error or empty state and does the same cursor reset
                // as pull-to-refresh.
                mLoading.setReloadButtonText("加载中...");
                liveId = "0";
                liveType = "0";
                mPresenter.getLiveList(liveId, liveType);
            }
        });
        mLliveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends the cursors left by the last success unchanged, so the server
                // continues after that row.
                mPresenter.getLiveList(liveId, liveType);
            }
        });

        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this ListView, so position indexes mData directly.
                LiveRoomBean liveRoomBean = mData.get(position);
                String live_type = liveRoomBean.getLivetype();
                if ("media".equals(live_type)) {
                    //媒资直播，跳转到直播间
                    Router.build("live_video").with("id", liveRoomBean.getId()).go(LiveListActivity.this);

                } else if ("camera".equals(live_type)) {
                } else if ("interactive".equals(live_type)) {
                    Router.build("room_act").with("roomId", liveRoomBean.getRoomId()).go(LiveListActivity.this);


                } else if ("audio".equals(live_type)) {
                    //跳转到音频直播间
                    Router.build("live_radio").with("id", liveRoomBean.getId()).go(LiveListActivity.this);

                } else if ("liveNews".equals(live_type)) {
                    // A liveNews row with status "6" opens the teletext detail page whatever its
                    // type; otherwise type "1" opens the teletext video page and any other type
                    // the detail page.
                    if ("6".equals(liveRoomBean.getStatus())) {
                        Router.build("teletext_detail").with("id", "" + liveRoomBean.getRoomId()).go(LiveListActivity.this);
                    } else {
                        if ("1".equals(liveRoomBean.getType())) {

                            Router.build("teletext_video").with("id", "" + liveRoomBean.getRoomId()).go(LiveListActivity.this);


                        } else {

                            Router.build("teletext_detail").with("id", "" + liveRoomBean.getRoomId()).go(LiveListActivity.this);

                        }
                    }

                } else if ("program".equals(live_type)) {//电台

                    // Program rows are keyed by roomId: type "1" opens the video room, anything
                    // else the radio screen.
                    if ("1".equals(liveRoomBean.getType())) {
                        //跳转到视频直播间
                        Router.build("live_video").with("id", "" + liveRoomBean.getRoomId()).go(LiveListActivity.this);


                    } else {
                        //跳转电台
                        Router.build("live_radio").with("id", "" + liveRoomBean.getRoomId()).go(LiveListActivity.this);

                    }
                }
            }
        });
        // The first fetch runs with both cursors at "0", so its result is handled as the first
        // page.
        mPresenter.getLiveList(liveId, liveType);
    }

    @Override
    public void error(String msg, boolean isMore) {
        // A load-more failure keeps the rows already shown and only shows a toast; a first-page
        // failure passes the message to errorLoad to show the error state.
        if (isMore) {
            mLliveRefresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            errorLoad(msg, mLoading);
        }
    }

    @Override
    public void success(List<LiveRoomBean> list, boolean isMore) {
        // Any success, first page or more, leaves the loading state.
        mLoading.setStatus(LoadingLayout.Success);
        if (isMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            // Only a first page clears the old rows; a load-more page is appended after them.
            mData.clear();
        }
        // The last row of this page becomes the next cursor; a page ending with roomId 57 and
        // livetype "program" makes the next load-more send "57" and "program".
        liveId = list.get(list.size() - 1).getRoomId() + "";
        liveType = list.get(list.size() - 1).getLivetype();
        mData.addAll(list);
        mAdatapter.notifyDataSetChanged();
    }

    @Override
    public void empty(boolean isMore) {
        // An empty load-more just closes the footer and keeps the list; an empty first page shows
        // the empty state through emptyLoad.
        if (isMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            emptyLoad(mLoading);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // The binding sends clicks from both title buttons here; the title_left case finishes the
        // activity.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics libraries get resume and page-start with the same page name that onPause
        // ends with, so each start has a matching end.
        StatService.onResume(this);
        StatService.onPageStart(this, "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume with the same page name so the page start and end pair up.
        StatService.onPause(this);
        StatService.onPageEnd(this, "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }

}
