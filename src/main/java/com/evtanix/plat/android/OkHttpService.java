/*
 * Builds the shared OkHttp client once at startup and installs it into the OkRequest singleton
 * with caching off and three retries. The client logs full request and response bodies and trusts
 * certificates from the app's cert asset folder. Its hostname check can be switched by a boolean
 * resource.
 */
package com.evtanix.plat.android;

import android.app.Application;

import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.cache.CacheMode;
import com.evtanix.lib.http.https.HttpsUtils;
import com.evtanix.lib.http.https.SelfX509TrustManager;
import com.evtanix.lib.http.interceptor.HttpLoggingInterceptor;
import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

/**
 * Okhttp配置、证书
 */
public class OkHttpService {

    public static void initHttpClient(Application context){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // log拦截
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkRequest");
        // BODY level logs headers and bodies of every call under the OkRequest tag.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);


        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

        // https 证书
        try {
            // Lists asset names under the cert folder; these are bare file names, not paths.
            String[] allCerts = context.getAssets().list("cert");
            if (allCerts != null) {
                for (int i = 0; i < allCerts.length; i++) {
                    // Prefixes each name so SelfX509TrustManager receives a full asset path, for
                    // example a.cer becomes cert/a.cer.
                    allCerts[i] = "cert/" + allCerts[i];
                }
            }

            sslParams = HttpsUtils.getSslSocketFactory(new SelfX509TrustManager(context,allCerts));
            builder.sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager);

        } catch (IOException e) {
            // If listing the assets throws, no custom socket factory is set, and the builder keeps
            // OkHttp's default.
            e.printStackTrace();
        }

        // 按配置决定是否放行所有主机名
        builder.hostnameVerifier(new AllowAllHostnameVerifier());

        // Installs the finished client into the OkRequest singleton with no cache and a retry
        // count of 3.
        OkRequest.getInstance()
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(3);
    }

    /**
     * Returns true whenever the allow_allhostnameverifier resource is true; otherwise it defers to
     * the platform's default HttpsURLConnection verifier. The resource is read on every verify
     * call.
     */
    public static class AllowAllHostnameVerifier implements HostnameVerifier{

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // 未开启放行时按默认规则校验主机名
            return Utils.getApp().getResources().getBoolean(R.bool.allow_allhostnameverifier)
                    || HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }
}
