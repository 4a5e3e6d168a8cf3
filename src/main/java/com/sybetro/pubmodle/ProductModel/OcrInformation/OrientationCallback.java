package com.sybetro.pubmodle.ProductModel.OcrInformation;

/**
 * Receives the chosen scan orientation: true means landscape, false means portrait.
 */
public interface OrientationCallback {
    /**
     * 识别方向
     *
     * @param isHorizontal 横向扫描
     */
    void onOrientationChosen(boolean isHorizontal);
}
