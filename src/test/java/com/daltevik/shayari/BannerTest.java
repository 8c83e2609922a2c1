/*
 * For each reading screen, checks that the banner sits in the layout at 50 dp above visible
 * content. It also checks that the screen's pause, resume and destroy reach the banner.
 */
package com.daltevik.shayari;

import static com.daltevik.shayari.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void readingScreensCarryTheBannerThroughTheirLifecycle() {
        install();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        // A favourite is needed so the favourites screen stays open instead of going home.
        db.insertFavorites(1);
        db.close();
        Class<?>[] screens = {CategoryShayariScreen.class, ShayariScreen.class, HindiShayariScreen.class, FavShayariScreen.class};
        for (Class<?> screen : screens) {
            // Every screen gets CategoryID 1, which the category screen needs in order to have
            // rows to show.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CategoryID", "1");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup();
            LinearLayout advertisement = (LinearLayout) controller.get().findViewById(R.id.advertisement);
            AdView banner = (AdView) advertisement.getChildAt(0);
            // Drawn, the banner is a 50 dp strip above the counter, the text and the row of buttons,
            // each button with its word.
            LinearLayout drawn = (LinearLayout) advertisement.getParent();
            TextView counter = (TextView) drawn.getChildAt(1);
            LinearLayout buttons = (LinearLayout) drawn.getChildAt(3);
            // Height is 50 dp rounded to pixels, for example 100 at density 2.0.
            assertEquals(Math.round(50 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
            assertTrue(counter.getText().toString().startsWith("("));
            assertTrue(counter.getHeight() > 0 && drawn.getChildAt(2).getHeight() > 0);
            // The button row ends at the layout's bottom edge, so it lies wholly inside the drawn
            // layout.
            assertEquals(drawn.getHeight(), buttons.getBottom());
            for (int i = 0; i < buttons.getChildCount(); i++) {
                assertFalse(((Button) buttons.getChildAt(i)).getText().toString().isEmpty());
            }
            controller.pause();
            // Pausing the screen disables the banner, and resuming enables it again.
            assertFalse(banner.isEnabled());
            controller.resume();
            assertTrue(banner.isEnabled());
            controller.pause().stop().destroy();
            // Destroying the screen removes the banner from its container.
            assertEquals(0, advertisement.getChildCount());
        }
    }
}
