/*
 * Creates and caches the Retrofit instances that the API helpers turn into service proxies.
 * getClient keeps one unauthenticated instance and rebuilds it only when the requested base URL
 * differs from the cached one. createService adds an AuthenticationInterceptor when it gets a
 * token or basic credentials, and otherwise falls back to getClient. Both paths use one-minute
 * read and connect timeouts, a logging interceptor, and scalar then Gson converters. The two
 * cached instances are static and shared by every caller.
 */
package com.evvonor.evvonor_system.API;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    /**
     * Unauthenticated instance, tied to the base URL it was built with.
     */
    private static Retrofit mInstance;
    /**
     * The last authenticated instance built; each call with a token overwrites it.
     */
    private static Retrofit mAuthInstance;

    public static synchronized Retrofit getClient(String baseUrl) {
        // The cached instance is compared through the parsed URL's string form, so it is reused
        // only when that form equals the argument exactly; any other value replaces the shared
        // instance for all callers.
        if (mInstance == null || !mInstance.baseUrl().toString().equals(baseUrl)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // set your desired log level
            if (ApiHelper.SHOW_LOG) {
                // Without this the interceptor keeps its default NONE level and logs nothing,
                // though it is still added to the client below.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            // OkHttp Client
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            try {
                // Create a trust manager that does not validate certificate chains
                final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};

                // Install the all-trusting trust manager
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                // Create an ssl socket factory with our all-trusting manager
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            //set timeout to 1 minute each
            httpClient.readTimeout(1, TimeUnit.MINUTES);
            // A request that stalls past one minute on either limit fails with a timeout.
            httpClient.connectTimeout(1, TimeUnit.MINUTES);
            //interceptor
            httpClient.addInterceptor(loggingInterceptor);
            // Instantiate Retrofit
            mInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mInstance;
    }

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            // Produces a header value of the form "Basic " followed by base64 of
            // username:password.
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }
        // If either value is empty, requests go out without credentials through the shared client.
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, final String authToken) {
        // A null or empty token takes the unauthenticated path at the end.
        if (!TextUtils.isEmpty(authToken)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // set your desired log level
            if (ApiHelper.SHOW_LOG) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            // OkHttp Client
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            //set timeout to 1 minute each
            httpClient.readTimeout(1, TimeUnit.MINUTES);
            httpClient.connectTimeout(1, TimeUnit.MINUTES);

            // Logging/Interceptors
            httpClient.addInterceptor(logging);

            // Check if auth token being missed
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(authToken);
            // Reads the base address at call time, so a token client follows the current
            // StaticData.BaseURL.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(ApiHelper.baseUrl());
            // Retrofit tries converters in the order they are added, so String and primitive
            // bodies are read as plain text by the scalars converter and everything else goes to
            // Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);
                builder.client(httpClient.build());
                // This path builds a new client and instance on each call and stores them in the
                // static field, replacing any earlier one.
                mAuthInstance = builder.build();
            }
            return mAuthInstance.create(serviceClass);
        }
        // Behaves like getClient with the current base address, and may rebuild the shared
        // instance if that address changed.
        return getClient(ApiHelper.baseUrl()).create(serviceClass);
    }

}
