/*
 * Shows the city page: a grid of top menus above a list of grouped menu items, wrapped in a
 * pull-to-refresh layout and a loading mask. onCreateView reads the title argument and binds the
 * views. onActivityCreated then sets up the title bar, both adapters and the refresh header before
 * starting the presenter. The presenter answers through init, showError, showEmpty and
 * showSuccess. showSuccess fills both adapters, sizes the header grid and the list, and wires
 * header taps to screens chosen by each menu's type id.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.base.BaseFragment;
import com.ixnevex.cloud.webtv.huancui.campaign.CampaignActivity;
import com.ixnevex.cloud.webtv.huancui.ebusiness.EBusinessActivity;
import com.ixnevex.cloud.webtv.huancui.entity.CityBean;
import com.ixnevex.cloud.webtv.huancui.link.LinkActivity;
import com.ixnevex.cloud.webtv.huancui.live.LivesListActivity;
import com.ixnevex.cloud.webtv.huancui.news.information.InfomationActivity;
import com.ixnevex.cloud.webtv.huancui.program.ProgramActivity;
import com.ixnevex.cloud.webtv.huancui.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.huancui.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.view.LoadingLayout;
import com.ixnevex.cloud.webtv.huancui.view.MyListView.ListViewUtil;
import com.ixnevex.cloud.webtv.huancui.view.TitlebarView;

import java.io.Serializable;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class CityFragment extends BaseFragment implements CityContract.CityView {
    @BindView(R.id.city_fragment_lv)
    ListView cityFragmentLv;
    @BindView(R.id.city_refresh)
    QRefreshLayout cityRefresh;
    @BindView(R.id.city_loadmask)
    LoadingLayout cityLoadmask;
    @BindView(R.id.city_header_gv)
    GridView cityHeaderGv;
    @BindView(R.id.city_titlebar)
    TitlebarView cityTitlebar;
    private View view;
    private Intent intent;
    private Bundle bundle;
    /**
     * Created directly in onActivityCreated rather than passed through setPresenter, which is
     * empty.
     */
    private CityPresenter cityPresenter;
    private ActivityUtils activityUtils;
    private CityHeaderAdapter cityHeaderAdapter;
    private CityBodyAdapter cityBodyAdapter;
    private String title;
    private int column;
    private int type;
    /**
     * Kept between responses; the header click listener reads from it at tap time.
     */
    private List<CityBean.TopMenus> topMenusList;
    private List<CityBean.MenuItems> menuItemsList;

    //传值
    public static CityFragment newInstance(String s) {
        // The title travels in the arguments bundle, so it is restored with the fragment when the
        // fragment is re-created.
        CityFragment cityFragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", s);
        cityFragment.setArguments(bundle);
        return cityFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        view = inflater.inflate(R.layout.fragment_city, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cityPresenter = new CityPresenter(this);
        activityUtils = new ActivityUtils(this);
        cityTitlebar.showBack(false).showMore(false);
        // Falls back to the fixed title "城事" when the argument is missing or StringUtils.isEmpty
        // reports it empty.
        if (StringUtils.isEmpty(title)) {
            cityTitlebar.setTitle("城事");
        } else {
            cityTitlebar.setTitle(title);
        }
        cityHeaderAdapter = new CityHeaderAdapter(getContext());
        cityHeaderGv.setAdapter(cityHeaderAdapter);
        cityBodyAdapter = new CityBodyAdapter(getContext());
        cityFragmentLv.setAdapter(cityBodyAdapter);
        cityRefresh.setHeaderView(new HeaderView(getContext()));
        cityRefresh.setResistance(0.6f);
        // Started only after both adapters are attached, because the success callback writes into
        // them.
        cityPresenter.start();
    }


    @Override
    public void init() {
        // Shows the loading mask and fires the first request; pull-to-refresh and a tap on the
        // error state run the same request again.
        cityLoadmask.showLoading();
        cityPresenter.cityHttpInvoke();
        cityRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                cityPresenter.cityHttpInvoke();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });
        cityLoadmask.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityLoadmask.showLoading();
                cityPresenter.cityHttpInvoke();
            }
        });
    }

    @Override
    public void showError() {
        // Each state callback also ends the refresh indicator, so a pull that ends in an error or
        // an empty result stops spinning.
        cityLoadmask.showState("出错啦，点击重新加载！");
        cityRefresh.refreshComplete();
    }

    @Override
    public void showEmpty() {
        cityLoadmask.showEmpty();
        cityRefresh.refreshComplete();
    }

    @Override
    public void showSuccess(CityBean s) {
        // Ends the refresh first; the mask switches to content only after both views are filled.
        cityRefresh.refreshComplete();
        // A null top-menu list keeps the previous one, so header taps still use the last loaded
        // menus.
        if (s.getTopMenus() != null) {
            topMenusList = s.getTopMenus();
        }
        menuItemsList = s.getMenuItems();
        if (s.getTopMenus() != null) {
            // More than three top menus give header type 1 in four columns, otherwise type 2 in
            // three; for example, 3 menus give type 2 and one row of three.
            if (s.getTopMenus().size() > 3) {
                type = 1;
                column = 4;
                cityHeaderGv.setNumColumns(column);
            } else {
                type = 2;
                column = 3;
                cityHeaderGv.setNumColumns(column);
            }
            cityHeaderAdapter.setType(type);
            cityHeaderAdapter.setList(topMenusList);
            // The type is set before the list is shown, since it selects the cell layout for each
            // new cell.
            ListViewUtil.calGridViewWidthAndHeigh(column, cityHeaderGv, 60);

            cityHeaderAdapter.notifyDataSetChanged();
        }
        // A null item list leaves the body adapter with its previous groups.
        if (menuItemsList != null) {
            cityBodyAdapter.setList(menuItemsList);
            cityBodyAdapter.notifyDataSetChanged();
            // Called after notifyDataSetChanged so it works from the new rows.
            ListViewUtil.setListViewHeightBasedOnChildren(cityFragmentLv);
        }
        cityLoadmask.showContent();
        // The listener is replaced on every success.
        cityHeaderGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This local type is the menu's type id and shadows the field that holds the
                // header layout type; ids outside 1 to 6 match no case and the tap does nothing.
                int type = topMenusList.get(i).getTypeId();
                int styleId = topMenusList.get(i).getStyleId();
                int menuId = topMenusList.get(i).getSecondMenuType();
                //1节目中心(1.平铺 2.列表 )
                //2互动中心
                //3直播中心
                //4链接
                switch (type) {
                    case 1://节目
                        // Tiled style opens InfomationActivity with menuType 1, the menu name and
                        // the second id; any other style opens ProgramActivity with the second
                        // menu type as a string under "program".
                        if (styleId == 1) {//平铺
                            intent = new Intent(getActivity(), InfomationActivity.class);
                            int secId = topMenusList.get(i).getSecondId();
                            intent.putExtra("menuType", 1);
                            intent.putExtra("title", topMenusList.get(i).getMenuName());
                            intent.putExtra("menuId", secId);
                            getActivity().startActivity(intent);
                        } else {//列表
                            intent = new Intent(getActivity(), ProgramActivity.class);
                            bundle = new Bundle();
                            bundle.putString("program", "" + menuId);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case 2://活动
                        intent = new Intent(getActivity(), CampaignActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case 3://直播
                        intent = new Intent(getActivity(), LivesListActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case 4://链接
                        // Link menus pass the URL, the menu name and an empty id to LinkActivity.
                        intent = new Intent(getActivity(), LinkActivity.class);
                        bundle = new Bundle();
                        bundle.putString("adv", topMenusList.get(i).getUrl());
                        bundle.putString("title", topMenusList.get(i).getMenuName());
                        bundle.putString("id", "");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 5://电商
                        intent = new Intent(getActivity(), EBusinessActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case 6://新闻列表
                        intent = new Intent(getActivity(), NewsListActivity.class);
                        bundle = new Bundle();
                        // The cast requires TopMenus to be Serializable; the key "city" is the
                        // same one CityBodyAdapter uses for link entries.
                        bundle.putSerializable("city", (Serializable) topMenusList.get(i));
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Left empty because the presenter is built in onActivityCreated.
     */
    @Override
    public void setPresenter(CityContract.CityPresenter presenter) {
    }

    @Override
    public void showMessage(String msg) {
        // Relies on activityUtils, which exists only from onActivityCreated on.
        activityUtils.showToast(msg);
    }
}
