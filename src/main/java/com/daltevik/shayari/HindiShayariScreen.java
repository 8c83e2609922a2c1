/*
 * Shows Hindi shayari one at a time by id, from 1 to 1289, starting at a random id, with previous
 * and next buttons, a reload button that jumps to a new random id, and sharing. Each fill_data
 * call opens the database, reads the single row for rowid, shows it with a counter, then closes
 * the cursor and database, so nothing stays open between taps. The navigation buttons only change
 * rowid, and fill_data wraps it back into range before it queries.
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

public class HindiShayariScreen extends Activity {
	Button back,next,home,btnfav,btnemail,btnfb,btnreload;
	TextView txtshayari,txtcount;
	private AdView adView;
	
	private FloatAdView floatAdView;
	DBAdapter db;
	Cursor cursor;
	/**
	 * A 1-based shayari id passed to the query, not a cursor position.
	 */
	int rowid;
	Random random = new Random();
	/**
	 * Read from MemPreference, but the favorite button is hidden on this screen.
	 */
	int favtips;
	MemPreference memPref;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shayariscreen);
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
		home = (Button)findViewById(R.id.btnhome);
		back = (Button)findViewById(R.id.btnpre);
		next = (Button)findViewById(R.id.btnnext);	
		txtshayari = (TextView)findViewById(R.id.tv);
		txtcount = (TextView)findViewById(R.id.tvcount);
		memPref  =  MemPreference.getInstance();
		floatAdView = new FloatAdView(this, adListener);
		
		favtips =memPref.getfavtips();

		btnreload=(Button)findViewById(R.id.btnreload);
		btnfav = (Button)findViewById(R.id.btnfav);
		btnemail =(Button)findViewById(R.id.btnshare);
		// Invisible rather than gone, so it still holds its place in the layout.
		btnfav.setVisibility(View.INVISIBLE);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SHUSHA.TTF");
		txtshayari.setTypeface(tf);
		txtshayari.setTextSize(memPref.getFontsize());
		txtshayari.setTextColor(Color.WHITE);	
		txtcount.setTextSize(memPref.getFontsize());
		txtcount.setTextColor(Color.YELLOW);
			
		// Must come before fill_data, which reads rowid.
		Generatenumber();
		fill_data();
		
		final HindiShayariScreen screen = this;
		
		// Starts the home screen without finishing this one, so this screen stays on the back
		// stack.
		home.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(screen,HomeScreen.class);
				startActivity(intent);
			}
		});
		
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Example: on id 1, rowid becomes 0, and fill_data wraps it to 1289.
				rowid--;
				fill_data();
			}
		});
		next.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Example: on id 1289, rowid becomes 1290, and fill_data wraps it to 1.
				rowid++;
				fill_data();
			}
		});
		
		btnemail.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    // Shares the text on screen, followed by a line pointing to more Hindi shayari and
			    // the store link.
			    sendIntent.putExtra(Intent.EXTRA_TEXT, txtshayari.getText().toString() + "\nFind More Hindi Shayari \nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari");
			    sendIntent.setType("text/plain");
			    startActivity(sendIntent);
			}
		});
		btnreload.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Picks a new random id and shows it.
				Generatenumber();
				fill_data();
			}
		});
	}
	protected void Generatenumber(){
	
		// nextInt(1289) returns 0 to 1288, so the start is 1 to 1289.
		rowid = random.nextInt(1289)+1;
	}
	protected void fill_data() {
		try {
			// Wraps ids: above 1289 becomes 1, and below 1 becomes 1289.
			if(rowid>1289)
				rowid=1;
			if(rowid<1)
				rowid=1289;
			db.open();
			cursor = db.getHindiShayari(rowid);
			String text = cursor.getString(1);
			txtshayari.setText(text);
			// For example, id 57 shows "(57 / 1289)"; the total is fixed here, not read from the
			// database.
			txtcount.setText("("  +rowid+" / 1289" +")");
			cursor.deactivate();
			cursor.close();
			db.close();		
		} catch (Exception e) {
			// On failure the message is shown as a toast, and rowid keeps its wrapped value, so
			// the next tap moves on from there.
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes to the home screen and finishes this one; returning true consumes the key.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			intent.setClass(HindiShayariScreen.this,HomeScreen.class);
			startActivity(intent);
			finish();
			return(true);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Tears down the floating ad view along with the banner.
		floatAdView.onDestory();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		floatAdView.onConfigurationChanged(newConfig);
	}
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
