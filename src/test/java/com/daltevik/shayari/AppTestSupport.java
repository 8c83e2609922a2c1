/*
 * Helpers shared by the app tests. They start screens through Robolectric, read the intents those
 * screens start, and open the installed database directly so tests can read or change rows without
 * going through DBAdapter.
 */
package com.daltevik.shayari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app's tests share: a fresh install through SplashScreen, and looks at what a screen did.
 */
final class AppTestSupport {

    /** Starts the app as a new user does, which installs the bundled database. */
    static SplashScreen install() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // The explicit intent names only the screen itself, so the screen gets no extras.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static Intent next(Activity activity) {
        // Removes the intent it returns, so successive calls yield the started screens in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    static boolean back(Activity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static SQLiteDatabase database() {
        // Opens the file SplashScreen installs; flags 0 means read-write access.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("mydbshayari3").getPath(), null, 0);
    }

    static int favourite(long id) {
        SQLiteDatabase db = database();
        Cursor c = db.rawQuery("select SH_Fav from Shayari_Data where SH_ID = ?", new String[] {Long.toString(id)});
        // The id must exist in Shayari_Data; with no row the cursor cannot be read.
        c.moveToFirst();
        int fav = c.getInt(0);
        c.close();
        db.close();
        return fav;
    }

    static String shared(Activity activity) {
        Intent send = next(activity);
        // Null when the next started screen is not a send intent; that intent is consumed either
        // way.
        return Intent.ACTION_SEND.equals(send.getAction()) ? send.getStringExtra(Intent.EXTRA_TEXT) : null;
    }
}
