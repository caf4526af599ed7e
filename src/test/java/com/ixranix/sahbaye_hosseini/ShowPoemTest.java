/*
 * Opens ShowPoem and ShowRawPoem through Robolectric and checks the text, the favourite heart,
 * sharing, playing and seeking, the download to the downloads folder and the server's view
 * counter. start builds the launch intent, adds sabk only when one is given, and switches the
 * media player to device-like state checks before the screen resumes. setUp makes Retrofit post to
 * the main looper, so replies are waited for with AppTestSupport.idleUntil. viewsOnServer reads
 * the counter straight from the server, before and after.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixranix.sahbaye_hosseini.App.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A poem read, favoured, shared, listened to and downloaded from the stand-in server, and a
 * poem without audio.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPoemTest {
    /**
     * The address the player should stream for sabk audio/poem1.wav.
     * playPausesAndTheSeekBarFollows registers media info under it, so the shadow player can
     * prepare it.
     */
    private static final String AUDIO = "https://poems.example/audio/poem1.wav";
    /**
     * The body and the share text put each line on its own line with the platform separator, so
     * the expected texts use the same value.
     */
    private static final String SEPARATOR = System.getProperty("line.separator");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deliverRetrofitOnMainLooper();
    }

    /**
     * Opens the screen as the system does, with a player that keeps to a device's states.
     */
    private static <T extends ShowPoem> ActivityController<T> start(Class<T> screen, String id, String sabk) {
        // Pos is an int extra, and state "1" is not the locked state "8".
        Intent intent = new Intent().putExtra("article_id", id).putExtra("state", "1").putExtra("Pos", 0);
        if (sabk != null)
            intent.putExtra("sabk", sabk);
        // Stops after start, by which point the screen may have made its player, so the behaviour
        // can be set before postCreate and resume run.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start();
        MediaPlayer player = controller.get().mediaPlayer;
        // EMULATE makes the shadow player apply a real player's state rules to calls made in the
        // wrong state.
        if (player != null)
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // postCreate(null) follows start as it does on a real launch, and visible attaches the
        // window so the views get a size.
        return controller.postCreate(null).resume().visible();
    }

    private static <T extends ShowPoem> T open(Class<T> screen, String id, String sabk) {
        return start(screen, id, sabk).get();
    }

    private static int viewsOnServer(String id) throws Exception {
        // Each read of this URL also counts as a view: the server increments the counter and
        // returns the new value.
        try (InputStream in = new URL("https://service.example/api/inc_counter/" + id).openStream()) {
            return Integer.parseInt(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    private static int imageOf(ShowPoem poem, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView shows, so icon changes can
        // be compared by resource id.
        return shadowOf(((ImageView) poem.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readingAPoemShowsItsTextAndCountsAViewOnTheServer() throws Exception {
        int before = viewsOnServer("1");
        AtomicBoolean counted = new AtomicBoolean();
        // counted turns true when any request on the app's Volley queue finishes, and the screen's
        // counter call is the one expected here.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> counted.set(true));
        ShowPoem poem = open(ShowPoem.class, "1", "audio/poem1.wav");
        TextView body = poem.findViewById(R.id.txt_body);
        // Title, a row of stars, the poem lines and the poet line, each joined by SEPARATOR.
        assertEquals("باران" + SEPARATOR + "********" + SEPARATOR + "باران برای Nasrin می بارد" + SEPARATOR
                + "و باغ از نو می خندد" + SEPARATOR + "شاعر: شاعر نمونه", body.getText().toString());
        assertEquals("fonts/Vazir.ttf", shadowOf(body.getTypeface()).getFontDescription().getFamilyName());
        AppTestSupport.idleUntil(counted::get);
        // For example, with the counter at 5, the first read returns 6, the screen's view makes it
        // 7 and the second read returns 8, which is before + 2.
        assertEquals(before + 2, viewsOnServer("1"));
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        ShowPoem poem = open(ShowPoem.class, "1", "audio/poem1.wav");
        // heart_white means not a favourite; each tap toggles the favourites row and swaps the
        // drawable.
        assertEquals(R.drawable.heart_white, imageOf(poem, R.id.img_heart_btn));
        poem.findViewById(R.id.img_heart_btn).performClick();
        assertEquals("این مطلب به اشعار منتخب افزوده شد", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_red, imageOf(poem, R.id.img_heart_btn));
        poem.findViewById(R.id.img_heart_btn).performClick();
        assertEquals("این مطلب از فهرست اشعار حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_white, imageOf(poem, R.id.img_heart_btn));
    }

    @Test
    public void shareSendsThePoemWithItsSource() {
        ShowPoem poem = open(ShowPoem.class, "1", "audio/poem1.wav");
        poem.findViewById(R.id.img_share_btn).performClick();
        Intent chooser = shadowOf(poem).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent inside EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("باران" + SEPARATOR + "********" + SEPARATOR + "باران برای Nasrin می بارد\\n"));
        // The share text ends with a line naming the poem's source.
        assertTrue(text, text.contains("منبع: سایت شعر نمونه"));
    }

    @Test
    public void playPausesAndTheSeekBarFollows() {
        // 60000 ms of media with a 1000 ms prepare delay, so the player only starts after the
        // looper has been idled for a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        ActivityController<ShowPoem> controller = start(ShowPoem.class, "1", "audio/poem1.wav");
        ShowPoem poem = controller.get();
        View play = poem.findViewById(R.id.img_play);
        SeekBar seekBar = poem.findViewById(R.id.seekBar);
        // The screen has been laid out by visible(), so the button has a real size.
        assertTrue(play.getWidth() > 0);
        long tapped = SystemClock.uptimeMillis();
        play.performClick();
        // The stream takes a second to prepare, and the screen is not held up meanwhile.
        assertEquals(tapped, SystemClock.uptimeMillis());
        // While the stream is preparing, the button shows the time drawable.
        assertEquals(R.drawable.time, imageOf(poem, R.id.img_play));
        // One second of looper time covers the 1000 ms prepare delay, so playback starts and the
        // icon turns to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(poem.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_btn, imageOf(poem, R.id.img_play));
        // The seek bar's maximum is the media's duration, 60000 ms.
        assertEquals(60000, seekBar.getMax());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds of playback at least 2000 ms must show, which leaves room for
        // the interval between seek bar updates.
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() >= 2000);
        play.performClick();
        assertEquals(R.drawable.play_btn, imageOf(poem, R.id.img_play));
        assertTrue(!poem.mediaPlayer.isPlaying());
        // Only a change with fromUser true moves the player; idling then runs anything the screen
        // posted.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 10000, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The player is paused, so its position stays exactly at the seek target.
        assertEquals(10000, poem.mediaPlayer.getCurrentPosition());

        // Played again within a second of the pause, then left: no update outlives the player.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Any seek bar update still queued after destroy would reach a released player, and
        // EMULATE's checks would catch that.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void downloadWithPermissionSavesTheServedFile() throws Exception {
        // With both permissions granted up front, the tap goes straight to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShowPoem poem = open(ShowPoem.class, "1", "audio/poem1.wav");
        poem.findViewById(R.id.img_download).performClick();
        AppTestSupport.idleUntilToast("فایل با موفقیت در پوشه دانلود ها ذخیره شد ");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "poem1.wav");
        // The saved file has to match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/poems/audio/poem1.wav")), Files.readAllBytes(saved.toPath()));

        // A sabk the server doesn't have ends in the failure toast, and no file is expected.
        open(ShowPoem.class, "1", "audio/missing.wav").findViewById(R.id.img_download).performClick();
        AppTestSupport.idleUntilToast("متاسفانه عملیات دانلود با شکست مواجه شد ");
    }

    @Test
    public void downloadIsRefusedWithoutPermissionOrNetwork() {
        ShowPoem poem = open(ShowPoem.class, "1", "audio/poem1.wav");
        poem.findViewById(R.id.img_download).performClick();
        // The result is delivered directly with request code 30, and both permissions are denied.
        poem.onRequestPermissionsResult(30, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("مجوز نوشتن بر روی حافظه صادر نشد لذا فایل دانلود نمی شود", ShadowToast.getTextOfLatestToast());

        AppTestSupport.goOffline();
        // Both permissions are now granted, but the network is gone, so the connection check
        // refuses the download.
        poem.onRequestPermissionsResult(30, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("اتصال اینترنت را چک کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rawPoemShowsTextAndFavouriteWithoutAudioControls() {
        // No sabk extra is sent, just as the lists send none for a poem without audio.
        ShowRawPoem poem = open(ShowRawPoem.class, "2", null);
        assertEquals("سحر" + SEPARATOR + "********" + SEPARATOR + "سحر که می آید" + SEPARATOR
                + "چراغ ها خاموش می شوند" + SEPARATOR + "شاعر: شاعر نمونه",
                ((TextView) poem.findViewById(R.id.txt_body)).getText().toString());
        assertEquals(View.GONE, poem.findViewById(R.id.img_play).getVisibility());
        assertEquals(View.GONE, poem.findViewById(R.id.img_download).getVisibility());
        assertEquals(View.GONE, poem.findViewById(R.id.seekBar).getVisibility());
        poem.findViewById(R.id.img_heart_btn).performClick();
        // The favourite heart still works with the audio controls hidden.
        assertEquals(R.drawable.heart_red, imageOf(poem, R.id.img_heart_btn));
    }
}
