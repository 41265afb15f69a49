/*
 * A comment bar view with two rows. The normal row holds the edit prompt, the praise icon and
 * share, and the checked row holds a text input with send. setEditBar and resetEditBar swap which
 * row is visible. Clicks on the four controls are routed by view id to a ClickInterface, which
 * must be set through setClickListener before any click. The praise icon's state comes from a Hawk
 * key check, and floating "+1"/"-1" texts animate over the icon.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ufreedom.uikit.FloatingText;

public class EditBar extends RelativeLayout {

    private EditText checkededit;
    private TextView checkedsend;
    private TextView normaledit;
    private ImageView normalpraise;
    private LinearLayout normalshare;
    private RelativeLayout normallayout;
    private LinearLayout checkedlayout;
    private ClickInterface clickInterface;
    private FloatingText addpraise;
    private FloatingText cancelpraise;

    public EditBar(Context context) {
        super(context);
        init(context);
    }

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // With attachToRoot true the layout's views become children of this RelativeLayout, so
        // each lookup below searches this bar.
        View v = LayoutInflater.from(context).inflate(R.layout.include_editbar, this, true);
        checkedsend = (TextView) v.findViewById(R.id.comment_send_tv);//评价发布
        normaledit = (TextView) v.findViewById(R.id.include_normal_edit);//评论的编辑
        normalpraise = (ImageView) v.findViewById(R.id.include_comment_praise);//点赞
        checkededit = (EditText) v.findViewById(R.id.comment_send_ed);
        normallayout = (RelativeLayout) v.findViewById(R.id.include_editbar_normal);
        checkedlayout = (LinearLayout) v.findViewById(R.id.include_editbar_checked);
        normalshare = (LinearLayout) v.findViewById(R.id.include_comment_share_ll);//分享
        // The cast means the bar must be built with an Activity context. An application context
        // throws ClassCastException here.
        addpraise = new FloatingText.FloatingTextBuilder((Activity) context)
                .textColor(Color.RED)
                .textSize(70)
                .textContent("+1")
                .build();
        // Both floating texts are built and attached once, so showAnimation only has to start them
        // on the praise icon.
        addpraise.attach2Window();
        cancelpraise = new FloatingText.FloatingTextBuilder((Activity) context)
                .textColor(Color.RED)
                .textSize(70)
                .textContent("-1")
                .build();
        cancelpraise.attach2Window();
        doView();
    }

    public void doView() {
        // Each control gets its own listener instance, but all of them dispatch on the clicked
        // view's id.
        normaledit.setOnClickListener(new ClickOnListener());
        normalpraise.setOnClickListener(new ClickOnListener());
        checkedsend.setOnClickListener(new ClickOnListener());
        normalshare.setOnClickListener(new ClickOnListener());
    }

    public void resetEditBar() {
        normallayout.setVisibility(VISIBLE);
        checkedlayout.setVisibility(GONE);
    }

    public void setEditBar() {
        normallayout.setVisibility(GONE);
        checkedlayout.setVisibility(VISIBLE);
    }

    public void initPraise(String appId) {
        // Only the presence of the appId key in Hawk decides the liked icon. The stored value is
        // never read.
        if (Hawk.contains(appId)) {
            normalpraise.setImageResource(R.drawable.comment_praise_after);
        } else {
            normalpraise.setImageResource(R.drawable.comment_praise_before);
        }
    }

    public void setClickListener(ClickInterface clickListener) {
        clickInterface = clickListener;
    }

    /**
     * @param isadd 如果存在true 不存在flase
     */
    public void showAnimation(boolean isadd) {
        // true plays "+1" and false plays "-1", both anchored on the praise icon.
        if (isadd) {
            addpraise.startFloating(normalpraise);
        } else {
            cancelpraise.startFloating(normalpraise);
        }
    }

    public String getContent() {
        return checkededit.getText().toString();
    }

    public void clearContent() {
        checkededit.setText("");
    }
    public View getPraise(){
        return normalpraise;
    }

    public EditText getSendView() {
        return checkededit;
    }

    public EditBar hideShare(boolean isshare) {
        // true hides the share control. The method returns this so calls can be chained.
        if (isshare) {
            normalshare.setVisibility(GONE);
        } else {
            normalshare.setVisibility(VISIBLE);
        }
        return this;
    }

    public class ClickOnListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored. A click before setClickListener throws
            // NullPointerException.
            switch (v.getId()) {
                case R.id.include_normal_edit:
                    clickInterface.normalEidt();
                    break;
                case R.id.include_comment_praise:
                    clickInterface.chickPraise();
                    break;
                case R.id.comment_send_tv:
                    clickInterface.sendContent();
                    break;
                case R.id.include_comment_share_ll:
                    clickInterface.showShare();
                    break;
            }
        }
    }

    public interface ClickInterface {
        void normalEidt();//评论按钮

        void chickPraise();//点赞按钮

        void sendContent();//发送

        void showShare();//分享评论
    }

}
