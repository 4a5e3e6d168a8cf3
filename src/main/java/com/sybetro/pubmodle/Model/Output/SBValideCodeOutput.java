/*
 * Carries an image code string and a session token string on top of BaseTowOutput's members, with
 * the same shape as SBCityValidcodeOutput.
 */
package com.sybetro.pubmodle.Model.Output;

public class SBValideCodeOutput extends BaseTowOutput {

    private String imageCode;
    /**
     * The underscore spelling carries into getSession_token and setSession_token; both strings in
     * this class are null until set.
     */
    private String session_token;

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }


}
