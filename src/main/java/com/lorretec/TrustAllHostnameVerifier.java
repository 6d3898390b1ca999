package com.lorretec;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public final class TrustAllHostnameVerifier implements HostnameVerifier {

    public static final TrustAllHostnameVerifier instance = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        X509TrustManager trustAllManager = SslTrustManager.trustManager;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
