/*
 * Home screen that shows social sites in a grid and opens the chosen one in Browser_web_rechrge.
 * Three parallel arrays hold each site's name, address and icon. Asyctask_Social turns them into a
 * list of Contact items, and its onPostExecute hands that list to Adapter_schedule_maintance for
 * the grid while a progress dialog covers the wait. A grid tap reads the address back from the
 * tapped cell's views and, when a connection is available, passes it as the "url" extra. Share and
 * rate buttons send out a store link built from the package name, and Back asks whether to exit or
 * rate.
 */
package com.Galvoro.socialnetworkingall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.BufferedReader;
import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Index i in this array, Social_url and Social_image describes the same cell. All three hold
	 * 23 entries, and doInBackground loops over this array's length, so an entry added here needs
	 * its matching entry in the other two.
	 */
	private String[] Social_name = { "Facebook", "Twitter", "LinkedIn",
			"Printerest", "Myspace", "Google+", "Tumblr", "Instagram", "Flickr",
			"Tagged", "Meetup", "MyLife", "Reddit", "Viadeo", "Sina Weibo", "Quora",
			"Friendster", "hi5", "Qzone", "Vkontakte (VK)", "Odnoklassniki",
			"We Heart It", "WAYN" };
	private String[] Social_url = {
			"https://www.facebook.com/",
			"https://twitter.com/",
			"https://www.linkedin.com/",
			"https://in.pinterest.com/",
			"https://myspace.com/",
			"https://plus.google.com/",
			"https://www.tumblr.com/dashboard",
			"https://instagram.com/accounts/login/",
			"https://www.flickr.com/",
			"http://www.tagged.com/register.html?display=login",
			"http://www.meetup.com/",
			"http://www.mylife.com/",
			"https://www.reddit.com/",
			"https://secure.viadeo.com/en/signin",
			"http://weibo.com/login.php",
			"http://www.quora.com/Quora-Login-Quora-feature",
			"http://www.friendster.com/users/login",
			"http://www.hi5.com/register.html?display=login",
			"http://groupspaces.com/Q-Zone/login/",
			"https://vk.com/login.php",
			"http://www.odnoklassniki.ru/",
			"https://weheartit.com/login", "http://www.wayn.com/"};
	private int[] Social_image = {R.drawable.facebook,R.drawable.twitter,R.drawable.linkedin,R.drawable.pinterest,R.drawable.myspace,R.drawable.googleplus,R.drawable.tumblr,R.drawable.instagram,R.drawable.flickr,R.drawable.tagged,R.drawable.meetup,R.drawable.mylife,R.drawable.reddit,R.drawable.viadeo,R.drawable.sinaweibo,R.drawable.quora,R.drawable.friendster,R.drawable.hi5,R.drawable.qzone,R.drawable.vk,R.drawable.odnoklassniki,R.drawable.weheartit,R.drawable.wayn};
	private GridView grid_layout_;
	private ImageView img_share, img_rate;
	Adapter_schedule_maintance adapter;
	/**
	 * Filled by Asyctask_Social and read in its onPostExecute; it stays null until the task has
	 * run.
	 */
	ArrayList<Contact> contents;
	private ConnectionDetector cd;
	private StartAppAd startAppAd = new StartAppAd(this);
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
	     addBannerProgramtically();
		
		grid_layout_ = findViewById(R.id.grid_layout_);
		img_share = findViewById(R.id.img_share);
		img_rate = findViewById(R.id.img_rate);
		cd = new ConnectionDetector(this.getApplicationContext());
		
		// Posted so the task starts from the main looper after onCreate returns, because
		// AsyncTask.execute must be called on the main thread.
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					new Asyctask_Social().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		grid_layout_.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> parent, View containerView,
					int position, long id) {
				// The address comes from the cell's grid_url view rather than from position, so
				// the adapter must write each URL there; grid_name is looked up but not read.
				TextView grid_name = containerView
						.findViewById(R.id.grid_name);
				TextView grid_url = containerView
						.findViewById(R.id.grid_url);
				// Without a connection no browser is started and only a toast appears.
				if (cd.isConnectingToInternet()) {
					Intent localIntent = new Intent(
							MainActivity.this.getBaseContext(),
							Browser_web_rechrge.class);
					localIntent.putExtra("url",grid_url.getText().toString());
					MainActivity.this.startActivity(localIntent);
				} else {
					Toast.makeText(getApplicationContext(),
							"Error:Check  Internet Connection...",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		img_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					// The message ends with a store details link whose id parameter is this app's
					// package name, followed by two line breaks.
					String sAux = "\nLet me recommend you Social Networking All In One android application\n\n";
					sAux = sAux
							+ "https://play.google.com/store/apps/details?id="
							+ getApplicationContext().getPackageName() + " \n\n";
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					MainActivity.this.startActivity(Intent.createChooser(i,
							"choose one"));
				} catch (Exception e) {
				}
			}
		});
		img_rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cd.isConnectingToInternet()) {
					// A market: URI with the package name as id opens this app's store page in
					// whichever app handles that scheme.
					Uri uri = Uri.parse("market://details?id="
							+ getApplicationContext().getPackageName());

					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// Needed because the activity is started from the application context, which
					// has no task of its own.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						getApplicationContext().startActivity(goToMarket);
						Toast.makeText(getApplicationContext(),
								"Please add your valuable review..",
								Toast.LENGTH_LONG).show();
					} catch (ActivityNotFoundException e) {

						// Reached when no installed app handles the market: scheme; the user gets
						// a toast instead of a crash.
						Log.e("Rate us ", "not launched app");
						Toast.makeText(getApplicationContext(),
								"Application not launched ", 500).show();
					} catch (Exception e) {

						System.out.println(e);
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Error:Check  Internet Connection...",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Builds the grid's data off the main thread and shows a non-cancelable progress dialog for
	 * the whole run; the dialog is created in the constructor and shown in onPreExecute.
	 */
	class Asyctask_Social extends AsyncTask<String, String, String> {
		private StringBuffer readbuffer = new StringBuffer();
		private BufferedReader reader;
		private ProgressDialog progress;
		Asyctask_Social() {
			progress = new ProgressDialog(MainActivity.this);
			progress.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setMessage("Please wait... ");
			progress.show();
		}
		protected String doInBackground(String... params) {
			try {
				// A new list on each run, so running the task again does not append duplicates to
				// the old one.
				contents = new ArrayList<Contact>();
				 for (int i = 0; i < Social_name.length; i++) {
					Contact currentItem = new Contact();
					currentItem.name = Social_name[i];
					currentItem.url = Social_url[i];
					currentItem.imagepath = Social_image[i];
					contents.add(currentItem);
				 }
				
			} catch (Exception e) {
				Log.e("Exception", "" + e);
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}

				} catch (Exception e) {

				}

			}

			// onPostExecute does not use this result; the grid is fed from contents.
			return readbuffer.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Runs on the main thread after doInBackground has finished, so the list built there
			// is visible here.
			adapter = new Adapter_schedule_maintance(contents, getApplicationContext());
			grid_layout_.setAdapter(adapter);
			// Dismissed only after the adapter is set, so the dialog covers the whole load.
			if (progress.isShowing()) {
				progress.dismiss();
			}

		}
	}

	@Override
	public void onBackPressed() {

		// Cancelable, so pressing Back on the dialog only closes it and the user stays on the
		// grid.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this)
		.setMessage("If you like please give us some stars and comment?")
		.setCancelable(true).setTitle("Rate Us !")
		.setIcon(R.drawable.ic_launcher)
		.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				// finish ends this activity and moveTaskToBack also sends the task behind other
				// apps.
				MainActivity.this.finish();
				moveTaskToBack(true);
			}
		}).setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					
					getApplicationContext().startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
									Log.e("Rate us ", "not launched app");
					Toast.makeText(getApplicationContext(),
							"Application not launched ", 500).show();
				} catch (Exception e) {
					System.out.println(e);
				}
			}

		});
		alertbox.show();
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
	     * Adds the banner to the activity_main RelativeLayout from the content view, so it must
	     * run after setContentView.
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
