package com.lanmevel.module.jsbridgenox5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page and Java code talk through JSON messages. The page (through the
 * WebViewJavascriptBridge object that {@link #BRIDGE_SCRIPT} adds once it has loaded) posts
 * {handlerName, data, callbackId} to the Java object named {@link #NATIVE_NAME}; the handler
 * registered under handlerName (or the default handler, when the message has no name) gets data and
 * a callback, and what it answers goes back to the page as {responseId, responseData}.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    /** The name under which the page reaches the Java side. */
    static final String NATIVE_NAME = "jsbridgenox5";
    /** The asset holding the JavaScript side. */
    static final String BRIDGE_SCRIPT = "jsbridgenox5.js";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void registerHandler(String handlerName, final JsHandler handler) {
        registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                handler.handle(data, new JsCallback() {
                    @Override
                    public void send(String answer) {
                        function.onCallBack(answer);
                    }
                });
            }
        });
    }

    /** Handles the messages the page sends with no handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Puts the JavaScript side of the bridge into the loaded page. */
    void injectBridgeScript() {
        try (InputStream in = getContext().getAssets().open(BRIDGE_SCRIPT)) {
            ByteArrayOutputStream script = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                script.write(buffer, 0, n);
            }
            evaluateJavascript(script.toString("UTF-8"), null);
        } catch (IOException e) {
            Log.e(TAG, "no bridge script", e);
        }
    }

    /** Handles one message from the page, on the main thread. */
    void dispatch(String messageJson) {
        final JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Log.e(TAG, "bad message " + messageJson, e);
            return;
        }
        String handlerName = message.optString("handlerName", "");
        BridgeHandler handler = handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        Object data = message.opt("data");
        final String callbackId = message.optString("callbackId", "");
        handler.handler(data == null || data == JSONObject.NULL ? null : data.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                respond(callbackId, answer);
            }
        });
    }

    private void respond(String callbackId, String answer) {
        if (callbackId.isEmpty()) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", answer == null ? JSONObject.NULL : answer);
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                    + JSONObject.quote(response.toString()) + ");", null);
        } catch (JSONException e) {
            Log.e(TAG, "bad response", e);
        }
    }

    /** The object the page posts its messages to; they are handled on the main thread. */
    public final class NativeSide {
        @JavascriptInterface
        public void postMessage(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(messageJson);
                }
            });
        }
    }
}
