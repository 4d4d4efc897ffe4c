/*
 * Robolectric tests of MainActivity, the grid of social networks. Setup swaps AsyncTask's executor
 * for a paused one, so the grid-building task stays queued until buildGrid runs it and idles the
 * main looper for its result; this lets the first test see the please-wait dialog before any grid
 * exists. The other tests tap cells, the share and rate icons and the back key. They go offline
 * through the ConnectivityManager shadow and read started intents and toasts from the shadows.
 */
package com.Galvoro.socialnetworkingall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String OFFLINE = "Error:Check  Internet Connection...";
	private static final String MARKET = "market://details?id=com.Galvoro.socialnetworkingall";

	/**
	 * Holds AsyncTask work until runAll is called.
	 */
	private PausedExecutorService background;
	private MainActivity activity;
	private ShadowApplication application;

	@Before
	public void startMainActivity() {
		background = new PausedExecutorService();
		// Installed before buildActivity, so the task started during setup lands in the paused
		// executor and not a real one.
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs whatever setup posted to the main thread, while the background task stays
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
		application = shadowOf(RuntimeEnvironment.getApplication());
	}

	private GridView buildGrid() {
		// Order matters: runAll does the background work, whose result AsyncTask delivers on the
		// main thread, so the idle after it is what fills the grid.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.grid_layout_);
	}

	private void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here on every connectivity check in the same test reports offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private void tapCell(GridView grid, int position) {
		// performItemClick needs a cell view; the adapter makes a fresh one when convertView is
		// null, and the position doubles as the id, matching getItemId.
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, position);
	}

	@Test
	public void gridShowsTheNetworksInOrderAfterThePleaseWaitDialog() {
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Please wait... ", shadowOf(progress).getMessage().toString());

		GridView grid = buildGrid();
		assertFalse(progress.isShowing());
		assertEquals(23, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("Facebook", ((TextView) first.findViewById(R.id.grid_name)).getText().toString());
		assertEquals("https://www.facebook.com/", ((TextView) first.findViewById(R.id.grid_url)).getText().toString());
		ImageView icon = first.findViewById(R.id.grid_image);
		// getCreatedFromResId proves the icon came from the facebook drawable, not just that some
		// image was set.
		assertEquals(R.drawable.facebook, shadowOf(icon.getDrawable()).getCreatedFromResId());
		View last = grid.getAdapter().getView(22, null, grid);
		assertEquals("WAYN", ((TextView) last.findViewById(R.id.grid_name)).getText().toString());
		assertEquals("http://www.wayn.com/", ((TextView) last.findViewById(R.id.grid_url)).getText().toString());
	}

	@Test
	public void tappingANetworkOpensTheBrowserWithItsUrlOnlyWhenConnected() {
		GridView grid = buildGrid();
		// Position 2 must be LinkedIn, whose url reaches the browser as the "url" extra.
		tapCell(grid, 2);
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Browser_web_rechrge.class.getName(), browse.getComponent().getClassName());
		assertEquals("https://www.linkedin.com/", browse.getStringExtra("url"));

		goOffline();
		tapCell(grid, 2);
		// getNextStartedActivity already took the first intent off the queue, so null here means
		// the offline tap started nothing new.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheStoreLinkWithTheAppNameAsSubject() {
		activity.findViewById(R.id.img_share).performClick();
		// Share goes through a chooser, so the send intent carrying the text and subject is nested
		// in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only containment is checked, so the wording around the store link may change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.Galvoro.socialnetworkingall"));
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheMarketLinkOrSaysWhyNot() {
		activity.findViewById(R.id.img_rate).performClick();
		// Rate starts a market: link to this package, read from the application shadow, and a
		// toast asks for a review.
		assertEquals(MARKET, application.getNextStartedActivity().getDataString());
		assertEquals("Please add your valuable review..", ShadowToast.getTextOfLatestToast());

		// checkActivities(true) makes the start fail when no activity handles the intent, as none
		// does for market: here, which leads to the failure toast.
		application.checkActivities(true);
		activity.findViewById(R.id.img_rate).performClick();
		assertEquals("Application not launched ", ShadowToast.getTextOfLatestToast());

		// Offline, nothing is started at all and the offline toast is shown in place of the
		// others.
		goOffline();
		activity.findViewById(R.id.img_rate).performClick();
		assertNull(application.getNextStartedActivity());
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksToRateUsThenRatesOrExits() {
		// Back does not close the screen at once; it first asks for a rating.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us !", shadowOf(dialog).getTitle().toString());
		// The negative button rates: it opens the same market link and leaves the activity open;
		// idling lets the dialog's click handling run before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MARKET, application.getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// The positive button exits, so the activity finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
