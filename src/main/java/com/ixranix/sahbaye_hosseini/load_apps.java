/*
 * Shows one fixed web address in the layout's WebView as soon as the screen is created, using the
 * WebView's default settings.
 */
package com.ixranix.sahbaye_hosseini;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class load_apps extends AppCompatActivity {

    WebView appsWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_apps);
        appsWebView = findViewById(R.id.simpleWebView_apps);
        appsWebView.loadUrl("https://sample.example/apps");
    }
}
