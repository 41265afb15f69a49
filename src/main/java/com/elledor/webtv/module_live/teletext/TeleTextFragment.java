/*
 * Shows a pull-to-refresh list of teletext live entries inside a fragment, acting as the view side
 * of TeleTextListContract. TeleTextListPresenter fetches pages and answers through showList or one
 * of showLoadError, showError and showEmpty. initPresenter builds the presenter and the adapter,
 * initData asks for the first page, and setListener wires reload, refresh, load-more and row
 * clicks. Every request passes type "0" and a lastId cursor. A refresh resets the cursor to "0",
 * and showList moves it to the id of the last row received. The items list is shared by the
 * adapter and the click handler, so row positions map straight onto it.
 */
package com.elledor.webtv.module_live.teletext;

import android.os.Build;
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
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class TeleTextFragment extends BaseFragment implements TeleTextListContract.TeleTextListView {

    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.mTitle)
    public TextView mTitle;

    public View rootView;
    public String title;
    public List<TeleTextBean> items;
    public CommonAdapter<TeleTextBean> adapter;
    /**
     * Paging cursor sent to the presenter. "0" asks for the first page, and after each successful
     * load it holds the id of the last row received.
     */
    public String lastId = "0";
    public TeleTextListPresenter presenter;


    public TeleTextFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the title directly on the new instance. An empty title later hides the title bar and
     * skips status bar styling.
     */
    public static TeleTextFragment newInstance(String title) {
        TeleTextFragment fragment = new TeleTextFragment();
        fragment.setTitle(title);
        return fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initStatusBar() {
        // Status bar styling is applied only when a title is set, in line with initView, which
        // hides the bar layout when there is no title.
        if (!StringUtils.isEmpty(this.title)) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before initView runs, because loadData and the listeners call
        // it. initView also dereferences the bound views, so it relies on them being bound by the
        // time this hook runs.
        presenter = new TeleTextListPresenter(this);
        initView();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_fragment_teletext_list, null);
        return rootView;
    }

    private void initView() {
        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);
        items = new ArrayList<>();
        // With no title the whole bar layout is hidden; otherwise the given title is shown in it.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        }
        // Load more is switched off here, so the refresh layout only triggers pull-to-refresh,
        // even though setListener still registers a load-more listener.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Blocks touches on the list content while a refresh is in progress.
        refresh.setDisableContentWhenRefresh(true);
        // The adapter wraps the same items list that showList fills, so notifyDataSetChanged is
        // enough to redraw after each load.
        adapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.live_item_teletext_list, items) {
            @Override
            public void convert(ViewHolder holder, TeleTextBean item, int position) {
                holder.setText(R.id.item_live_title, item.getTitle());
                // A missing hit count is shown as zero participants rather than an empty label.
                String hits = item.getHits();
                if (!StringUtils.isEmpty(hits)) {
                    holder.setText(R.id.item_live_friends, hits + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView logo = holder.getView(R.id.item_live_logo);
                ImageView item_live_tagtype = holder.getView(R.id.item_live_tagtype);
                item_live_tagtype.setImageResource(R.drawable.icon_lives_media);
                ImageView live_status = holder.getView(R.id.live_status);
                // Glide loads the cover into the row image and falls back to the no-image drawable
                // if the load fails.
                Glide.with(getContext()).load(item.getCoverPic()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(logo);
                // The status string must parse as an integer or the row throws while binding.
                // Statuses 2 and 6 share the live badge, 3 the ended badge and 7 the review badge;
                // other values hide the badge.
                switch (Integer.parseInt(item.getStatus())) {
                    case 2:
                        live_status.setVisibility(View.VISIBLE);
                        live_status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 3:
                        live_status.setVisibility(View.VISIBLE);
                        live_status.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 6:
                        live_status.setVisibility(View.VISIBLE);
                        live_status.setImageResource(R.drawable.icon_lives_live);
                        break;
                    case 7:
                        live_status.setVisibility(View.VISIBLE);
                        live_status.setImageResource(R.drawable.icon_lives_review);
                        break;
                    default:
                        live_status.setVisibility(View.GONE);
                        break;

                }

            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void setListener() {
        bindListeners();
    }

    @Override
    public void showList(List<TeleTextBean> serivce, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            items.clear();
        }
        // Expects a non-empty list, because the cursor is read from its last element. For example,
        // a page whose rows have ids 57, 42 and 30 sets lastId to "30" for the next request.
        lastId = "" + serivce.get(serivce.size() - 1).getId();
        items.addAll(serivce);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(message, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(errorMsg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            // 3: no network state
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(errorMsg);
        }
    }

    @Override
    public void showEmpty(String emptyMsg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(emptyMsg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(emptyMsg);
        }
    }

    public void onShowLoading() {
    }

    public void onHideLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking opens here and closes in onPause under the same page name, so the two
        // names must stay equal.
        MobclickAgent.onPageStart("底部全媒体列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("底部全媒体列表");
        MobclickAgent.onPause(getContext());
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Always restarts paging from the first page, with type "0".
        lastId = "0";
        presenter.loadList(lastId, "0");
    }

    /**
     * 监听器
     */
    private void bindListeners() {
        // A retry from the mask restarts at the first page and changes the button text while the
        // request runs.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            lastId = "0";
            presenter.loadList(lastId, "0");
        });
        refresh.setOnRefreshListener(layout -> {
            lastId = "0";
            presenter.loadList(lastId, "0");
        });
        refresh.setOnLoadMoreListener(layout -> {
            // Continues from the last id received, without resetting the cursor.
            presenter.loadList(lastId, "0");
        });
        // position indexes items directly, since no header views are added to this list. Only API
        // 21 and later open the detail route, passing the row id as a string; older systems get a
        // toast instead.
        listview.setOnItemClickListener((parent, view, position, id) -> {
            ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextDetail");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(position).getId() + "");
                RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
            } else {
                Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
            }
        });
    }
}
