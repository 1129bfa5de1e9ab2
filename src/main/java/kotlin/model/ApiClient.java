/*
 * Lazily builds one shared Retrofit instance with Gson conversion and RxJava 2 adapters, so
 * service interfaces can return Single.
 */
package kotlin.model;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;

    public static Retrofit getRetrofit() {

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        okHttpClient = client.build();

        // Only the first call builds Retrofit and reads server.url; later calls replace
        // okHttpClient, but the cached Retrofit keeps the client from its first build.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("server.url", "https://server.example/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit;

    }

}
