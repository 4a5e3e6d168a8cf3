// Stand-in for the outside image loader singleton called by obfuscated names (d_2, not served):
// a().a(url, imageView) hands on to Glide 3. Like the loader's defaults, nothing is cached, so a
// URL that serves a new image each time (a captcha) shows the new one.
package com.g.a.b;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
