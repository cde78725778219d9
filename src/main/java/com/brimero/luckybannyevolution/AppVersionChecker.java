package com.brimero.luckybannyevolution;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

/**
 * Process-wide singleton. It fetches a web page off the UI thread and stores a two-digit version
 * number parsed from it in MainGame.latestAppVersion.
 */
public class AppVersionChecker {

	private static AppVersionChecker instance = null;

	private Random random = new Random();

	/**
	 * Synchronized so that two threads calling this for the first time cannot each create an
	 * instance.
	 */
	public static synchronized AppVersionChecker getInstance() {
		if (instance == null) {
			instance = new AppVersionChecker();

		}
		return instance;
	}

	private AppVersionChecker() {

	}

	public void log(String text) {
		if (MainGame.debug)
			Log.d("CHU", text);
	}

	public boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so null is checked before
		// isConnected.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

	}

	public void fetchLatestVersion() {

		log(" *********** getLatestAppVerion **************");
		// Returns at once. MainGame.latestAppVersion changes only later, in onPostExecute on the
		// UI thread, so it cannot be read right after this call.
		new VersionPageTask().execute();
	}

	/**
	 * If the marker is absent, latestAppVersion keeps its old value. If the two characters after
	 * it are not a number, it becomes -1.
	 */
	private void parseVersion(String page) {
		int result = -1;
		if (page.contains("appversion")) {
			
			int index = page.indexOf("appversion");

			// two-digit version number, one character after the "appversion" marker
			char[] chars = new char[2];
			// The marker is 10 characters long, so index+10 is the one skipped separator. For
			// "appversion=42", index+11 is '4' and index+12 is '2', giving 42. With fewer than two
			// characters after the separator the chars stay '\0', which is not a number either.
			if (index + 12 < page.length()) {
				chars[0] = page.charAt(index + 11);
				chars[1] = page.charAt(index + 12);
			}
			log("chars[0] " + chars[0]);
			log("chars[1] " + chars[1]);
			String number = "" + chars[0] + chars[1];

			try {
				// parseInt also accepts a sign, so "-5" gives -5. "4x" throws and leaves result at
				// -1.
				result = Integer.parseInt(number);
			} catch (NumberFormatException e) {
			}
			MainGame.latestAppVersion = result;
			log("VERSION NUMBER " + result);

		} else {
			log("APP VERSION NOT FOUND!!! " + page);
		}

	}

	class VersionPageTask extends AsyncTask<String, Void, String> {

		// The system calls this to perform work in a worker thread and
		// delivers it the parameters given to AsyncTask.execute()
		/**
		 * Lines are joined without separators. Any non-200 response or IOException returns the
		 * empty string.
		 */
		@Override
		protected String doInBackground(String... urls) {
			String result = "";
			HttpURLConnection connection = null;

			try {
				  URL url = new URL(MainGame.BLOG_URL);
			      connection = (HttpURLConnection) url.openConnection();
			      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				          // Good response
			        	InputStream inputStream = new BufferedInputStream(connection.getInputStream());

						if (inputStream != null) {
							InputStreamReader inputreader = new InputStreamReader(inputStream);
							BufferedReader buffreader = new BufferedReader(inputreader);
							String line = "";

							while ((line = buffreader.readLine()) != null) {
								result += line;
								
							}
						}

						inputStream.close();

			      }

			} catch (MalformedURLException e) {
			      e.printStackTrace();
			      
			} catch (IOException e) {
			      e.printStackTrace();
			      
			} finally {
			      connection.disconnect();
			}
			
			
			return result;
		}			

		// The system calls this to perform work in the UI thread and delivers
		// the result from doInBackground()
		@Override
		protected void onPostExecute(String page) {

			// Pages over 50000 characters are replaced by "". parseVersion then finds no marker
			// and leaves the version unchanged.
			if (page.length() > 50000) {
				log("Page size too large! " + page.length());
				page = "";
			}
			parseVersion(page);
			super.onPostExecute(page);

		}
	}

}
