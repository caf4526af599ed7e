package com.ixranix.sahbaye_hosseini;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SocialNetworks extends AppCompatActivity {
    ImageView telegramTalaIcon;
    ImageView youtubeIcon;
    ImageView telegramIcon;
    ImageView instagramIcon;
    ImageView soroushIcon;
    ImageView facebookIcon;

    /**
     * Must run after setContentView; before it, findViewById has no layout to search and returns
     * null, so the listeners set in onCreate would fail.
     */
    void initViews() {
        facebookIcon = findViewById(R.id.img_facebook);
        telegramIcon = findViewById(R.id.img_telegram);
        instagramIcon = findViewById(R.id.img_instagram);
        soroushIcon = findViewById(R.id.img_soroush);
        youtubeIcon = findViewById(R.id.img_youtube);
        telegramTalaIcon = findViewById(R.id.img_telegram_tala);
    }

    void openTelegramTala() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://telegram.me/sampleaccount"));
        // Setting a package limits the intent to that one app; if it is not installed,
        // startActivity throws ActivityNotFoundException, which is caught and ignored.
        intent.setPackage("org.ir.talaeii");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // not installed
        }
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=sampleaccount"));
        startActivity(intent);
    }

    void openHotgramTelegram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://telegram.me/sampleaccount"));
        // Same pattern as openTelegramTala, with a different target package.
        intent.setPackage("ir.hotgram.mobile.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // not installed
        }

        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=sampleaccount"));
        startActivity(intent);
    }

    void showToast(){
        Toast.makeText(getApplicationContext(),"این گزینه بزودی فعال می گردد",Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_networks);
        initViews();
        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The _u/ form of the profile link is sent only to the Instagram app package; if
                // that app is missing, the catch opens the plain profile URL with no package set,
                // so a browser can show it.
                Uri uri = Uri.parse("http://instagram.com/_u/sampleaccount");
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                instagramIntent.setPackage("com.instagram.android");

                try {
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/sampleaccount")));
                }
            }
        });
        telegramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotgramTelegram();

            }
        });
        soroushIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining three icons share showToast, which only shows a fixed short
                // message.
                showToast();

            }
        });
        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast();
            }
        });
        youtubeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast();
            }
        });
        telegramTalaIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                openTelegramTala();
            }
        });



    }
}
