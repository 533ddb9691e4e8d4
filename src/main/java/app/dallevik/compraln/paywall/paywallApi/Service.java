/*
 * Retrofit endpoint that sends a GET to wallconfig and returns the body as a raw JSON object.
 */
package app.dallevik.compraln.paywall.paywallApi;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Service {

    @GET("wallconfig")
    Call<JsonObject> getDataWall();

}
