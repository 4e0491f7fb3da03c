/*
 * Builds Retrofit service implementations for a given interface type, each over an OkHttp client
 * with 20-second read and connect timeouts and Gson JSON conversion. The two factories differ only
 * in base URL; callers cast the returned Object to the interface they passed in.
 */
package com.fennera.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class BaseRetrofit {

    /**
     * A new client and Retrofit instance are built on every call, so services created here share
     * no connection pool.
     */
    protected static Object retrofit(Class<?> clsInterface) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                // 서버 Base URL 등록
                .baseUrl("http://www.ad-api.example")
                // GSON을 이용한 Converter 등록
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build().create(clsInterface);
    }

    protected static Object retrofit_mofly(Class<?> clsInterface) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                // 서버 Base URL 등록
                .baseUrl("http://media-api.example")
                // GSON을 이용한 Converter 등록
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build().create(clsInterface);
    }
}
