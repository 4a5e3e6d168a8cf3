// Stand-in for com.yanzhenjie.permission.PermissionListener, the readable name of the result
// listener d.
package com.yanzhenjie.permission;

public interface PermissionListener extends d {
}
