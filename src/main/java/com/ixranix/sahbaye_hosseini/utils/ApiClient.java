package com.ixranix.sahbaye_hosseini.utils;

import c.b.b.f_2;
import c.b.b.g;

import f.m;

public class ApiClient {
    private static m retrofit=null;

    public static ApplicationApi getService() {
        return getRetrofit().d(ApplicationApi.class);
    }

    /**
     * The g and f_2 objects are rebuilt on every call, but they are only used on the first call.
     */
    public static m getRetrofit(){
        // init gson instance.
        g gsonBuilder = new g();
        gsonBuilder.c();
        //creating the gson instance
        f_2 gson = gsonBuilder.b();
        // The first call builds the instance and later calls return that same instance.
        if(retrofit == null){
            // init retrofit builder
            m.b_2 builder = new m.b_2();
            // set base url.
            builder.b("https://service.example/api/");
            // chose converter factory.
            builder.a(f.p.a.a_2.d(gson));
            // make instance.
            retrofit = builder.d();
        }

        return retrofit;
    }
}
