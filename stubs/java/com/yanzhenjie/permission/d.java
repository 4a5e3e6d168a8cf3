// Stand-in for AndPermission's obfuscated d (its PermissionListener): told, under the request's
// code, which permissions were granted (all of them) or which were denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface d {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
