/*
 * Tests the purchase screen, the shop menu and activation by key with Robolectric. setUp makes
 * Retrofit post its callbacks to the main looper, so AppTestSupport.idleUntil can run them by
 * idling it. isPurchased opens its own DatabaseHelper to see whether an activation row exists.
 * Neither an invoice nor a refused key may leave one behind.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Buying through the stand-in's billing, the shop, and activation by key, which the licence
 * stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any request is built: once Retrofit's platform class has loaded, later calls
        // change nothing, since Class.forName does not initialise a class twice.
        AppTestSupport.deliverRetrofitOnMainLooper();
    }

    private static boolean isPurchased() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // openDatabase builds and loads poems.db if this is its first use in the test; the helper
        // is closed right after reading.
        db.openDatabase();
        boolean purchased = db.isPurchased();
        db.close();
        return purchased;
    }

    @Test
    public void buyingKeepsTheInvoiceAndShowsThePrice() throws Exception {
        About_book book = Robolectric.setupActivity(About_book.class);
        assertTrue(((TextView) book.findViewById(R.id.txt_about_book)).getText().length() > 0);
        ((EditText) book.findViewById(R.id.inp_buy_mobile)).setText("09120000000");
        book.findViewById(R.id.btn_buy).performClick();
        // The progress bar shows as soon as the request is queued, before any answer arrives.
        assertEquals(View.VISIBLE, book.loadingView.getVisibility());
        TextView price = book.findViewById(R.id.txt_price);
        // The price text stays empty until the callback writes it, so that is the condition to
        // wait on.
        AppTestSupport.idleUntil(() -> price.getText().length() > 0);
        // The server answers a price of 25000, so the text is the app name, ": " and 25000.
        assertEquals(book.getString(R.string.app_name) + ": 25000", price.getText().toString());
        assertTrue(book.factorId > 0);
        assertEquals(View.GONE, book.loadingView.getVisibility());
        // An invoice by itself saves no activation row.
        assertFalse(isPurchased());
    }

    @Test
    public void aFailedPurchaseRequestHidesTheLoadingView() {
        About_book book = Robolectric.setupActivity(About_book.class);
        book.loadingView.setVisibility(View.VISIBLE);
        // Calls onFailure directly with a null call, so no network is used and only the hiding of
        // the progress bar is checked.
        new PurchaseCallback(book, "title").onFailure(null, new IOException("no route"));
        assertEquals(View.GONE, book.loadingView.getVisibility());
    }

    @Test
    public void shopLeadsToBuyingAndToActivation() {
        Shop shop = Robolectric.setupActivity(Shop.class);
        shop.findViewById(R.id.btn_shop_buy).performClick();
        assertEquals(About_book.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.btn_shop_key).performClick();
        assertEquals(ShopActiveAppKey.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationIsRefusedByTheServerAndNothingUnlocks() throws Exception {
        ShopActiveAppKey screen = Robolectric.setupActivity(ShopActiveAppKey.class);
        ((EditText) screen.findViewById(R.id.inp_mobile_key)).setText("09120000000");
        ((EditText) screen.findViewById(R.id.inp_key)).setText("ABCD-1234");
        screen.findViewById(R.id.btn_act_key).performClick();
        // The server refuses the key: the screen shows the failure toast, hides its progress bar
        // and saves nothing.
        AppTestSupport.idleUntilToast("فعالسازی صورت نگرفت مجددا تلاش کنید");
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarRegByKey).getVisibility());
        assertFalse(isPurchased());
    }

    @Test
    public void activationNeedsALongerKeyAndANetwork() {
        ShopActiveAppKey screen = Robolectric.setupActivity(ShopActiveAppKey.class);
        EditText key = screen.findViewById(R.id.inp_key);
        // A three-character key gets the length toast, and no mobile number is needed for that
        // check.
        key.setText("123");
        screen.findViewById(R.id.btn_act_key).performClick();
        assertEquals("کد دانلود بایستی بیش از 4 رقم باشد", ShadowToast.getTextOfLatestToast());

        // With a long enough key but no network, the connection toast is shown instead and nothing
        // is saved.
        AppTestSupport.goOffline();
        key.setText("ABCD-1234");
        screen.findViewById(R.id.btn_act_key).performClick();
        assertEquals("اتصال اینترنت را چک کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(isPurchased());
    }
}
