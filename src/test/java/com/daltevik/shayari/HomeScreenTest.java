/*
 * Checks that each home button opens its screen and sets the shared preference flags. It also
 * checks that returning to the screen clears those flags and that back leads to SplashScreen.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        install();
    }

    @Test
    public void buttonsOpenTheirScreensWithTheirFlags() {
        ActivityController<HomeScreen> screen = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen home = screen.get();
        MemPreference pref = MemPreference.getInstance();

        home.btncategories.performClick();
        assertEquals(Categories.class.getName(), nextScreen(home));
        // The categories button also sets IsCategory.
        assertTrue(pref.getIsCategory());
        home.btnshayaries.performClick();
        assertEquals(ShayariScreen.class.getName(), nextScreen(home));
        home.btnhindishayari.performClick();
        assertEquals(HindiShayariScreen.class.getName(), nextScreen(home));
        home.btntop50.performClick();
        assertEquals(Top50listScreen.class.getName(), nextScreen(home));
        // The top 50 button sets favtips to 1; it is reset so that the favourites button's own
        // setting can be seen.
        assertEquals(1, pref.getfavtips());
        pref.setfavtips(0);
        home.btnfavshayari.performClick();
        assertEquals(FavShayariScreen.class.getName(), nextScreen(home));
        assertEquals(1, pref.getfavtips());

        // Returning to the screen resets favtips to 0 and IsCategory to false.
        screen.pause().resume();
        assertEquals(0, pref.getfavtips());
        assertFalse(pref.getIsCategory());

        assertTrue(back(home));
        // Back is handled by starting SplashScreen.
        assertEquals(SplashScreen.class.getName(), nextScreen(home));
    }
}
