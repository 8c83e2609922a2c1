/*
 * Tests the top 50 list and the entry screen against the TopShayari table. Only the 50 bundled
 * entries are listed and walked, and an added row with third value 2 is left out. Taps pass the
 * entry id, both ends wrap, and an empty table sends the user home.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopShayariTest {

    @Before
    public void setUp() {
        install();
    }

    @Test
    public void listShowsTypeOneEntriesAndOpensTheTappedOne() {
        // Row 51 has third value 2, so the list must still hold only 50 entries.
        database().execSQL("insert into TopShayari values (51, 'Another list', 2)");
        Top50listScreen list = start(Top50listScreen.class);
        assertEquals(50, list.listtop50.getCount());
        // Items read as the position in brackets, a dash, then the text.
        assertEquals("(1) - Top shayari 1 placeholder text", list.listtop50.getItemAtPosition(0));

        shadowOf(list.listtop50).performItemClick(4);
        Intent open = next(list);
        assertEquals(Top50Shayari.class.getName(), open.getComponent().getClassName());
        // Position 4 is the fifth entry, passed as the string 5.
        assertEquals("5", open.getStringExtra("TOPID"));
    }

    @Test
    public void emptyListGoesHome() {
        // With the table emptied, the list toasts and goes home.
        database().execSQL("delete from TopShayari");
        Top50listScreen list = start(Top50listScreen.class);
        assertEquals("No Shayari Added !!", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeScreen.class.getName(), nextScreen(list));
    }

    @Test
    public void entryScreenStepsThroughTheEntriesWithWrapAround() {
        database().execSQL("insert into TopShayari values (51, 'Another list', 2)");
        Top50Shayari screen = start(Top50Shayari.class, new Intent(RuntimeEnvironment.getApplication(), Top50Shayari.class)
                .putExtra("TOPID", "50"));
        assertEquals("Top shayari 50 placeholder text", screen.txtshayari.getText().toString());
        assertEquals("(50 / 50)", screen.txtcount.getText().toString());
        screen.next.performClick();
        assertEquals("Top shayari 1 placeholder text", screen.txtshayari.getText().toString());
        assertEquals("(1 / 50)", screen.txtcount.getText().toString());
        screen.back.performClick();
        // Back from 1 wraps to 50, and once more reaches 49.
        screen.back.performClick();
        assertEquals("(49 / 50)", screen.txtcount.getText().toString());

        screen.btnemail.performClick();
        // Top shares carry the text and the store suffix with no extra line.
        assertEquals("Top shayari 49 placeholder text" + ReadingScreensTest.STORE, shared(screen));
        screen.home.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
        // Back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
