/*
 * Retrofit declaration of three POST endpoints, resolved against the base URL set in ApiClient,
 * whose arguments travel as URL query parameters rather than in a body. buyApplication returns a
 * PurchaseResult, while buyApplicationUpdate and activateApplication return an ActivationResult.
 * Each method returns a Call that runs only when it is executed or enqueued.
 */
package com.ixranix.sahbaye_hosseini.utils;

import com.ixranix.sahbaye_hosseini.model.ActivationResult;
import com.ixranix.sahbaye_hosseini.model.PurchaseResult;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApplicationApi {
    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @POST("buy_application/new")
    Call<PurchaseResult> buyApplication(@Query("mobile") String mobile,
                                         @Query("app_name") String appName,
                                         @Query("app_id")String appID,
                                         @Query("token") String bazaarToken );

    @POST("buy_application_update/new")
    Call<ActivationResult> buyApplicationUpdate(@Query("mobile") String mobile,
                                                 @Query("app_id")String appID,
                                                 @Query("refID") String refID,
                                                 @Query("token") String bazaarToken );

    @POST("activate_application_by_key/new")
    Call<ActivationResult> activateApplication(@Query("mobile") String mobile,
                                                @Query("app_id")String appID,
                                                @Query("key") String key );

}
