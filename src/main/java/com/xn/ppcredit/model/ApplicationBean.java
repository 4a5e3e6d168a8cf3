/*
 * Holds app-wide shared objects in one mutable holder: a location client, two loading indicators,
 * two typefaces, an Activity reference and a token key string. Each value is a plain field with a
 * getter and setter, so nothing is created or checked here. Callers must call a setter before the
 * matching getter, because every field starts as null. The class does no locking.
 */
package com.xn.ppcredit.model;

import android.app.Activity;
import android.graphics.Typeface;

import com.baidu.location.LocationClient;
import com.xn.ppcredit.ui.popWindow.GifLoadingPopWindow;
import com.xn.ppcredit.ui.view.CustomLoadingView;

/**
 * ================================
 * 描述:全局的数据
 * ================================
 */
public class ApplicationBean {

    private LocationClient locationClient;
    private GifLoadingPopWindow gifLoadingPopWindow;
    /**
     * Two separate typefaces share one declaration, and each has its own getter and setter.
     */
    private Typeface textType, bebasType;

    /**
     * The Activity is held by a strong reference for as long as this holder keeps it.
     */
    private Activity activity;

    /**
     * Stored as plain text; the setter accepts any string, including null or empty.
     */
    private String bqsTokenKey;
    private CustomLoadingView customLoadingView;

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public void setLocationClient(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Typeface getTextType() {
        return textType;
    }

    public void setTextType(Typeface textType) {
        this.textType = textType;
    }

    public Typeface getBebasType() {
        return bebasType;
    }

    public void setBebasType(Typeface bebasType) {
        this.bebasType = bebasType;
    }

    public String getBqsTokenKey() {
        return bqsTokenKey;
    }

    public void setBqsTokenKey(String bqsTokenKey) {
        this.bqsTokenKey = bqsTokenKey;
    }

    public GifLoadingPopWindow getGifLoadingPopWindow() {
        return gifLoadingPopWindow;
    }

    public void setGifLoadingPopWindow(GifLoadingPopWindow gifLoadingPopWindow) {
        this.gifLoadingPopWindow = gifLoadingPopWindow;
    }

    public CustomLoadingView getCustomLoadingView() {
        return customLoadingView;
    }

    public void setCustomLoadingView(CustomLoadingView customLoadingView) {
        this.customLoadingView = customLoadingView;
    }
}
