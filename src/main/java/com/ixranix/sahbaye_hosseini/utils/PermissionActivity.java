/*
 * Base activity that asks for a set of runtime permissions and reports the outcome through two
 * abstract callbacks, each given the request code. checkPermissions calls onPermissionGranted at
 * once when nothing is missing, and otherwise requests the whole list. The system's answer then
 * arrives in onRequestPermissionsResult, which chooses the granted or denied callback.
 */
package com.ixranix.sahbaye_hosseini.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionActivity extends AppCompatActivity {

    public abstract void onPermissionDenied(int requestCode);

    public abstract void onPermissionGranted(int requestCode);

    public void checkPermissions(String[] permissionsList, int permissionCode) {
        int checkSelfPermission = 0;
        boolean showRequestPermissionRationale = false;

        for (String permission : permissionsList) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
            // permission is granted; two granted and one denied sum to -1. An empty list also sums
            // to 0 and counts as granted.
            checkSelfPermission += ContextCompat.checkSelfPermission(this, permission);
            showRequestPermissionRationale =
                    (showRequestPermissionRationale ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
        }

        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, permissionsList, permissionCode);
        else
            onPermissionGranted(permissionCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int grantResultSum = 0;

        for (int value : grantResults)
            grantResultSum += value;

        // An empty result array, as on a cancelled request, counts as denied even though its sum
        // is 0.
        if (grantResults.length > 0
                && grantResultSum == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted(requestCode);
        else
            onPermissionDenied(requestCode);
    }

}
