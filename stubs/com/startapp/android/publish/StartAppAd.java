// Stand-in for the StartApp ad SDK, which no package served here holds: the members that the
// activities call, showing and fetching no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
