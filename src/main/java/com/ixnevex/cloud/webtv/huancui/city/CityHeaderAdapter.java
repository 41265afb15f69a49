/*
 * Adapter for the city page's top-menu grid. The fragment sets the layout type and the menu list,
 * then notifies, and each cell shows the menu name and its image loaded with Glide. Type 1, used
 * for more than three menus, shows rounded icons in the typetwo layout. Type 2 uses the typeone
 * layout with a placeholder image.
 */
package com.ixnevex.cloud.webtv.huancui.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.CityBean;
import com.ixnevex.cloud.webtv.huancui.utils.ImageLoader.GlideRoundTransform;

import java.util.List;

public class CityHeaderAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean.TopMenus> list;
    /**
     * Layout type set by the fragment before cells are created; only 1 and 2 have a layout below.
     */
    private int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CityHeaderAdapter(Context context) {
        this.context = context;
    }

    public List<CityBean.TopMenus> getList() {
        return list;
    }

    public void setList(List<CityBean.TopMenus> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the menu.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the value getItemViewType returns; types 1 and 2 are below it.
        return 11;
    }

    /**
     * 所有条目都使用当前的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Recycled views keep the layout of their type, since getItemViewType reports type to
            // the grid.
            switch (type) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typetwo, null);
                    holder.name = (TextView) view.findViewById(R.id.item_city_nametwo);
                    holder.icon = (ImageView) view.findViewById(R.id.item_city_irontwo);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typeone, null);
                    holder.name = (TextView) view.findViewById(R.id.item_city_nameone);
                    holder.icon = (ImageView) view.findViewById(R.id.item_city_ironone);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(list.get(i).getMenuName());
        switch (type) {
            case 1:
                Glide.with(context)
                        .load(list.get(i).getMenuImg())
                        .error(R.drawable.adv_big_no_image)
                        .bitmapTransform(new GlideRoundTransform(context, 80))
                        .into(holder.icon);
                break;
            case 2:
                // Type 2 loads through the application context and shows the same image as
                // placeholder and on error.
                Glide.with(context.getApplicationContext())
                        .load(list.get(i).getMenuImg())
                        .error(R.drawable.adv_normal_no_image)
                        .placeholder(R.drawable.adv_normal_no_image)
                        .into(holder.icon);
                break;
        }

        return view;
    }

    class ViewHolder {
        TextView name;
        ImageView icon;
    }
}
