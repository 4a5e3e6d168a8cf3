// Stand-in for SmartRefreshLayout's obfuscated a.i: the kernel handed to a header or footer when it
// is set up. No caller asks it for anything.
package com.scwang.smartrefresh.layout.a;

public interface i {
}
