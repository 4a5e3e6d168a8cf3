package com.galsanex.resources;

import com.galsanex.treefinancetools.R;

/**
 * Mirrors the data service's resource IDs from R under the names its code uses, in the style of
 * com.zenlenix.resources.Resources2.
 */
public final class ResourceIds {

    public static final class IdRes {
        public static int ibtn_operation = R.id.ibtn_operation;
        public static int ibtn_back = R.id.ibtn_back;
        public static int tv_title = R.id.tv_title;
        public static int llyt_header = R.id.llyt_header;
        public static int pb_loading = R.id.pb_loading;
        public static int pull_refresh_webview = R.id.pull_refresh_webview;
        public static int shade_view = R.id.shade_view;
    }

    public static final class DrawableIds {
        public static int back2x = R.drawable.back2x;
    }

    public static final class LayoutIds {
        public static int activity_cordova_common_tfsvc = R.layout.activity_cordova_common_tfsvc;
    }

    public static final class StringIds {
        public static int infocomp_loading_dialog_message = R.string.infocomp_loading_dialog_message;
    }
}
