/*
 * Callback interface receiving an activity plus the Marker that tags the request.
 */
package com.sybetro.pubmodle.callback;

import android.app.Activity;

public interface ActivityCallback {
	public void onActivityResult(Activity activity, Marker requestCodeMarker);
}
