/*
 * Receives the result of a purchase request for the about-book screen. A successful reply stores
 * the returned factor id and shows the price for the title this callback was built with.
 */
package com.ixranix.sahbaye_hosseini;

import android.view.View;

import com.ixranix.sahbaye_hosseini.model.PurchaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PurchaseCallback implements Callback<PurchaseResult> {
    final About_book aboutBook;
    final String title;

    PurchaseCallback(About_book aboutBook, String title) {
        this.aboutBook = aboutBook;
        this.title = title;
    }

    @Override
    public void onResponse(Call<PurchaseResult> call, Response<PurchaseResult> response) {
        // Acts only on a successful HTTP status with a parsed body that reports success; the
        // factor id is saved before the price is shown.
        if (response.isSuccessful() && response.body() != null) {
            long idOfFactor = response.body().getFactorId();
            boolean state = response.body().isSuccess();
            int price = response.body().getPrice();
            if (state) {
                aboutBook.saveFactorId(idOfFactor);
                aboutBook.showPrice(price, title);
            }
        }
    }

    @Override
    public void onFailure(Call<PurchaseResult> call, Throwable t) {
        // On a failed call only the loading view is hidden.
        aboutBook.loadingView.setVisibility(View.GONE);
    }
}
