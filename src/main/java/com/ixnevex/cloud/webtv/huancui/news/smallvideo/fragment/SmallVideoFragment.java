/*
 * Shows one section of small videos in a pull-to-refresh ListView and pages through it with a
 * SmallVideoFragmentPresenter. Section "0" uses SmallVideoRecommendAdapter and getNewData; any
 * other section uses SmallVideoAdapter and getData. The first load happens when the fragment first
 * becomes visible. The presenter answers through setNewData, setDatas or showMessage, and each of
 * these ends the refresh or load-more animation.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnevex.cloud.webtv.huancui.R;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;
import com.ixnevex.cloud.webtv.huancui.entity.RecommendVideoBean;
import com.ixnevex.cloud.webtv.huancui.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

/**
 * 小视频列表fragment，栏目"0"显示推荐视频
 */

public class SmallVideoFragment extends ViewPageFragment implements SmallVideoFragmentContract.SmallVideoFragmentView {
    private SmallVideoFragmentPresenter mPresenter;
    private ActivityUtils activityUtils;
    private QRefreshLayout newsRefresh;
    private ListView newsFragmentLv;
    private LoadingLayout loadingLayout;
    private SmallVideoAdapter mAdapter;
    private SmallVideoRecommendAdapter mmAdapter;
    /**
     * Both lists stay null until the fragment first becomes visible, and that null state is what
     * triggers the initial load.
     */
    private List<RecommendVideoBean> mmList;
    private List<NewsBean> mList;
    /**
     * The page most recently requested. It is reset to 1 on refresh, incremented on load-more, and
     * decremented by showMessage while above 1.
     */
    private int page = 1;
    private String sectionId;

    public static SmallVideoFragment newInstance(String id) {
        SmallVideoFragment fragment = new SmallVideoFragment();
        // The id is kept both in the field and in the arguments, so onCreate can restore it when
        // the system recreates the fragment through the empty constructor.
        fragment.setSectionId(id);
        Bundle args = new Bundle();
        args.putString("sectionId", id);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSectionId(String newId) {
        sectionId = newId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, but init still runs each time. That
        // rebuilds the adapters and reattaches any lists already loaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
        }
        init();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills sectionId only when newInstance did not set it, as happens after recreation.
        if (sectionId == null && getArguments() != null) {
            sectionId = getArguments().getString("sectionId");
        }
    }

    @Override
    public void init() {
        activityUtils = new ActivityUtils(this);
        mPresenter = new SmallVideoFragmentPresenter(this);
        newsRefresh = (QRefreshLayout) rootView.findViewById(R.id.news_refresh);
        newsFragmentLv = (ListView) rootView.findViewById(R.id.news_fragment_lv);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        newsRefresh.setLoadMoreEnable(true);
        newsRefresh.setResistance(0.6f);
        newsRefresh.setHeaderView(new HeaderView(getContext()));
        newsRefresh.setFooterView(new FooterView(getContext()));
        mAdapter = new SmallVideoAdapter(getActivity());
        mmAdapter = new SmallVideoRecommendAdapter(getActivity());
        if (mList != null) {
            mAdapter.setList(mList);
        }
        if (mmList != null) {
            mmAdapter.setList(mmList);
        }
        // sectionId must be non-null here; "0" selects the recommendation list.
        if (sectionId.equals("0")) {
            newsFragmentLv.setAdapter(mmAdapter);
        } else {
            newsFragmentLv.setAdapter(mAdapter);
        }
        // Refresh restarts at page 1. Load-more bumps page before requesting it, and showMessage
        // undoes the bump if the request fails.
        newsRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                if (sectionId.equals("0")) {
                    page = 1;
                    mPresenter.getNewData(page);
                } else {
                    page = 1;
                    mPresenter.getData(sectionId, page + "");
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                if (sectionId.equals("0")) {
                    page = page + 1;
                    mPresenter.getNewData(page);
                } else {
                    page = page + 1;
                    mPresenter.getData(sectionId, page + "");
                }

            }
        });
    }

    @Override
    public void setNewData(List<RecommendVideoBean> beanList, boolean isMore) {
        newsRefresh.refreshComplete();
        newsRefresh.loadMoreComplete();
        // isMore appends the new page to the current list. Otherwise the delivered list itself
        // becomes the backing list, and later pages are appended into it.
        if (isMore) {
            mmList.addAll(beanList);
        } else {

            mmList = beanList;
        }
        mmAdapter.setList(mmList);
        mmAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDatas(List<NewsBean> beanList, boolean isMore) {
        newsRefresh.refreshComplete();
        newsRefresh.loadMoreComplete();
        if (isMore) {
            mList.addAll(beanList);
        } else {

            mList = beanList;
        }
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setPresenter(SmallVideoFragmentContract.SmallVideoFragmentPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        newsRefresh.refreshComplete();
        newsRefresh.loadMoreComplete();
        // "nomore" is not shown as a toast; any other message is.
        if (!msg.equalsIgnoreCase("nomore")) {
            activityUtils.showToast(msg);
        }
        // Rolls back the load-more increment so the next load-more asks for the same page again.
        // Example: a request for page 3 fails, page drops to 2, and the next pull requests page 3
        // once more.
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Loads only when neither list exists, so returning to an already loaded tab does not
            // refetch.
            if (mList == null && mmList == null) {
                mmList = new ArrayList<RecommendVideoBean>();
                mList = new ArrayList<NewsBean>();
                if (sectionId.equals("0")) {
                    page = 1;
                    mPresenter.getNewData(page);
                } else {
                    page = 1;
                    mPresenter.getData(sectionId, page + "");
                }

            }
        }
    }
}
