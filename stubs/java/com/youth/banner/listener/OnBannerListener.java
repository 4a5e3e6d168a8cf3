// Stand-in for com.youth.banner.listener.OnBannerListener: told which slide of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
