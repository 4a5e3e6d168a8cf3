/*
 * Reads the JS bridge script from the app's assets on first use and keeps it in a static field, so
 * later calls return the cached text without opening the asset.
 */
package com.galsanex.sdkservice.js;

import android.app.Activity;

import com.galsanex.treefinancetools.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class JsBridgeLoader {

    private static String jsSource = "";

    public static String loadJsBridge(Activity activity){
        InputStream in;
        try {
            // The asset is read only while the cache is blank. An IOException leaves the cache
            // unchanged, so the next call tries again.
            if(StringUtils.isBlank(jsSource)){
                in = activity.getAssets().open("gfdsvc_JSBridge.js");

                int length = in.available();
                byte[] buffer = new byte[length];
                in.read(buffer);
                in.close();

                jsSource = new String(buffer, "utf-8");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsSource;
    }
}
