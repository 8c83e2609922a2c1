/*
 * Shows one shayari at a time from the database. A random row is picked on start and on reload,
 * and back and next step the row id by one, wrapping within 1 to 2185. The field rowid is the only
 * position state: every button handler changes it and then calls fill_data, which opens DBAdapter,
 * reads the text for that row, closes the database again and updates the text and counter views.
 * The favorites button adds or removes the current row depending on favtips, which onCreate reads
 * once from MemPreference. A banner ad is placed in the advertisement layout and follows the
 * activity's resume, pause and destroy.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import java.util.Random;

public class ShayariScreen extends Activity {
    private AdView adView;
    Button back;
    Button btnemail;
    Button btnfav;
    Button btnfb;
    Button btnreload;
    Cursor c;
    DBAdapter db;
    int favtips;
    Button home;
    MemPreference memPref;
    Button next;
    int rowid;
    TextView txtcount;
    TextView txtshayari;
    Random r = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayariscreen);
        // The banner is built in code and added to the LinearLayout with id advertisement, so the
        // shayariscreen layout must contain that container.
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout layout = (LinearLayout) findViewById(R.id.advertisement);
        layout.addView(this.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.db = new DBAdapter(this);
        this.home = (Button) findViewById(R.id.btnhome);
        this.back = (Button) findViewById(R.id.btnpre);
        this.next = (Button) findViewById(R.id.btnnext);
        this.txtshayari = (TextView) findViewById(R.id.tv);
        this.txtcount = (TextView) findViewById(R.id.tvcount);
        this.memPref = MemPreference.getInstance();
        // favtips is read only here. A value of 0 shows the fav_yes icon and makes the button add
        // to favorites, and 1 shows fav_no and makes it remove. Any other value keeps the layout's
        // background, and clicks then do nothing.
        this.favtips = this.memPref.getfavtips();
        this.btnreload = (Button) findViewById(R.id.btnreload);
        this.btnfav = (Button) findViewById(R.id.btnfav);
        this.btnemail = (Button) findViewById(R.id.btnshare);
        if (this.favtips == 0) {
            this.btnfav.setBackgroundResource(R.drawable.fav_yes);
        } else if (this.favtips == 1) {
            this.btnfav.setBackgroundResource(R.drawable.fav_no);
        }
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/SYLFAEN.TTF");
        this.txtshayari.setTypeface(tf);
        // Both text sizes come from MemPreference, which SplashScreen sets from the screen size
        // class, for example 26 on a normal screen.
        this.txtshayari.setTextSize(this.memPref.getFontsize());
        this.txtshayari.setTextColor(Color.WHITE);
        this.txtcount.setTextSize(this.memPref.getFontsize());
        this.txtcount.setTextColor(Color.YELLOW);
        // Generatenumber has to run before fill_data. rowid starts at 0, and without it fill_data
        // would wrap that to 2185 and always open on the last entry.
        Generatenumber();
        fill_data();
        final Activity screen = this;
        this.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(screen, HomeScreen.class);
                ShayariScreen.this.startActivity(i);
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value may drop below 1 here because fill_data wraps it: back from row 1
                // gives 0, which is shown as row 2185.
                ShayariScreen.this.rowid--;
                ShayariScreen.this.fill_data();
            }
        });
        this.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going past the end is also left to fill_data: next from 2185 gives 2186, which
                // becomes row 1.
                ShayariScreen.this.rowid++;
                ShayariScreen.this.fill_data();
            }
        });
        this.btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends only on favtips, not on whether the current row is already
                // stored. Each branch opens its own DBAdapter connection and closes it after
                // showing the toast.
                if (ShayariScreen.this.favtips == 0) {
                    ShayariScreen.this.db.open();
                    ShayariScreen.this.db.insertFavorites(ShayariScreen.this.rowid);
                    Toast.makeText(ShayariScreen.this.getBaseContext(), "Added in Favorites", Toast.LENGTH_SHORT).show();
                    ShayariScreen.this.db.close();
                    return;
                }
                if (ShayariScreen.this.favtips == 1) {
                    ShayariScreen.this.db.open();
                    ShayariScreen.this.db.RemoveFavorites(ShayariScreen.this.rowid);
                    Toast.makeText(ShayariScreen.this.getBaseContext(), "Remove from Favorites", Toast.LENGTH_SHORT).show();
                    ShayariScreen.this.db.close();
                }
            }
        });
        this.txtshayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.btnemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the visible text followed by the store link as plain text through
                // ACTION_SEND, so the system decides which app receives it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ShayariScreen.this.txtshayari.getText().toString() + "\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari");
                sendIntent.setType("text/plain");
                ShayariScreen.this.startActivity(sendIntent);
            }
        });
        this.btnreload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload draws a fresh random row, which may be the same as the one already shown.
                ShayariScreen.this.Generatenumber();
                ShayariScreen.this.fill_data();
            }
        });
    }

    /**
     * Yields a row id from 1 to 2185, because nextInt(2185) returns 0 to 2184.
     */
    protected void Generatenumber() {
        this.rowid = this.r.nextInt(2185) + 1;
    }

    /**
     * Reads column 1 of the cursor that DBAdapter.getShayari returns for rowid, then closes the
     * cursor and the database before touching the views. Any exception, such as a missing row, is
     * only shown as a toast, and both views keep their previous text.
     */
    protected void fill_data() {
        try {
            // Wrap around at either end of the 2185 entries
            if (this.rowid > 2185) {
                this.rowid = 1;
            }
            if (this.rowid < 1) {
                this.rowid = 2185;
            }
            this.db.open();
            this.c = this.db.getShayari(this.rowid);
            String str = this.c.getString(1);
            this.c.deactivate();
            this.c.close();
            this.db.close();
            this.txtshayari.setText(str);
            // The counter shows the position against the fixed total, for example "(17 / 2185)".
            this.txtcount.setText("(" + this.rowid + " / 2185)");
        } catch (Exception ex) {
            Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to HomeScreen and finishes this screen, so it is not left on the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.setClass(this, HomeScreen.class);
            startActivity(i);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and in onDestroy it is destroyed before
        // super.onDestroy, so it stops along with the activity.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
