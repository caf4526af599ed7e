/*
 * Drives Contact_us through Robolectric. fill builds a fresh activity and types into its four
 * fields, then each test taps send and checks the toasts. The first two tests wait for the
 * server's reply with AppTestSupport.idleUntilToast. The last test covers the checks made before
 * any request, and it reads only the latest toast.
 */
package com.ixranix.sahbaye_hosseini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The contact form, its checks, and the stand-in server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private static Contact_us fill(String mobile, String body) {
        Contact_us contact = Robolectric.setupActivity(Contact_us.class);
        ((EditText) contact.findViewById(R.id.inp_contact_mobile)).setText(mobile);
        ((EditText) contact.findViewById(R.id.inp_contact_name)).setText("نام");
        ((EditText) contact.findViewById(R.id.inp_contact_title)).setText("عنوان");
        ((EditText) contact.findViewById(R.id.inp_contact_body)).setText(body);
        return contact;
    }

    @Test
    public void messageIsSavedByTheServer() throws Exception {
        Contact_us contact = fill("09120000000", "سلام، پیام آزمایشی");
        contact.findViewById(R.id.btn_contact_send).performClick();
        AppTestSupport.idleUntilToast("پیام شما با موفقیت ارسال شد");
        // The server's own reply text, "Saved", is also shown as a toast beside the screen's
        // success message.
        assertTrue(ShadowToast.showedToast("Saved"));
    }

    @Test
    public void serverErrorShowsErrorToast() throws Exception {
        Contact_us contact = fill("09120000000", "سلام، پیام آزمایشی");
        // An empty token makes the server answer with an error, which the screen shows as the
        // toast "Error".
        contact.token = "";
        contact.findViewById(R.id.btn_contact_send).performClick();
        AppTestSupport.idleUntilToast("Error");
    }

    @Test
    public void shortMobileShortMessageAndOfflineAreRefused() {
        // A four-digit mobile number is refused before any request is sent.
        fill("0912", "سلام، پیام آزمایشی").findViewById(R.id.btn_contact_send).performClick();
        assertEquals("شماره موبایل را درست وارد کنید", ShadowToast.getTextOfLatestToast());
        // A valid number with a body this short is refused by the next check.
        fill("09120000000", "سلام").findViewById(R.id.btn_contact_send).performClick();
        assertEquals("متن پیام خیلی کوتاه است", ShadowToast.getTextOfLatestToast());
        // goOffline clears the active network, and it stays cleared for the rest of the test, so
        // this case has to come last.
        AppTestSupport.goOffline();
        fill("09120000000", "سلام، پیام آزمایشی").findViewById(R.id.btn_contact_send).performClick();
        assertEquals("اتصال اینترنت را چک کنید", ShadowToast.getTextOfLatestToast());
    }
}
