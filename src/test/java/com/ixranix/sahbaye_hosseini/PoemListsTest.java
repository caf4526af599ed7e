/*
 * Walks the poem screens over the rows that DatabaseHelper loads from poems.sql: the home tile,
 * the mode chooser, the all and free recycler lists, the categories, the plain ListView and the
 * favourites. start hands a screen its "mode" extra. row idles the main looper so the RecyclerView
 * binds its rows before a holder is looked up. nextStarted takes the latest started intent. Tests
 * that change data open their own DatabaseHelper, write, and close it before starting the screen
 * under test.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The way to the poems, their lists and the favourites, from the shipped sample poems: 1 with
 * audio, 2 without, 3 locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemListsTest {

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup runs create, start, postCreate, resume and visible in turn, so the list has been laid
     * out when this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, String mode) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("mode", mode)).setup().get();
    }

    /**
     * openWritable builds poems.db from poems.sql if no screen has opened it yet. createTables
     * does nothing when the tables already exist, because each statement says IF NOT EXISTS.
     */
    private static DatabaseHelper openDatabase() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.openWritable();
        db.createTables();
        return db;
    }

    private static View row(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound, and then
        // .itemView would throw, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void homeImageOpensModeChooserUntilAnActivationIsSaved() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        DatabaseHelper db = openDatabase();
        // CONFLICT_REPLACE overwrites any earlier row with id 0, so this sets the value no matter
        // what was stored.
        db.updateSetting(0, 8, "version");
        // No activation row exists yet, so the home tile must lead to the mode chooser.
        assertFalse(db.isPurchased());
        home.findViewById(R.id.frame_first).performClick();
        assertEquals(choose_mode.class.getName(), nextStarted(home).getComponent().getClassName());

        // Once an activation row exists, isPurchased is true and the same tile goes straight to
        // RecyclerPoem with mode "all".
        db.saveActivation("key-1", "09120000000");
        db.close();
        home.findViewById(R.id.frame_first).performClick();
        Intent all = nextStarted(home);
        assertEquals(RecyclerPoem.class.getName(), all.getComponent().getClassName());
        assertEquals("all", all.getStringExtra("mode"));
    }

    @Test
    public void modeChooserOpensFreeOrAllPoems() {
        choose_mode chooser = Robolectric.setupActivity(choose_mode.class);
        chooser.findViewById(R.id.select_free_poems).performClick();
        Intent free = nextStarted(chooser);
        assertEquals(RecyclerPoemFree.class.getName(), free.getComponent().getClassName());
        assertEquals("free", free.getStringExtra("mode"));
        chooser.findViewById(R.id.select_all_poems).performClick();
        Intent all = nextStarted(chooser);
        assertEquals(RecyclerPoem.class.getName(), all.getComponent().getClassName());
        assertEquals("all", all.getStringExtra("mode"));
    }

    @Test
    public void allPoemsRouteTapsByStateAndAudio() {
        RecyclerPoem list = start(RecyclerPoem.class, "all");
        RecyclerView recycler = list.findViewById(R.id.poem_recycler);
        // The data holds three poems, and the rows follow id order: 1 has audio, 2 has none and 3
        // is locked.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("باران", title(row(recycler, 0)));

        // A poem with a sabk opens ShowPoem, which gets its audio path and its id as strings.
        row(recycler, 0).performClick();
        Intent withAudio = nextStarted(list);
        assertEquals(ShowPoem.class.getName(), withAudio.getComponent().getClassName());
        assertEquals("audio/poem1.wav", withAudio.getStringExtra("sabk"));
        assertEquals("1", withAudio.getStringExtra("article_id"));

        row(recycler, 1).performClick();
        Intent raw = nextStarted(list);
        assertEquals(ShowRawPoem.class.getName(), raw.getComponent().getClassName());
        // Poem 2 has no audio, so the intent carries no sabk extra at all.
        assertNull(raw.getStringExtra("sabk"));

        row(recycler, 2).performClick();
        // A tap on the locked poem starts nothing and shows a dialog instead.
        assertNull(nextStarted(list));
        // The dialog's buy button leads to the purchase screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy_app).performClick();
        assertEquals(About_book.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void freePoemsLeaveOutLockedOnesAndToastWhenNoneIsLeft() {
        RecyclerPoemFree list = start(RecyclerPoemFree.class, "free");
        RecyclerView recycler = list.findViewById(R.id.poem_recycler_free);
        // getFreePoems drops state "8", so the locked poem is left out and poem 2 moves up to
        // position 1.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("سحر", title(row(recycler, 1)));
        row(recycler, 1).performClick();
        assertEquals(ShowRawPoem.class.getName(), nextStarted(list).getComponent().getClassName());

        DatabaseHelper db = openDatabase();
        // Sets every poem to the locked state "8", so getFreePoems returns no rows. Raw SQL is
        // used here because DatabaseHelper has no update for app_contents.
        db.getWritableDatabase().execSQL("UPDATE app_contents SET state = ?", new Object[]{"8"});
        db.close();
        RecyclerPoemFree empty = start(RecyclerPoemFree.class, "free");
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.poem_recycler_free)).getAdapter().getItemCount());
        // With zero rows the list is still shown, empty, and a toast is raised as well.
        assertEquals("داده ای برای نمایش موجود نیست", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryOpensItsModesListWithItsIds() {
        poem_category categories = start(poem_category.class, "free");
        RecyclerView recycler = categories.findViewById(R.id.poem_category_layout);
        // There are two categories, and position 1 is the one with id 2.
        assertEquals(2, recycler.getAdapter().getItemCount());
        View second = row(recycler, 1);
        assertEquals("دوبیتی ها", ((TextView) second.findViewById(R.id.txt_title_cat)).getText().toString());
        second.performClick();
        Intent list = nextStarted(categories);
        assertEquals(RecyclerPoemFree.class.getName(), list.getComponent().getClassName());
        // The category's id goes out as both catid and gid, and the screen's own mode is passed
        // on.
        assertEquals("2", list.getStringExtra("catid"));
        assertEquals("2", list.getStringExtra("gid"));
        assertEquals("free", list.getStringExtra("mode"));
    }

    @Test
    public void plainListToastsForLockedAndOpensTheOthers() {
        ListPoemActivity list = Robolectric.setupActivity(ListPoemActivity.class);
        ListView listView = list.findViewById(R.id.listView_poem);
        assertEquals(3, listView.getAdapter().getCount());
        // Position 2 is the locked poem: the plain list toasts and starts nothing, unlike the
        // recycler list, which shows a dialog.
        shadowOf(listView).performItemClick(2);
        assertEquals("شما از نسخه رایگان این برنامه استفاده می کنید برای دسترسی به این محتوا نسخه اصلی را تهیه کنید ",
                ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(list));
        shadowOf(listView).performItemClick(0);
        assertEquals(ShowPoem.class.getName(), nextStarted(list).getComponent().getClassName());
        shadowOf(listView).performItemClick(1);
        assertEquals(ShowRawPoem.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void favouritesListWhatWasSavedOrToastWhenNothingWas() {
        Robolectric.setupActivity(FavContent.class);
        // With no favourites saved, the screen only shows a toast.
        assertEquals("هیچ مطلبی برای نمایش وجود ندارد", ShadowToast.getTextOfLatestToast());

        DatabaseHelper db = openDatabase();
        // Added as 2 then 1, but getFavorites orders by c.id, so poem 1 comes first.
        db.addFavorite("2");
        db.addFavorite("1");
        db.close();
        FavContent favourites = Robolectric.setupActivity(FavContent.class);
        ListView listView = favourites.findViewById(R.id.listView_poem_fav);
        assertEquals(2, listView.getAdapter().getCount());
        // The adapter's items are the titles as plain strings.
        assertEquals("باران", listView.getAdapter().getItem(0));
        shadowOf(listView).performItemClick(0);
        Intent withAudio = nextStarted(favourites);
        assertEquals(ShowPoem.class.getName(), withAudio.getComponent().getClassName());
        assertEquals("audio/poem1.wav", withAudio.getStringExtra("sabk"));
        // Row 1 is poem 2, which has no audio.
        shadowOf(listView).performItemClick(1);
        assertEquals(ShowRawPoem.class.getName(), nextStarted(favourites).getComponent().getClassName());
    }
}
