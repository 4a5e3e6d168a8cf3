/*
 * Holds four strings, imgId, original, slide and token, each with a plain getter and setter. All
 * four start null, setters store values unchanged, and nothing ties the four values together or
 * checks them.
 */
package com.xn.ppcredit.model;

public class SlideCodeBean {

    private String imgId;
    private String original;
    private String slide;
    private String token;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setSlide(String slide) {
        this.slide = slide;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOriginal() {
        return original;
    }

    public String getSlide() {
        return slide;
    }

    public String getToken() {
        return token;
    }
}
