/*
 * Robolectric tests of the first start. The launcher entry resolves to SplashScreen, which removes
 * the older database file, installs the bundled one, picks the font size from the screen size and
 * leads to HomeScreen. A second start keeps the installed rows.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherInstallsTheDatabaseAndOpensHome() throws Exception {
        // Launcher intent limited to this app's package, so resolveActivity can only find the
        // app's own entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(SplashScreen.class.getName(), launcher.activityInfo.name);
        // An empty file under the older database name, which the splash screen must delete during
        // setup.
        File old = RuntimeEnvironment.getApplication().getDatabasePath("mydbshayari2");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, main).setup().get();

        assertFalse(old.exists());
        DBAdapter db = new DBAdapter(splash).open();
        Cursor categories = db.getAllCategory();
        assertEquals(10, categories.getCount());
        categories.close();
        assertEquals("Hindi shayari 1289 placeholder text", db.getHindiShayari(1289).getString(1));
        db.close();
        // The default qualifiers give a font size of 26; the large and xlarge tests below expect
        // 30 and 25.
        assertEquals(26, MemPreference.getInstance().getFontsize());

        splash.linearstart.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(splash));
        // Back on the splash screen is handled, finishes it and starts the device's home screen
        // rather than an app screen.
        assertTrue(back(splash));
        assertTrue(splash.isFinishing());
        assertTrue(next(splash).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenGetsTheLargestFont() {
        install();
        assertEquals(30, MemPreference.getInstance().getFontsize());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void otherScreenSizesGetTheDefaultFont() {
        install();
        assertEquals(25, MemPreference.getInstance().getFontsize());
    }

    @Test
    public void aSecondStartKeepsTheInstalledDatabase() {
        install();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertFavorites(7);
        db.close();
        // Installing again must not replace the database, or the favourite set just above would
        // read back as 0.
        install();
        assertEquals(1, favourite(7));
    }
}
