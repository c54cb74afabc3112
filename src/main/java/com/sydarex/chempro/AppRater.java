package com.sydarex.chempro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

@Deprecated
public class AppRater {
	/**
	 * The prompt needs both thresholds: at least 10 launches and at least 15 days since the
	 * recorded first launch.
	 */
	private final static int DAYS_UNTIL_PROMPT = 15;
	private final static int LAUNCHES_UNTIL_PROMPT = 10;
	
	private final static String APP_TITLE = "Chem Pro";
	private final static String APP_PNAME = "com.sydarex.chempro";// Package Name

	public static void makeToast(Context context, String textToDisplay){
		CharSequence text = textToDisplay;
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();		
	}
	
	/**
	 * A hook to be called when the app launches. This will likely be called in the onCreate
	 * of the wrapping activity of the main program.
	 */
	public static void app_launched(Context mContext) {
		
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		
		// This is set once the user taps Rate or No thanks; after that, launches are no longer
		// counted.
		if (prefs.getBoolean("dontshowagain", false)) 
		{
			return;
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A value of 0 means no first launch is recorded yet, which includes the launch right
		// after resetDateAndLaunches.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		
		// Commit all preferences
		editor.commit();

		// Wait at least n days before opening	
		if (launch_count >= LAUNCHES_UNTIL_PROMPT)
		{
			// The product is computed in int: 15 days gives 1,296,000,000 ms, and a value above 24
			// days would exceed the int range.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
			{
				// The counters are reset before showing the dialog, so each prompt starts a new
				// cycle and Remind me later needs no write of its own.
				resetDateAndLaunches(mContext);
				// This editor has already been committed; the dialog reuses it only to store
				// dontshowagain.
				showRateDialog(mContext, editor);
			}
		}
	}
	
	/**
	 * This resets the preferences and is used when we start a new reminder cycle
	 * @param mContext
	 */
	public static void resetDateAndLaunches(Context mContext)
	{
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("launch_count", 0);
		editor.putLong("date_firstlaunch", 0);
		editor.commit();
	}
	
	/**
	 * Shows the rate dialog
	 * @param mContext
	 * @param editor
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) 
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.apprater);
		dialog.setTitle("Rate " + APP_TITLE);
		dialog.setCancelable(true);
		
		//link the rate button
		Button b1 = (Button) dialog.findViewById(R.id.Rate_chem_pro);
	    b1.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	FlurryAgent.onEvent("User Rated");
	        	
	            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}		                
				dialog.dismiss();
	        }
	    });        
		
	    //link the remind later button
		Button b2 = (Button) dialog.findViewById(R.id.Remind_me_later);
	    b2.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	FlurryAgent.logEvent("User Wants Rating Reminder");
	            //we dont have to do anything here, since we already increment the prefernces default
	        	dialog.dismiss();
	        }
	    });    
	    
		//link the no thanks button
		Button b3 = (Button) dialog.findViewById(R.id.No_thanks);
	    b3.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	FlurryAgent.logEvent("User Did Not Rate");
	            if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();						
	                }
	                dialog.dismiss();
	        }
	    });       
	    
		dialog.show();
	}

}
