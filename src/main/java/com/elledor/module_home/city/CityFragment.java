/*
 * Builds a city home page: a pull-to-refresh screen with a 4-column grid of top menu shortcuts, a
 * list of menu groups that each render as their own 4-column grid, and a weather panel driven by
 * device location. CityPresenter supplies a CityBean through showCityData, which refills the
 * shared topMenus and menuItemGroups lists that the header grid adapter and BodyAdapter read from.
 * AMapLocationClient callbacks issue a live-weather query for the reported city. A successful
 * answer fills the weather labels and stops location, and any failure puts the "---" placeholders
 * back. Taps on either grid go through openTopMenu or openMenuItem, which turn numeric type and
 * style ids into a router path plus a Bundle of string arguments.
 */
package com.elledor.module_home.city;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.home.CityBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.ListViewUtils;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment implements CityContract.CityView {
    /**
     * Butter Knife fills these view fields from the R2 ids when binding runs, so nothing below may
     * touch them before the fragment's views are bound.
     */
    @BindView(R2.id.city_title)
    public LinearLayout mCityTitle;
    @BindView(R2.id.city_refresh)
    public SmartRefreshLayout cityRefresh;
    @BindView(R2.id.city_header_gv)
    public MyGridView cityHeaderGv;
    @BindView(R2.id.listView)
    public MyListView listView;
    @BindView(R2.id.city_loadmask)
    public LoadingLayout cityLoadmask;
    @BindView(R2.id.location)
    public TextView location;
    @BindView(R2.id.currentTemperature)
    public TextView currentTemperature;

    @BindView(R2.id.weatherLayout)
    public RelativeLayout weatherLayout;
    @BindView(R2.id.weatherWind)
    public TextView weatherWind;
    @BindView(R2.id.weatherWindPower)
    public TextView weatherWindPower;
    @BindView(R2.id.weatherWaterPower)
    public TextView weatherWaterPower;
    @BindView(R2.id.weatherWater)
    public TextView weatherWater;
    @BindView(R2.id.weatherState)
    public TextView weatherState;
    @BindView(R2.id.weatherUpdateTime)
    public TextView weatherUpdateTime;
    @BindView(R2.id.weatherUpdate)
    public TextView weatherUpdate;

    /**
     * Holds the last successful live weather result, assigned only when the search returns code
     * 1000 with a non-null live result.
     */
    public LocalWeatherLive liveWeather;
    /**
     * Both location fields are overwritten on every location callback, including ones where the
     * city comes back empty.
     */
    public String province;
    public String city;
    /**
     * A fresh WeatherSearch and query are built on each location callback that has a non-empty
     * city, so these fields hold only the most recent request.
     */
    public WeatherSearch weatherSearch;
    public WeatherSearchQuery weatherQuery;

    /**
     * The header grid adapter is built over this same list instance. showCityData therefore
     * refills it in place with clear and addAll instead of replacing it, and the grid click
     * listener indexes into it by position.
     */
    public List<CityBean.TopMenus> topMenus;
    /**
     * Passed to bodyAdapter through setGroups after each load, so the adapter and the fragment
     * share one list of groups.
     */
    public List<CityBean.MenuItems> menuItemGroups;
    public View rootView;
    public CityPresenter presenter;
    /**
     * Shared by the header grid and every BodyItemAdapter so that all menu icons show the same
     * default square cover while loading and after a failed load.
     */
    public RequestOptions requestOptions;
    public BodyAdapter bodyAdapter;

    /**
     * Stays null until initViews runs. onDestroyView and onHiddenChanged check for null, but the
     * refresh, reload and permission callbacks call it directly.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    // 是否定位失败时提示 Toast
    public boolean toastOnFailure = true;

    public static CityFragment newInstance() {
        return new CityFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout's own root view. That root view is kept
        // in rootView and handed back to the base fragment.
        rootView = inflater.inflate(R.layout.home_fragment_city, null);
        return rootView;
    }

    /**
     * The order matters: bindListeners and loadData use the presenter, the location client and the
     * adapters that the earlier two calls create. Location is not started here. It starts only
     * from refresh, reload, un-hiding or a granted permission.
     */
    @Override
    public void initData() {
        presenter = new CityPresenter(this);
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews() {
        menuItemGroups = new ArrayList<>();
        topMenus = new ArrayList<>();
        // The mask stays in the Loading state until showCityData switches it to Success or one of
        // the show*State methods switches it to an error state.
        cityLoadmask.setStatus(LoadingLayout.Loading);
        // Disables the content while a refresh runs, so grid taps can't land on lists that
        // showCityData is about to clear and refill.
        cityRefresh.setDisableContentWhenRefresh(true);
        cityRefresh.setRefreshHeader(new MaterialHeader(getContext()));//设置 Header 为 Material样式
        // Only pull-to-refresh is used. The page loads everything in one call, so there is no
        // paging.
        cityRefresh.setEnableLoadMore(false);

        // 创建定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置网络请求超时时间
        locationOption.setHttpTimeOut(15000);
        // 设置定位间隔，单位毫秒
        locationOption.setInterval(2000);
        //创建定位客户端
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        //设置默认图片
        requestOptions = new RequestOptions()
                .error(R.drawable.cover_square_default).placeholder(R.drawable.cover_square_default);

        // The 4 here must match the column count of 4 and the divisor of 4 used in showCityData's
        // row and height calculation. Changing one without the others gives the grid the wrong
        // height.
        cityHeaderGv.setNumColumns(4);
        // Each cell shows a TopMenus item's name and its image. The image is loaded through Glide
        // with the application context and the shared default cover options.
        cityHeaderGv.setAdapter(new CommonAdapter<CityBean.TopMenus>(getContext(), R.layout.home_item_city_one, topMenus) {
            @Override
            public void convert(ViewHolder holder, CityBean.TopMenus item, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView iconView = holder.getView(R.id.icon);

                title.setText(item.getMenuName());
                //加载图片
                Glide.with(CityFragment.this.getContext().getApplicationContext()).load(item.getMenuImg()).apply(requestOptions).into(iconView);
            }
        });
        // Built with no groups. Its count stays 0 until showCityData hands it menuItemGroups.
        bodyAdapter = new BodyAdapter(getContext());
        listView.setAdapter(bodyAdapter);
    }

    private void loadData() {
        // Asks the presenter for the page data. The presenter answers later through showCityData
        // or one of the show*State callbacks.
        presenter.getData();
    }

    /**
     * Puts the "---" placeholder on six weather labels. The location label, weatherWater and
     * weatherUpdate keep whatever text they already had.
     */
    private void resetWeatherViews() {
        weatherWindPower.setText("---");
        weatherWind.setText("---");
        weatherWaterPower.setText("---");
        weatherUpdateTime.setText("---");
        weatherState.setText("---");
        currentTemperature.setText("---");
    }

    private void bindListeners() {
        // A refresh restarts location as well as reloading data. A successful weather result stops
        // location, so this is one of the few paths that fetches fresh weather.
        cityRefresh.setOnRefreshListener(layout -> {
            locationClient.startLocation();
            presenter.getData();
        });
        // Reloading from an error or empty mask reruns the same two steps as pull-to-refresh.
        cityLoadmask.setOnReloadListener(v -> {
            locationClient.startLocation();
            presenter.getData();
        });
        cityHeaderGv.setOnItemClickListener((parent, view, position, id) -> {
            // The grid position maps straight onto topMenus, because the header adapter shows that
            // list in order.
            openTopMenu(topMenus.get(position));
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Uses dark status-bar icons, with a 0.2 alpha fallback for devices that can't darken
        // them, and pads mCityTitle so the title sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mCityTitle)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(), "circleHome");
        } else {
            ActionLogUtils.getInstance().onPageEnd(getActivity(), "circleHome");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("城事");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("城事");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        } else {
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Location runs on a 2000 ms interval, so this fires repeatedly. Each callback with a city
     * issues a new weather search until one succeeds and stops the client. An empty city counts as
     * a failed fix and shows the failure toast at most once per fragment instance, because
     * toastOnFailure is never set back to true.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            city = amapLocation.getCity();
            province = amapLocation.getProvince();
            if (StringUtils.isNotEmpty(city)) {
                // Province and city are joined with no separator, so a province "P" and a city "C"
                // display as "PC".
                location.setText(province + city);
                weatherQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
                weatherSearch = new WeatherSearch(getContext());
                weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                    @Override
                    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult,
                                                      int rCode) {
                        // Any other result code, or a null live result, sends the panel back to
                        // placeholders through resetWeatherViews.
                        if (rCode == 1000) {//成功
                            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                liveWeather = localWeatherLiveResult.getLiveResult();
                                // Each value gets a unit suffix. A temperature of "25" shows
                                // "25°C", wind power "3" shows "3级", and a humidity of "60" shows
                                // "60%" in weatherWaterPower.
                                currentTemperature.setText(liveWeather.getTemperature() + "°C");
                                weatherUpdateTime.setText(DateUtils.formatTime(liveWeather.getReportTime()));
                                weatherState.setText(liveWeather.getWeather());
                                weatherWind.setText(liveWeather.getWindDirection() + "风");
                                weatherWindPower.setText(liveWeather.getWindPower() + "级");
                                weatherWaterPower.setText(liveWeather.getHumidity() + "%");
                                // Stopping after the first good result ends the 2000 ms polling.
                                // Weather is only queried again when refresh, reload, un-hiding or
                                // a permission grant restarts location.
                                locationClient.stopLocation();
                            } else {
                                resetWeatherViews();
                            }
                        } else {
                            resetWeatherViews();
                        }
                    }

                    // Every query built here uses the live weather type, so this callback handles
                    // no forecast results.
                    @Override
                    public void onWeatherForecastSearched(
                            LocalWeatherForecastResult localWeatherForecastResult, int rCode) {

                    }
                });
                weatherSearch.setQuery(weatherQuery);
                weatherSearch.searchWeatherAsyn(); //异步搜索
            } else {
                if (toastOnFailure) {
                    Toasty.normal(getContext(), "定位失败，当前网络信号较差，请尝试到空旷场地或打开GPS后重试", Toast.LENGTH_LONG).show();
                    toastOnFailure = false;
                }
            }
        }
    };

    @Override
    public void requestLocationPermission() {
        MPermissionUtils.requestPermissions(getActivity(), 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},

                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        locationClient.startLocation();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getContext());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissionUtils gets the result first and may call the listener registered in
        // requestLocationPermission. The isStarted check below keeps location from being started a
        // second time when that listener has already started it.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here. A denial shows the "no permission" toast and
        // clears the weather.
        if (requestCode == 1) {
            // An empty grantResults array, as happens when the request is interrupted, is handled
            // like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //启动定位
                if (!locationClient.isStarted()) {
                    locationClient.startLocation();
                }
            } else {
                Toasty.normal(getContext(), "您没有授权定位权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
                resetWeatherViews();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showCityData(CityBean cityBean) {
        cityRefresh.finishRefresh();
        cityLoadmask.setStatus(LoadingLayout.Success);

        topMenus.clear();
        if (null != cityBean.getTopMenus() && cityBean.getTopMenus().size() > 0) {
            topMenus.addAll(cityBean.getTopMenus());
        }
        // Computes the number of grid rows as the ceiling of the item count divided by 4. For
        // example, 9 items gives 9 / 4 = 2 with remainder 1, so 3 rows. 8 items gives exactly 2
        // rows, and 0 items gives 0 rows, which collapses the grid.
        int row = topMenus.size() > 0 ? (topMenus.size() % 4 == 0 ? topMenus.size() / 4 : (topMenus.size() / 4) + 1) : 0;
        // The height value passed is rows times 100, using the same 4 columns the grid was set up
        // with.
        ListViewUtils.setGridViewHeight(4, cityHeaderGv, row * 100);

        menuItemGroups.clear();
        if (null != cityBean.getMenuItems() && cityBean.getMenuItems().size() > 0) {
            menuItemGroups.addAll(cityBean.getMenuItems());
        }
        // The adapter already holds this same list after the first load. notifyDataSetChanged is
        // what makes the ListView rebuild its group rows.
        bodyAdapter.setGroups(menuItemGroups);
        bodyAdapter.notifyDataSetChanged();
    }

    private void openTopMenu(CityBean.TopMenus menu) {
        // Maps a top menu's typeId, and for some types its styleId, to a router path. Types
        // without a case, such as 5, 20 or anything above 22, do nothing. Numeric ids are passed
        // as strings, so a secondId of 42 becomes "42".
        Bundle bundle;
        switch (menu.getTypeId()) {
            case 1:
                // Style 1 opens "/news/info" with the id under "id". Every other style opens
                // "/new/program" with the id under "menuId".
                if (menu.getStyleId() == 1) {
                    bundle = new Bundle();
                    bundle.putString("title", menu.getMenuName());
                    bundle.putString("id", "" + menu.getSecondId());
                    bundle.putString("type", "1");
                    RouterManager.navigateWithBundle("/news/info", bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", menu.getMenuName());
                    bundle.putString("menuId", "" + menu.getSecondId());
                    bundle.putString("type", "1");
                    RouterManager.navigateWithBundle("/new/program", bundle);
                }
                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/live/liveList", bundle);
                break;
            case 4:
                //打开外链
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("url", menu.getUrl());
                // Sends an empty id, because the external link page is identified only by its url.
                bundle.putString("id", "");
                // Share is hidden only when the "linkUrlShare" config equals 1. Otherwise
                // "hasShare" is left out, and the target page uses its own default.
                if (Integer.valueOf(1).equals(AppConfigUtil.getInstance().getConfig("linkUrlShare"))) {
                    //设置了不显示分享
                    bundle.putBoolean("hasShare", false);
                }
                RouterManager.navigateWithBundle("/news/title", bundle);
                break;
            // For this type and for types 9, 10, 11 and 15, the url field carries the section or
            // record id instead of a web address.
            case 6:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("id", menu.getUrl());
                RouterManager.navigateWithBundle("/news/newsList", bundle);
                break;
            case 7:
                //好生活
                RouterManager.navigateTo("/news/goodlife");
                break;
            case 8:
                RouterManager.navigateTo("/news/smallvideo");
                break;
            case 9:
                //乡镇平台
                switch (menu.getStyleId()) {
                    case 3:
                        //乡镇专题
                        bundle = new Bundle();
                        bundle.putString("title", menu.getMenuName());
                        bundle.putString("sectionId", menu.getUrl());
                        RouterManager.navigateWithBundle("/news/specialList", bundle);
                        break;
                    case 2:
                        //乡镇机构
                        bundle = new Bundle();
                        bundle.putString("title", menu.getMenuName());
                        bundle.putString("sectionId", menu.getUrl());
                        RouterManager.navigateWithBundle("/news/gov", bundle);
                        break;
                    case 1:
                        //乡镇列表
                        bundle = new Bundle();
                        bundle.putString("title", menu.getMenuName());
                        bundle.putString("sectionId", menu.getUrl());
                        RouterManager.navigateWithBundle("/news/townList", bundle);
                        break;
                    case 4:
                        bundle = new Bundle();
                        bundle.putString("title", menu.getMenuName());
                        bundle.putString("sectionId", menu.getUrl());
                        RouterManager.navigateWithBundle("/news/unionTown3", bundle);
                        // Logs a flow-scene analytics event after navigating. Style 1 logs nothing
                        // here.
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:
                // 图文直播
                bundle = new Bundle();
                // The teletext live page gets only the id, with no title.
                bundle.putString("id", menu.getUrl());
                RouterManager.navigateWithBundle("/live/teletextVideo", bundle);
                break;
            case 11:
                // 分类直播列表
                bundle = new Bundle();
                bundle.putString("id", menu.getUrl());
                bundle.putString("title", menu.getMenuName());
                // Here styleId is passed as the list type, so a styleId of 2 arrives as "2".
                bundle.putString("type", menu.getStyleId() + "");
                RouterManager.navigateWithBundle("/live/newliveList", bundle);
                break;
            case 12:
                // 综合频道
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("type", "");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 13:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("type", "2");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 14:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("type", "1");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 15:
                //镇街
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("id", menu.getUrl());
                RouterManager.navigateWithBundle("/news/union_town2", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                //活动列表
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                break;
            case 17:
                //抽奖
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                bundle.putString("id", menu.getSecondId() + "");
                RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                break;
            case 18:
                //城事
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/home/city", bundle);
                break;
            case 19:
                // Types 18 and 19 only pass the menu name as the page title.
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/broke/home", bundle);
                break;
            case 21:
                RouterManager.navigateTo("/home/bestoneType");
                break;
            case 22:
                bundle = new Bundle();
                bundle.putString("title", menu.getMenuName());
                RouterManager.navigateWithBundle("/live/newliveList", bundle);
                break;
            default:
                break;
        }
    }

    private void openMenuItem(CityBean.MenuItems.MenuItem item) {
        // Follows the same type table as openTopMenu, but ids come from itemSectionId and item
        // fields. Type 1 uses the "id" key for both routes, type 5 does nothing, and type 10 opens
        // "/live/teletextList" with only a title. Any unmatched type, 22 included, falls through
        // to "/home/default" with the title, whereas openTopMenu does nothing for unmatched types.
        Bundle bundle;
        switch (item.getItemType()) {
            case 1:
                //资讯
                if (item.getStyleId() == 1) {
                    bundle = new Bundle();
                    bundle.putString("title", item.getItemName());
                    bundle.putString("id", "" + item.getItemSectionId());
                    bundle.putString("type", "1");
                    RouterManager.navigateWithBundle("/news/info", bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", item.getItemName());
                    bundle.putString("id", "" + item.getItemSectionId());
                    bundle.putString("type", "1");
                    RouterManager.navigateWithBundle("/new/program", bundle);
                }
                // The information event is logged for both style branches.
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "information");
                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/live/liveList", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "liveList");
                break;
            case 4:
                //打开外链
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("url", item.getItemOuturl());
                bundle.putString("id", "");

                // Uses the same share rule as in openTopMenu.
                if (Integer.valueOf(1).equals(AppConfigUtil.getInstance().getConfig("linkUrlShare"))) {
                    //设置了不显示分享
                    bundle.putBoolean("hasShare", false);
                }
                RouterManager.navigateWithBundle("/news/title", bundle);
                break;
            case 5:
                break;
            case 6:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("id", "" + item.getItemSectionId());
                RouterManager.navigateWithBundle("/news/newsList", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "sections");
                break;
            case 7:
                //好生活
                RouterManager.navigateTo("/news/goodlife");
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "goodLife");
                break;
            case 8:
                //小视频
                RouterManager.navigateTo("/news/smallvideo");
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "smallvideo");
                break;
            case 9:
                //乡镇平台
                switch (item.getStyleId()) {
                    case 3:
                        //乡镇专题
                        bundle = new Bundle();
                        bundle.putString("title", item.getItemName());
                        bundle.putString("sectionId", "" + item.getItemSectionId());
                        RouterManager.navigateWithBundle("/news/specialList", bundle);
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "speciaDetail");
                        break;
                    case 2:
                        //乡镇机构
                        bundle = new Bundle();
                        bundle.putString("title", item.getItemName());
                        bundle.putString("sectionId", "" + item.getItemSectionId());
                        RouterManager.navigateWithBundle("/news/gov", bundle);
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "govDetail");
                        break;
                    case 1:
                        //乡镇列表
                        bundle = new Bundle();
                        bundle.putString("title", item.getItemName());
                        bundle.putString("sectionId", "" + item.getItemSectionId());
                        RouterManager.navigateWithBundle("/news/townList", bundle);
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "townDetail");
                        break;
                    case 4:
                        bundle = new Bundle();
                        bundle.putString("title", item.getItemName());
                        bundle.putString("sectionId", "" + item.getItemSectionId());
                        RouterManager.navigateWithBundle("/news/unionTown3", bundle);
                        ActionLogUtils.getInstance().logEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:
                // 图文直播
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/live/teletextList", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "teletextList");
                break;
            case 11:
                // 分类直播列表
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                // The list id is itemSectionId converted to a string, and the list type is the
                // item's styleId.
                bundle.putString("id", "" + item.getItemSectionId());
                bundle.putString("type", item.getStyleId() + "");
                RouterManager.navigateWithBundle("/live/newliveList", bundle);
                break;
            case 12:
                // 综合频道
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("type", "");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 13:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("type", "2");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 14:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("type", "1");
                RouterManager.navigateWithBundle("/live/mixLive", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "mixLive");
                break;
            case 15:
                //镇街
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("id", "" + item.getItemSectionId());
                RouterManager.navigateWithBundle("/news/union_town2", bundle);
                ActionLogUtils.getInstance().logEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                //活动列表
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/act/actList", bundle);
                break;
            case 17:
                //抽奖
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                bundle.putString("id", "" + item.getItemSectionId());
                RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                break;
            case 18:
                //城事
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/home/city", bundle);
                break;
            case 19:
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/broke/home", bundle);
                break;
            case 21:
                RouterManager.navigateTo("/home/bestoneType");
                break;
            default:
                // The default route carries only the item name, so unknown item types still open a
                // page instead of doing nothing.
                bundle = new Bundle();
                bundle.putString("title", item.getItemName());
                RouterManager.navigateWithBundle("/home/default", bundle);
                break;
        }
    }

    @Override
    public void showNetworkErrorState(String msg) {
        cityLoadmask.setNoNetworkText(msg);
        cityLoadmask.setStatus(LoadingLayout.No_Network);
        resetWeatherViews();
    }

    @Override
    public void showErrorState(String msg) {
        // Same pattern as the network error case, with the mask's Error state and its error text.
        cityLoadmask.setErrorText(msg);
        cityLoadmask.setStatus(LoadingLayout.Error);
        resetWeatherViews();
    }

    @Override
    public void showEmptyState(String msg) {
        // An empty result shows the Empty state with the presenter's message and clears the
        // weather labels.
        cityLoadmask.setEmptyText(msg);
        cityLoadmask.setStatus(LoadingLayout.Empty);
        resetWeatherViews();
    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataEnd() {

    }

    @Override
    public void onDataRefreshed() {

    }

    /**
     * Shows one list row per menu group. Each row holds a title and a 4-column grid backed by a
     * new BodyItemAdapter for that group's items. Groups stay null until setGroups runs, and the
     * count is 0 until then.
     */
    public class BodyAdapter extends BaseAdapter {
        public List<CityBean.MenuItems> groups;
        public Context context;
        public List<CityBean.MenuItems.MenuItem> currentItems;
        public BodyItemAdapter currentAdapter;

        public BodyAdapter(Context context) {
            this.context = context;
        }

        public List<CityBean.MenuItems> getGroups() {
            return groups;
        }

        public void setGroups(List<CityBean.MenuItems> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the group object. Callers that need the data read
            // groups directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler;
            // Standard holder reuse: the row layout is inflated and its views are looked up once,
            // then cached on the view's tag for recycled rows.
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_city_two, null);
                viewHodler.groupTitleView = convertView.findViewById(R.id.g_title);
                viewHodler.gridView = convertView.findViewById(R.id.gridview);
                viewHodler.groupLayout = convertView.findViewById(R.id.g_layout);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }

            // A group with no items has its title, grid and surrounding layout hidden, so empty
            // groups take up no space in the list.
            if (groups.get(position).getMenuItems() != null &&
                    groups.get(position).getMenuItems().size() > 0) {
                viewHodler.groupTitleView.setVisibility(View.VISIBLE);
                viewHodler.gridView.setVisibility(View.VISIBLE);
                viewHodler.groupLayout.setVisibility(View.VISIBLE);
                viewHodler.groupTitleView.setText(groups.get(position).getGroupName());
                currentItems = groups.get(position).getMenuItems();
                // A new item adapter is built on every bind. It is stored in the currentItems and
                // currentAdapter fields, not in locals.
                currentAdapter = new BodyItemAdapter(context, currentItems);
            } else {
                viewHodler.groupTitleView.setVisibility(View.GONE);
                viewHodler.gridView.setVisibility(View.GONE);
                viewHodler.groupLayout.setVisibility(View.GONE);
            }

            viewHodler.gridView.setAdapter(currentAdapter);
            // The row grid's height uses 4 columns and 70 per row, and the same helper sizes the
            // header grid.
            ListViewUtils.setGridViewHeight(4, viewHodler.gridView, 70);

            // The listener is set again on every bind, so a recycled row's grid always resolves
            // taps against its current group position. position1 indexes into that group's items.
            viewHodler.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    CityFragment.this.openMenuItem(groups.get(position).getMenuItems().get(position1));
                }
            });
            return convertView;
        }

        /**
         * Caches the row's title, grid and container views, so recycled rows skip findViewById.
         */
        public class ViewHodler {
            public TextView groupTitleView;
            public GridView gridView;
            public LinearLayout groupLayout;
        }
    }

    /**
     * Fills one group's grid with item cells. It uses the same cell layout as the header grid and
     * the fragment's shared requestOptions.
     */
    public class BodyItemAdapter extends BaseAdapter {
        public List<CityBean.MenuItems.MenuItem> items;
        public Context context;

        public BodyItemAdapter(Context context, List<CityBean.MenuItems.MenuItem> items) {
            this.context = context;
            this.items = items;
        }

        public List<CityBean.MenuItems.MenuItem> getItems() {
            return items;
        }

        public void setItems(List<CityBean.MenuItems.MenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end. Otherwise, like BodyAdapter, it returns
            // the position, not the item.
            return position >= getCount() ? null : position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHodler itemViewHodler;
            // Inflates the cell once and caches its title and icon views on the tag, so recycled
            // cells skip the lookups.
            if (convertView == null) {
                itemViewHodler = new ItemViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_city_one, null);
                itemViewHodler.titleView = convertView.findViewById(R.id.title);
                itemViewHodler.iconView = convertView.findViewById(R.id.icon);
                convertView.setTag(itemViewHodler);
            } else {
                itemViewHodler = (ItemViewHodler) convertView.getTag();
            }
            itemViewHodler.titleView.setText(items.get(position).getItemName());

            // Loads the icon with the adapter's context, which BodyAdapter passes in from the
            // fragment. The header grid uses the application context instead.
            Glide.with(context).load(items.get(position).getItemImg()).apply(requestOptions).into(itemViewHodler.iconView);
            return convertView;
        }

        /**
         * Holds the cell's two views for reuse across binds.
         */
        public class ItemViewHodler {
            public TextView titleView;
            public ImageView iconView;
        }
    }
}
