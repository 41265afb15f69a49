/*
 * Fills a list of recommended short videos. setList supplies the items, and getView inflates or
 * reuses a row, then fills in the title, play count, cover and duration. It also wires three click
 * actions: the cover opens a video detail screen, the title opens a news screen, and the share
 * button starts a share flow. Because rows are recycled, each call hides all tag views before
 * showing up to five of the current item's tags. Sharing first fetches a share link and opens the
 * share panel only once that link arrives.
 */
package com.ixnevex.cloud.webtv.huancui.news.smallvideo.fragment;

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
import com.ixnevex.cloud.webtv.huancui.entity.RecommendVideoBean;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.huancui.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.huancui.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SmallVideoRecommendAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, start screens and show toasts; showSharePop casts it to
     * Activity, so it must be an Activity when sharing is used.
     */
    Context context;
    /**
     * May stay null until setList is called, and getCount then reports zero rows. setList does not
     * notify the list, so callers must trigger the refresh themselves.
     */
    List<RecommendVideoBean> list;

    public SmallVideoRecommendAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<RecommendVideoBean> getList() {
        return list;
    }

    public void setList(List<RecommendVideoBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean, so code that needs the data must read
        // getList().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag; otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_small_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置标题
        holder.itemTitle.setText(list.get(position).getTitle());
        //播放数
        holder.itemPlaynum.setText(StringUtils.transformNum(list.get(position).getHitCount()) + "次播放");
        //封面图
        Glide.with(context)
                .load(list.get(position).getLogo())
                .error(R.drawable.small_video_default_img)
                .placeholder(R.drawable.small_video_default_img)
                .into(holder.itemIcon);
        //视频时长
        if (StringUtils.isEmpty(list.get(position).getDuration())) {
            // An empty duration hides the label; the VISIBLE branch is needed because a recycled
            // row may still have the label hidden from an earlier item.
            holder.itemPlaytime.setVisibility(View.GONE);
        } else {
            holder.itemPlaytime.setVisibility(View.VISIBLE);
            holder.itemPlaytime.setText(list.get(position).getDuration());
        }
        // Listeners are set again on every call because the row may be recycled; each closure
        // captures the final position and reads list when the click happens.
        holder.itemIcon.setOnClickListener(new View.OnClickListener() {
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
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CatchNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getID());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.itemShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On API 23 and up, storage write permission is checked at runtime. Without it,
                // the tap goes to PermissionUtils.checkSDCardPermission instead of sharing, so the
                // share panel opens only on a later tap. Older versions share straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(context);
                    } else {
                        //弹出分享提示窗
                        showSharePop(list.get(position));
                    }
                } else {
                    //弹出分享提示窗
                    showSharePop(list.get(position));
                }


            }
        });
        //标签控制
        resetTag(holder);
        // All five tag views were just hidden, so on a recycled row only the tags shown by the
        // loop below stay visible.
        List<RecommendVideoBean.Tag> tagList = list.get(position).getTags();
        if (tagList != null && tagList.size() > 0) {
            // There are only five tag views, so at most five tags are considered: a list of seven
            // gives 5, a list of three gives 3.
            int tags = 5;
            if (tagList.size() > 5) {
                tags = 5;
            } else {
                tags = tagList.size();
            }
            // tagLength is a running total of name characters. A tag is shown only while the total
            // stays under 16, and setting i to 100 ends the loop at the first tag that reaches 16.
            // For example, names of length 6, 5 and 7 give totals 6, 11 and 18, so the first two
            // show and the third and any after it stay hidden.
            int tagLength = 0;
            for (int i = 0; i < tags; i++) {
                tagLength = tagLength + tagList.get(i).getTagName().length();
                if (tagLength < 16) {
                    setTags(i, tagList.get(i).getTagName(), holder);
                } else {
                    i = 100;
                }
            }
        } else {
            resetTag(holder);
        }
        convertView.setClickable(false);
        return convertView;
    }

    /**
     * Requests a share URL for the video id and handles the result in the callback. A null bean or
     * an empty URL shows a toast; otherwise the share panel opens with the URL, title, logo and an
     * empty fourth text.
     */
    private void showSharePop(final RecommendVideoBean recommendVideoBean) {
        ShareUtils.getInstance().getShareUrl(recommendVideoBean.getID(), 4, (isSuccess, mUrl) -> {

        if (recommendVideoBean == null) {
            Toast.makeText(context, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mUrl)) {
            Toast.makeText(context, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
        } else {
            // The listener reports success or failure by toast and only logs a cancel.
            ShareUtils.getInstance().doShare((Activity) context, mUrl, recommendVideoBean.getTitle(), recommendVideoBean.getLogo(), "", new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Toast.makeText(context, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                    // The log falls back to a placeholder text when the throwable has no message.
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
     * Maps slot index 0 to 4 onto its tag view, sets the text and makes the view visible; any
     * other index does nothing.
     */
    private void setTags(int tagnum, String tagname, ViewHolder holder) {
        switch (tagnum) {
            case 0:
                holder.itemTagOne.setText(tagname);
                holder.itemTagOne.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.itemTagTwo.setText(tagname);
                holder.itemTagTwo.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.itemTagThree.setText(tagname);
                holder.itemTagThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.itemTagFour.setText(tagname);
                holder.itemTagFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.itemTagFive.setText(tagname);
                holder.itemTagFive.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Hides the five tag views and leaves itemTagLayout itself unchanged.
     */
    private void resetTag(ViewHolder holder) {
        holder.itemTagOne.setVisibility(View.GONE);
        holder.itemTagTwo.setVisibility(View.GONE);
        holder.itemTagThree.setVisibility(View.GONE);
        holder.itemTagFour.setVisibility(View.GONE);
        holder.itemTagFive.setVisibility(View.GONE);
    }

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
