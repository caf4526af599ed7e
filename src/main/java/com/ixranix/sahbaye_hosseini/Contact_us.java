/*
 * Contact form screen: onCreate binds the four inputs and the send button, draws one 16-character
 * random token, and hands the click to a ContactSubmitListener built with this activity. The
 * fields, appId and token are package-private, so the listener and the tests in this package can
 * reach them.
 */
package com.ixranix.sahbaye_hosseini;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixranix.sahbaye_hosseini.App.RandomStringGenerator;

/**
 * The contact form. ContactSubmitListener reads its fields and posts them.
 */
public class Contact_us extends AppCompatActivity {
    NetworkChecker networkChecker;
    EditText mobileInput;
    EditText nameInput;
    EditText titleInput;
    EditText bodyInput;
    Button sendButton;
    String appId = "32";
    /**
     * Drawn once in onCreate, so every send from the same screen reuses it; the tests set it to ""
     * to get the server's error reply.
     */
    String token;

    void bindViews() {
        mobileInput = findViewById(R.id.inp_contact_mobile);
        nameInput = findViewById(R.id.inp_contact_name);
        titleInput = findViewById(R.id.inp_contact_title);
        bodyInput = findViewById(R.id.inp_contact_body);
        sendButton = findViewById(R.id.btn_contact_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        bindViews();
        token = RandomStringGenerator.generateRandomString(16);
        sendButton.setOnClickListener(new ContactSubmitListener(this));
    }
}
