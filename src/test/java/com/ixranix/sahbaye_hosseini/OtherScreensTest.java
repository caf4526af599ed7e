/*
 * Starts the social-network, about-us and two web-page screens with Robolectric and checks what
 * each one launches or shows: the intents a tapped icon starts, the about text and its typeface,
 * and the URL loaded into each WebView. No database rows or network replies are checked here.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Social networks, about us and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void socialIconsOpenTheirAppsOrSayComingSoon() {
        SocialNetworks social = Robolectric.setupActivity(SocialNetworks.class);
        social.findViewById(R.id.img_instagram).performClick();
        // getNextStartedActivity takes the most recently started intent off the list, so each
        // check consumes one intent.
        Intent instagram = shadowOf(social).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        // The intent carries both a package and a profile link, so only that app is asked to open
        // it.
        assertEquals("http://instagram.com/_u/sampleaccount", instagram.getDataString());

        // This icon starts two intents, and the first one taken here is the later of the two.
        social.findViewById(R.id.img_telegram).performClick();
        // The latest first: tg:// after the app's link.
        assertEquals("tg://resolve?domain=sampleaccount", shadowOf(social).getNextStartedActivity().getDataString());
        // The earlier intent is aimed at an app by package name.
        assertEquals("ir.hotgram.mobile.android", shadowOf(social).getNextStartedActivity().getPackage());

        // The img_youtube icon starts no activity and only shows a toast.
        social.findViewById(R.id.img_youtube).performClick();
        assertEquals("این گزینه بزودی فعال می گردد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsItsTextInTheFarsiFont() {
        TextView about = Robolectric.setupActivity(About_us.class).findViewById(R.id.txt_about);
        assertTrue(about.getText().length() > 0);
        // The font family is the asset path that the Typeface was loaded from.
        assertEquals("fonts/Vazir.ttf", shadowOf(about.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void webPagesLoadInTheirWebViews() {
        WebView apps = Robolectric.setupActivity(load_apps.class).findViewById(R.id.simpleWebView_apps);
        // getLastLoadedUrl returns the last URL passed to loadUrl, and each screen loads its own
        // fixed page.
        assertEquals("https://sample.example/apps", shadowOf(apps).getLastLoadedUrl());
        WebView flags = Robolectric.setupActivity(load_flags.class).findViewById(R.id.simpleWebView);
        assertEquals("https://sample.example/flags", shadowOf(flags).getLastLoadedUrl());
    }
}
