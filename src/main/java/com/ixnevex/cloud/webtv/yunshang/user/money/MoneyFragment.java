/*
 * Shows a paged, pull-to-refresh list of coin-to-cash exchange records for the logged-in user.
 * lastdate is the paging cursor: an empty string asks for the first page, and after each non-empty
 * page it becomes the date of the page's last item. Refresh, reload and becoming visible reset the
 * cursor, while load-more keeps it. Every reply ends in getDataSuccess or getDataError, which use
 * the cursor to choose between the full-screen loading mask for a first page and a toast for later
 * pages. initView, run on first visibility, creates the list and adapter that getDataSuccess
 * fills.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MoneyClass;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFragment extends ActivityBaseFragment {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over mdata, so changes to mdata show up after notifyDataSetChanged.
     */
    private CommonAdapter<MoneyBean> adapter;
    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;

    /**
     * Backing list shared with the adapter; it is cleared only when a first page arrives with
     * items.
     */
    private List<MoneyBean> mdata;
    private String lastdate = "";               //用于分页查询
    /**
     * Set on every request built in getData.
     */
    private final String tag = "MoneyFragmentTag";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_money, container, false);
    }

    @Override
    protected void onFristVisible() {
        initView();
    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible, the list is reloaded from the first page.
        lastdate = "";
        getData(lastdate);
    }

    @Override
    protected void onHide() {

    }

    private void initView() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // The reload button appears in the error state; it resets the cursor and shows the loading
        // mask again before refetching.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastdate = "";
                getData(lastdate);
            }
        });
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // The content is disabled while a refresh runs, so rows cannot be used while the list is
        // about to be replaced.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastdate = "";
                getData(lastdate);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is not reset here, so the request asks for records after the last one
                // already shown.
                getData(lastdate);
            }
        });

        mdata = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter = new CommonAdapter<MoneyBean>(getContext(), R.layout.goldcoin_detail_layout, mdata) {
            @Override
            protected void convert(ViewHolder holder, MoneyBean bean, int position) {
                holder.setText(R.id.title, "金币兑换零钱");
                holder.setText(R.id.describe, "主动发起" + bean.getCoin() + "金币兑换零钱");
                holder.setText(R.id.time, bean.getDate());
                TextView amountView = holder.getView(R.id.detailed);
                TextView unitView = holder.getView(R.id.glodText);
                unitView.setText("元");
                // Positive amounts get a leading plus sign and the base color. Zero or negative
                // amounts are printed by String.valueOf with no added sign and shown in black.
                if (bean.getMoney() > 0) {
                    amountView.setText("+" + bean.getMoney());
                    amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                    unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_base));
                } else {
                    amountView.setText(String.valueOf(bean.getMoney()));
                    amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                    unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv0));
                }
            }
        });
        // First request, made once the list and adapter exist.
        getData(lastdate);
    }

    private void getData(String date) {
        // Without a network, no request is made and the error path runs at once.
        if (NetUtil.isNetworkAvailable(AppContext.getApp())) {
            Map<String, String> maps = DESedeUtil.encodeMapUrl("http://mps.sample-portal.example/api");

            JSONObject jsonObject = new JSONObject();
            try {
                // The username comes from app config under "userName" and is cast to String.
                String user = (String) AppContext.getApp().getConValue("userName");
                jsonObject.put("name", "myWallet");
                jsonObject.put("version", MyConfig.version);
                jsonObject.put("username", user);
                jsonObject.put("siteId", 146);
                jsonObject.put("lastDate", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OkHttpUtils
                    .postByte()
                    .url(maps.get("url"))
                    .content(DESedeUtil.encryptMode(maps.get("codeKey"), jsonObject.toString()))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(tag)
                    .build()
                    .execute(new DeCodeGenericsCallback<MoneyClass>(new JsonGenericsSerializator(), maps.get("codeKey")) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A canceled call reports nothing, so cancelling a request never shows
                            // an error screen or toast.
                            if (!call.isCanceled())
                                getDataError("获取数据失败");

                        }

                        @Override
                        public void onResponse(MoneyClass response, int id) {
                            if (response.getCode() == 200) {
                                getDataSuccess(response.getData());
                            } else {
                                // Shows the server's message when it has one, and a generic
                                // failure text otherwise.
                                getDataError(TextUtils.isEmpty(response.getMessage()) ? "请求失败" : response.getMessage());
                            }
                        }
                    });
        } else {
            getDataError("无网络连接，请检查您的网络...");
        }
    }

    private void getDataSuccess(List<MoneyBean> list) {
        // Both finish calls are made because the same handler serves both the refresh and the
        // load-more gesture.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty first page shows the empty state. An empty later page only shows a no-more
        // toast and leaves the cursor unchanged, so another load-more repeats the same request.
        if (list == null || list.isEmpty()) {
            if (lastdate.equals("")) {
                loadingMask.setEmptyText("暂无内容");
                loadingMask.setEmptyImage(R.drawable.empty_content);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else
                Toasty.normal(getContext(), "没有更多了").show();
            return;
        }
        // A first page replaces the list; a later page is appended.
        if (lastdate.equals("")) {
            mdata.clear();
        }
        mdata.addAll(list);
        adapter.notifyDataSetChanged();
        // The cursor moves to the last item's date; for example, a page ending with an item dated
        // D makes the next load-more send lastDate D.
        lastdate = list.get(list.size() - 1).getDate();
    }

    private void getDataError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Refresh resets the cursor, so a failed refresh swaps the list for the full-screen error,
        // while a failed load-more only shows a toast.
        if (lastdate.equals("")) {
            loadingMask.setErrorText(msg);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), msg).show();
        }
    }

    @Override
    protected void create() {

    }
}
