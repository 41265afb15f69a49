/*
 * Shows floating like-hearts. Each addHeart call adds a new heart image at the bottom centre and
 * animates its rise, sideways drift and fade together over two seconds. The heart is removed when
 * its animation ends, so hearts never pile up as children.
 */
package com.elledor.webtv.module_live.utils.heartLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elledor.webtv.module_live.R;

import java.util.Random;

/**
 * 点赞飘心：每颗心从底部中间升起，左右飘动并渐隐，动画结束后移除
 */
public class PeriscopeLayout extends RelativeLayout {
    private final Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.live_heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every heart starts at the same bottom-centre spot; only the animated translations move
        // it.
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);

        // The heart rises 90% of the layout height: a height of 1000 px gives -900. max with 1
        // keeps an unlaid-out layout from giving a zero rise.
        float rise = -Math.max(getHeight(), 1) * 0.9f;
        // nextFloat lies in [0,1), so the drift lies in [-width/2, width/2). A width of 600 gives
        // a drift between -300 and 300 px.
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart on end keeps each animated child alive only for its two
                // seconds.
                removeView(heart);
            }
        });
        set.start();
    }
}
