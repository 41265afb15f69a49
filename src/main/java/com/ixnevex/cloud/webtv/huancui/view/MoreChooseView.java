/*
 * A checkable option row made of a label and a CheckBox. Its Checkable methods pass straight to
 * the checkbox, so a list can check or toggle the whole row. Only the Context constructor exists,
 * so rows are built in code, not inflated from XML.
 */
package com.ixnevex.cloud.webtv.huancui.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huancui.R;

public class MoreChooseView extends FrameLayout implements Checkable{

    private TextView mTextView;
    private CheckBox checkBox;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getmTextView() {
        return mTextView;
    }

    /**
     * Replacing these references makes later setText and check calls act on the new views instead
     * of the inflated ones.
     */
    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public MoreChooseView(Context context) {
        super(context);
        // The layout is inflated into this frame, so the lookups below find the row's own
        // children.
        View.inflate(context, R.layout.item_signup_itemchoose,this);
        mTextView= (TextView) findViewById(R.id.sign_up_morechoose_option_tv);
        checkBox = (CheckBox) findViewById(R.id.sign_up_morechoose_cb);
    }
    public void setText(String text){
        mTextView.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
