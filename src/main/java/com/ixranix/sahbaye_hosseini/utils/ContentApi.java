package com.ixranix.sahbaye_hosseini.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * One call that takes the file to fetch as a string and returns a ResponseBody.
 */
public interface ContentApi {

    @GET
    Call<ResponseBody> getContent(@Url String file);
}
