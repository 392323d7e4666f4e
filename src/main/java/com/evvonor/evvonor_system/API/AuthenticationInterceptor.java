/*
 * An OkHttp interceptor that rewrites each outgoing request so it carries one Authorization value,
 * fixed when the interceptor is built, and then passes the rewritten request on down the chain.
 */
package com.evvonor.evvonor_system.API;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the token given to RetrofitClient.createService as the Authorization header of each request.
 */
public class AuthenticationInterceptor implements Interceptor {

    private String authToken;

    public AuthenticationInterceptor(String token) {
        this.authToken = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // header() replaces any Authorization header the request already has instead of adding a
        // second one. The token is sent exactly as given, with no scheme prefix added here.
        Request.Builder builder = original.newBuilder()
                .header("Authorization", authToken);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
