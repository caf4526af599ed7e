/*
 * Home screen: binds the menu views, gives each text the Vazir font and attaches click handlers
 * that start the matching screens. The poem entry is the only one that consults the database. It
 * checks the purchase flag on each tap, sending paid users straight to the full poem list and
 * everyone else to a mode chooser. A push-notification library is initialized before the views are
 * bound. A connectivity check at the end only warns with a toast.
 */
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
 * The menu handlers each build an explicit Intent from the application context and start the
 * target screen. Only the paid branch of the poem entry adds an extra.
 */
public class MainActivity extends AppCompatActivity {
    //frameImage connects to home screen image view, and opens the poem list or the mode chooser
    //favoritesText connects to fav text view, and opens favorites
    //aboutBookText connects to about the book
    //socialNetworksText connects to social networks of the app
    //contactText connects to contact
    //shopText connects to shop
    //aboutUsText connects to about page
    NetworkChecker connectionChecker;
    ImageView frameImage;
    TextView favoritesText, sherSabkText, aboutBookText, socialNetworksText, contactText, shopText, aboutUsText;


    /**
     * Must run after setContentView, because findViewById searches only the inflated layout. One
     * Typeface instance is shared by all seven text views.
     */
    void bindViews() {
        favoritesText = findViewById(R.id.second_text);
        frameImage = findViewById(R.id.frame_first);
        sherSabkText = findViewById(R.id.sher_sabk_txt);
        aboutBookText = findViewById(R.id.third_text);
        socialNetworksText = findViewById(R.id.fourth_text);
        contactText = findViewById(R.id.fifth_text);
        shopText = findViewById(R.id.sixth_text);
        aboutUsText = findViewById(R.id.seventh_text);
        Typeface farsiTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Vazir.ttf");//load the selected font from assets
        aboutUsText.setTypeface(farsiTypeFace);
        favoritesText.setTypeface(farsiTypeFace);
        aboutBookText.setTypeface(farsiTypeFace);
        socialNetworksText.setTypeface(farsiTypeFace);
        contactText.setTypeface(farsiTypeFace);
        shopText.setTypeface(farsiTypeFace);
        sherSabkText.setTypeface(farsiTypeFace);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushPole.initialize(this, true);
        bindViews();
        // The frame image is the poem entry. Its handler picks the target at tap time, so a
        // purchase recorded while the home screen is open takes effect on the next tap.
        frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openPoem;
                // The database is created if needed, opened, read for the purchase flag and closed
                // within this tap, so no handle outlives the click.
                DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
                dbHelper.createDatabase();
                dbHelper.openDatabase();
                boolean purchased = dbHelper.isPurchased();
                dbHelper.close();
                // A purchased copy goes to RecyclerPoem with mode "all". Otherwise choose_mode
                // opens with no extras.
                if (purchased) {
                    openPoem =
                            new Intent(getApplicationContext(), RecyclerPoem.class);
                    openPoem.putExtra("mode", "all");
                } else {
                    openPoem =
                            new Intent(getApplicationContext(), choose_mode.class);
                }
                startActivity(openPoem);
            }
        });

        favoritesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openFav =
                        new Intent(getApplicationContext(), FavContent.class);
                startActivity(openFav);
            }
        });

        aboutBookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openAboutBook =
                        new Intent(getApplicationContext(), About_book.class);
                startActivity(openAboutBook);
            }
        });
        socialNetworksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openSocial = new
                        Intent(getApplicationContext(), SocialNetworks.class);
                startActivity(openSocial);
            }
        });
        contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openContact = new
                        Intent(getApplicationContext(), Contact_us.class);
                startActivity(openContact);
            }
        });

        shopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openShop = new
                        Intent(getApplicationContext(), Shop.class);
                startActivity(openShop);
            }
        });
        aboutUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openAboutUs = new
                        Intent(getApplicationContext(), About_us.class);
                startActivity(openAboutUs);
            }
        });
        // The check runs after every listener is set, so when offline the toast appears but all
        // menu items still respond. The return is the last statement and skips nothing.
        connectionChecker = new NetworkChecker(this);

        if (!connectionChecker.isConnected()) {
            Toast.makeText(this.getApplicationContext(), "اتصال اینترنت را چک کنید", Toast.LENGTH_LONG).show();
            return;
        }

    }
}
