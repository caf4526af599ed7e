/*
 * Reacts to a failed contact-form request by showing a short generic "Error" toast. It reaches the
 * contact screen through the submit listener to get a context.
 */
package com.ixranix.sahbaye_hosseini;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContactErrorListener implements Response.ErrorListener {
    final ContactSubmitListener submitListener;

    ContactErrorListener(ContactSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(submitListener.contactUs.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
    }
}
