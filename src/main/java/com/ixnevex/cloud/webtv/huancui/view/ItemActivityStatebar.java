/*
 * A status strip for an activity list item, showing an ongoing/ended label, a dot, a follower
 * count and a finish time. isOffLine fills the count and time texts the same way in both states.
 * The ended flag only picks the label text, the dot image and the colours. The method returns
 * this, so it can be chained right after lookup.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.R;

public class ItemActivityStatebar extends RelativeLayout {
    View view;
    TextView activityIsContinueTv;//是否进行中
    ImageView activityDot;//小圆点
    TextView activityFollowNumTv;//关注人数
    TextView activityFollowWordTv;//人关注
    TextView activityFinishTime;//结束时间
    TextView activityFinishTimeWord;//结束时间结束

    public ItemActivityStatebar(Context context) {
        super(context);
        init(context);
    }

    public ItemActivityStatebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemActivityStatebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the inflated layout becomes this view's children, and view refers
        // to this strip.
        view = LayoutInflater.from(context).inflate(R.layout.include_activity_statebar, this, true);
        activityIsContinueTv = (TextView) view.findViewById(R.id.activity_isContinue_tv);
        activityDot = (ImageView) view.findViewById(R.id.activity_dot);
        activityFollowNumTv = (TextView) view.findViewById(R.id.activity_followNum_tv);
        activityFollowWordTv = (TextView) view.findViewById(R.id.activity_followWord_tv);
        activityFinishTime = (TextView) view.findViewById(R.id.activity_finishTime);
        activityFinishTimeWord = (TextView) view.findViewById(R.id.activity_finishTimeWord);
    }

    /**
     * follownum and finishtime are shown as given, with no formatting. isout true selects the
     * ended look.
     */
    public ItemActivityStatebar isOffLine(String follownum, String finishtime, boolean isout) {
        if (isout) {
            // When ended, all six texts except the dot share the single activity_off colour.
            activityIsContinueTv.setTextColor(getResources().getColor(R.color.activity_off));
            activityIsContinueTv.setText("已结束");
            activityDot.setImageResource(R.drawable.activity_dot_off);
            activityFollowNumTv.setText(follownum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.activity_off));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.activity_off));
            // The fixed "word" labels keep their layout text, and only their colour follows the
            // state.
            activityFinishTimeWord.setTextColor(getResources().getColor(R.color.activity_off));
            activityFinishTime.setText(finishtime);
            activityFinishTime.setTextColor(getResources().getColor(R.color.activity_off));
        } else {
            // When ongoing, the label uses activitytitle_on and the count uses
            // activityfollownum_on, while the other texts use activity_on.
            activityIsContinueTv.setTextColor(getResources().getColor(R.color.activitytitle_on));
            activityIsContinueTv.setText("进行中");
            activityDot.setImageResource(R.drawable.activity_dot_on);
            activityFollowNumTv.setText(follownum);
            activityFollowNumTv.setTextColor(getResources().getColor(R.color.activityfollownum_on));
            activityFollowWordTv.setTextColor(getResources().getColor(R.color.activity_on));
            activityFinishTimeWord.setTextColor(getResources().getColor(R.color.activity_on));
            activityFinishTime.setText(finishtime);
            activityFinishTime.setTextColor(getResources().getColor(R.color.activity_on));
        }
        return this;
    }
}
