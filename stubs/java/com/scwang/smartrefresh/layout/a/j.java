// Stand-in for SmartRefreshLayout's obfuscated a.j: the refresh layout as its listeners and header
// creators see it.
package com.scwang.smartrefresh.layout.a;

public interface j {
    /** Sets the primary colours (colour resource ids) that the header and footer are drawn in. */
    void c(int... primaryColorIds);

    /** Whether pulling up may load more while the content does not fill the layout. */
    void l(boolean enabled);
}
