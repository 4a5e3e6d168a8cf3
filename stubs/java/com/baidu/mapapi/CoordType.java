// Plain stand-in for the Baidu map SDK's coordinate types (an outside map SDK, not served).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
