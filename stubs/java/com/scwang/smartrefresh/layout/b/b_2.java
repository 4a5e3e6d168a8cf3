// Stand-in for SmartRefreshLayout's obfuscated b.b (b_2 here): the states of a refresh layout.
package com.scwang.smartrefresh.layout.b;

public enum b_2 {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
