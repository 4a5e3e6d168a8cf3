/*
 * A MapRequest whose parameters are replaced at construction: ApiConfig encrypts and wraps them by
 * default, or adds only the common keys when the caller opts out.
 */
package com.galsanex.sdkservice.listener;

import com.galsanex.sdkservice.ApiConfig;
import com.galsanex.sdkservice.bridge.MapRequest;
import com.galsanex.sdkservice.bridge.ResponseHolder;
import com.galsanex.treefinancetools.Logger;

import java.util.Map;

public class StartRequest extends MapRequest {

    private ResponseHolder responseHolder = new ResponseHolder();

    public StartRequest(int method, String url, ResponseHolder responseHolder, Map<String, String> params) {
        super(method, url, responseHolder, params);
        Logger.error(url);
        // this.params replaces the map given to super; for example, an empty map becomes the five
        // wrapper keys, with the common keys encrypted inside "params".
        if (shouldEncrypt(params)) {
            this.params = ApiConfig.wrapParams(params);
        } else {
            this.params = ApiConfig.addCommonParams(params);
        }
    }

    // Parameters are sent unencrypted only when "no_encrypt" is set to "1"
    private boolean shouldEncrypt(Map<String, String> params) {
        // Key and value must match exactly; a value of "true" or null still leads to encryption.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equals("no_encrypt") && "1".equals(entry.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }


}
