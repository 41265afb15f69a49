/*
 * Shows a list of activities fetched from the server for an institution or street and a type.
 * newInstance puts the arguments both into fields and into the argument Bundle, and onCreate
 * restores the fields from the Bundle when they are empty. onCreateView builds the list and shows
 * a loading mask, then issues one GET request whose callback either fills the list or switches the
 * mask to an error state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeActList;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 实践活动列表：机构（或街道）下所给类型的活动
 */
public class PracticeActFragment extends BaseFragment {
    /**
     * The request sends instId, streetId and type to this endpoint as query parameters.
     */
    private static final String ACT_LIST = Url.STREET_BASE_URL + "act/list";
    /**
     * Handed to the adapter and refilled by the response callback; being final keeps the adapter's
     * reference pointing at the same list.
     */
    private final List<PracticeAcitivityBean> actList = new ArrayList<>();
    private String instId, streetId, type;

    public static PracticeActFragment newInstance(String instId, int fromType, String streetId, String type) {
        PracticeActFragment fragment = new PracticeActFragment();
        // The fields are set directly for this fresh instance; the Bundle copy is what survives
        // when the system recreates the fragment through its empty constructor.
        fragment.instId = instId;
        fragment.streetId = streetId;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("streetId", streetId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null type is taken as the sign that the fields were lost, for example after
        // recreation, and the arguments then supply all three, each of which may itself be null.
        if (type == null && getArguments() != null) {
            instId = getArguments().getString("instId");
            streetId = getArguments().getString("streetId");
            type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_practice_act, container, false);
        LoadingLayout loadMask = root.findViewById(R.id.load_mask);
        RecyclerView list = root.findViewById(R.id.recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter class comes from PracticeHomeActFragment and is given actList, so refilling
        // that list and notifying updates the rows.
        PracticeHomeActFragment.PracticeActAdapter adapter = new PracticeHomeActFragment.PracticeActAdapter(getContext(), actList);
        list.setAdapter(adapter);
        loadMask.setStatus(LoadingLayout.Loading);
        // A null instId or streetId is sent as an empty string, and every onCreateView call issues
        // a fresh request.
        OkHttpUtils.get().url(ACT_LIST).addParams("instId", instId == null ? "" : instId)
                .addParams("streetId", streetId == null ? "" : streetId).addParams("type", type).build()
                .execute(new GenericsCallback<JsonPracticeActList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or parsing failures show the fetch-failed message with the
                        // error image.
                        loadMask.setErrorText("获取活动失败，请重新尝试！").setErrorImage(R.drawable.error_content);
                        loadMask.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(JsonPracticeActList json, int id) {
                        // Counts as success only when the code is 200 and data holds at least one
                        // item; clearing before addAll keeps a repeat load from duplicating rows.
                        if (json.getCode() == 200 && json.getData() != null && json.getData().size() > 0) {
                            actList.clear();
                            actList.addAll(json.getData());
                            adapter.notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        } else {
                            loadMask.setErrorText("暂无任何活动！").setErrorImage(R.drawable.empty_content);
                            loadMask.setStatus(LoadingLayout.Error);
                        }
                    }
                });
        // Returns before the request completes; the callbacks later use the loadMask and adapter
        // captured from this call.
        return root;
    }
}
