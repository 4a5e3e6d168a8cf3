// Stand-in for SmartRefreshLayout's obfuscated a.f: a refresh footer (shown below the content
// while it is pulled up to load more).
package com.scwang.smartrefresh.layout.a;

public interface f extends h {
}
