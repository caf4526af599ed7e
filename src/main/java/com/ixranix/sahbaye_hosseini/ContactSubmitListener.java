/*
 * Runs when the contact form is submitted. It checks connectivity, reads the four input fields
 * from the contact screen and rejects a short phone number or message with a toast. Otherwise it
 * queues a ContactRequest on the shared request queue. The response listener, the error listener
 * and the request all keep this listener, so they can reach the screen for a context and, in the
 * request's case, for its app id and token.
 */
package com.ixranix.sahbaye_hosseini;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixranix.sahbaye_hosseini.App.AppController;

class ContactSubmitListener implements View.OnClickListener {
    final Contact_us contactUs;

    ContactSubmitListener(Contact_us contactUs) {
        this.contactUs = contactUs;
    }

    @Override
    public void onClick(View view) {
        // A new checker is built on every click and stored on the screen, replacing any earlier
        // one.
        contactUs.networkChecker = new NetworkChecker(contactUs.getApplicationContext());
        if (!contactUs.networkChecker.isConnected()) {
            Toast.makeText(contactUs.getApplicationContext(), "اتصال اینترنت را چک کنید", Toast.LENGTH_LONG).show();
            return;
        } else {
            String mobile = contactUs.mobileInput.getText().toString();
            String name = contactUs.nameInput.getText().toString();
            String title = contactUs.titleInput.getText().toString();
            String message = contactUs.bodyInput.getText().toString();

            // Only the length is checked: "0912345678" (10 characters) passes and "912345678" (9)
            // is rejected. Name and title may be empty.
            if (mobile.length() < 10) {
                Toast.makeText(contactUs.getApplicationContext(), "شماره موبایل را درست وارد کنید", Toast.LENGTH_LONG).show();
                return;
            }
            // A five-character message is rejected; six characters pass.
            if (message.length() < 6) {
                Toast.makeText(contactUs.getApplicationContext(), "متن پیام خیلی کوتاه است", Toast.LENGTH_LONG).show();
                return;
            }
            Response.Listener<String> responseListener = new ContactResponseListener(this);

            // error listener
            Response.ErrorListener errorListener = new ContactErrorListener(this);

            String url = "https://poetry-api.example/api/send_message_app";
            ContactRequest postRequest = new ContactRequest(this, Request.Method.POST, url, responseListener, errorListener, mobile, name, title, message);

            // add it to the RequestQueue
            AppController.getInstance().addToRequestQueue(postRequest);
        }

    }
}
