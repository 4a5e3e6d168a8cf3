// Stand-in for SmartRefreshLayout's obfuscated a.g: a refresh header (shown above the content
// while it is pulled down).
package com.scwang.smartrefresh.layout.a;

public interface g extends h {
}
