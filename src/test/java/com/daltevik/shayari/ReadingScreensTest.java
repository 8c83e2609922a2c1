/*
 * Tests the random, Hindi and favourites reading screens. Covered are counts and wrap-around at
 * both ends, reload with a fixed random number, adding and removing favourites, sharing, the exits
 * and the empty favourites case.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
    /**
     * Suffix that every share here ends with; TopShayariTest uses it too.
     */
    static final String STORE = "\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari";

    @Before
    public void setUp() {
        install();
        MemPreference.getInstance().setfavtips(0);
    }

    @Test
    public void shayariScreenShowsARandomRowAndWraps() {
        ShayariScreen screen = start(ShayariScreen.class);
        int first = screen.rowid;
        // The first row shown is drawn at random from all 2185.
        assertTrue(first >= 1 && first <= 2185);
        assertEquals("(" + first + " / 2185)", screen.txtcount.getText().toString());
        assertTrue(screen.txtshayari.getText().toString().contains("shayari " + first));

        // rowid is set directly to the last row, so next must wrap to 1 and back from 1 must
        // return to 2185.
        screen.rowid = 2185;
        screen.next.performClick();
        assertEquals("(1 / 2185)", screen.txtcount.getText().toString());
        assertEquals("Love shayari 1 placeholder text", screen.txtshayari.getText().toString());
        screen.back.performClick();
        assertEquals("(2185 / 2185)", screen.txtcount.getText().toString());

        // A Random that answers 41 for any bound; reload then shows row 42, so the screen adds 1
        // to the drawn number.
        screen.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return 41;
            }
        };
        screen.btnreload.performClick();
        assertEquals("(42 / 2185)", screen.txtcount.getText().toString());
        screen.btnfav.performClick();
        // With favtips 0, the favourite button adds the shown row.
        assertEquals(1, favourite(42));
        screen.btnemail.performClick();
        assertEquals(screen.txtshayari.getText() + STORE, shared(screen));
        screen.home.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
        assertTrue(back(screen));
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
        // Back is handled by going home and finishing the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hindiScreenWalksTheHindiTable() {
        HindiShayariScreen screen = start(HindiShayariScreen.class);
        assertEquals("(" + screen.rowid + " / 1289)", screen.txtcount.getText().toString());
        // The Hindi screen has no favourites; INVISIBLE still keeps the button's space in the
        // layout.
        assertEquals(View.INVISIBLE, screen.btnfav.getVisibility());

        screen.rowid = 1;
        screen.back.performClick();
        // Back from row 1 wraps to the last Hindi row.
        assertEquals("(1289 / 1289)", screen.txtcount.getText().toString());
        assertEquals("Hindi shayari 1289 placeholder text", screen.txtshayari.getText().toString());
        screen.rowid = 1288;
        screen.next.performClick();
        assertEquals("(1289 / 1289)", screen.txtcount.getText().toString());
        screen.next.performClick();
        // Next from 1288 reaches 1289 and then wraps to 1.
        assertEquals("(1 / 1289)", screen.txtcount.getText().toString());
        screen.btnemail.performClick();
        // Hindi shares add a line before the store suffix: the text, a newline, the phrase, then
        // STORE with its own newline.
        assertEquals(screen.txtshayari.getText() + "\nFind More Hindi Shayari " + STORE, shared(screen));
        screen.home.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
        assertTrue(back(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouritesScreenWalksAndRemovesFavourites() {
        // Any started screen serves as the Context that DBAdapter needs.
        DBAdapter db = new DBAdapter(start(HomeScreen.class)).open();
        db.insertFavorites(5);
        db.insertFavorites(7);
        db.insertFavorites(9);
        db.close();
        MemPreference.getInstance().setfavtips(1);

        FavShayariScreen screen = start(FavShayariScreen.class);
        // Favourites are shown in id order, 5 then 7 then 9, with a count of three.
        assertEquals("Romantic shayari 5 placeholder text\n", screen.txtshayari.getText().toString());
        assertEquals("(1/3)", screen.txtcount.getText().toString());
        screen.next.performClick();
        assertEquals("(2/3)", screen.txtcount.getText().toString());
        screen.txtshayari.performClick();
        assertEquals("Birthday shayari 9\nsecond line of 9\nthird line of 9\n", screen.txtshayari.getText().toString());
        assertEquals("(3/3)", screen.txtcount.getText().toString());
        screen.next.performClick();
        // Next past the third wraps to id 5, and back from the first wraps to id 9.
        assertEquals(5, screen.textID);
        assertEquals("(1/3)", screen.txtcount.getText().toString());
        screen.back.performClick();
        assertEquals(9, screen.textID);
        assertEquals("(3/3)", screen.txtcount.getText().toString());

        screen.btnunfav.performClick();
        assertEquals("Remove from Favorites", ShadowToast.getTextOfLatestToast());
        // Removing clears SH_Fav on row 9, and the screen stays available for sharing.
        assertEquals(0, favourite(9));
        screen.btnemail.performClick();
        assertEquals(screen.txtshayari.getText() + STORE, shared(screen));
        // Run directly with the current configuration; the home button still works afterwards.
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        screen.home.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
        // A fresh screen, since home finished the last one; two favourites remain to show.
        FavShayariScreen again = start(FavShayariScreen.class);
        assertTrue(back(again));
        assertEquals(HomeScreen.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void noFavouritesGoesHome() {
        FavShayariScreen screen = start(FavShayariScreen.class);
        // With no favourites, the screen toasts and goes home.
        assertEquals("No Shayari Added", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
    }
}
