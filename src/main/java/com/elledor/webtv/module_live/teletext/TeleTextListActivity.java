/*
 * Shows a full-screen, routable list of teletext live entries with pull-to-refresh and load more,
 * acting as the view side of TeleTextListContract for TeleTextListPresenter. initData reads the
 * title and type from the launching intent, builds the adapter and requests the first page. The
 * presenter answers through showList or the error and empty callbacks. Each request sends the type
 * and a lastId cursor. Refresh and retry reset the cursor to "0", and showList moves it to the id
 * of the last row received. Row clicks open the detail route with that row's id.
 */
package com.elledor.webtv.module_live.teletext;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/teletextList")
public class TeleTextListActivity extends BaseActivity implements TeleTextListContract.TeleTextListView {

    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.mTitle)
    public TextView mTitle;
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.backBtn)
    public ImageView backBtn;

    public String title;
    /**
     * Created with the activity so that the adapter and the click handler share one list, which
     * showList refills or extends.
     */
    public List<TeleTextBean> items = new ArrayList<>();
    public CommonAdapter<TeleTextBean> adapter;
    /**
     * Paging cursor: "0" requests the first page, and otherwise it holds the id of the last row
     * received.
     */
    public String lastId = "0";
    public TeleTextListPresenter presenter;
    /**
     * List type sent with every request. It comes from the intent extra "type" and becomes "0"
     * when that extra is empty.
     */
    public String type = "0";

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_teletext_list;
    }

    /**
     * The presenter is built in initData, so none is returned here.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onImmersionBarReady(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        // Created first, because the loadList call at the end of initData and the listeners both
        // go through it.
        presenter = new TeleTextListPresenter(this);
        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);
        title = this.getIntent().getStringExtra("title");
        type = this.getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)) {
            type = "0";
        }
        // Falls back to a fixed default title when the intent gives none.
        mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        // Unlike the fragment, load more is enabled here, with a classic footer shown while the
        // next page loads.
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setDisableContentWhenRefresh(true);
        adapter = new CommonAdapter<TeleTextBean>(this, R.layout.live_item_teletext_list, items) {
            @Override
            public void convert(ViewHolder holder, TeleTextBean item, int position) {
                holder.setText(R.id.item_live_title, item.getTitle());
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
                // A failed cover load falls back to the large default cover drawable.
                Glide.with(TeleTextListActivity.this)
                        .load(item.getCoverPic())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default))
                        .into(logo);
                // The status must be an integer string. Statuses 2 and 6 both show the live badge;
                // unlisted values hide the badge.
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
        // The first request runs only after the adapter is attached, since showList notifies it.
        // lastId is still "0" at this point.
        presenter.loadList(lastId, type);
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

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so the tracked page opens and closes in
        // pairs.
        MobclickAgent.onPageStart("全媒体列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全媒体列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void setListener() {
        // A retry restarts at the first page, keeping the same type.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            lastId = "0";
            presenter.loadList(lastId, type);
        });
        refresh.setOnRefreshListener(layout -> {
            lastId = "0";
            presenter.loadList(lastId, type);
        });
        // Load more keeps the current cursor, so the presenter receives the id of the last row
        // already shown.
        refresh.setOnLoadMoreListener(layout -> {
            presenter.loadList(lastId, type);
        });
        // position maps straight into items, since no header views are added here. The detail
        // route opens only on API 21 or later; otherwise a toast is shown.
        listview.setOnItemClickListener((parent, view, position, id) -> {
            ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextDetail");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(position).getId() + "");
                RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
            } else {
                Toasty.normal(TeleTextListActivity.this, "此功能暂时不支持在当前手机系统版本上使用！").show();
            }
        });
        // The back button closes this activity.
        backBtn.setOnClickListener(v -> finish());
    }

}
