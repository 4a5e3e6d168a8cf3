/*
 * Reads the gateway's JSON reply and routes it: success goes to the caller's Parser, and anything
 * else becomes a failure message.
 */
package com.galsanex.sdkservice.listener;

import com.galsanex.sdkservice.bridge.ResponseHolder;
import com.galsanex.treefinancetools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCallback implements ResponseHolder.Body {

    public interface ResponseCallback {
        void onFailure(String message);
    }

    /**
     * True only after the no-argument constructor; in that case failures are logged and dropped
     * instead of being forwarded to request.
     */
    private boolean useDefault;
    private ResponseCallback request;

    public DefaultCallback() {
        useDefault = true;
    }

    public DefaultCallback(ResponseCallback callback) {
        this.request = callback;
    }

    /** The gateway answers {code, message, data}: code 0 hands data on, else the message fails. */
    @Override
    public void onBody(String content, Exception error, ResponseHolder.Parser callback) {
        // The transport error's message is used only when there is no body; a body that does not
        // succeed replaces it.
        String message = error == null ? null : error.getMessage();
        if (content != null) {
            try {
                JSONObject answer = new JSONObject(content);
                // A missing code reads as -1, so only an explicit 0 succeeds; data is null when
                // the reply has no data object.
                if (answer.optInt("code", -1) == 0) {
                    callback.onParsed(answer.optJSONObject("data"));
                    return;
                }
                message = answer.optString("message");
            } catch (JSONException e) {
                message = e.getMessage();
            }
        }
        // String.valueOf logs a null message as "null", while the failure callback still gets the
        // raw value.
        Logger.error(String.valueOf(message));
        if (!useDefault) {
            request.onFailure(message);
        }
    }

}
