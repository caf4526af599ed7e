/*
 * Checks the app's start-up path under Robolectric: the launcher intent must resolve to
 * splash_book, which opens MainActivity both when tapped and after a timed wait. Each test builds
 * its own activities with Robolectric and reads started intents from their shadows. The home
 * screen's menu entries must use the Vazir asset font and open their screens. Offline, the start
 * must show a toast and still let the About_us entry work.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The launcher's splash leads home, and the home menu opens its screens. Run alone, it is the
 * app's start: it prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensHomeOnTapAndAfterThreeSeconds() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // get(0) needs at least one activity in this package to answer MAIN plus LAUNCHER, and
        // that first match must be splash_book; an empty list throws here.
        assertEquals(splash_book.class.getName(), launchers.get(0).activityInfo.name);

        // setupActivity runs create, start and resume, so the splash's click listener and timer
        // are in place before the tap.
        splash_book splash = Robolectric.setupActivity(splash_book.class);
        TextView splashText = splash.findViewById(R.id.txt_splash_book);
        System.out.println("splash_book: " + splashText.getText());
        splashText.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second, untapped splash tests the timed path by itself.
        splash_book waiting = Robolectric.setupActivity(splash_book.class);
        // Sleeps 3500 ms of real time, 500 ms past the three seconds in the test name, so the
        // delayed start should have run before the check.
        Thread.sleep(3500);
        assertEquals(MainActivity.class.getName(),
                shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        // The timed path must also finish the splash, not just start home.
        assertTrue(waiting.isFinishing());
        // The tap opened home once; the wait opens it no second time.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Holds seven ids; sher_sabk_txt is printed here but never clicked in the menu test.
        int[] menu = {R.id.sher_sabk_txt, R.id.second_text, R.id.third_text, R.id.fourth_text,
                R.id.fifth_text, R.id.sixth_text, R.id.seventh_text};
        for (int id : menu)
            System.out.println("MainActivity: " + ((TextView) home.findViewById(id)).getText());
    }

    @Test
    public void homeMenuOpensEachScreenInTheFarsiFont() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // entries and screens are paired by index and both hold six items, so reordering one array
        // without the other breaks the test.
        int[] entries = {R.id.second_text, R.id.third_text, R.id.fourth_text, R.id.fifth_text,
                R.id.sixth_text, R.id.seventh_text};
        Class<?>[] screens = {FavContent.class, About_book.class, SocialNetworks.class,
                Contact_us.class, Shop.class, About_us.class};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = home.findViewById(entries[i]);
            assertTrue(entry.getText().length() > 0);
            // Robolectric's shadow typeface reports the asset path as its family name, so this
            // checks that each entry was given the Vazir font from assets.
            assertEquals("fonts/Vazir.ttf", shadowOf(entry.getTypeface()).getFontDescription().getFamilyName());
            entry.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Without the offline switch no toast appears, unlike offlineStartShowsCheckInternetToast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineStartShowsCheckInternetToast() {
        AppTestSupport.goOffline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("اتصال اینترنت را چک کنید", ShadowToast.getTextOfLatestToast());
        // Even offline, the seventh entry must still open About_us.
        controller.get().findViewById(R.id.seventh_text).performClick();
        assertEquals(About_us.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
