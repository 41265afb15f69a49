/*
 * Lists special topic sections for one union id, with pull-to-refresh and a loading, empty and
 * error overlay. The title bar appears only when a title is given. The fragment asks
 * SpecialListPresenter to load the list for unionId, and the presenter answers through
 * showUnionList or one of the show* callbacks, each of which ends the refresh animation. unionList
 * is one list shared by the adapter and the click handler and is refilled in place on each result.
 * Tapping a row routes to the special detail page with that topic's name, id and cover.
 */
package com.elledor.webtv.module_news.news.union.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialListFragment
        extends BaseFragment
        implements SpecialListContract.SpecialView {


    @BindView(R2.id.title)
    public TextView mTitle;//标题
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;//刷新控件
    @BindView(R2.id.listview)
    public ListView listview;//列表
    @BindView(R2.id.barlayout)
    public RelativeLayout barlayout;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;//加载状态布局
    public String title;//标题
    /**
     * Id sent to the presenter on every load; newInstance sets it and setListener may replace it.
     */
    public String unionId;
    /**
     * Built once in initView and shared by every row's image load.
     */
    public RequestOptions requestOptions;//请求选项Option
    /**
     * Created in initView and handed to the adapter by reference, so it has to be changed in
     * place; a new list assigned here would not reach the adapter.
     */
    public List<UnionBean> unionList;//专题列表数据
    public SpecialListPresenter presenter;
    public View rootView;
    /**
     * When true, setListener overrides unionId with the configured special region id.
     */
    public boolean useDefaultId;

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("底部专题");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("底部专题");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void initStatusBar() {
        // Status bar styling is applied only when a title is set, which is also the case where
        // initView leaves the bar layout visible.
        if (!StringUtils.isEmpty(title)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .init();
        }

    }

    @Override
    public void setListener() {
        initListeners();

        // With useDefaultId set, the id given to newInstance is replaced by the configured special
        // section id.
        if (useDefaultId) {
            // loadData and both reload listeners read unionId at the moment they run, so this
            // replacement reaches every request made after setListener.
            unionId = CommonUtils.getInstance().getSpecialRegion();
        }

    }

    /**
     * 初始界面
     */
    private void initView() {
        // The overlay starts in the loading state and keeps it until the presenter reports a
        // result.
        loadMask.setStatus(LoadingLayout.Loading);
        unionList = new ArrayList<>();

        // Without a title the whole bar is hidden; with one, the bar shows it.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "专题" : title);
        }
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));

        // Each result replaces the whole list, so load-more is off and only pull-to-refresh is
        // used; the list also ignores touches while a refresh runs.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);

        // The adapter gets unionList itself, so showUnionList only has to refill it and notify.
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.news_item_union_special, unionList) {
            @Override
            public void convert(ViewHolder viewHolder, UnionBean item, int position) {
                TextView titleView =  viewHolder.getView(R.id.title);
                ImageView coverView =  viewHolder.getView(R.id.cover);
                titleView.setText(item.getName());
                // Loads are tied to the fragment's lifecycle, and every row uses the shared
                // rounded options with the normal default cover as placeholder and error image.
                Glide.with(SpecialListFragment.this)
                        .load(item.getLogo())
                        .apply(requestOptions)
                        .into(coverView);
            }
        });

    }

    /**
     * 请求数据
     */
    @Override
    public void initData() {
        loadData();
    }

    /**
     * 显示错误视图
     */
    @Override
    public void showError(String res) {
        // Each result callback ends the refresh header first, so a pull-to-refresh never keeps
        // spinning after the answer arrives.
        refresh.finishRefresh();
        //显示加载错误
        loadMask.setEmptyText(res);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    /**
     * 显示数据为空的视图
     */
    @Override
    public void showEmpty(String res) {
        refresh.finishRefresh();
        loadMask.setErrorText(res);
        loadMask.setStatus(LoadingLayout.Error);
    }

    /**
     * 显示网络错误视图
     */
    @Override
    public void showNetworkError(String res) {
        refresh.finishRefresh();
        //显示加载错误
        loadMask.setNoNetworkText(res);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * 展示专题列表
     */
    @Override
    public void showUnionList(List<UnionBean> res) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing and adding keeps the instance that the adapter and the click handler use; e.g.
        // a result of three topics leaves exactly three rows, however many were shown before.
        unionList.clear();
        unionList.addAll(res);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void initPresenter() {
        // initView touches the bound views, so this must run after the layout is inflated and
        // bound.
        presenter = new SpecialListPresenter(this);
        this.initView();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Needs the presenter from initPresenter; it sends whatever unionId holds when called.
        presenter.loadUnionList(unionId);
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        // The overlay's reload button and pull-to-refresh both repeat the same request with the
        // current unionId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadUnionList(unionId);//重新加载数据

            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadUnionList(unionId);//重新加载数据
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "speciaDetail");
                // The click position is used directly as the index into unionList, the list the
                // adapter displays.
                UnionBean unionBean = unionList.get(position);

                // 创建一个bundle
                Bundle bundle = new Bundle();
                bundle.putString("title", unionBean.getName());
                bundle.putString("id", unionBean.getId());
                bundle.putString("cover", unionBean.getLogo());
                RouterManager.navigateWithBundle("/news/detailSpecial", bundle);
            }
        });

    }

    @Override
    public View createView(LayoutInflater i, ViewGroup v, Bundle s) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        rootView = i.inflate(R.layout.news_fragment_union_special, null);
        return rootView;
    }

    private void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    private void setUseDefaultId(boolean useDefaultId) {
        this.useDefaultId = useDefaultId;
    }
    /**
     * The values go through setters rather than a Bundle, so they are held only in this instance's
     * fields.
     */
    public static SpecialListFragment newInstance(String title, String unionId, boolean useDefaultId) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setTitle(title);
        fragment.setUnionId(unionId);
        fragment.setUseDefaultId(useDefaultId);
        return fragment;
    }
}
