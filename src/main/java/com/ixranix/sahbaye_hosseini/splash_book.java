/*
 * Shows a splash screen for three seconds, then opens MainActivity and finishes, so Back does not
 * return to it. A background thread does the timed wait, and a tap on the text cuts the wait
 * short.
 */
package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class splash_book extends AppCompatActivity {
    TextView splashText;
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_book);
        splashText=findViewById(R.id.txt_splash_book);
        // Tapping the text skips the wait and goes straight to MainActivity; the waiting thread is
        // interrupted so that it opens MainActivity no second time.
        splashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // thread is assigned later in onCreate, but clicks are only delivered after
                // onCreate returns, so it is set by then.
                thread.interrupt();
                Intent intent = new Intent(splash_book.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        thread=new Thread(){
            public void run() {
                try {
                    // 3000 ms; an interrupt during the sleep throws InterruptedException and skips
                    // the launch below.
                    sleep(3000);
                    Intent intent = new Intent(splash_book.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }
}
