/*
 * Replaces the whole window with a single centred text view that is created in code rather than
 * from a layout.
 */
package com.ixnevex.cloud.webtv.huancui.campaign.votecampaign;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.base.BaseActivity;

/**
 * 活动页：此活动页不在本程序中，与首页对未知页面的处理相同，显示“暂无内容”
 */
public class VoteCampaignActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("暂无内容");
        // The TextView becomes the entire content view of the activity.
        setContentView(text);
    }
}
