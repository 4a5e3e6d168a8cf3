// Stand-in for AndPermission's permission request (readable members, and the obfuscated b(...),
// a(j) and b() that start it). Permissions already granted are reported at once; the others are
// asked of Android through a headless fragment, first through the rationale listener when Android
// says the user should be told why.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request implements Rationale {
    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.request";

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private d callback;
    private RationaleListener rationaleListener;
    private j rationaleJ;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request b(int requestCode) {
        return requestCode(requestCode);
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request b(String[] permissions) {
        return permission(permissions);
    }

    public Request callback(d callback) {
        this.callback = callback;
        return this;
    }

    public Request b(d callback) {
        return callback(callback);
    }

    public Request rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public Request a(j listener) {
        this.rationaleJ = listener;
        return this;
    }

    /** Starts the request (the readable name). */
    public void start() {
        b();
    }

    /** Starts the request. */
    public void b() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            callback.onSucceed(requestCode, Arrays.asList(permissions));
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, this);
        } else if (explain && rationaleJ != null) {
            rationaleJ.showRequestPermissionRationale(requestCode, this);
        } else {
            resume();
        }
    }

    /** Gives the request up: the callback hears that the missing permissions were denied. */
    @Override
    public void c() {
        callback.onFailed(requestCode, missing());
    }

    /** Asks Android for the permissions. */
    @Override
    public void resume() {
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    void onResult(String[] asked, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
        }
        if (denied.isEmpty() && asked.length > 0) {
            callback.onSucceed(requestCode, Arrays.asList(permissions));
        } else {
            callback.onFailed(requestCode, denied.isEmpty() ? missing() : denied);
        }
    }

    /** Asks Android for the permissions of one request and hands the answer back to it. */
    public static class PermissionFragment extends Fragment {
        Request request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.onResult(permissions, grantResults);
        }
    }
}
