/*
 * Prepares the app's data on launch, then waits for a tap to open HomeScreen. It stores a font
 * size in the shared MemPreference for the later screens and deletes an older database file if one
 * exists. On first run it copies the bundled DBShayari asset to the mydbshayari3 database path
 * through CopyDB. Back leaves for the launcher's home screen.
 */
package com.daltevik.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreen extends Activity {
    DBAdapter db;
    LinearLayout linearstart;
    MemPreference memPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        this.memPref = MemPreference.getInstance();
        this.linearstart = (LinearLayout) findViewById(R.id.linearstart);
        // Pick the font size from the screen size class
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            this.memPref.setFontsize(30);
        } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            this.memPref.setFontsize(26);
        } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            this.memPref.setFontsize(22);
        } else {
            this.memPref.setFontsize(25);
        }
        // The older file is removed on every start where it is present, so only mydbshayari3 stays
        // in use.
        File oldFile = getDatabasePath("mydbshayari2");
        if (oldFile.exists()) {
            oldFile.delete();
        }
        String filePath = getDatabasePath("mydbshayari3").getPath();
        File dstFile = new File(filePath);
        // Copy the bundled database from the assets if it is not installed yet
        if (!dstFile.exists()) {
            // DBAdapter is opened and closed once before the copy. FileOutputStream then truncates
            // and overwrites whatever exists at filePath with the asset's bytes.
            this.db = new DBAdapter(this);
            this.db.open();
            this.db.close();
            try {
                InputStream is = getBaseContext().getAssets().open("DBShayari");
                FileOutputStream os = new FileOutputStream(filePath);
                CopyDB(is, os);
            } catch (FileNotFoundException e) {
                // A failed copy removes what it wrote and closes the app, so the next start copies
                // again instead of opening a missing or partial database.
                e.printStackTrace();
                dstFile.delete();
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                dstFile.delete();
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            this.db = new DBAdapter(this);
        }
        final Activity screen = this;
        // Tapping anywhere on linearstart starts HomeScreen without finishing this activity, so
        // the splash screen stays below it in the task.
        this.linearstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(screen, HomeScreen.class);
                SplashScreen.this.startActivity(i);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes the splash screen and launches the home intent in a new task, which takes
            // the user to the launcher.
            finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, then closes both streams. For
     * example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int length = inputStream.read(buffer);
            if (length > 0) {
                outputStream.write(buffer, 0, length);
            } else {
                inputStream.close();
                outputStream.close();
                return;
            }
        }
    }
}
