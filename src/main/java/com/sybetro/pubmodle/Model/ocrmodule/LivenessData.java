/*
 * Extends the liveness id holder with four public image strings, one per facial action (blink,
 * mouth, nod, yaw), so one object carries both the ids inherited from the parent and the captured
 * images.
 */
package com.sybetro.pubmodle.Model.ocrmodule;

public class LivenessData extends LivenessCallModule {
    public String blinkImg;
    public String mouthImg;
    public String nodImg;
    public String yawImg;

    public String getBlinkImg() {
        return blinkImg;
    }

    public void setBlinkImg(String blinkImg) {
        this.blinkImg = blinkImg;
    }

    public String getMouthImg() {
        return mouthImg;
    }

    public void setMouthImg(String mouthImg) {
        this.mouthImg = mouthImg;
    }

    public String getNodImg() {
        return nodImg;
    }

    public void setNodImg(String nodImg) {
        this.nodImg = nodImg;
    }

    public String getYawImg() {
        return yawImg;
    }

    public void setYawImg(String yawImg) {
        this.yawImg = yawImg;
    }
}
