/*
 * Lets the user activate the app by entering a mobile number and a key. A click on the button
 * reads both fields and rejects keys shorter than four characters. It then writes a setting
 * through DatabaseHelper, checks connectivity with NetworkChecker and hands the values to
 * activateKey. activateKey sends them through the ApplicationApi service asynchronously, and only
 * a reply whose body reports success stores the key and mobile in the local database. The progress
 * bar is shown at the click and hidden again inside the request callbacks.
 */
package com.ixranix.sahbaye_hosseini;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixranix.sahbaye_hosseini.model.ActivationResult;
import com.ixranix.sahbaye_hosseini.utils.ApplicationApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActiveAppKey extends AppCompatActivity {
    ProgressBar progressBar;
    EditText mobileInput;
    EditText keyInput;
    Button activateButton;
    NetworkChecker networkChecker;
    public Boolean busy;
    /**
     * Must run after setContentView, because findViewById searches the inflated layout; onCreate
     * calls it before attaching the click listener that reads these fields.
     */
    void bindViews() {
        activateButton = findViewById(R.id.btn_act_key);
        keyInput = findViewById(R.id.inp_key);
        mobileInput = findViewById(R.id.inp_mobile_key);
        progressBar = findViewById(R.id.progressBarRegByKey);
    }


    private void activateKey(final String mobile, final  String key){
        ApplicationApi applicationApi = com.ixranix.sahbaye_hosseini.utils.ApiClient.getService();
        Log.i("logg","regByKey: "+mobile+"--"+key);
        // The fixed value "32" is sent as the second argument on every request. enqueue returns at
        // once, and Retrofit on Android delivers the callbacks below on the main thread, so they
        // can touch views and show toasts directly.
        applicationApi.activateApplication(mobile,"32",key).enqueue(
                new Callback<ActivationResult>() {

                    @Override
                    public void onResponse(Call<ActivationResult> call, Response<ActivationResult> response) {

                        // Only a 2xx response with a non-null body is examined; any other response
                        // skips both branches below.
                        if (response.isSuccessful() && response.body() != null) {
                            Log.i("logg", "onResponse: " + response.body().isSuccess());
                            if (response.body().isSuccess()) {
                                progressBar.setVisibility(View.GONE);


                                // The helper is opened, its tables created, the key and mobile
                                // saved in that argument order, and then closed, all inside this
                                // one callback.
                                DatabaseHelper activationInfo = new DatabaseHelper((ShopActiveAppKey.this.getApplicationContext()));
                                activationInfo.openWritable();
                                activationInfo.createTables();
                                activationInfo.saveActivation(key,mobile);
                                activationInfo.close();
                                Toast.makeText(ShopActiveAppKey.this.getApplicationContext(), "با موفقیت فعالسازی شد",Toast.LENGTH_LONG).show();

                            }else {
                                Log.i("logg", "error");
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(ShopActiveAppKey.this.getApplicationContext(), "فعالسازی صورت نگرفت مجددا تلاش کنید", Toast.LENGTH_SHORT).show();

                            }




                        }
                    }

                    // Retrofit calls this when the request could not be sent or its response could
                    // not be converted, instead of onResponse.
                    @Override
                    public void onFailure(Call<ActivationResult> call, Throwable th) {
                        Log.i("logg", "" + th.getMessage());

                        Toast.makeText(ShopActiveAppKey.this.getApplicationContext(), "فعالسازی صورت نگرفت مجددا تلاش کنید", Toast.LENGTH_SHORT).show();

                        progressBar.setVisibility(View.GONE);

                    }
                }
        );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_active_app_key);
        bindViews();
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bar is made visible before validation, so it also appears when the key is
                // rejected just below.
                progressBar.setVisibility(View.VISIBLE);
                final String mobile=  mobileInput.getText().toString();
                 final String key = keyInput.getText().toString();
                // A key such as "123" (3 characters) stops here with a toast. "1234" passes, so
                // four characters is the shortest accepted key.
                if (key.length()<4){
                    Toast.makeText(getApplicationContext(),"کد دانلود بایستی بیش از 4 رقم باشد",Toast.LENGTH_LONG).show();

                }else{
                    busy = false;
                    // This setting write runs on every accepted attempt, before connectivity is
                    // checked and whether or not activation later succeeds.
                    DatabaseHelper versionTable = new DatabaseHelper(getApplicationContext());
                    versionTable.openReadable();
                    versionTable.createTables();
                    versionTable.updateSetting(0,8,"version");
                    versionTable.close();
                    networkChecker = new NetworkChecker(getApplicationContext());
                    // When offline, only a toast is shown and no request is made.
                    if(!networkChecker.isOnline()){
                        Toast.makeText(getApplicationContext(),"اتصال اینترنت را چک کنید",Toast.LENGTH_LONG).show();
                    }else{
                        activateKey(mobile,key);


                    }

                }


            }
        });


    }
}
