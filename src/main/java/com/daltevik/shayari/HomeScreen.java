/*
 * Main menu that opens each shayari screen and resets the flags shared through MemPreference.
 * onCreate and onResume both set favtips to 0 and IsCategory to false, so a flag set by one button
 * reaches only the screen it launches next. The top 50 and favorites buttons set favtips to 1, and
 * the categories button sets IsCategory to true, just before their screens start. An app-wall ad
 * is shown when the screen is created.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.ad.AdListener;
import com.mobvista.sdk.ad.SDKManager;

public class HomeScreen extends Activity {

	Button btncategories,btnfavshayari,btnshayaries,btntop50,btnhindishayari;
	DBAdapter db;
	MemPreference memPref;
	private SDKManager sdkManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		db = new DBAdapter(this);

		btncategories = (Button)findViewById(R.id.btncategories);
		btnshayaries = (Button)findViewById(R.id.btnshayaries);
		btntop50 = (Button)findViewById(R.id.btntop50);
		btnfavshayari = (Button)findViewById(R.id.btnfavshayari);
		btnhindishayari = (Button)findViewById(R.id.btnhindishayari);

		sdkManager =new SDKManager(this);
		// The listener's callbacks are all empty, so the app wall's results are ignored.
		sdkManager.showAppWall(adListener);
		memPref  =  MemPreference.getInstance();
		// A new MemPreference has favtips 0 and IsCategory null, so this sets IsCategory to a real
		// value before any screen reads it.
		memPref.setfavtips(0);
		memPref.setIsCategory(false);
		final HomeScreen screen = this;

		btncategories.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 

			{
				// Set before the Categories screen starts, so it is already true when that screen
				// opens.
				memPref.setIsCategory(true);
				Intent intent = new Intent();
				intent.setClass(screen,Categories.class);
				startActivity(intent);
			}
		});
		btnshayaries.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 

			{
				Intent intent = new Intent();
				intent.setClass(screen,ShayariScreen.class); 
				startActivity(intent);
			}
		});
		btnhindishayari.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 

			{
				Intent intent = new Intent();
				intent.setClass(screen,HindiShayariScreen.class); 
				startActivity(intent);
			}
		});
		btntop50.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Set just before the screen starts, so it is already 1 when that screen opens.
				memPref.setfavtips(1);
				Intent intent = new Intent();
				intent.setClass(screen,Top50listScreen.class);
				startActivity(intent);
			}
		});
		btnfavshayari.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// FavShayariScreen reads 1 here, so it shows the fav_no image and its toggle
				// removes favorites.
				memPref.setfavtips(1);
				Intent intent = new Intent();
				intent.setClass(screen,FavShayariScreen.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens the splash screen and consumes the key, so this screen is not finished.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			intent.setClass(HomeScreen.this,SplashScreen.class);
			startActivity(intent);
			return(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs each time the user returns here, undoing the flags set by the last button.
		memPref.setfavtips(0);
		memPref.setIsCategory(false);
	}
	@Override
	protected void onPause() {
	
		
		super.onPause();
	}
	@Override
	protected void onDestroy() {

		
		super.onDestroy();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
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
