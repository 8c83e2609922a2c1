/*
 * Shows one type-1 top shayari at a time and steps through the list with wrap-around. onCreate
 * reads all type-1 ids once into topIds and finds the TOPID extra's index in that list. The
 * previous and next buttons only move position, and fill_data fixes it back into range before
 * showing the text and "(n / total)". Each fill_data call opens the database, reads that one entry
 * and closes it again.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one top shayari of type 1, starting at the TOPID it was given, and steps through them
 * with wrap-around. position is the 0-based place of the shown id among topIds.
 */
public class Top50Shayari extends Activity {
	Button back,next,home,btnemail;
	TextView txtshayari,txtcount;
	DBAdapter db;
	Cursor cursor;
	int[] topIds;
	int position;
	MemPreference memPref;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top50shayari);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		db = new DBAdapter(this);
		home = (Button)findViewById(R.id.btnhometop);
		back = (Button)findViewById(R.id.btnpretop);
		next = (Button)findViewById(R.id.btnnexttop);
		btnemail = (Button)findViewById(R.id.btnsharetop);
		txtshayari = (TextView)findViewById(R.id.tvtop);
		txtcount = (TextView)findViewById(R.id.tvcounttop);
		memPref  =  MemPreference.getInstance();

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SYLFAEN.TTF");
		txtshayari.setTypeface(tf);
		txtshayari.setTextSize(memPref.getFontsize());
		txtshayari.setTextColor(Color.WHITE);
		txtcount.setTextSize(memPref.getFontsize());
		txtcount.setTextColor(Color.YELLOW);

		// The ids of all type-1 entries, in the order Top50listScreen lists them.
		db.open();
		cursor = db.getAllTop50(1);
		topIds = new int[cursor.getCount()];
		for (int i = 0; i < topIds.length; i++) {
			cursor.moveToPosition(i);
			topIds[i] = cursor.getInt(0);
			// The extra is compared as a string. If it is missing or matches no id, position keeps
			// its default of 0. If an id appears twice, the last match wins.
			if (Integer.toString(topIds[i]).equals(getIntent().getStringExtra("TOPID"))) {
				position = i;
			}
		}
		// The cursor and database are released here, so every later fill_data call reopens them
		// for its single row.
		cursor.close();
		db.close();
		fill_data();

		home.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				intent.setClass(Top50Shayari.this,HomeScreen.class);
				startActivity(intent);
			}
		});
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// No range check here; fill_data wraps -1 round to the last index.
				position--;
				fill_data();
			}
		});
		next.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				position++;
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
				// The shared text is the entry now shown, followed by the app's store link on a
				// new line.
				sendIntent.putExtra(Intent.EXTRA_TEXT, txtshayari.getText().toString() + "\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
	}
	/**
	 * Wraps position at both ends, then shows the entry and "(n / total)".
	 */
	protected void fill_data() {
		try {
			// This check must come before the negative check: on an empty list the reverse order
			// would give position -1.
			if(position >= topIds.length)
				position = 0;
			if(position < 0)
				position = topIds.length-1;
			db.open();
			cursor = db.getTop50(topIds[position], 1);
			txtshayari.setText(cursor.getString(1));
			txtcount.setText("(" + (position+1) + " / " + topIds.length + ")");
			cursor.close();
			db.close();
		} catch (Exception e) {
			// Any failure, including an empty list or a failed query, is only shown as a short
			// toast, and the previous text stays on screen.
			Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
}
