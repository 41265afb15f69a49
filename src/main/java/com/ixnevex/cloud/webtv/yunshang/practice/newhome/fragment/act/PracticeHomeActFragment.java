/*
 * Shows the recommended practice activities in a vertical list and swaps them out whenever a
 * PracticeRecActEvent arrives. newInstance copies the starting list into both the actList field
 * and the arguments. A fragment rebuilt by the system starts with an empty field and refills it
 * from the arguments in onCreate. The adapter is built over actList itself, so refresh only edits
 * that list in place and notifies. The event subscription lasts from onCreateView to
 * onDestroyView, the same span in which the adapter exists.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.AppEventBus;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeRecActEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践首页"实践活动"：首页数据给出的推荐活动
 */
public class PracticeHomeActFragment extends BaseFragment {
    /**
     * Final and shared with the adapter by reference; replacing it instead of editing it would
     * leave the adapter showing the old list.
     */
    private final List<PracticeAcitivityBean> actList = new ArrayList<>();
    private CommonAdapter<PracticeAcitivityBean> adapter;

    public static PracticeHomeActFragment newInstance(List<PracticeAcitivityBean> list, String instId) {
        PracticeHomeActFragment fragment = new PracticeHomeActFragment();
        if (list != null) {
            fragment.actList.addAll(list);
        }
        Bundle args = new Bundle();
        // A fresh ArrayList is stored, so the saved argument is a Serializable snapshot of the
        // initial items, not the live list that refresh later clears.
        args.putSerializable("list", new ArrayList<>(fragment.actList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is only empty here after recreation or when the initial list was empty. In the
        // second case the arguments also hold an empty list, so nothing changes.
        if (actList.isEmpty() && getArguments() != null) {
            actList.addAll((List<PracticeAcitivityBean>) getArguments().getSerializable("list"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_practice_home_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter = new PracticeActAdapter(getContext(), actList));
        // Registering after the adapter is assigned means refresh never runs against a null
        // adapter.
        AppEventBus.getInstance().register(this);
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void refresh(PracticeRecActEvent event) {
        actList.clear();
        // A null list in the event leaves the list empty rather than keeping the previous items.
        if (event.getList() != null) {
            actList.addAll(event.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventBus.getInstance().unregister(this);
    }

    /**
     * 活动行：名称、地点、时间
     */
    public static class PracticeActAdapter extends CommonAdapter<PracticeAcitivityBean> {
        public PracticeActAdapter(android.content.Context context, List<PracticeAcitivityBean> list) {
            super(context, R.layout.item_practice_act, list);
        }

        @Override
        protected void convert(ViewHolder holder, PracticeAcitivityBean bean, int position) {
            holder.setText(R.id.title, bean.getName());
            holder.setText(R.id.address, bean.getAddress());
            holder.setText(R.id.time, bean.getStartTime());
        }
    }
}
