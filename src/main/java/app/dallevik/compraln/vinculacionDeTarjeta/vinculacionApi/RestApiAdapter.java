/*
 * Builds a new Retrofit client with Gson conversion for the given base URL on every call, and
 * returns a Service proxy bound to it.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiAdapter {
    public static Service getRetrofit(String urlApiBase) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlApiBase)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Service.class);
    }
}
