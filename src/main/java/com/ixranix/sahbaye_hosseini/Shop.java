/*
 * Shop screen with two buttons, and each one starts a single activity from the application
 * context. The buy button opens About_book, where the invoice is requested, and the key button
 * opens ShopActiveAppKey. No state is kept here, and nothing is checked before either screen
 * opens.
 */
package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The two ways to the full version: buying it, or activating it with a key.
 */
public class Shop extends AppCompatActivity {
    Button buyButton;
    Button keyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        buyButton = findViewById(R.id.btn_shop_buy);
        keyButton = findViewById(R.id.btn_shop_key);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), About_book.class));
            }
        });
        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ShopActiveAppKey.class));
            }
        });
    }
}
