/*
 * Tests the category list and the category reading screen against the installed database. Covered
 * are list contents and taps, stepping through a category with wrap-around, the favourite button,
 * sharing, the exits and the empty cases.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        install();
        // favtips 0 makes the favourite button add; tests that need it to remove set it to 1.
        MemPreference.getInstance().setfavtips(0);
    }

    @Test
    public void listsEachCategoryAndOpensTheTappedOne() {
        Categories categories = start(Categories.class);
        ListView list = categories.listcategories;
        assertEquals(10, list.getCount());
        // Labels carry a leading space.
        assertEquals(" Love Shayari", list.getItemAtPosition(0));
        assertEquals(" Attitude Shayari", list.getItemAtPosition(9));

        // Positions start at 0 and category ids at 1, so tapping the third row opens id 3.
        shadowOf(list).performItemClick(2);
        Intent open = next(categories);
        assertEquals(CategoryShayariScreen.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("CategoryID"));
    }

    @Test
    public void noCategoriesGoesHome() {
        // With the category table emptied, the list screen toasts and goes home.
        database().execSQL("delete from Shayari_Category");
        Categories categories = start(Categories.class);
        assertEquals("No Categories !!", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeScreen.class.getName(), nextScreen(categories));
    }

    static CategoryShayariScreen category(String id) {
        return start(CategoryShayariScreen.class, new Intent(RuntimeEnvironment.getApplication(), CategoryShayariScreen.class)
                .putExtra("CategoryID", id));
    }

    @Test
    public void categoryScreenWalksItsShayariWithWrapAround() {
        MemPreference.getInstance().setfavtips(1);
        CategoryShayariScreen screen = category("1");
        assertEquals("Love shayari 1 placeholder text\n", screen.txtshayari.getText().toString());
        // The count is the position within the category over its size, with no spaces around the
        // slash.
        assertEquals("(1/219)", screen.txtcount.getText().toString());

        screen.next.performClick();
        // Tapping the text steps forward like next, so two steps lead from 1 to 3; the third
        // shayari of category 1 is row 21.
        screen.txtshayari.performClick();
        assertEquals("Love shayari 21\nsecond line of 21\nthird line of 21\n", screen.txtshayari.getText().toString());
        assertEquals("(3/219)", screen.txtcount.getText().toString());
        for (int i = 0; i < 3; i++) {
            // Back from 3 reaches 2, then 1, then wraps to the last, 219.
            screen.back.performClick();
        }
        assertEquals("Love shayari 2181\nsecond line of 2181\nthird line of 2181\n", screen.txtshayari.getText().toString());
        assertEquals("(219/219)", screen.txtcount.getText().toString());
        // Next from the last wraps to the first.
        screen.next.performClick();
        assertEquals("(1/219)", screen.txtcount.getText().toString());
        assertEquals("Love shayari 1 placeholder text\n", screen.txtshayari.getText().toString());
    }

    @Test
    public void categoryFavouriteButtonFollowsFavtips() {
        CategoryShayariScreen adding = category("2");
        adding.btnfav.performClick();
        assertEquals("Added in Favorites", ShadowToast.getTextOfLatestToast());
        // The first row of category 2 is now marked as a favourite.
        assertEquals(1, favourite(adding.textID));

        MemPreference.getInstance().setfavtips(1);
        // Row 2, the first of category 2, is marked by hand so removing has something to clear.
        database().execSQL("update Shayari_Data set SH_Fav = 1 where SH_ID = 2");
        CategoryShayariScreen removing = category("2");
        removing.btnfav.performClick();
        assertEquals("Remove from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourite(2));
    }

    @Test
    public void categoryScreenSharesAndLeaves() {
        CategoryShayariScreen screen = category("4");
        screen.btnemail.performClick();
        // Shared text is the shown shayari, a newline and the app's store link.
        assertEquals(screen.txtshayari.getText() + "\nhttps://play.google.com/store/apps/details?id=com.daltevik.shayari", shared(screen));
        screen.btncat.performClick();
        assertEquals(Categories.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());

        // A new screen for each exit, since each exit finishes the screen it leaves.
        CategoryShayariScreen other = category("4");
        other.home.performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(other));
        assertTrue(other.isFinishing());
        CategoryShayariScreen third = category("4");
        assertTrue(back(third));
        assertEquals(HomeScreen.class.getName(), nextScreen(third));
        assertTrue(third.isFinishing());
    }

    @Test
    public void emptyCategoryToastsAndGoesHome() {
        // No category has id 99, so the screen finds no rows, toasts and goes home.
        CategoryShayariScreen screen = category("99");
        assertEquals("No Tips Added", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeScreen.class.getName(), nextScreen(screen));
    }
}
