// Stand-in for AndPermission's obfuscated j (its RationaleListener): asked to explain a request
// that the user has refused before.
package com.yanzhenjie.permission;

public interface j {
    void showRequestPermissionRationale(int requestCode, h rationale);
}
