package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * The operator's image captcha: its url and the next state.
 */
public class ImgCode implements Serializable {
    private String code;
    private int state;
    private String message;
    private String captchaImg;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getCaptchaImg() {
        return captchaImg;
    }
}
