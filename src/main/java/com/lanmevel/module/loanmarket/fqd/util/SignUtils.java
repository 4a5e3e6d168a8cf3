package com.lanmevel.module.loanmarket.fqd.util;

import com.sybetro.pubmodle.utils.callback.SignUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request signing (the _nsign header); the signature itself is pubmodle's SignUtil.
 */
public class SignUtils {

    public static String signParams(Map<String, String> params, String charset) {
        return SignUtil.sign(params, charset);
    }

    /**
     * Signs the text form of each value.
     */
    public static String signMap(Map<String, Object> params) throws UnsupportedEncodingException {
        Map<String, String> text = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            text.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return SignUtil.sign(text, "UTF-8");
    }
}
