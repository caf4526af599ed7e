package com.ixranix.sahbaye_hosseini.utils;

import com.ixranix.sahbaye_hosseini.model.ActivationResult;
import com.ixranix.sahbaye_hosseini.model.PurchaseResult;

import f.q.k;
import f.q.p;

/**
 * Obtained through ApiClient.getService(). Only buyApplication returns purchase details, and the
 * other two calls return a success flag.
 */
public interface ApplicationApi {
    @k("buy_application/new")
    f.b_2<PurchaseResult> buyApplication(@p("mobile") String mobile,
                                         @p("app_name") String appName,
                                         @p("app_id")String appID,
                                         @p("token") String bazaarToken );

    /**
     * Key names are sent exactly as written, so "refID" keeps its mixed case, unlike the other
     * keys.
     */
    @k("buy_application_update/new")
    f.b_2<ActivationResult> buyApplicationUpdate(@p("mobile") String mobile,
                                                 @p("app_id")String appID,
                                                 @p("refID") String refID,
                                                 @p("token") String bazaarToken );

    @k("activate_application_by_key/new")
    f.b_2<ActivationResult> activateApplication(@p("mobile") String mobile,
                                                @p("app_id")String appID,
                                                @p("key") String key );

}
