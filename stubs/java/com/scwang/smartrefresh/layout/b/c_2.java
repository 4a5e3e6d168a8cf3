// Stand-in for SmartRefreshLayout's obfuscated b.c (c_2 here): how a header or footer moves; this
// stand-in moves it with the content (Translate).
package com.scwang.smartrefresh.layout.b;

public enum c_2 {
    Translate
}
