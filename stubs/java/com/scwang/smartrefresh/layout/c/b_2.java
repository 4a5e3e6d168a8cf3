// Stand-in for SmartRefreshLayout's obfuscated c.b (b_2 here): the classic text footer, a line that
// tells the user what pulling up will do.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.util.TypedValue;

import com.scwang.smartrefresh.layout.TextRefreshPart;
import com.scwang.smartrefresh.layout.a.f;

import static com.scwang.smartrefresh.layout.b.b_2.Loading;
import static com.scwang.smartrefresh.layout.b.b_2.PullUpToLoad;
import static com.scwang.smartrefresh.layout.b.b_2.ReleaseToLoad;

public class b_2 extends TextRefreshPart implements f {

    public b_2(Context context) {
        super(context, PullUpToLoad, "上拉加载更多", ReleaseToLoad, "释放立即加载",
                Loading, "正在加载...", "加载完成", "加载失败");
    }

    /** Sets the size of the footer's text, in sp. */
    public b_2 a(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }
}
