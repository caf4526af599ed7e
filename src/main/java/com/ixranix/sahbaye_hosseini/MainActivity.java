package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pushpole.sdk.PushPole;

/**
 * Home screen. The image opens the poems, and each text view opens one section as listed below.
 */
public class MainActivity extends AppCompatActivity {
    //frameImage connects to home screen image view, and opens the poem list or the mode chooser
    //secondText connects to fav text view, and opens favorites
    //thirdText connects to about the book
    //fourthText connects to social networks of the app
    //fifthText connects to contact
    //sixthText connects to shop
    //seventhText connects to about page
    NetworkChecker connectionChecker;
    ImageView frameImage;
    TextView secondText, sherSabkText, thirdText, fourthText, fifthText, sixthText, seventhText;


    /**
     * Must run after setContentView, because findViewById needs the inflated layout. The font is
     * applied to every text view but not to the image.
     */
    void bindViews() {
        secondText = findViewById(R.id.second_text);
        frameImage = findViewById(R.id.frame_first);
        sherSabkText = findViewById(R.id.sher_sabk_txt);
        thirdText = findViewById(R.id.third_text);
        fourthText = findViewById(R.id.fourth_text);
        fifthText = findViewById(R.id.fifth_text);
        sixthText = findViewById(R.id.sixth_text);
        seventhText = findViewById(R.id.seventh_text);
        Typeface farsiTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Vazir.ttf");//load the selected font from assets
        seventhText.setTypeface(farsiTypeFace);
        secondText.setTypeface(farsiTypeFace);
        thirdText.setTypeface(farsiTypeFace);
        fourthText.setTypeface(farsiTypeFace);
        fifthText.setTypeface(farsiTypeFace);
        sixthText.setTypeface(farsiTypeFace);
        sherSabkText.setTypeface(farsiTypeFace);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The push SDK is initialized before the views are bound, every time this screen is
        // created.
        PushPole.initialize(this, true);
        bindViews();
        frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openPoem;
                // The database is opened only for the purchase check and is closed before the next
                // screen starts.
                DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
                dbHelper.createDatabase();
                dbHelper.openDatabase();
                boolean purchased = dbHelper.isPurchased();
                dbHelper.close();
                // Users who have purchased go straight to the full list in "all" mode. Everyone
                // else picks a mode first.
                if (purchased) {
                    openPoem =
                            new Intent(getApplicationContext(), RecyclerPoem.class);
                    // RecyclerPoem calls getString on its extras bundle without a null check, so
                    // at least one extra must be put on this intent.
                    openPoem.putExtra("mode", "all");
                } else {
                    openPoem =
                            new Intent(getApplicationContext(), choose_mode.class);
                }
                startActivity(openPoem);
            }
        });

        secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openFav =
                        new Intent(getApplicationContext(), FavContent.class);
                startActivity(openFav);
            }
        });

        thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openShop =
                        new Intent(getApplicationContext(), About_book.class);
                startActivity(openShop);
            }
        });
        fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openSocial = new
                        Intent(getApplicationContext(), SocialNetworks.class);
                startActivity(openSocial);
            }
        });
        fifthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openContact = new
                        Intent(getApplicationContext(), Contact_us.class);
                startActivity(openContact);
            }
        });

        sixthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openShop = new
                        Intent(getApplicationContext(), Shop.class);
                startActivity(openShop);
            }
        });
        seventhText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openAboutUs = new
                        Intent(getApplicationContext(), About_us.class);
                startActivity(openAboutUs);
            }
        });
        // The connection check runs after all listeners are set. An offline start therefore only
        // shows a toast, and the screen stays usable.
        connectionChecker = new NetworkChecker(this);

        if (!connectionChecker.isConnected()) {
            Toast.makeText(this.getApplicationContext(), "اتصال اینترنت را چک کنید", Toast.LENGTH_LONG).show();
            return;
        }

    }
}
