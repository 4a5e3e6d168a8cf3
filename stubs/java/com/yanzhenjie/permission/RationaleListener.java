// Stand-in for com.yanzhenjie.permission.RationaleListener: asked to explain a request that the
// user has refused before.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
