/*
 * Shows the user's favorite shayari one at a time from a database cursor, with previous and next
 * buttons that wrap around, a position counter, a favorite toggle and text sharing. onCreate sets
 * up the banner ad and views, then fill_data opens the database and keeps the favorites cursor
 * open, and select_tips draws the row at rowid. rowid (0-based cursor position) and count (1-based
 * number shown) always move together. The cursor and database stay open until the home button, the
 * back key or onDestroy closes them.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mobvista.sdk.Msg;
import com.mobvista.sdk.ad.AdListener;
import com.mobvista.sdk.ad.FloatAdView;

import java.util.Random;

public class FavShayariScreen extends Activity {
	Button back,next,home,btnunfav,btnemail;
	private AdView adView;

	private FloatAdView floatAdView;
	TextView txtshayari,txtcount;
	DBAdapter db;
	Cursor cursor;
	/**
	 * rowid is the cursor position and count is the number shown, so count stays equal to rowid +
	 * 1; textID is the id of the row on screen, set by select_tips and used by the favorite
	 * toggle.
	 */
	int rowid,count,textID;
	Random random = new Random();
	/**
	 * Read from MemPreference: 0 makes the toggle add to favorites and 1 makes it remove; it also
	 * picks the toggle's image.
	 */
	int favtips;

	MemPreference memPref;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favshayariscreen);
		// Create the banner AdView and load a request.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		// Replace this with your banner ad unit ID
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		LinearLayout layout = (LinearLayout)findViewById(R.id.advertisement);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		db = new DBAdapter(this);
		home = (Button)findViewById(R.id.btnhomefav);
		back = (Button)findViewById(R.id.btnprefav);
		next = (Button)findViewById(R.id.btnnextfav);
		txtshayari = (TextView)findViewById(R.id.tvfav);
		txtcount = (TextView)findViewById(R.id.tvcountfav);
		memPref  =  MemPreference.getInstance();
		floatAdView = new FloatAdView(this, adListener);


		favtips =memPref.getfavtips();

		rowid=0;
		count=1;
		btnunfav = (Button)findViewById(R.id.btnunfav);
		btnemail =(Button)findViewById(R.id.btnsharefav);
		// When the home screen's favorites button opens this screen it has just set favtips to 1,
		// so the fav_no image is shown and a tap removes.
		if(favtips==0){
			btnunfav.setBackgroundResource(R.drawable.fav_yes);

		}else if(favtips==1){
			btnunfav.setBackgroundResource(R.drawable.fav_no);

		}

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SYLFAEN.TTF");
		txtshayari.setTypeface(tf);
		txtshayari.setTextSize(memPref.getFontsize());
		txtshayari.setTextColor(Color.WHITE);
		txtcount.setTextSize(memPref.getFontsize());
		txtcount.setTextColor(Color.YELLOW);
		// Must run before the count check and before any handler, because all of them read cursor.
		fill_data();
		try {
			if(cursor!=null) {
				// With no favorites there is nothing to show, so the user is sent back to the home
				// screen and this screen finishes.
				if(cursor.getCount()<1) {
					Toast.makeText(getBaseContext(), "No Shayari Added",Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(FavShayariScreen.this,HomeScreen.class);
					startActivity(intent);
					finish();
				}
				else {
					select_tips();
				}
			}	
		} catch (Exception e) {
			// Any exception while checking or drawing the first row is shown as a toast and the
			// home screen is opened.
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(FavShayariScreen.this,HomeScreen.class);
			startActivity(intent);
		}

		final FavShayariScreen screen = this;
		home.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Releases the cursor and database held since fill_data before leaving.
				cursor.deactivate();
				cursor.close();
				db.close();
				Intent intent = new Intent();
				intent.setClass(screen,HomeScreen.class);
				startActivity(intent);
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Example with 3 favorites, on the first one: rowid goes to -1 and wraps to 2, and
				// count goes to 0 and wraps to 3, so "(3/3)" is shown.
				rowid--;
				count--;
				if(count<1) {
					count = cursor.getCount();
				}

				if(rowid < 0) {
					rowid = cursor.getCount()-1 ;
				}
				select_tips();
			}
		});
		next.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Example with 3 favorites, on the last one: rowid goes to 3 and wraps to 0, and
				// count goes to 4 and wraps to 1, giving "(1/3)".
				rowid++;
				count++;
				if(count>cursor.getCount()) {
					count=1;
				}

				if(rowid > cursor.getCount()-1) {
					rowid  = 0;	
				}

				select_tips();
			}
		});

		btnunfav.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Each write opens and closes the database around itself and uses textID from the
				// row last drawn by select_tips.
				if(favtips==0){

					db.open();
					db.insertFavorites(textID);
					Toast.makeText(getBaseContext(),"Added in Favorites",Toast.LENGTH_SHORT).show();
					db.close();
				}else if(favtips==1){
					db.open();
					db.RemoveFavorites(textID);
					Toast.makeText(getBaseContext(),"Remove from Favorites",Toast.LENGTH_SHORT).show();
					db.close();
				}
			}
		});

		// Tapping the text acts the same as the next button.
		txtshayari.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				rowid++;
				count++;
				if(count>cursor.getCount()) {
					count=1;
				}

				if(rowid > cursor.getCount()-1) {
					rowid  = 0;	
				}

				select_tips();
			}
		});
		btnemail.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Shares the text on screen with the store link added on a new line.
				sendIntent.putExtra(Intent.EXTRA_TEXT, txtshayari.getText().toString() + "\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});				
	}
	/**
	 * The database stays open while the cursor is in use. The home button, the back key and
	 * onDestroy close it.
	 */
	protected void fill_data() {
		db.open();
		cursor = db.getFavText();
	}

	/**
	 * Moves to rowid, parses column 0 as the row id, and splits column 1 on commas, putting each
	 * piece on its own line, so "a,b" becomes "a\nb\n". The counter then shows "(count/total)",
	 * for example "(2/5)". If any step throws, such as a non-numeric id, its message is shown as a
	 * toast and the earlier text stays.
	 */
	protected void select_tips() {
		try {
			cursor.moveToPosition(rowid);

			String outputText = "";
			textID = Integer.parseInt(cursor.getString(0));
			String [] splitString = cursor.getString(1).split(",");   
			for(int i = 0; i < splitString.length; i++) {
				outputText += splitString[i] + "\n";
			}

			txtshayari.setText(outputText);
			txtcount.setText("("+count+"/"+cursor.getCount()+")");

		}catch(Exception e)    {
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Same cleanup and return home as the home button.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Same cleanup as the home button, which also finishes this screen. Returning true
			// consumes the key, so the default back handling does not run.
			cursor.deactivate();
			cursor.close();
			db.close();
			Intent intent = new Intent();
			intent.setClass(FavShayariScreen.this,HomeScreen.class);
			startActivity(intent);
			finish();
			return(true);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Pauses and resumes the banner together with the activity.
		if(adView != null ) {
			adView.resume();
		}
	}
	@Override
	public void onPause() {
		if(adView != null ) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		floatAdView.onDestory();
		// cursor is null only if fill_data never ran, and in that case there is nothing to close.
		if (cursor != null) {
			cursor.close();
			db.close();
		}
		super.onDestroy();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes configuration changes on to the floating ad view.
		floatAdView.onConfigurationChanged(newConfig);
	}
	/**
	 * Every callback is empty, so ad events are ignored.
	 */
	AdListener adListener = new AdListener() {
		@Override
		public void onNoAd() {

		}

		@Override
		public void onAdShow() {

		}
		@Override
		public void onAdError(Msg arg0) {

		}
		@Override
		public void onAdClose() {

		}
		@Override
		public void onAdClick() {

		}
	};

}
