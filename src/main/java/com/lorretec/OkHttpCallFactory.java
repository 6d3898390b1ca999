/*
 * Adapts an OkHttpClient to HttpCallFactory by keeping it as the Call.Factory that creates calls.
 */
package com.lorretec;

import androidx.annotation.VisibleForTesting;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpCallFactory implements HttpCallFactory {

  @VisibleForTesting public final Call.Factory callFactory;

  public OkHttpCallFactory(OkHttpClient okHttpClient) {
    this.callFactory = okHttpClient;
    okHttpClient.cache();
  }
}
