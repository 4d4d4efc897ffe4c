/*
 * Robolectric tests of Browser_web_rechrge, the in-app browser that MainActivity opens with a
 * "url" extra. Each test starts it with a reddit start URL and then drives its WebView through the
 * shadow. The tests cover the client's page callbacks and loading dialog, the refresh and top-bar
 * buttons, back navigation, and the HTMLOUT JavaScript bridge. Connectivity is switched off
 * through the ConnectivityManager shadow, and the bridge's results are checked only after the main
 * looper is idled.
 */
package com.Galvoro.socialnetworkingall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Browser_web_rechrgeTest {
	private static final String START = "https://www.reddit.com/";

	private Browser_web_rechrge activity;
	private WebView web;
	private ShadowWebView shadowWeb;

	/**
	 * Builds the activity with the same "url" extra MainActivity sends; setup() takes it through
	 * create, start and resume, so the start URL is already loaded when a test begins.
	 */
	@Before
	public void startAsMainActivityDoes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser_web_rechrge.class);
		intent.putExtra("url", START);
		activity = Robolectric.buildActivity(Browser_web_rechrge.class, intent).setup().get();
		web = activity.findViewById(R.id.activity_main_webview);
		shadowWeb = shadowOf(web);
	}

	@Test
	public void browsesTheUrlWithLoadingDialogAndKeepsLinksInside() {
		assertEquals(START, shadowWeb.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadowWeb.getWebViewClient();
		// Robolectric's WebView loads no page, so the test calls the client's callbacks itself to
		// show and dismiss the loading dialog.
		client.onPageStarted(web, START, null);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading....", shadowOf(loading).getMessage().toString());
		client.onPageFinished(web, START);
		assertFalse(loading.isShowing());
		// Once the page finishes, the client loads a javascript: URL that calls HTMLOUT.showHTML,
		// which is how the page HTML reaches the bridge.
		assertTrue(shadowWeb.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.showHTML("));

		// True means the client handled the link itself, and the next check shows it did so by
		// loading it in the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://www.reddit.com/r/android"));
		assertEquals("https://www.reddit.com/r/android", shadowWeb.getLastLoadedUrl());
	}

	@Test
	public void refreshLoadsTheStartUrlAgainOnlyWhenConnected() {
		// Loading another page first gives the check meaning: refresh must load START again, not
		// merely leave the last URL as it was.
		web.loadUrl("https://www.reddit.com/r/android");
		activity.findViewById(R.id.img_logo_refresh).performClick();
		assertEquals(START, shadowWeb.getLastLoadedUrl());

		web.loadUrl("https://www.reddit.com/r/android");
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network ConnectionDetector reports offline, so refresh must load nothing
		// and show the toast instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.findViewById(R.id.img_logo_refresh).performClick();
		assertEquals("https://www.reddit.com/r/android", shadowWeb.getLastLoadedUrl());
		// The message has two spaces after Check, and the comparison is exact.
		assertEquals("Error:Check  Internet Connection...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backWalksTheHistoryThenCloses() {
		// The shadow's history flag picks the branch: with history back goes one page back and the
		// activity stays open, without it the activity finishes.
		shadowWeb.setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadowWeb.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowWeb.setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topBarCloses() {
		activity.findViewById(R.id.rel_top_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageBridgeRendersDateRangesShowsRowDefaultAndIgnoresTheRest() throws Exception {
		// The bridge is fetched from the shadow under HTMLOUT, the name the injected script calls.
		final Browser_web_rechrge.MyJavaScriptInterface bridge =
				(Browser_web_rechrge.MyJavaScriptInterface) shadowWeb.getJavascriptInterface("HTMLOUT");

		// Without the annotation a page cannot reach the method.
		assertNotNull(bridge.getClass().getMethod("showHTML", String.class)
				.getAnnotation(JavascriptInterface.class));
		// null and HTML with neither marker must change nothing: no data is loaded into the
		// WebView and no alert appears.
		bridge.showHTML(null);
		bridge.showHTML("<head><p>nothing of interest</p></head>");
		// Idling runs any work the bridge queued on the main thread before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowWeb.getLastLoadData());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		String dates = "<head>Select Date Range</head>";
		// Text containing Select Date Range is loaded back into the WebView as data, unchanged.
		bridge.showHTML(dates);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(dates, shadowWeb.getLastLoadData().data);

		// A page calls the bridge on the WebView's own thread, not the main one.
		final String row = "<head><div class=\"row-default\">Row</div></head>";
		// A second thread calls the bridge the way a page would; join makes sure the call is done
		// before idling, and the alert must still appear once the main looper runs.
		Thread page = new Thread(new Runnable() {
			public void run() {
				bridge.showHTML(row);
			}
		});
		page.start();
		page.join();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// A row-default match shows an alert titled HTML whose message is the whole received text.
		assertEquals("HTML", shadowOf(dialog).getTitle().toString());
		assertEquals(row, shadowOf(dialog).getMessage().toString());
	}
}
