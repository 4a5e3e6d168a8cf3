package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.content.Intent;

import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

/**
 * Opens a page of the product flow in the product web container (its "url" and "title" extras).
 */
public class WebLauncher {

    public static void launch(Context context, String url) {
        launchWithTitle(context, "", url);
    }

    public static void launchWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
