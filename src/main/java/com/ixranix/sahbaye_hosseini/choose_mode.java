/*
 * Lets the user pick between two poem lists. Each button starts a different list activity and puts
 * a "mode" extra, "free" or "all", in the intent. initViews must run after setContentView, and it
 * also loads one font from assets and applies it to both title labels.
 */
package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class choose_mode extends AppCompatActivity {
    ImageView allPoemsButton;
    TextView allTitleText;
    ImageView freePoemsButton;
    TextView freeTitleText;

    void initViews(){
        freeTitleText=findViewById(R.id.select_free_poems_txt);
        allTitleText=findViewById(R.id.select_all_poems_txt);
        freePoemsButton=findViewById(R.id.select_free_poems);
        allPoemsButton=findViewById(R.id.select_all_poems);
        // createFromAsset throws a RuntimeException when the font file is missing from the assets,
        // so the screen cannot open without it.
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Vazir.ttf"); // font from assets: "assets/fonts/Vazir.ttf"
        allTitleText.setTypeface(type);
        freeTitleText.setTypeface(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mode);
        initViews();
        freePoemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),RecyclerPoemFree.class);
                intent.putExtra("mode","free");
                // This activity is not finished, so Back from the list returns to this choice
                // screen.
                startActivity(intent);
            }
        });

        allPoemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),RecyclerPoem.class);
                intent.putExtra("mode","all");
                startActivity(intent);

            }
        });
    }

}
