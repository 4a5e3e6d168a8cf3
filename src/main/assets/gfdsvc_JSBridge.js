/* The page side of the plug-in bridge: GFDBridge.call('plugin.action', data, callback) sends the
   request to the app (GFDJSBridge.processJSAPIRequest); the app answers through GFDBridge.onResult
   with {status, message, keepCallback}. The app loads it as a javascript: url. */
(function () {
  if (window.GFDBridge) return;
  var callbacks = {};
  var seq = 0;
  window.GFDBridge = {
    call: function (uri, data, callback) {
      var id = 'cb' + (++seq);
      data = data || {};
      data.callbackID = id;
      if (callback) callbacks[id] = callback;
      window.GFDJSBridge.processJSAPIRequest(uri, JSON.stringify(data));
    },
    onResult: function (id, result) {
      var callback = callbacks[id];
      if (!callback) return;
      if (!result.keepCallback) delete callbacks[id];
      callback(result);
    }
  };
})();
