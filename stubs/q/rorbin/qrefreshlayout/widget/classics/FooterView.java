// Stand-in for QRefreshLayout's classic footer (q.rorbin:QRefreshLayout, not served): a text line
// shown while loading more.
package q.rorbin.qrefreshlayout.widget.classics;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class FooterView extends TextView {
    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在加载...");
    }
}
