/*
 * Shows an institution's street entries in a two-column staggered list, with pull-to-refresh,
 * paged load-more, a category filter, keyword search, and a tap that opens a detail route. The
 * view is inflated once. The first data request waits until the view exists and the fragment is
 * visible; after that, the listeners send requests to the presenter, which answers through
 * showStreetPage, refreshStreetList or showError. Paged results build up in streetList, which the
 * adapter renders. A copy is kept in originList so that cancelling a search can restore the
 * browsed list. isSearching decides whether reload, refresh and category changes run a search or a
 * page request, and load-more stays off while it is true.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStreetNewFragment extends BaseFragment implements SubStreetNewContract.SubStreetView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.spinner)
    Spinner spinner;

    private String instId;
    private int status;
    private String volId;//志愿者Id

    /**
     * The list the adapter renders. It is the same instance passed to the adapter, so it is only
     * ever cleared and refilled, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<PracticeListBean> streetList = new ArrayList<>();
    // 非搜索状态下加载的列表，取消搜索时恢复
    private List<PracticeListBean> originList = new ArrayList<>();

    private CommonAdapter adapter;
    private SubStreetNewPresenter presenter;
    private View rootView;

    /**
     * The next page number to request. showStreetPage advances it after each successful page, so
     * it is always one past the last page received.
     */
    private int page = 1;
    // 筛选分类，由下拉框的选项决定
    private String categoryType = "";
    private String keyword = "";
    /**
     * True from a search action until the cancel button is pressed. While true, reload, refresh
     * and category changes call searchStreet instead of getStreetList.
     */
    private boolean isSearching = false;
    private boolean isViewCreated; // 视图是否已经创建
    private boolean isDataLoaded; // 是否已经请求过数据

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 仅在首次创建时加载视图
        if (rootView == null) {
            // When the fields were not filled through the setters, they are read back from the
            // arguments that newInstance stored, such as after the system recreates the fragment
            // with its default constructor.
            Bundle args = getArguments();
            if (args != null && instId == null) {
                instId = args.getString("instId");
                volId = args.getString("volId");
                status = args.getInt("status");
            }
            // Because rootView is cached, later onCreateView calls return the same view and skip
            // binding and loading again.
            rootView = inflater.inflate(R.layout.fragment_substreet_new, null);
            ButterKnife.bind(this, rootView);
            isViewCreated = true;
            // The presenter must exist before lazyLoad, because loadInitialData sends the first
            // request through it.
            presenter = new SubStreetNewPresenter(this);
            lazyLoad();
        }
        return rootView;
    }

    /**
     * Sets the fields directly and also stores them in the arguments, so onCreateView can restore
     * them if the fragment is rebuilt without the setters.
     */
    public static SubStreetNewFragment newInstance(String instId, String volId, int status) {
        SubStreetNewFragment subStreetFragment = new SubStreetNewFragment();
        subStreetFragment.setInstId(instId);
        subStreetFragment.setStatus(status);
        subStreetFragment.setVolId(volId);
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("volId", volId);
        args.putInt("status", status);
        subStreetFragment.setArguments(args);
        return subStreetFragment;
    }

    /**
     * Loads only when all three hold: the fragment is visible, the view is bound, and nothing has
     * loaded yet. It is called from both onCreateView and setUserVisibleHint, so whichever happens
     * last starts the load.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && isViewCreated && !isDataLoaded)
            loadInitialData();
    }


    private void loadInitialData() {
        // Set first, so that any later visibility change or view creation cannot run initViews and
        // initListeners a second time.
        isDataLoaded = true;
        // 初始化视图
        initViews();
        // 设置监听器
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before onCreateView does nothing here, because
        // isViewCreated is still false. onCreateView's own lazyLoad call picks it up later.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initViews() {
        // The mask stays in the loading state until showStreetPage, refreshStreetList or showError
        // changes it.
        loadMask.setStatus(LoadingLayout.Loading);

        ArrayAdapter<CharSequence> apt = ArrayAdapter.createFromResource(getContext(),
                R.array.practice_street, R.layout.practice_spinner_search_layout);
        apt.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        spinner.setDropDownVerticalOffset(StringUtils.dp2px(getContext(), 25.0F)); // Dp to Px
        spinner.setBackgroundColor(0);
        spinner.setAdapter(apt);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));//设置Header为独立布局
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));//设置Footer为独立布局
        refresh.setEnableLoadMore(true);//是否启用上拉加载功能

        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Binds each PracticeListBean from streetList to one card. Counts go through + "" so they
        // reach setText as strings.
        adapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list_new,
                streetList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean s, int position) {
                ImageView cover = holder.getView(R.id.cover);
                // Glide is given the application context, so the image request is not tied to the
                // fragment's lifecycle. A missing or failing logo shows the default cover.
                Glide.with(getContext().getApplicationContext()).load(s.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)).into(cover);
                holder.setText(R.id.title, s.getName());
                holder.setText(R.id.score_num, s.getScore() + "");
                holder.setText(R.id.act_num, s.getActTotal() + "");
                holder.setText(R.id.vol_num, s.getVolTotal() + "");
                holder.setText(R.id.address, "地址：" + s.getAddress());
                holder.setText(R.id.phone, "电话：" + s.getTelephoneNum());

                // The activity row is shown only when the entry has an act with a non-null status.
                // A status outside the five listed cases leaves the status text as the recycled
                // view last had it.
                if (s.getAct() != null && s.getAct().getStatus() != null) {
                    holder.setVisible(R.id.act_layout, true);
                    switch (s.getAct().getStatus()) {
                        case "NOT_BEGIN":
                            holder.setText(R.id.status, "未开始：");
                            break;
                        case "RECRUIT":
                            holder.setText(R.id.status, "招募中：");
                            break;
                        case "SERVICE":
                            holder.setText(R.id.status, "服务中：");
                            break;
                        case "BEGINNING":
                            holder.setText(R.id.status, "进行中：");
                            break;
                        case "END":
                            holder.setText(R.id.status, "已结束：");
                            break;
                    }
                    holder.setText(R.id.act_title, s.getAct().getName());
                } else {
                    holder.setVisible(R.id.act_layout, false);
                }
            }
        };
        recycleView.setAdapter(adapter);

        // The first request always asks for page "1" with the initial empty category.
        presenter.getStreetList(instId, categoryType, page + "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text is set to a loading label during the retry. showStreetPage,
                // showError and refreshStreetList set it back.
                loadMask.setReloadButtonText("加载中...");
                if (isSearching) {
                    presenter.searchStreet(keyword, categoryType);
                } else {
                    // Reset so the retry fetches the first page and showStreetPage treats it as a
                    // fresh list.
                    page = 1;
                    presenter.getStreetList(instId, categoryType, page + "");
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                if (isSearching) {
                    presenter.searchStreet(keyword, categoryType);
                } else {
                    page = 1;
                    presenter.getStreetList(instId, categoryType, page + "");
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                presenter.getStreetList(instId, categoryType, page + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到街道详情
                Router.build("practice_street_detail").with("instId", instId)
                        .with("streetId", streetList.get(position).getId() + "")
                        .with("title", streetList.get(position).getName())
                        .with("status", status).with("volId", volId)
                        .go(SubStreetNewFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is stored exactly as typed, including surrounding spaces. Only the
                // check below trims it.
                keyword = s.toString();
                // Text that is empty or only whitespace turns the button into cancel, so "   " can
                // never be submitted through the button.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the button, this path reads the field directly and sends the keyword
                // without the empty check. Returning false leaves the editor action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching from the keyboard enters search mode and turns off load-more, as
                    // the search button does.
                    isSearching = true;
                    refresh.setEnableLoadMore(false);
                    keyword = searchTxt.getText().toString();
                    presenter.searchStreet(keyword, categoryType);
                    hideKeyboard();
                }
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the category starts paging again. For example, position 2 sets
                // categoryType to "1" and requests page "1"; position 0, or any position past 3,
                // clears the filter.
                page = 1;
                switch (position) {
                    case 1:
                        categoryType = "0";
                        break;
                    case 2:
                        categoryType = "1";
                        break;
                    case 3:
                        categoryType = "2";
                        break;
                    default:
                        categoryType = "";
                        break;
                }
                if (isSearching) {
                    presenter.searchStreet(keyword, categoryType);
                } else {
                    presenter.getStreetList(instId, categoryType, page + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.search_btn, R.id.search_txt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_txt_delete:
                // Clearing the text fires afterTextChanged, which empties keyword, hides this
                // button and turns the search button into cancel.
                searchTxt.setText("");
                break;
            case R.id.search_btn:
                // The mode is read from the button's current label, so these strings must match
                // the ones set in afterTextChanged.
                if (searchBtn.getText().toString().equals("搜索")) {
                    hideKeyboard();
                    // Load-more is disabled because a search returns no pages for onLoadMore to
                    // continue.
                    isSearching = true;
                    refresh.setEnableLoadMore(false);
                    if (StringUtils.isNotEmpty(keyword)) {
                        presenter.searchStreet(keyword, categoryType);
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                } else { // 取消
                    // The success state is restored only when there is a browsed list to show.
                    // Otherwise the mask keeps whatever state the search left.
                    if (originList != null && originList.size() > 0) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                    isSearching = false;
                    refresh.setEnableLoadMore(true);
                    // Restores the last browsed pages. The search results are dropped, and page
                    // keeps its value, so load-more continues from where browsing stopped.
                    streetList.clear();
                    streetList.addAll(originList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void showStreetPage(List<PracticeListBean> list, boolean loadmore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // originList is rebuilt below from the whole of streetList, so it always mirrors every
        // page loaded since the last refresh.
        originList.clear();

        if (loadmore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            streetList.clear();
            // For a fresh list, page is set to 1 and then advanced below. After any first page,
            // the next load-more asks for "2".
            page = 1;
        }
        page++;
        streetList.addAll(list);
        // Only this method fills originList, which is how a later search cancel gets the browsed
        // list back.
        originList.addAll(streetList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, boolean loadmore) {
        // 显示错误状态
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the list on screen. It only closes the footer and shows a toast
        // when there is no network.
        if (loadmore) {
            refresh.finishLoadMore();
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void refreshStreetList(List<PracticeListBean> list) {
        // Replaces what is shown without touching originList or page, so the browsed list and
        // paging position survive for cancel and load-more.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");

        streetList.clear();
        streetList.addAll(list);
        adapter.notifyDataSetChanged();
    }

}
