// Stand-in for com.yanzhenjie.permission.Rationale, the readable name of h.
package com.yanzhenjie.permission;

public interface Rationale extends h {
}
