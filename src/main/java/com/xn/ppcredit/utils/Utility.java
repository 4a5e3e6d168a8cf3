/*
 * Small helpers: one downloads a GIF to the cache directory and then loads it into a view, one
 * chooses that cache directory, and one treats a stored user id as the login flag.
 */
package com.xn.ppcredit.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Utility {

    public static void downLoadGif(final Context context, String url, final GifImageView ivView,final String fileName){
        DownLoadUtils downLoadUtils = new DownLoadUtils();
        // fileName is appended to the directory with no separator, so it needs its own leading
        // slash, as in /cache plus /a.gif.
        downLoadUtils.download(url, getDiskCacheDir(context) + fileName);
        downLoadUtils.setOnDownloadListener(new DownLoadUtils.OnDownloadListener() {
            @Override
            public void onDownloadConnect(int length) {

            }
            @Override
            public void onDownloadUpdate(int current) {
            }

            @Override
            public void onDownloadComplete(Object o) {
                try {
                    // The view is shown only once the download is complete, and the drawable is
                    // decoded from the same path the download wrote.
                    ivView.setVisibility(View.VISIBLE);
                    GifDrawable drawable = new GifDrawable(getDiskCacheDir(context) + fileName);
                    ivView.setImageDrawable(drawable);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadError(Exception exception) {
            }
        });

    }


    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or built in; otherwise the internal
        // cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
    /**
     * 判断用户是否登录
     */
    public static boolean isUserLogin() {
        // Any non-empty app_user_id counts as logged in. An absent key yields the empty default,
        // which counts as logged out.
        String userId = (String) SPUtils.get("app_user_id", "");
        return !TextUtils.isEmpty(userId);
    }

}
