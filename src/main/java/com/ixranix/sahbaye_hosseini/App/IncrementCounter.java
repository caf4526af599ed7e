/*
 * Sends a GET request to a counter endpoint built from the article id through the shared Volley
 * queue. Both listeners do nothing, so the caller never learns whether the call succeeded.
 */
package com.ixranix.sahbaye_hosseini.App;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class IncrementCounter {
    public static void increment(String article_id){
        // The id is appended as it is, without encoding, so a null id gives a path ending in
        // "null".
        String url = "https://service.example/api/inc_counter/" + article_id;

        // The response is not used.
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        };

        // Errors are ignored.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        StringRequest request = new StringRequest(Request.Method.GET, url,
                listener, errorListener);


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request);

    }
}
