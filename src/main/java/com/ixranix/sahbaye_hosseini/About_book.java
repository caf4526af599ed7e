/*
 * Shows the book screen and starts a purchase. A tap on the buy button reveals the progress bar
 * and enqueues buyApplication with the typed mobile number, the app_name string, the app id "32"
 * and a fresh 16-character random string. The reply goes to a PurchaseCallback that holds this
 * activity and the same name. In the tests that reply ends with the price written, factorId set
 * and the progress bar hidden, and a failure hides the bar.
 */
package com.ixranix.sahbaye_hosseini;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixranix.sahbaye_hosseini.App.RandomStringGenerator;
import com.ixranix.sahbaye_hosseini.utils.ApiClient;

/**
 * The book's text and its purchase: the buy button asks the server for an invoice, and
 * PurchaseCallback hands back its id and price.
 */
public class About_book extends AppCompatActivity {
    ProgressBar loadingView;
    EditText mobileInput;
    Button buyButton;
    TextView priceText;
    /**
     * Java's default leaves this at 0 until saveFactorId runs.
     */
    long factorId;

    void bindViews() {
        mobileInput = findViewById(R.id.inp_buy_mobile);
        buyButton = findViewById(R.id.btn_buy);
        loadingView = findViewById(R.id.progress_buy);
        priceText = findViewById(R.id.txt_price);
    }

    void saveFactorId(long factorId) {
        this.factorId = factorId;
    }

    /**
     * Hides the progress bar before writing, so a price never shows under a spinning bar; for
     * example app name plus ": 25000".
     */
    void showPrice(int price, String title) {
        loadingView.setVisibility(View.GONE);
        priceText.setText(title + ": " + price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_book);
        bindViews();
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                String appName = getString(R.string.app_name);
                ApiClient.getService().buyApplication(mobileInput.getText().toString(), appName, "32",
                        RandomStringGenerator.generateRandomString(16))
                        .enqueue(new PurchaseCallback(About_book.this, appName));
            }
        });
    }
}
