/*
 * Builds a Retrofit client for the given base URL, with Gson converting JSON bodies, and returns a
 * Service implementation backed by that client.
 */
package app.dallevik.compraln.paywall.paywallApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiAdapter {

    public static Service getRetrofit(String urlBase) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Service.class);
    }

}
