/*
 * Robolectric tests of Splash, the launcher screen, which shows a bottom banner and, 3.5 seconds
 * of main-looper time after onCreate, starts MainActivity and finishes, unless back came first.
 * Both tests pause AsyncTask's executor, then advance the main looper clock, run the queued
 * background work and idle again. This pins the hand-over to the exact millisecond.
 */
package com.Galvoro.socialnetworkingall;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherShowsBannerThenHandsOverToMainActivityAfterSplashTime() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent must resolve to Splash, so it is the first screen.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

		long created = SystemClock.uptimeMillis();
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		RelativeLayout layout = splash.findViewById(R.id.activity_main);
		// The banner is expected to be the last child added to the activity_main layout, pinned to
		// its bottom.
		View banner = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(banner instanceof Banner);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// setup() itself moves the clock on: count the 3.5 s from onCreate
		main.idleFor(created + 3499 - SystemClock.uptimeMillis(), MILLISECONDS);
		background.runAll();
		main.idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// One more millisecond reaches the 3.5 s mark, and the same drain then starts MainActivity
		// and finishes Splash.
		main.idleFor(1, MILLISECONDS);
		background.runAll();
		main.idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backBeforeSplashTimeStartsNoMainScreen() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		// Back finishes Splash at once, and destroying it before the time runs out must stop the
		// later hand-over.
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		controller.pause().stop().destroy();

		// Waiting the full 3500 ms and draining both queues shows that nothing was still set to
		// open MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(3500, MILLISECONDS);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
