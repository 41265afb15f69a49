/*
 * Lists mixed video and audio items for a category whose type and title arrive through the router,
 * pages through them, and opens the video or radio player for a tapped item. initData builds the
 * presenter and adapter, then requests the first page with lastId "0". The presenter answers
 * through showMixLists or one of the error, empty or load-more callbacks. Refresh and retry reset
 * lastId so the answer replaces mixLists, while load-more keeps it so the answer is appended;
 * showMixLists then moves lastId to the id of the last item received.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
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

/**
 * Reachable through the router at this path; type and title are read from the navigation extras.
 */
@Route(path = "/live/mixLive")
public class MixLiveListActivity extends BaseActivity implements MixLiveListContract.MixLiveView {
    @BindView(R2.id.listview)
    public ListView listview;
    @BindView(2857)
    public LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.title)
    public TextView mTitle;
    /**
     * Sent with every page request to select which items the presenter lists.
     */
    @Autowired(name = "type")
    public String type;
    @Autowired(name = "title")
    public String title;
    /**
     * Paging cursor holding the id of the last loaded item; "0" asks for the first page.
     */
    public String lastId;
    public CommonAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is only edited in place and never reassigned
     * after initView.
     */
    public List<MixListBean> mixLists;
    public MixLiveListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_mix_list;
    }

    @Override
    public void initData() {
        presenter = new MixLiveListPresenter(this);
        initView();
        // The first request must follow initView, which sets lastId to "0" and normalises type;
        // called earlier, lastId would still be null.
        presenter.getMixList(lastId, type);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mixLists = new ArrayList<>();
        lastId = "0";
        // A type that StringUtils reports as empty is sent as an empty string.
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        // 设置标题
        mTitle.setText(title);
        // 初始化refresh
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Content ignores touches during both refresh and load-more, so rows can't be tapped while
        // a request is running.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        //设置Adapter
        adapter = new CommonAdapter<MixListBean>(this, R.layout.live_item_mixlive_list, mixLists) {
            @Override
            public void convert(ViewHolder holder, MixListBean mixListBean, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                Glide.with(MixLiveListActivity.this)
                        .load(mixListBean.getCoverImg())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4))
                        ).into(imageView);
                //设置标题
                ((TextView) holder.getView(R.id.title)).setText(mixListBean.getName());
                //设置观看人数
                TextView scanNum = holder.getView(R.id.scan_num);
                // Type 1 items show a formatted view count ("人看过"), and any other type shows a
                // listen count ("人听过"); the click handler uses the same type 1 test to pick the
                // player.
                if (mixListBean.getType() == 1) {
                    //视频
                    scanNum.setText(StringUtils.formatCount("" + mixListBean.getHits()) + "人看过");
                } else {
                    //音频
                    scanNum.setText(StringUtils.formatCount("" + mixListBean.getHits()) + "人听过");
                }

            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // 重新加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //下拉刷新
                lastId = "0";
                // The button shows a loading label during the retry; showMixLists and the error
                // callbacks set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                presenter.getMixList(lastId, type);
            }
        });
        // 加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps lastId, so the next page starts after the last item shown.
                presenter.getMixList(lastId, type);
            }
        });
        // 重新刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                lastId = "0";
                // Resetting lastId makes showMixLists replace the list instead of appending to it.
                presenter.getMixList(lastId, type);
            }
        });
        // 列表点击
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the video player and any other type opens the radio player, each
                // receiving the item id as a string.
                if (mixLists.get(position).getType() == 1) {
                    //视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + mixLists.get(position).getId());
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                } else {
                    //音频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + mixLists.get(position).getId());
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onNetError(String message) {
        // Network failures close the refresh header and show the no-network mask with the message;
        // the mask's retry button then runs the reload listener.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onRefreshError(String message) {
        // 通知刷新完毕
        refresh.finishRefresh();
        // 错误
        loadMask.setStatus(LoadingLayout.Error);
        // Refresh errors replace the content with the error mask, so the rows loaded earlier are
        // hidden behind it.
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void onNoData(String message) {
        // 通知刷新完毕
        refresh.finishRefresh();
        // 展示无数据页面
        loadMask.setStatus(LoadingLayout.Empty);
        // An empty first result shows the empty mask with the given text and a retry label.
        loadMask.setEmptyText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void showMixLists(List<MixListBean> showData, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor moves to the last item's id before the list changes. For example, a page
        // ending with id 108 makes the next load-more request ("108", type); showData must hold at
        // least one item.
        lastId = "" + showData.get(showData.size() - 1).getId();
        // Load-more appends to the current rows, while a refresh clears them first so only the new
        // page remains.
        if (isLoadMore) {
            refresh.finishLoadMore();
            mixLists.addAll(showData);
        } else {
            refresh.finishRefresh();
            mixLists.clear();
            mixLists.addAll(showData);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Closes the footer and leaves the list unchanged; the message is not shown.
     */
    @Override
    public void onLoadMoreFinish(String message) {
        // 加载完毕
        refresh.finishLoadMore();
    }

    /**
     * Load-more failures keep the loaded rows and only show the message in a toast.
     */
    @Override
    public void onLoadMoreError(String message) {
        // 提示错误信息
        Toasty.normal(this, message).show();
        refresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing ends here and starts again in onResume, under the same page name.
        MobclickAgent.onPageEnd("混合音视频列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("混合音视频列表");
        MobclickAgent.onResume(this);
    }
}
