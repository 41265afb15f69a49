/*
 * Shows a list of UnionBean entries as a three-column grid of logo-and-name cells, and opens the
 * detail_town route for the tapped entry. The list arrives through newInstance or setmDataList and
 * is kept in a field. onCreateView inflates the layout, binds the views, then initView builds the
 * adapter over that list before setListener attaches clicks. setListener must come second because
 * it uses the mAdapter that initView creates. An EmptyWrapper around the adapter shows the common
 * empty layout when the list has no entries.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class Town2ListFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Starts as an empty list, so the grid shows the empty view when no list is supplied. The
     * adapter and the click handler both read whatever list this field holds.
     */
    private List<UnionBean> mDataList = new ArrayList<>();

    private CommonAdapter mAdapter;

    public void setmDataList(List<UnionBean> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * The caller's list is stored by reference through the setter, not in the arguments Bundle.
     */
    public static Town2ListFragment newInstance(List<UnionBean> mList) {
        Town2ListFragment fragment = new Town2ListFragment();
        fragment.setmDataList(mList);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView on the same instance reuses it.
        // Binding, adapter creation and listener setup still run again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_town2_list, container, false);
        }
        ButterKnife.bind(this, rootView);
        initView();
        setListener();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_town2_list, mDataList) {

            @Override
            protected void convert(ViewHolder holder, UnionBean data, int position) {
                ImageView mLogoView = holder.getView(R.id.logo_icon);
                TextView mTitleView = holder.getView(R.id.title);
                mTitleView.setText(data.getName());

                // The same default square cover is shown while the logo loads and if it fails to
                // load.
                Glide.with(getContext())
                        .load(data.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_square_default).placeholder(R.drawable.cover_square_default))
                        .into(mLogoView);
            }

        };

        EmptyWrapper mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.layout_common_emptyview);

        mRecyclerView.setAdapter(mEmptyWrapper);
    }

    private void setListener() {
        // The click position is used directly as an index into mDataList, so it relies on the
        // adapter's positions matching the list order.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped entry's id, name and logo as the id, title and cover extras,
                // and navigates from this fragment.
                Router.build("detail_town")
                        .with("id", mDataList.get(position).getId())
                        .with("title", mDataList.get(position).getName())
                        .with("cover", mDataList.get(position).getLogo())
                        .go(Town2ListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
