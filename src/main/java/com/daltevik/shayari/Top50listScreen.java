/*
 * Shows the rows returned by DBAdapter.getAllTop50(1) as a list with a floating ad over it, and
 * opens Top50Shayari for a tapped row. onCreate reads one cursor to build the list items. It keeps
 * a second cursor from the same call open so that a tapped position can be mapped back to a row,
 * and onDestroy closes that cursor. The floating ad view follows the activity's pause, resume,
 * destroy and configuration callbacks.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.ad.AdListener;
import com.mobvista.sdk.ad.FloatAdView;

public class Top50listScreen extends Activity
{
	ListView listtop50;
	TextView titleText;
	Cursor top50Cursor;
	DBAdapter db;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top50list);
		Top50listScreen screen = this;
		listtop50 = (ListView) findViewById(R.id.listtop50shayaries);
		titleText = (TextView) findViewById(R.id.txttop50list);
		db = new DBAdapter(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(25);
		titleText.setText("Top 50 Shayari");
		titleText.setTypeface(null, Typeface.BOLD);
		// Created before the try block so that onPause, onResume and onDestroy always find a
		// non-null floatAdView, even when loading the list fails.
		floatAdView = new FloatAdView(this, this.adListener);
		try
		{
			db.open();
			Cursor sCursor = db.getAllTop50(1);

			// kept open for the item click handler, closed in onDestroy
			top50Cursor = db.getAllTop50(1);

			if (sCursor.getCount() > 0)
			{
				// The array is sized to the row count, so each row fills one slot in cursor order.
				String[] displayedInfo = new String[sCursor.getCount()];
				int counter = 0;
				if (sCursor.moveToFirst())
				{
					do
					{
						// Each item is the first column in parentheses, a dash, then the second
						// column, for example "(7) - text".
						displayedInfo[counter++] = "(" + sCursor.getString(0) + ") - "
								+ sCursor.getString(1);

					}
					while (sCursor.moveToNext());
				}
				CustomTop50Adapter adapter = new CustomTop50Adapter(getBaseContext(), R.layout.custom_top50list, displayedInfo);
				listtop50.setAdapter(adapter);
			}
			else
			{
				Toast.makeText(getBaseContext(), "No Records !!",
						Toast.LENGTH_LONG).show();
			}

			// Only this cursor and the connection are released here; top50Cursor stays open.
			sCursor.deactivate();
			sCursor.close();
			db.close();
			// This counts adapter items, so it is 0 both when the query returned nothing and when
			// no adapter was set.
			int totalcount = listtop50.getCount();
			// nothing to show: go back to the home screen
			if (totalcount < 1)
			{
				Toast.makeText(getBaseContext(), "No Shayari Added !!",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(Top50listScreen.this, HomeScreen.class);
				startActivity(intent);
			}

		}
		catch (Exception e)
		{
			// A failure while loading shows its message, and the click listener below is still
			// attached.
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}

		listtop50.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The list position is used directly as a row index, which relies on both cursors
				// coming from the same query call.
				top50Cursor.moveToPosition(position);
				try
				{

					Intent top50shayari = new Intent();
					top50shayari.setClass(screen, Top50Shayari.class);
					Bundle b = new Bundle();
					// The first column of the tapped row is passed on under the key TOPID.
					b.putString("TOPID", top50Cursor.getString(0));
					top50shayari.putExtras(b);

					startActivityForResult(top50shayari, 1);

				}
				catch (Exception e)
				{
					Toast.makeText(getBaseContext(), e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Every callback is empty, so ad events have no effect on this screen.
	 */
	AdListener adListener = new AdListener() {

		@Override
		public void onAdClick() {

		}

		@Override
		public void onAdClose() {
		}

		@Override
		public void onAdError(Msg msg) {

		}

		@Override
		public void onAdShow() {

		}

		@Override
		public void onNoAd() {
		}
	};

	private FloatAdView floatAdView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		floatAdView.onDestory();
		// This is null when onCreate failed before the second query ran.
		if (top50Cursor != null) {
			top50Cursor.close();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		floatAdView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		floatAdView.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		floatAdView.onConfigurationChanged(newConfig);
	}

}
