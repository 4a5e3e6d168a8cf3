// Stand-in for SmartRefreshLayout's obfuscated g.d: the listener told when the layout refreshes
// (a_) and when it loads more (a).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    /** Load more: the content was pulled up past the footer. */
    void a(j refreshLayout);

    /** Refresh: the content was pulled down past the header, or autoRefresh was called. */
    void a_(j refreshLayout);
}
