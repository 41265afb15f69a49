/*
 * Shows one category's mixed video and audio entries as a paged list, with pull-to-refresh,
 * load-more and a mask for the loading, empty, error and no-network states. Every request goes
 * through presenter.getMixList(lastId, categoryId), where lastId is a paging cursor: refresh and
 * reload reset it to "0", and showMixLists advances it to the id of the last item received. The
 * presenter answers through the MixLiveView callbacks, which close the refresh header or load-more
 * footer and set the mask status. The title and category come from newInstance or from the
 * fragment arguments, and an empty title hides the title bar and skips status bar styling. Tapping
 * a row opens a video or a radio page, chosen by the item's type.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.live.MixListBean;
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MixLiveListFragment extends BaseFragment implements MixLiveListContract.MixLiveView {
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.title)
    public TextView mTitle;

    public View rootView;
    /**
     * Paging cursor passed to the presenter, kept as the text form of an item id; "0" asks for the
     * first page.
     */
    public String lastId;
    /**
     * The same list instance is handed to the adapter in initView, so later updates must change it
     * in place with clear and addAll rather than replace it.
     */
    public List<MixListBean> items;
    public CommonAdapter adapter;
    public String title;
    public String categoryId;

    public MixLiveListPresenter presenter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.live_fragment_mixlive_list, null);
        return rootView;
    }

    public void hideLoading() {

    }

    @Override
    public void onLoadMoreError(String msg) {
        // A failed load-more keeps the current list and mask state; it only shows the message and
        // closes the footer.
        Toasty.normal(getContext(), msg).show();
        refresh.finishLoadMore();
    }

    @Override
    public void onNoData(String toast) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(toast);
        // Restores the retry label, which onReload replaces with a loading label.
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onNetError(String toast) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(toast);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onRefreshError(String toast) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(toast);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMixLists(List<MixListBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor is taken from the last element, so data must be non-empty here; an empty page
        // would throw, which means the presenter has to route empty results to onNoData
        // instead.
        lastId = data.get(data.size() - 1).getId() + "";
        // A load-more page is appended, while a refresh replaces the list: after two pages of 10,
        // a refresh that returns 10 leaves 10 items.
        if (isLoadMore) {
            refresh.finishLoadMore();
            items.addAll(data);
        } else {
            refresh.finishRefresh();
            items.clear();
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreFinish(String msg) {
        refresh.finishLoadMore();
    }

    private void initView() {
        // Status 4 shows the loading state until the first result arrives, and showMixLists switches
        // it to 0.
        loadMask.setStatus(LoadingLayout.Loading);
        items = new ArrayList<>();
        // Starts from the first page, the same cursor that refresh and reload use.
        lastId = "0";
        // A null category becomes "", so the presenter always receives a non-null category.
        if (StringUtils.isEmpty(categoryId)) {
            categoryId = "";
        }
        // Without a title the bar is hidden, and initStatusBar also skips styling the status
        // bar.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Blocks touches on the list while the header or footer is active, so rows cannot be
        // tapped while items are being replaced.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        // The adapter is kept in a field so that showMixLists can call notifyDataSetChanged on it.
        listview.setAdapter(adapter = new CommonAdapter<MixListBean>(getContext(),
                R.layout.live_item_mixlive_list, items) {
            @Override
            public void convert(ViewHolder viewHolder, MixListBean mixListBean, int position) {
                ImageView cover = viewHolder.getView(R.id.cover);
                // The default cover serves as both the placeholder and the error image, so a
                // missing or failing URL still shows a cover.
                Glide.with(MixLiveListFragment.this.getContext()).load(mixListBean.getCoverImg()).apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default)
                        .transform(new GlideRoundTransform(4))).into(cover);
                TextView title = viewHolder.getView(R.id.title);
                title.setText(mixListBean.getName());
                TextView scan = viewHolder.getView(R.id.scan_num);
                // Type 1 labels the hit count as watched ("看过") and every other type as listened
                // ("听过"); this matches the row click, which sends type 1 to the video route and
                // all others to the radio route.
                if (mixListBean.getType() == 1) {
                    scan.setText(StringUtils.formatCount(mixListBean.getHits() + "") + "人看过");
                } else {
                    scan.setText(StringUtils.formatCount(mixListBean.getHits() + "") + "人听过");
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter must exist before onFirstVisible or any listener calls getMixList.
        presenter = new MixLiveListPresenter(this);
        initView();
    }

    @Override
    public void onFirstVisible() {
        // The first request waits until the fragment is first visible and uses the "0" cursor that
        // initView set.
        requestData();
    }

    private void requestData() {
        presenter.getMixList(lastId, categoryId);
    }

    @Override
    public void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from the first page, and the loading label stays until a
                // callback resets it.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.getMixList(lastId, categoryId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Sends the current cursor unchanged, so the presenter returns the page after the
                // last item already shown.
                presenter.getMixList(lastId, categoryId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resets the cursor, and the next showMixLists call, with isLoadMore false,
                // replaces the whole list.
                lastId = "0";
                presenter.getMixList(lastId, categoryId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, which holds because no header views are
                // added to this ListView.
                if (items.get(position).getType() == 1) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", items.get(position).getId() + "");
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", items.get(position).getId() + "");
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle2);
                }
            }
        });
    }

    /**
     * Title and category are stored on the instance before the view exists, and in the arguments
     * so they survive recreation; initView reads them later.
     */
    public static MixLiveListFragment newInstance(String title, String categoryId) {
        MixLiveListFragment fragment = new MixLiveListFragment();
        fragment.setTitle(title);
        fragment.setCategoryId(categoryId);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built by newInstance already has its fields set; one recreated by the system
        // has them null and restores them from the arguments written in newInstance.
        if (categoryId == null && getArguments() != null) {
            title = getArguments().getString("title");
            categoryId = getArguments().getString("categoryId");
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void initStatusBar() {
        // Uses the same empty-title test as initView, so the status bar is styled only when the
        // title bar is visible.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }
    }

    public void onRetry() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name has to match the one passed to onPageStart in onResume so the analytics
        // calls pair up.
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(getContext());
    }
}
