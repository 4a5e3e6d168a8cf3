// Stand-in for SmartRefreshLayout's obfuscated a.b (b_2 here): makes the footer of each
// SmartRefreshLayout that has none (set with SmartRefreshLayout.setDefaultRefreshFooterCreator).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    f a(Context context, j layout);
}
