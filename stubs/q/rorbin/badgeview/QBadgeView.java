// Stand-in for QBadgeView (not served): a red count shown over the top right corner of the view it
// is bound to, hidden when the count is 0 or hide() is called.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public QBadgeView bindTarget(View target) {
        if (getParent() == null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).addView(this, new ViewGroup.LayoutParams(target.getWidth(), target.getHeight()));
        }
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // Both offsets and the dp flag are ignored here; the library moves the badge from its
        // corner by them.
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 18;
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() - r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(number), getWidth() - r, r + 8, paint);
    }
}
