package com.ixranix.sahbaye_hosseini.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit=null;

    public static ApplicationApi getService() {
        return getRetrofit().create(ApplicationApi.class);
    }

    /**
     * The GsonBuilder and Gson objects are rebuilt on every call, but they are only used on the first call.
     */
    public static Retrofit getRetrofit(){
        // init gson instance.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        //creating the gson instance
        Gson gson = gsonBuilder.create();
        // The first call builds the instance and later calls return that same instance.
        if(retrofit == null){
            // init retrofit builder
            Retrofit.Builder builder = new Retrofit.Builder();
            // set base url.
            builder.baseUrl("https://service.example/api/");
            // chose converter factory.
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // make instance.
            retrofit = builder.build();
        }

        return retrofit;
    }
}
