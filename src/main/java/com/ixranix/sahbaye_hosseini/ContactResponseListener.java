/*
 * Handles the server's reply to a contact message by always echoing the raw response text in a
 * toast and logging it.
 */
package com.ixranix.sahbaye_hosseini;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

class ContactResponseListener implements Response.Listener<String> {
    final ContactSubmitListener submitListener;

    ContactResponseListener(ContactSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(String response) {
        Toast.makeText(submitListener.contactUs.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
        Log.d("info", "success on  Response id=" + response);
        // Only the exact reply "Saved" gets a second, Persian confirmation toast. Any other text
        // reaches the user only through the raw toast above.
        switch (response) {
            case "Saved":
                Toast.makeText(submitListener.contactUs.getApplicationContext(), "پیام شما با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
