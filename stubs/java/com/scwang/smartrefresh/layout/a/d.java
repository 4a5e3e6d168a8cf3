// Stand-in for SmartRefreshLayout's obfuscated a.d: makes the header of each SmartRefreshLayout that
// has none (set with SmartRefreshLayout.setDefaultRefreshHeaderCreator).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface d {
    g a(Context context, j layout);
}
