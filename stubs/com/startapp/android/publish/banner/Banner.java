// Stand-in for the StartApp ad SDK's banner: a plain, empty View, showing and fetching no ads.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
	public Banner(Context context) {
		super(context);
	}
}
