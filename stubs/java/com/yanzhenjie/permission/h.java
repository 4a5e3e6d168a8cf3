// Stand-in for AndPermission's obfuscated h (its Rationale): a request held while the user is told
// why it is needed; c() gives it up (the listener hears that the permissions were denied), resume()
// asks Android for them.
package com.yanzhenjie.permission;

public interface h {
    void c();

    void resume();
}
