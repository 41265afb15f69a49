/*
 * Lists the news of one catalog and reloads whenever a PracticeCatalogEvent names another catalog.
 * The catalog id comes from newInstance or, after the system rebuilds the fragment, from the
 * arguments. load sends it to the news list endpoint, and its callback refills newsList in place,
 * which the adapter shows directly. Tapping a row routes to the page registered as "news_normal"
 * with that item's ID.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeNewsList;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.AppEventBus;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeCatalogEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 实践首页"实践动态"：栏目下的新闻，点击打开新闻
 */
public class PracticeHomeNewsFragment extends BaseFragment {
    private static final String NEWS = Url.STREET_BASE_URL + "news/list";
    /**
     * The adapter holds this exact list, so load and the click handler must share it; it is
     * cleared and refilled, never replaced.
     */
    private final List<NewsBean> newsList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;
    /**
     * An event can change this after creation; the arguments keep only the value given to
     * newInstance.
     */
    private String catalogId;

    public static PracticeHomeNewsFragment newInstance(String catalogId) {
        PracticeHomeNewsFragment fragment = new PracticeHomeNewsFragment();
        fragment.catalogId = catalogId;
        Bundle args = new Bundle();
        args.putString("catalogId", catalogId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a null field falls back to the arguments, so a catalog set by an event survives
        // this view being rebuilt inside the same fragment instance.
        if (catalogId == null && getArguments() != null) {
            catalogId = getArguments().getString("catalogId");
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_practice_home_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_practice_news, newsList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.source, bean.getSource());
                // The hit count is shown with a read suffix; for example, 120 becomes "120 阅".
                holder.setText(R.id.scan_num, bean.getHitCount() + " 阅");
                // Glide is tied to the fragment, so image loads follow the fragment's lifecycle.
                Glide.with(PracticeHomeNewsFragment.this).load(bean.getLogo()).into((android.widget.ImageView) holder.getView(R.id.cover));
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes newsList, the same list the adapter draws, so the ID
                // matches the tapped row.
                Router.build("news_normal").with("id", newsList.get(position).getID()).go(PracticeHomeNewsFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Subscribed only while the view exists, matching the unregister in onDestroyView.
        AppEventBus.getInstance().register(this);
        // Runs after the adapter is assigned because both callbacks call
        // adapter.notifyDataSetChanged.
        load();
        return list;
    }

    private void load() {
        OkHttpUtils.get().url(NEWS).addParams("catalogId", catalogId == null ? "" : catalogId).build()
                .execute(new GenericsCallback<JsonPracticeNewsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load empties the list so items from an earlier catalog are not
                        // left showing.
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        // getContext is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(JsonPracticeNewsList json, int id) {
                        newsList.clear();
                        // Non-200 codes and null data both end as an empty list, with no message
                        // shown.
                        if (json.getCode() == 200 && json.getData() != null) {
                            newsList.addAll(json.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PracticeCatalogEvent event) {
        // Each event replaces the catalog id and starts a fresh request; the list keeps its old
        // items until that request returns.
        catalogId = event.getCatalogId();
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventBus.getInstance().unregister(this);
    }
}
