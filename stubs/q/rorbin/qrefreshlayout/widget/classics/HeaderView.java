// Stand-in for QRefreshLayout's classic header (q.rorbin:QRefreshLayout, not served): a text line
// shown while refreshing.
package q.rorbin.qrefreshlayout.widget.classics;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class HeaderView extends TextView {
    public HeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
    }
}
