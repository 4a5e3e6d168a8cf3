// Stand-in for SmartRefreshLayout's obfuscated d.b (b_2 here): the classic text header, a line that
// tells the user what pulling down will do.
package com.scwang.smartrefresh.layout.d;

import android.content.Context;

import com.scwang.smartrefresh.layout.TextRefreshPart;
import com.scwang.smartrefresh.layout.a.g;

import static com.scwang.smartrefresh.layout.b.b_2.PullDownToRefresh;
import static com.scwang.smartrefresh.layout.b.b_2.Refreshing;
import static com.scwang.smartrefresh.layout.b.b_2.ReleaseToRefresh;

public class b_2 extends TextRefreshPart implements g {

    public b_2(Context context) {
        super(context, PullDownToRefresh, "下拉可以刷新", ReleaseToRefresh, "释放立即刷新",
                Refreshing, "正在刷新...", "刷新完成", "刷新失败");
    }
}
