/*
 * Feeds a ListView with small-video rows from a list of NewsBean items and routes taps on each
 * row. getView reuses recycled rows through the ViewHolder stored as the view tag and fills in the
 * title, play count, thumbnail and duration. It then attaches click handlers: the thumbnail opens
 * SmallVideoDetailActivity, the title opens CatchNewsActivity, and the share label checks storage
 * permission before showSharePop asks ShareUtils for a link. Tag chips are reset and then filled
 * by setTags within a five-slot, length-limited budget.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.huancui.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.huancui.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SmallVideoAdapter extends BaseAdapter {
    private Context context;

    public SmallVideoAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Held by reference, as given to setList; the owner may append to it and then call
     * notifyDataSetChanged.
     */
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the NewsBean, so item data has to be read from
        // getList().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated and bound once. Recycled rows carry their ViewHolder in the tag,
        // so the view lookups are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_small_video, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemTitle.setText(list.get(position).getTitle());
        // transformNum formats the hit count before the '次播放' (plays) suffix is appended.
        viewHolder.itemPlaynum.setText(StringUtils.transformNum(list.get(position).getHitCount()) + "次播放");
        // The same default image covers both loading and a failed logo load, so a recycled row
        // does not keep showing the previous item's thumbnail while the new one loads.
        Glide.with(context).load(list.get(position).getLogo()).error(R.drawable.small_video_default_img).placeholder(R.drawable.small_video_default_img).into(viewHolder.itemIcon);
        // Both branches set visibility because a recycled row may have been hidden or shown for an
        // earlier item.
        if (StringUtils.isEmpty(list.get(position).getDuration())) {
            viewHolder.itemPlaytime.setVisibility(View.GONE);
        } else {
            viewHolder.itemPlaytime.setVisibility(View.VISIBLE);
            viewHolder.itemPlaytime.setText(list.get(position).getDuration());
        }

        // Listeners are replaced on every getView so each one captures the current position. The
        // list is indexed only when the tap happens.
        viewHolder.itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SmallVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("smallvideo", list.get(position).getLink());
                bundle.putString("smalltitle", list.get(position).getTitle());
                bundle.putString("smallid", list.get(position).getID());
                bundle.putString("smalllogo", list.get(position).getLogo());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CatchNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getID());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.itemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** android 6.0以上权限处理 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above, a tap without storage write permission only calls
                    // PermissionUtils.checkSDCardPermission and shares nothing, so sharing needs
                    // another tap once permission is held. Older versions share directly.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(context);
                    } else {
                        showSharePop(list.get(position));
                    }
                } else {
                    showSharePop(list.get(position));
                }
            }
        });
        // All five tag views are hidden first so that tags from a recycled row's earlier item do
        // not linger.
        resetTag(viewHolder);
        List<NewsBean.Tag> tagList = list.get(position).getTags();
        if (tagList != null && tagList.size() > 0) {
            int number = 0;
            int max = 0;
            // Only the first five tags are considered, one per tag view.
            if (tagList.size() > 5) {
                max = 5;
            } else {
                max = tagList.size();
            }
            for (int i = 0; i < max; i++) {
                // number is the running total of tag-name lengths. A tag is shown only while that
                // total stays below 16, and the first tag that reaches 16 ends the loop. Example:
                // names of length 2, 6 and 8 give totals 2, 8 and 16, so the first two are shown
                // and the third is not.
                number = number + tagList.get(i).getTagName().length();
                if (number < 16) {
                    setTags(i, tagList.get(i).getTagName(), viewHolder);
                } else {
                    break;
                }
            }
        } else {
            resetTag(viewHolder);
        }
        convertView.setClickable(false);
        return convertView;
    }

    private void showSharePop(NewsBean bean) {
        // Requests the share URL for the bean's id with type 4 and decides in the callback from
        // the returned URL alone. An empty URL shows a toast; otherwise doShare opens the Umeng
        // share flow with the bean's title and logo.
        ShareUtils.getInstance().getShareUrl(bean.getID(), 4, (isSuccess, mUrl) -> {
        if (bean == null) {
            Toast.makeText(context, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mUrl)) {
            Toast.makeText(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
        } else {
            // The context is cast to Activity here, so the adapter must have been built with an
            // Activity context for sharing to work.
            ShareUtils.getInstance().doShare((Activity) context, mUrl, bean.getTitle(), bean.getLogo(), "", new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Success and failure are reported to the user only as toasts; onStart and
                    // onCancel show nothing.
                    Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                    Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.i("@@@小视频新闻分享", "取消了！");
                }
            });
        }
        });
    }

    /**
     * Maps slots 0 to 4 onto the five tag views, setting the text and making the view visible. Any
     * other index is ignored.
     */
    private void setTags(int num, String name, ViewHolder holder) {
        switch (num) {
            case 0:
                holder.itemTagOne.setText(name);
                holder.itemTagOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.itemTagTwo.setText(name);
                holder.itemTagTwo.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.itemTagThree.setText(name);
                holder.itemTagThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.itemTagFour.setText(name);
                holder.itemTagFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.itemTagFive.setText(name);
                holder.itemTagFive.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTag(ViewHolder holder) {
        holder.itemTagOne.setVisibility(View.GONE);
        holder.itemTagTwo.setVisibility(View.GONE);
        holder.itemTagThree.setVisibility(View.GONE);
        holder.itemTagFour.setVisibility(View.GONE);
        holder.itemTagFive.setVisibility(View.GONE);
    }

    /**
     * Holds a row's views. The fields are filled by ButterKnife through
     * SmallVideoAdapter$ViewHolder_ViewBinding when the constructor runs.
     */
    class ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_playnum)
        TextView itemPlaynum;
        @BindView(R.id.item_playtime)
        TextView itemPlaytime;
        @BindView(R.id.item_share)
        TextView itemShare;
        @BindView(R.id.item_tag_one)
        TextView itemTagOne;
        @BindView(R.id.item_tag_two)
        TextView itemTagTwo;
        @BindView(R.id.item_tag_three)
        TextView itemTagThree;
        @BindView(R.id.item_tag_four)
        TextView itemTagFour;
        @BindView(R.id.item_tag_five)
        TextView itemTagFive;
        @BindView(R.id.item_tag_layout)
        RelativeLayout itemTagLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
