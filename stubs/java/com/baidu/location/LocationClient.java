// Plain stand-in for the Baidu location SDK's client (an outside device/location SDK, not served).
// The fix is Android's LocationManager's last known one (GPS first when the option opens GPS, then
// network), so a test sets it through Robolectric's location shadow; the address comes from
// android.location.Geocoder when asked for. Coordinates are the fix's own (no conversion to the
// vendor's coordinate system). Listeners are called on the main thread at start/restart and then
// every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(locate);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(locate);
    }

    public void restart() {
        stop();
        start();
    }

    private BDLocation readFix() {
        BDLocation result = new BDLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return result;
        }
        Location fix = null;
        try {
            if (option.openGps) {
                fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix != null) {
                result.locType = BDLocation.TypeGpsLocation;
            } else {
                fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (fix != null) {
                    result.locType = BDLocation.TypeNetWorkLocation;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            fix = null;
        }
        if (fix == null) {
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.province = a.getAdminArea();
                    result.city = a.getLocality();
                    result.district = a.getSubLocality();
                    result.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                }
            } catch (IOException | IllegalArgumentException e) {
                // No address: the fix is still reported.
            }
        }
        return result;
    }
}
