/*
 * Renders the city page body as a list of groups, each row holding a title and a grid of that
 * group's menu entries. The fragment hands in the group list through setList. For each row,
 * getView builds a fresh inner CityAdapter, chooses three or four columns from the group's size
 * and sizes the grid. Taps on a grid cell open a link screen or a news list depending on the
 * entry's section id, with a location-permission check for taxi entries.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.CityBean;
import com.ixnevex.cloud.webtv.huancui.link.LinkActivity;
import com.ixnevex.cloud.webtv.huancui.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.huancui.utils.ImageLoader.GlideRoundTransform;
import com.ixnevex.cloud.webtv.huancui.view.MyListView.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CityBodyAdapter extends BaseAdapter {
    /**
     * Groups set by the fragment; null means the list shows no rows.
     */
    private List<CityBean.MenuItems> list;
    /**
     * tlist, column and cityAdapter are overwritten on every getView call and only carry the
     * current row's values to the lines below; intent and bundle are likewise rebuilt on each tap.
     */
    private List<CityBean.MenuItems.MenuItem> tlist;
    private Context context;
    private int column;
    private Intent intent;
    private Bundle bundle;
    private CityAdapter cityAdapter;

    public CityBodyAdapter(Context context) {
        this.context = context;
    }

    public List<CityBean.MenuItems> getList() {
        return list;
    }

    public void setList(List<CityBean.MenuItems> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the group, or null for any index at or past
        // getCount.
        return i >= getCount() ? null : i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // Holder reuse: the row layout is inflated once and its two views are cached in the tag
        // for recycled rows.
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_city_body, null);
            vh.tv = (TextView) view.findViewById(R.id.item_city_title);
            vh.gv = (GridView) view.findViewById(R.id.item_city_gv);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }
        if (list != null) {
            vh.tv.setText(list.get(i).getGroupName());
            tlist = list.get(i).getMenuItems();
            if (tlist == null) {
                tlist = new ArrayList<>();
            }
            if (tlist != null) {
                // Three or fewer entries use three columns and cell type 1; more use four columns
                // and type 2. For example, 5 entries give four columns, so two grid rows.
                if (tlist.size() <= 3) {
                    column = 3;
                    vh.gv.setNumColumns(column);
                    cityAdapter = new CityAdapter(context, tlist, 1);
                } else {
                    column = 4;
                    vh.gv.setNumColumns(column);
                    cityAdapter = new CityAdapter(context, tlist, 2);
                }
            }
        }
        // A group whose item list is null is bound with an empty grid.
        vh.gv.setAdapter(cityAdapter);
        // Recomputed for each row because the column count can differ between groups.
        ListViewUtil.calGridViewWidthAndHeigh(column, vh.gv, 180);
        // A new listener is attached on every bind; it reads entries from the grid's current
        // adapter, not from tlist, so a recycled row acts on the group it now shows.
        vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                CityAdapter adapter = (CityAdapter) adapterView.getAdapter();
                List<CityBean.MenuItems.MenuItem> curList = adapter.getDataList();
                // Section id 0 opens LinkActivity with the entry under key "city"; any other id
                // opens NewsListActivity with it under "itemcity".
                if (curList.get(i).getItemSectionId()==0){
                    // Entries whose name contains "打车" (taxi) need fine location before the link
                    // opens; without it the tap only triggers a permission request.
                    if (curList.get(i).getItemName().indexOf("打车")!=-1){
                        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
                            intent = new Intent(context, LinkActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("city", curList.get(i));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else {
                            // The tap is not replayed after the grant; the user has to tap the
                            // cell again.
                            checkGPSPermission();
                        }
                    }else {
                        intent = new Intent(context, LinkActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("city", curList.get(i));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }else {
                    intent = new Intent(context, NewsListActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("itemcity", curList.get(i));
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            }
        });
        return view;
    }

    /**
     * Requests fine and coarse location with request code 1. The context must be an Activity
     * because it is cast for requestPermissions, and the result goes to that Activity's
     * onRequestPermissionsResult, not to this adapter.
     */
    private void checkGPSPermission() {
        int hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有位置权限，去申请位置权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1);
        }
    }


    class ViewHodler {
        TextView tv;
        GridView gv;
    }

    /**
     * Grid adapter for one group's entries: type 1 uses the typeone layout with icons rounded by
     * GlideRoundTransform, and type 2 uses the typetwo layout with plain icons.
     */
    class CityAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems.MenuItem> dataList;
        int type;

        public List<CityBean.MenuItems.MenuItem> getDataList() {
            return dataList;
        }

        public void setDataList(List<CityBean.MenuItems.MenuItem> dataList) {
            this.dataList = dataList;
        }

        public CityAdapter(Context context, List<CityBean.MenuItems.MenuItem> dataList, int type) {
            this.context = context;
            this.dataList = dataList;
            this.type = type;
        }

        @Override
        public int getCount() {
            // dataList must be non-null; CityBodyAdapter substitutes an empty list for groups
            // without items.
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return i >= getCount() ? null : i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHodler ivh;
            if (view == null) {
                ivh = new ItemViewHodler();
                // The layout is chosen once per inflated cell; recycling keeps the same type
                // because getItemViewType reports it.
                switch (type) {
                    case 1:
                        view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typeone, null);
                        ivh.tv = (TextView) view.findViewById(R.id.item_city_nameone);
                        ivh.iv = (ImageView) view.findViewById(R.id.item_city_ironone);
                        break;
                    case 2:
                        view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typetwo, null);
                        ivh.tv = (TextView) view.findViewById(R.id.item_city_nametwo);
                        ivh.iv = (ImageView) view.findViewById(R.id.item_city_irontwo);
                        break;
                }
                view.setTag(ivh);
            } else {
                ivh = (ItemViewHodler) view.getTag();
            }
            // Text and image are rebound on every call, so recycled cells do not keep a previous
            // entry.
            ivh.tv.setText(dataList.get(i).getItemName());
            switch (type) {
                case 1:
                    Glide.with(context).load(dataList.get(i).getItemImg())
                            .bitmapTransform(new GlideRoundTransform(context, 80))
                            .into(ivh.iv);
                    break;
                case 2:
                    Glide.with(context).load(dataList.get(i).getItemImg()).into(ivh.iv);
                    break;
            }
            return view;
        }

        /**
         * 所有条目都使用当前的布局类型
         */
        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        public int getViewTypeCount() {

            // Must exceed every value returned by getItemViewType; types 1 and 2 are below it.
            return 11;
        }

        class ItemViewHodler {
            ImageView iv;
            TextView tv;
        }
    }
}
