/*
 * Placeholder page whose view is a single centred text saying there is no content yet. The view is
 * built in code, without a layout file.
 */
package com.elledor.module_home.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 尚未提供内容的页面
 */
public class TestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext is non-null while the fragment is attached, which holds during onCreateView.
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("暂无内容");
        return text;
    }
}
