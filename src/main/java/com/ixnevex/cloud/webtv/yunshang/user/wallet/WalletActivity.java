/*
 * Shows the wallet detail screen: it sets the title, makes the back button finish the activity,
 * and hosts a MoneyFragment in fragment_layout.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.money.MoneyFragment;

/**
 * 我的钱包：钱包明细列表
 */
public class WalletActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ((TextView) findViewById(R.id.title)).setText("我的钱包");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the earlier MoneyFragment. Adding it only
        // on first creation keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, new MoneyFragment(), "money").commit();
        }
    }
}
