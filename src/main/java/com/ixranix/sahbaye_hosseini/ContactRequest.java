/*
 * Builds the contact-form POST for Volley. The user's four fields, plus the screen's app id and
 * token, are sent as form parameters, which Volley takes from getParams when it builds the request
 * body.
 */
package com.ixranix.sahbaye_hosseini;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ContactRequest extends StringRequest {
    final ContactSubmitListener submitListener;
    final String mobile;
    final String name;
    final String title;
    final String body;

    ContactRequest(ContactSubmitListener submitListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String mobile, String name, String title, String body) {
        super(method, url, listener, errorListener);
        this.submitListener = submitListener;
        this.mobile = mobile;
        this.name = name;
        this.title = title;
        this.body = body;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("title", title);
        params.put("body", body);
        params.put("app_id", submitListener.contactUs.appId);
        params.put("token", submitListener.contactUs.token);
        return params;
    }
}
