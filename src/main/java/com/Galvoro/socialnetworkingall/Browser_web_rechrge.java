/*
 * Shows one web page chosen by the caller in a WebView, with a StartApp banner at the bottom.
 * onCreate reads the address from the "url" extra and wires the back and refresh buttons. onStart,
 * and each refresh made while connected, install HelloWebViewClient and load that address, so the
 * page reloads whenever the activity returns to the front. After each finished load the client
 * runs script that sends the inner HTML of the page's second row-default element, wrapped in head
 * tags, to MyJavaScriptInterface, which loads it back into the WebView or shows it in a dialog.
 * Back steps through the WebView's history before closing.
 */
package com.Galvoro.socialnetworkingall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class Browser_web_rechrge extends Activity {
	private WebView myweb;
	private String url_web;
	private ImageView img_logo_refresh;
	private RelativeLayout rel_top_back;
	private ConnectionDetector cd;
	private ProgressDialog pd;
	 private StartAppAd startAppAd = new StartAppAd(this);
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_web);
		
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
	    addBannerProgramtically();
		
		myweb=findViewById(R.id.activity_main_webview);
		rel_top_back=findViewById(R.id.rel_top_back);
		img_logo_refresh=findViewById(R.id.img_logo_refresh);
		cd=new ConnectionDetector(getApplicationContext());
		myweb.getSettings().setJavaScriptEnabled(true);
		// Exposes showHTML to page script as window.HTMLOUT; JavaScript must be enabled for the
		// call injected in onPageFinished to run.
		myweb.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		// Set by MainActivity from the tapped grid cell; read once here and reused by every
		// reload.
		url_web=getIntent().getExtras().getString("url");
		
		myweb.getSettings().setSaveFormData(true);
		myweb.getSettings().setSavePassword(true);
		myweb.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true); 
		pd=new ProgressDialog(this);
		pd.setMessage("Loading....");
		rel_top_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Browser_web_rechrge.this.finish();
			}
		});
		img_logo_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a connection nothing is loaded and only a toast appears.
				if(cd.isConnectingToInternet()){
					myweb.setWebViewClient(new HelloWebViewClient());
					myweb.loadUrl(url_web);
				}else{
					Toast.makeText(getApplicationContext(), "Error:Check  Internet Connection...", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}

	class MyJavaScriptInterface
	{
	    /**
	     * The activity itself, because an AlertDialog needs an activity window to attach to.
	     */
	    final Context myApp = Browser_web_rechrge.this;

	    @JavascriptInterface
	    public void showHTML(final String html)
	    {
	    	// Called on the WebView's bridge thread: the WebView and the dialog need the main one.
	    	runOnUiThread(new Runnable() { public void run() {
	    	try {
	    	
	      
	      // Only two kinds of fragment are acted on and any other HTML is ignored. For example, a
	      // fragment that contains both "Select Date Range" and a row-default div replaces the
	      // page, because that test comes first.
	      if (html.contains("Select Date Range") || html.contains("<div class=\"row-default\">")) {
	        if (html.contains("Select Date Range"))
	        {
	            // Loading this data fires onPageFinished again, which re-runs the extraction on
	            // the new document.
	            myweb.loadData(html, "text/html", "utf-8");
	        }else{
	        	 new AlertDialog.Builder(myApp).setTitle("HTML").setMessage(html).setPositiveButton(android.R.string.ok, null).setCancelable(false).create().show();
	        	
	        }
	      }
	      
	    	} catch (Exception e) {
			}
	    	} });
	    }
	}
	  @Override
	    protected void onStart() {
	        super.onStart();
	       
	        myweb.setWebViewClient(new HelloWebViewClient());
	        myweb.loadUrl(url_web);
	       
	    }
	
	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public void onPageFinished(WebView view, String url) {
	        super.onPageFinished(view, url);
	        // onPageStarted shows the dialog, and it is dismissed only while it is still showing.
	        if (pd.isShowing()) {
	    		pd.dismiss();
	    	}
	        // hands part of the loaded page to the HTMLOUT bridge registered in onCreate
	        myweb.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'+document.getElementsByClassName('row-default')[1].innerHTML+'</head>');");
	    }
	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	super.onPageStarted(view, url, favicon);
	    	try{
	    		// Guarded so consecutive page starts do not show the same dialog twice.
	    		if (!pd.isShowing() ){
	    			pd.show();
	    		}
	    	}
	    	catch(Exception e){
	    		try{
	    			// If show fails, a fresh dialog replaces pd; a newly built dialog is not
	    			// showing, so the loop body runs once before show is tried again.
	    			do{
	    			   pd = new ProgressDialog(Browser_web_rechrge.this);
	     	 	       pd.setMessage("Loading....");
	     	 	        } while(pd.isShowing());
	    			   pd.show();
	    		}
	    		catch(Exception e1){
	    		}
	    	}
	   }
	    
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Loading the link here and returning true keeps navigation inside this WebView
	        // instead of handing it to another app.
	        view.loadUrl(url);
	        return true;
	    }
	}

	@Override
	public void onBackPressed() {
		try {

			if (myweb.canGoBack()) {
				myweb.goBack();
			} else {

				Browser_web_rechrge.this.finish();

			}

		} catch (Exception e) {
		}

	}
	 @Override
	    public void onResume() {
	        super.onResume();
	        // Forwards the lifecycle to the StartApp ad object created with this activity.
	        startAppAd.onResume();
	    }
	    
	    @Override
	    public void onPause() {
	            super.onPause();
	            startAppAd.onPause();
	    }
	   
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	       }
	    
	    
	    
	    /**
	     * Looks up the view with id activity_main in the content view set in onCreate, so it must
	     * run after setContentView; the banner is centred at the bottom of that RelativeLayout.
	     */
	    private void addBannerProgramtically(){

		RelativeLayout mainLayout = findViewById(R.id.activity_main);

		// create the banner
		Banner startAppBanner = new Banner(this);

		// set banner parameters
		RelativeLayout.LayoutParams bannerParameters =
		new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// add the banner
		mainLayout.addView(startAppBanner, bannerParameters);

		}
}
