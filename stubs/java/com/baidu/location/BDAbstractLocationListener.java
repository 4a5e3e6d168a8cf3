// Plain stand-in for the Baidu location SDK's listener base (an outside device/location SDK, not
// served): LocationClient calls onReceiveLocation on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
