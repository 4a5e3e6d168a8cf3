// JavaScript side of com.lanmevel.module.jsbridgenox5.BridgeWebView, put into each page once it has
// loaded. WebViewJavascriptBridge.callHandler(name, data, callback) and .send(data, callback) post
// {handlerName, data, callbackId} to the Java object "jsbridgenox5"; Java answers through
// _handleMessageFromNative({responseId, responseData}), which calls the callback.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var callbacks = {};
    var lastId = 0;

    function post(handlerName, data, callback) {
        var message = {handlerName: handlerName, data: data};
        if (typeof callback === 'function') {
            message.callbackId = 'cb_' + (++lastId) + '_' + new Date().getTime();
            callbacks[message.callbackId] = callback;
        }
        window.jsbridgenox5.postMessage(JSON.stringify(message));
    }

    window.WebViewJavascriptBridge = {
        callHandler: function (handlerName, data, callback) {
            post(handlerName, data, callback);
        },
        send: function (data, callback) {
            post(null, data, callback);
        },
        _handleMessageFromNative: function (messageJson) {
            var message = JSON.parse(messageJson);
            var callback = callbacks[message.responseId];
            if (callback) {
                delete callbacks[message.responseId];
                callback(message.responseData);
            }
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
