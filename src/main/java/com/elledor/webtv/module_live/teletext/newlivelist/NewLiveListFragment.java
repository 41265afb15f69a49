/*
 * Builds a live-listing screen: a pull-to-refresh list whose single header holds a two-column grid
 * of programs, followed by tagged sections of live news and live rooms. initData creates the
 * presenter and then builds views and listeners, and initViews ends by asking the presenter to
 * load. The view callbacks showList and showLoadError then refill the shared programs and items
 * lists in place and notify the adapters that read them. Item clicks route through RouterManager
 * paths, passing the room id as a string in a Bundle. Title and hideBack are read when the view is
 * built, so they must be set before that, as createWithTitle does.
 */
package com.elledor.webtv.module_live.teletext.newlivelist;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.entity.live.LiveRoomBean;
import com.elledor.webtv.commonlib.entity.live.NewLiveListBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.teletext.newlivelist.item.InteractionItemView;
import com.elledor.webtv.module_live.teletext.newlivelist.item.OmnimediaItemView;
import com.elledor.webtv.module_live.teletext.newlivelist.item.TagItemView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class NewLiveListFragment extends BaseFragment implements NewLiveListContract.NewLiveListView {
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.newlive_recycleview)
    public RecyclerView newliveRecycleview;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R2.id.mTitle)
    public TextView mTitle;

    /**
     * Backing list of traditionalAdapter; showList clears and refills this same instance, holding
     * at most four entries, so the adapter keeps a valid reference.
     */
    public List<LiveRoomBean> programs = new ArrayList<>();
    /**
     * Backing list of the multi-type adapter; showList fills it with a tag bean before each
     * section's rooms.
     */
    public List<LiveRoomBean> items = new ArrayList<>();
    public String title;
    public HeaderAndFooterWrapper headerWrapper;
    public CommonAdapter<LiveRoomBean> traditionalAdapter;
    public MultiItemTypeAdapter<LiveRoomBean> adapter;
    public RelativeLayout traditionalTitle;
    public boolean hideBack;
    public TextView traditionalMore;

    /**
     * Title and hideBack are stored in plain fields, not in the fragment's arguments Bundle.
     */
    public static NewLiveListFragment createWithTitle(String title, boolean hideBack) {
        NewLiveListFragment fragment = new NewLiveListFragment();
        fragment.setTitle(title);
        fragment.setHideBack(hideBack);
        return fragment;
    }

    /**
     * 创建当前Fragment实例
     *
     * @return 当前Fragment实例
     */
    public static NewLiveListFragment newInstance() {
        // Leaves title null and hideBack false, so the title bar and status bar styling are
        // skipped and the back button stays visible.
        return new NewLiveListFragment();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public NewLiveListPresenter presenter;
    public View rootView;

    @Override
    public void initStatusBar() {
        // Status bar styling only applies when a title is set, matching the title bar visibility
        // chosen in initViews.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_fragment_newlive_list, null);
        return rootView;
    }

    @Override
    public void initData() {
        // The presenter must exist before init, because initViews ends with presenter.loadData and
        // the reload and refresh listeners call it too.
        presenter = new NewLiveListPresenter(this);
        init();
    }

    private void init() {
        initViews();
        initListeners();
    }

    @OnClick({R2.id.back_btn})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.back_btn) {
            getActivity().finish();
        }
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        if (hideBack) {
            backBtn.setVisibility(View.INVISIBLE);
        } else {
            backBtn.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));

        // Load-more is off; the only reload paths are pull-to-refresh and the error mask's retry
        // button.
        refreshLayout.setEnableLoadMore(false);
        // The mask shows loading until showList or showLoadError replaces the status.
        loadMask.setStatus(LoadingLayout.Loading);

        if (StringUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }

        // Three item delegates are registered on one adapter over items; the adapter picks the
        // delegate that matches each bean.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
        adapter.addItemViewDelegate(new InteractionItemView(getContext()));
        adapter.addItemViewDelegate(new OmnimediaItemView(getContext()));
        adapter.addItemViewDelegate(new TagItemView(getContext()));

        // The wrapper, not the adapter, is set on the RecyclerView, so showList notifies the
        // wrapper to redraw the header and the items together.
        headerWrapper = new HeaderAndFooterWrapper<>(adapter);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.live_header_traditional_item, null);
        RecyclerView traditionalRecycleview = headerView.findViewById(R.id.traditional_live_recycleview);
        traditionalTitle = headerView.findViewById(R.id.traditional_live_title);
        traditionalMore = headerView.findViewById(R.id.traditional_live_more);

        // Two columns with 20-pixel dividers; four programs fill two rows.
        traditionalRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        traditionalRecycleview.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.global_background)));
        traditionalAdapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.live_item_newlive_traditional, programs) {
            @Override
            public void convert(ViewHolder holder, LiveRoomBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                // An empty or null hit count shows as zero participants instead of an empty label.
                if (!StringUtils.isEmpty(item.getHitcount())) {
                    holder.setText(R.id.person_num, item.getHitcount() + "人参与");
                } else {
                    holder.setText(R.id.person_num, "0人参与");
                }
                ImageView imageview = holder.getView(R.id.cover);
                // Glide is bound to the application context; a failed load shows the default
                // cover, and corners are rounded with radius 4.
                Glide.with(getContext().getApplicationContext())
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4))).into(imageview);
            }
        };
        traditionalRecycleview.setAdapter(traditionalAdapter);

        headerWrapper.addHeaderView(headerView);

        newliveRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        newliveRecycleview.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(getContext(), R.color.white)));
        newliveRecycleview.setAdapter(headerWrapper);

        // The first load starts only after both adapters are attached, so the notifications in
        // showList reach views that are already wired.
        presenter.loadData();
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the header view takes the first position
                int index = position - 1;
                // Only liveNews navigates; interactive and any other type do nothing. With the
                // offset, list position 1 maps to items[0], which is the first section's tag bean.
                switch (items.get(index).getLivetype()) {
                    case "interactive":
                        break;
                    case "liveNews":
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextDetail");
                        // Below Lollipop the detail screen is not opened and a toast says the
                        // feature is unsupported.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Bundle bundle = new Bundle();
                            // The room id is turned into a string by concatenation.
                            bundle.putString("id", "" + items.get(index).getRoomId());
                            RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                        } else {
                            Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        traditionalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The grid has no header, so position indexes programs directly. A type of "1"
                // opens the video page; any other value, null included, opens the radio page,
                // because "1".equals is null-safe.
                String type = programs.get(position).getType();
                if ("1".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", programs.get(position).getRoomId() + "");
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", programs.get(position).getRoomId() + "");
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads as loading while the request runs; showList and showLoadError
                // both set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadData();
            }
        });
        // The "more" link opens the mixed live page with a fixed title, without passing the
        // programs list.
        traditionalMore.setOnClickListener(view -> {
           Bundle bundle=new Bundle();
           bundle.putString("title","传统直播");
           RouterManager.navigateWithBundle("/live/mixLive",bundle);
        });
        // The lambda parameter shadows the refreshLayout field; it only triggers the same load as
        // the first open.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadData();
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoadError() {
        // finishRefresh runs on both the pull-to-refresh and first-load paths so the header
        // spinner never stays open after a failure.
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText("获取失败！");
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void showList(NewLiveListBean bean) {
        refreshLayout.finishRefresh();

        // Both lists are emptied before refilling so repeated refreshes don't duplicate entries;
        // this happens before the null checks, so a missing section leaves it empty.
        programs.clear();
        items.clear();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (bean.getProgramList() != null && bean.getProgramList().size() > 0) {
            traditionalTitle.setVisibility(View.VISIBLE);
            // More than four programs shows the first four plus the More link, e.g. 6 gives 4
            // shown. Exactly 4 shows all 4 and hides the link.
            if (bean.getProgramList().size() > 4) {
                traditionalMore.setVisibility(View.VISIBLE);
                for (int i = 0; i < 4; i++) {
                    programs.add(bean.getProgramList().get(i));
                }
            } else {
                traditionalMore.setVisibility(View.GONE);
                programs.addAll(bean.getProgramList());
            }
        } else {
            // With no programs the section title is hidden and the grid is left empty.
            traditionalTitle.setVisibility(View.GONE);
        }
        // The grid is notified separately because it has its own adapter inside the header view.
        traditionalAdapter.notifyDataSetChanged();

        // Each section begins with a tag bean, "1" for live news and "2" for the live list. The
        // flag is true only when the source list was cut, e.g. 7 news items give a true tag plus 4
        // items, 5 entries in all.
        if (bean.getLiveNewsList() != null && bean.getLiveNewsList().size() > 0) {
            if (bean.getLiveNewsList().size() > 4) {
                items.add(new LiveRoomBean("tag", "1", true));
                for (int i = 0; i < 4; i++) {
                    items.add(bean.getLiveNewsList().get(i));
                }
            } else {
                items.add(new LiveRoomBean("tag", "1", false));
                items.addAll(bean.getLiveNewsList());
            }
        }
        // Appended after the news section, so when both are present the live rooms come second in
        // items.
        if (bean.getLiveList() != null && bean.getLiveList().size() > 0) {
            if (bean.getLiveList().size() > 4) {
                items.add(new LiveRoomBean("tag", "2", true));
                for (int i = 0; i < 4; i++) {
                    items.add(bean.getLiveList().get(i));
                }
            } else {
                items.add(new LiveRoomBean("tag", "2", false));
                items.addAll(bean.getLiveList());
            }
        }
        // Notifying the wrapper redraws the header and every tagged section at once.
        headerWrapper.notifyDataSetChanged();
    }

    public void onRetry() {

    }
}
