/*
 * Shows the about screen and renders its single text view in the Vazir font, loaded from the app's
 * assets.
 */
package com.ixranix.sahbaye_hosseini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class About_us extends AppCompatActivity {
    TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // findViewById below only works because setContentView has already inflated the layout.
        // The font is read from assets again each time onCreate runs.
        Typeface farsiTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Vazir.ttf");//load the selected font from assets
        aboutText = findViewById(R.id.txt_about);
        aboutText.setTypeface(farsiTypeFace);
    }
}
