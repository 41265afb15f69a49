/*
 * Lists live rooms in a paged ListView with pull-to-refresh and load-more. The screen is reached
 * through the router path /live/liveList and takes an optional title. initData creates
 * LivesListPresenter and then runs initView, which wires the views and makes the first request.
 * Paging uses a two-part cursor, the room id and live type of the last loaded row, and the
 * presenter answers through setList, showEmpty or showError. Each row shows a logo, a participant
 * count and icons chosen by the room's live type. Tapping a row routes to a video, radio or
 * text-live screen, depending on that type.
 */
package com.elledor.webtv.module_live.teletext.list;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/liveList")
public class LiveListActivity extends BaseActivity implements LivesListContract.LiveListView {
    /**
     * Backing list of the ListView adapter. setList changes it in place and it is never
     * reassigned.
     */
    public List<LiveRoomBean> items = new ArrayList<>();
    @BindView(R2.id.live_recycler_view)
    public ListView mLiveRecyclerView;
    @BindView(R2.id.title_left)
    public ImageView titleLeft;
    @BindView(R2.id.title_right)
    public ImageView titleRight;
    @BindView(R2.id.title_label)
    public TextView mTitle;
    @BindView(R2.id.live_refresh)
    public SmartRefreshLayout mLliveRefresh;
    @BindView(2851)
    public LoadingLayout mLoading;

    /**
     * Together with lastType, this forms the paging cursor sent to the presenter. Both are "0" for
     * the first page.
     */
    public String lastId = "0";
    public String lastType = "0";
    public LivesListPresenter presenter;

    /**
     * Filled from the route extra named title. If it is empty, the heading falls back to the
     * default text.
     */
    @Autowired(name = "title")
    public String title;

    public CommonAdapter<LiveRoomBean> adapter;

    private void initView() {
        titleLeft.setVisibility(View.VISIBLE);
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);
        mLliveRefresh.setEnableLoadMore(true);
        mLliveRefresh.setDisableContentWhenRefresh(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(this));
        mLoading.setStatus(LoadingLayout.Loading);
        // Binds one row. Views are recycled, so every branch below sets or clears the type and
        // status icons again.
        mLiveRecyclerView.setAdapter(adapter = new CommonAdapter<LiveRoomBean>(this, R.layout.live_item_lives_list, items) {
            @Override
            public void convert(ViewHolder holder, LiveRoomBean item, int position) {
                holder.setText(R.id.item_live_title, item.getTitle());
                // The hit count string is shown as it is, followed by a suffix. Null or empty
                // shows a count of 0.
                String tempDate = item.getHitcount();
                if (!StringUtils.isEmpty(tempDate)) {
                    holder.setText(R.id.item_live_friends, tempDate + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView img = holder.getView(R.id.item_live_logo);
                ImageView typeImg = holder.getView(R.id.item_live_tagtype);
                ImageView statusImg = holder.getView(R.id.live_status);
                // Glide ties the load to this activity and shows a fallback drawable if the logo
                // fails to load.
                Glide.with(LiveListActivity.this)
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.icon_live_no_img))
                        .into(img);
                // Hidden first, so only a liveNews row with a matching status shows a status icon.
                statusImg.setVisibility(View.GONE);
                String liveType = item.getLivetype();
                if ("media".equals(liveType)) {
                    typeImg.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(liveType)) {
                    // Camera rooms show no type icon.
                    typeImg.setImageDrawable(null);
                } else if ("interactive".equals(liveType)) {
                    typeImg.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("program".equals(liveType)) {
                    // For program rooms, type "1" gets the TV icon and any other type gets the
                    // radio icon.
                    if ("1".equals(item.getType())) {
                        typeImg.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        typeImg.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("audio".equals(liveType)) {
                    typeImg.setImageResource(R.drawable.icon_lives_tv);
                } else if ("liveNews".equals(liveType)) {
                    typeImg.setImageResource(R.drawable.icon_lives_media);
                    // Status must be a numeric string. 6 and 2 both show the live icon, 7 the
                    // review icon and 3 the end icon; any other number leaves the icon hidden.
                    switch (Integer.parseInt(item.getStatus())) {
                        case 7:
                            statusImg.setVisibility(View.VISIBLE);
                            statusImg.setImageResource(R.drawable.icon_lives_review);
                            break;
                        case 6:
                            statusImg.setVisibility(View.VISIBLE);
                            statusImg.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            statusImg.setVisibility(View.VISIBLE);
                            statusImg.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 2:
                            statusImg.setVisibility(View.VISIBLE);
                            statusImg.setImageResource(R.drawable.icon_lives_live);
                            break;
                    }
                } else {
                    // Any live type not matched above, including null, gets the fallback icon.
                    typeImg.setImageResource(R.drawable.icon_lives_no);
                }
            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets both parts of the cursor, so setList replaces the list.
                lastId = "0";
                lastType = "0";
                presenter.getLiveList(lastId, lastType);
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the reload button text while the request runs, then asks for the first
                // page.
                mLoading.setReloadButtonText("加载中...");
                lastId = "0";
                lastType = "0";
                presenter.getLiveList(lastId, lastType);
            }
        });
        mLliveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from the cursor left by the last setList.
                presenter.getLiveList(lastId, lastType);
            }
        });
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added to the ListView, so position i indexes items directly.
                LiveRoomBean data = items.get(i);
                String roomType = data.getLivetype();
                // Media and audio rooms pass getId. liveNews and program rooms pass getRoomId.
                // Camera and interactive rooms do nothing on tap.
                if ("media".equals(roomType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                } else if ("camera".equals(roomType)) {

                } else if ("interactive".equals(roomType)) {

                } else if ("audio".equals(roomType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                } else if ("liveNews".equals(roomType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getRoomId() + "");
                    RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                } else if ("program".equals(roomType)) {
                    if ("1".equals(data.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getRoomId() + "");
                        RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getRoomId() + "");
                        RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                    }
                }
            }
        });

        // First request, made only after all listeners are in place.
        presenter.getLiveList(lastId, lastType);
    }

    @Override
    public void showEmpty(boolean isLoadMore) {
        // An empty load-more only stops the footer and keeps the rows. An empty refresh shows the
        // empty layout.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyLayout(mLoading);
        }
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        // A failed load-more keeps the rows and shows a toast. A failed refresh replaces the list
        // with the error layout.
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorLayout(msg, mLoading);
        }
    }

    @Override
    public void setList(List<LiveRoomBean> items, boolean isLoadMore) {
        mLoading.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            // Only a refresh clears the old rows. A load-more keeps them and appends.
            mLliveRefresh.finishRefresh();
            this.items.clear();
        }
        // The cursor comes from the last element of the received page, so that page must not be
        // empty. A last row with room id 120 and type "liveNews" gives lastId "120" and lastType
        // "liveNews".
        lastId = items.get(items.size() - 1).getRoomId() + "";
        lastType = items.get(items.size() - 1).getLivetype();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_live_list;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base presenter is returned. The screen uses its own LivesListPresenter, created in
        // initData before initView, which calls it.
        return null;
    }

    @Override
    public void initData() {
        // The presenter must exist before initView, because initView ends with a request through
        // it.
        presenter = new LivesListPresenter(this);
        initView();
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is ended here and started again in onResume, so each visible period is
        // counted once.
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }

    @OnClick({R2.id.title_right, R2.id.title_left})
    public void onViewClicked(View view) {
        int id = view.getId();
        // title_right has no action. title_left finishes the activity, as the listener set in
        // initView does.
        if (id == R.id.title_right) {
        } else if (id == R.id.title_left) {
            finish();
        }
    }
}
