package com.daltevik.shayari;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * Shows one shayari of a category at a time, with wrap-around previous/next, favorite marking and
 * sharing.
 */
public class CategoryShayariScreen extends Activity {
	Cursor c;
	DBAdapter db;
	int textID;
	TextView txtshayari, txtcount;
	int count,rowid,category_ID;
	Button back,next,home,btnfav,btnemail,btncat;
	int favtips;
	private AdView adView;
	private FloatAdView floatAdView;
	MemPreference memPref;
	Random r =new Random();
	AdListener adListener = new AdListener() {

        @Override
        public void onNoAd() {
        }

        @Override
        public void onAdError(Msg msg) {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdShow() {
        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoriesshayari);
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = (LinearLayout)findViewById(R.id.advertisement);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // count is the 1-based position shown in the counter; rowid is the 0-based cursor row.
        // Each handler moves both and wraps them separately.
        count=1;
        home = (Button) findViewById(R.id.btnhomecat);
		back = (Button) findViewById(R.id.btnprecat);
		next=(Button) findViewById(R.id.btnnextcat);
		txtshayari=(TextView) findViewById(R.id.tvcat);
		txtcount=(TextView) findViewById(R.id.tvcountcat);
		memPref=MemPreference.getInstance();
		
		// favtips 0 means the favorite button adds, and 1 means it removes. The button image
		// follows the same value.
		favtips=memPref.getfavtips();
		
		
		btnfav=(Button)findViewById(R.id.btnfavcat);
		btnemail=(Button)findViewById(R.id.btnsharecat);
		btncat=(Button)findViewById(R.id.btncat);
		
		
		final Context screen=this;
		floatAdView = new FloatAdView(this, adListener);
		if(favtips==0)
		{
			 btnfav.setBackgroundResource(R.drawable.fav_yes);
		}
		else if (favtips==1)
		{
			btnfav.setBackgroundResource(R.drawable.fav_no);
		}
		 Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SYLFAEN.TTF");
		 txtshayari.setTypeface(tf);
		 txtshayari.setTextSize(memPref.getFontsize());
		 txtshayari.setTextColor(Color.WHITE);
		 txtcount.setTextSize(memPref.getFontsize()+2);
		 txtcount.setTextColor(Color.YELLOW);
		 
		 
		 Bundle extras = getIntent().getExtras(); 
		 if (extras != null) {
			 
			// Without extras, category_ID stays 0 and the category query uses 0.
			category_ID = Integer.parseInt(extras.getString("CategoryID"));
			
			
		 }
		
		// fill_data opens db and sets c. The home, category and back-key handlers close them, and so
		// does onDestroy.
		fill_data();
			
		try
		{
			if(c!=null)
				{
					// An empty category opens HomeScreen and finishes this activity.
					if(c.getCount()<1)
					{
						Toast.makeText(getBaseContext(), "No Tips Added", Toast.LENGTH_SHORT).show();
						Intent i = new Intent();
						i.setClass(this, HomeScreen.class);
						startActivity(i);
						finish();
					}
					else
					{
					// The start row must be chosen before select_tips reads it.
					Generatenumber();
					select_tips();
					}
				}
			  
		  }
		  catch(Exception ex)
		  {
			 
			  Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			  Intent i = new Intent();
  		 	  i.setClass(this, HomeScreen.class);
  		      startActivity(i);
		  }
		
		

		
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 c.deactivate();
				  c.close();
				  db.close();
	       	     Intent i = new Intent();
	        	 i.setClass(screen, HomeScreen.class);
	             startActivity(i);
	             finish();
			}
		});
		
		
		back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Stepping back from the first row goes to the last. With 5 rows, rowid 0
					// becomes 4 and count 1 becomes 5.
					rowid--;
			  		count--;
			  		if(count < 1)
			  		{
			  		  count =c.getCount();
			  		}
					
			  		if(rowid < 0)
			  		{
			  			rowid=c.getCount()-1;
			  		}
			  		  
			  			select_tips();
					
				}
			});
		next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Stepping past the last row goes to the first. With 5 rows, rowid 4 becomes 0 and
				// count 5 becomes 1.
				rowid++;
		  		count++;
		  		if(count > c.getCount())
		  		{
		  		  count=1;
		  		}
				
		  		if(rowid > c.getCount()-1)
		  		{
		  			rowid=0;
		  		}
		  		 
		  			select_tips();
			}
		});
		
		btnfav.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
					// Only the database row changes. favtips and the button image keep their
					// onCreate values.
					if(favtips==0)
					{
						db.insertFavorites(textID);
						Toast.makeText(getBaseContext(), "Added in Favorites", Toast.LENGTH_SHORT).show();
					}
					else if(favtips==1)
					{
						db.RemoveFavorites(textID);
						Toast.makeText(getBaseContext(), "Remove from Favorites", Toast.LENGTH_SHORT).show();
					}
				
				
			}
		});
		// Tapping the text behaves exactly like the next button.
		txtshayari.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				rowid++;
		  		count++;
		  		if(count > c.getCount())
		  		{
		  		  count=1;
		  		}
				
		  		if(rowid > c.getCount()-1)
		  		{
		  			rowid=0;
		  		}
		  		 
		  			select_tips();
			}
		});
		
		btncat.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				 c.deactivate();
				  c.close();
				  db.close();
	       	     Intent i = new Intent();
	        	 i.setClass(screen, Categories.class);
	             startActivity(i);
	             finish();
			}
		});

			btnemail.setOnClickListener(new View.OnClickListener() {
						
				public void onClick(View v) {
					Intent sendIntent = new Intent();
				    sendIntent.setAction(Intent.ACTION_SEND);
				    // Shares the displayed text followed by the store link on its own line.
				    sendIntent.putExtra(Intent.EXTRA_TEXT,txtshayari.getText().toString()+"\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari");
				    sendIntent.setType("text/plain");
				    startActivity(sendIntent);
				}
			});
    }
    protected void fill_data()
	{
		db=new DBAdapter(this);
		db.open();
		
		c=db.getShayarifromCategory(category_ID);
	}
    protected void Generatenumber()
	{

	if(favtips==0)
		{
			
			// Picks a random start row in 0..getCount()-1. nextInt throws on zero, and onCreate
			// only calls this for a non-empty cursor.
			rowid=r.nextInt(c.getCount());
		}
		else if(favtips==1)
		{
	    	// With favtips 1, browsing always starts at the first row.
	    	rowid=0;
		}
	}
    
    protected void select_tips() 
	  {
		  
		try
		{
				c.moveToPosition(rowid);
				String outputText = "";
				// Column 0 is SH_ID, kept in textID for favorite updates. In column 1 every comma
				// becomes a line break, so "a,b" shows as "a\nb\n".
				textID=Integer.parseInt(c.getString(0));
				String[] splitString = c.getString(1).split(",");
				for(int i=0;i<splitString.length;i++)
				{
					
					outputText+=splitString[i]+"\n";
				}
				
				txtshayari.setText(outputText);
				txtcount.setText("("+count+"/"+c.getCount()+")");
				
		}
			catch(Exception e)
	  		{
	  			 Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
	  		}
	  		 
	  }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back closes the cursor and database, opens HomeScreen and finishes this screen. Returning
      // true consumes the key, so the default back handling does not run.
      if (keyCode == KeyEvent.KEYCODE_BACK) 
      {
          
    	  c.deactivate();
		  c.close();
		  db.close();
    	  Intent i = new Intent();
          i.setClass(this, HomeScreen.class);
          startActivity(i);
          finish();
            return true;
      } else
         return super.onKeyDown(keyCode, event);
      
     
  }
    @Override
    public void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: resume after super, pause and destroy before
        // super.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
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
        if (c != null) {
        	c.close();
        	db.close();
        }
        super.onDestroy();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        floatAdView.onConfigurationChanged(newConfig);
    }
   
}
