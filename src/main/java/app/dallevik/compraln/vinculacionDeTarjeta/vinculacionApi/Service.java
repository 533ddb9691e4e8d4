/*
 * Declares the three POST endpoints as a Retrofit interface. Each takes a header map and, where
 * needed, a request object that Gson writes as the JSON body. Each returns an unparsed JsonObject
 * call that the caller enqueues and then converts to a typed model. Paths are relative, so the
 * base URL given to RestApiAdapter decides the host each one reaches.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface Service {

    // ----------------------> SERVICIOS CLUB
    @POST("ObtenerDatosClub")
    Call<JsonObject> getObtenerDatosClub(
            @HeaderMap Map<String, String> headers);

    @POST("AsociarCredencial")
    Call<JsonObject> getAsociarCredencial(
            @HeaderMap Map<String, String> headers,
            @Body DataAsociarCredencialRequest dataAsociarCredencialRequest);


    // ----------------------> SERVICIOS PAYWALL
    @POST("GetFlow")
    Call<JsonObject> getFlow(
            @HeaderMap Map<String, String> headers,
            @Body RequestGetFlow requestGetFlow);
}
