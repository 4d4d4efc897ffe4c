/*
 * Shows the splash layout with a StartApp banner and then, after SPLASH_TIME, hands over to
 * MainActivity. onCreate schedules AssestsTask on splashHandler. The task's doInBackground only
 * prints and returns, so its onPostExecute starts MainActivity and finishes the splash right after
 * the delay.
 */
package com.Galvoro.socialnetworkingall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class Splash extends Activity {
	private ProgressDialog pDialogsplash;
	 private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Delay in milliseconds for postDelayed: 3500 gives a splash of 3.5 seconds.
	 */
	private final int SPLASH_TIME = 3500;
	/**
	 * Kept as a field so that onDestroy can remove the runnable posted on it.
	 */
	private final Handler splashHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
	    addBannerProgramtically();
		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					// This runs on the main thread because the handler was created there, which
					// AsyncTask.execute requires.
					new AssestsTask().execute();
				} catch (Exception e) {
					
				}
				
				
			}
		}, SPLASH_TIME);

	}

	class AssestsTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pDialogsplash = new ProgressDialog(Splash.this);
			pDialogsplash.setMessage("Please wait");
			pDialogsplash.setIndeterminate(false);
			pDialogsplash.setCancelable(false);
			

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("task Doinbackground");
			return null;
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// Finishing after starting MainActivity takes the splash off the back stack, so Back
			// on the grid does not return here.
			Intent i = new Intent(Splash.this, MainActivity.class);
			startActivity(i);
			Splash.this.finish();
		}

	}
	
	  @Override
	    protected void onResume() {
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
	        // Back before SPLASH_TIME leaves the splash: drop the pending hand-over
	        splashHandler.removeCallbacksAndMessages(null);
	       }
	    
	    
	    
	    /**
	     * Needs the content view set in onCreate; the banner is centred at the bottom of the
	     * activity_main RelativeLayout.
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
