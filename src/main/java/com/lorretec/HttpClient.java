/*
 * Creates OkHttp calls from one client that is built on first use and shared through a holder
 * class. createCall builds the client with a 30-second connect timeout the first time, then wraps
 * the url and headers in a request.
 */
package com.lorretec;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    public OkHttpClient client = null;

    public static class SingletonHolder {
        public static volatile HttpClient instance = new HttpClient();
    }

    public static Call createCall(String url, Headers headerMap) {
        OkHttpClient okClient;
        if (SingletonHolder.instance.client != null) {
            okClient = SingletonHolder.instance.client;
        } else {
            SingletonHolder.instance.client = new OkHttpClient.Builder()
                    .connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
                    .build();
            okClient = SingletonHolder.instance.client;
        }

        // Request.Builder.url throws IllegalArgumentException for a string that is not a valid
        // HTTP or HTTPS URL.
        return okClient.newCall(new Request.Builder().url(url).headers(headerMap).build());
    }
}
