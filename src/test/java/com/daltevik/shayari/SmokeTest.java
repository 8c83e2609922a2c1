package com.daltevik.shayari;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() {
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(s.getDatabasePath("mydbshayari3").exists());
        s.linearstart.performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        h.btnshayaries.performClick();
        ShayariScreen sh = Robolectric.buildActivity(ShayariScreen.class, shadowOf(h).getNextStartedActivity()).setup().get();
        System.out.println("TEXT " + sh.txtshayari.getText() + " " + sh.txtcount.getText());
    }
}
