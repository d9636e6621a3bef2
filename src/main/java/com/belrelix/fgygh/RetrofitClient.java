package com.belrelix.fgygh;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService: type 3 for the pet data API, any other type (2) for the app's own server.
 * The base addresses are read at each call from the system properties app.server.url and
 * pet.server.url, and default to this machine.
 */
public class RetrofitClient {
    public static final String DEFAULT_APP_SERVER_URL = "http://127.0.0.1:8902/";
    public static final String DEFAULT_PET_SERVER_URL = "http://127.0.0.1:8903/";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Map<String, Object> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=UTF-8");
                return chain.proceed(MNSHDHKBEY.getCommonHeders(chain.request(), headers).build());
            })
            .build();

    private final int type;

    public RetrofitClient(int type) {
        this.type = type;
    }

    public ApiService getService() {
        String baseUrl = type == 3
                ? System.getProperty("pet.server.url", DEFAULT_PET_SERVER_URL)
                : System.getProperty("app.server.url", DEFAULT_APP_SERVER_URL);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
