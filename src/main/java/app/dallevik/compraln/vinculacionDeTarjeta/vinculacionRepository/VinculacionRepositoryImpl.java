/*
 * Sends the three requests over Retrofit and turns each reply into a typed model for the
 * interactor. Each method takes a base URL and headers from VinculacionUtils using the context,
 * builds a fresh Service, and enqueues the call so it runs off the calling thread. A reply with
 * code 200 and a body is converted from JsonObject to the model by Gson and passed up. Any other
 * code, a null body or a transport failure is only logged, and the interactor gets no call.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionRepository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.dallevik.compraln.vinculacionDeTarjeta.VinculacionUtils;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi.RestApiAdapter;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi.Service;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionInteractor.VinculacionInteractor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinculacionRepositoryImpl implements VinculacionRepository {
    private final VinculacionInteractor vinculacionInteractor;

    public VinculacionRepositoryImpl(VinculacionInteractor vinculacionInteractor) {
        this.vinculacionInteractor = vinculacionInteractor;
    }

    // Endpoint ObtenerDatosClub
    @Override
    public void getObtenerDatosClub(Context context) {
        // getAsociarCredencial also takes its base URL from getUrlEntornoApiIngresar, while
        // getFlow uses getUrlEntornoApiPaywall, so the endpoints resolve against different bases.
        Service service = RestApiAdapter.getRetrofit(VinculacionUtils.getUrlEntornoApiIngresar(context));

        Call<JsonObject> call = service.getObtenerDatosClub(
                VinculacionUtils.getHeaderVinculacionDeTarjeta(context)
        );

        // enqueue returns at once. On Android, Retrofit runs onResponse and onFailure on the main
        // thread, so the interactor, presenter and view receive show* calls there.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Both checks are needed. Retrofit leaves body() null for non-2xx codes and for
                // 204, and only exactly 200 passes, so a 201 or 204 falls to the error branch.
                if ((response.body() != null) && (response.code() == 200)) {
                    // The JsonObject is printed back to JSON text and parsed again so Gson can map
                    // its keys onto DataClub's fields. Keys with no matching field are dropped,
                    // and fields with no key keep their default value.
                    String jsonString = response.body().toString();
                    Gson gson = new Gson();
                    DataClub dataClub = gson.fromJson(jsonString, DataClub.class);

                    vinculacionInteractor.showDataClub(dataClub);
                    Log.d("Response Ok", "getObtenerDatosClub" + dataClub.toString());
                }else {
                    // Non-200 replies and empty bodies end here with only a log line, and no show*
                    // call follows.
                    Log.e("Error de servicio:", "getObtenerDatosClub: " + response.toString());
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // onFailure covers network errors and failures to read the body as JSON. Like the
                // error branch, it only logs.
                Log.e("Error de servicio:", "getObtenerDatosClub: " + t.toString());
            }
        });
    }

    // Endpoint AsociarCredencial
    @Override
    public void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest) {
        Service service = RestApiAdapter.getRetrofit(VinculacionUtils.getUrlEntornoApiIngresar(context));

        Call<JsonObject> call = service.getAsociarCredencial(
                VinculacionUtils.getHeaderVinculacionDeTarjeta(context),
                dataAsociarCredencialRequest
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if ((response.body() != null) && (response.code() == 200)) {
                    String jsonString = response.body().toString();
                    Gson gson = new Gson();
                    // This is the same conversion as for the club data, here into
                    // ResponseAsociarCredencial. The request object was sent as the JSON body by
                    // the Gson converter.
                    ResponseAsociarCredencial responseAsociarCredencial = gson.fromJson(jsonString, ResponseAsociarCredencial.class);

                    vinculacionInteractor.showResponseAsociarCredencial(responseAsociarCredencial);
                    Log.d("Response Ok", "getAsociarCredencial" + responseAsociarCredencial.toString());
                }else {
                    Log.e("Error de servicio:", "getAsociarCredencial: " + response.toString());
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.e("Error de servicio:", "getAsociarCredencial: " + t.toString());
            }
        });
    }

    // Endpoint GetFlow
    @Override
    public void getFlow(Context context, RequestGetFlow requestGetFlow) {
        // This differs from the other two requests only in its base URL. Headers come from the
        // same helper.
        Service service = RestApiAdapter.getRetrofit(VinculacionUtils.getUrlEntornoApiPaywall(context));

        Call<JsonObject> call = service.getFlow(
                VinculacionUtils.getHeaderVinculacionDeTarjeta(context),
                requestGetFlow
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if ((response.body() != null) && (response.code() == 200)) {
                    String jsonString = response.body().toString();
                    Gson gson = new Gson();
                    ResponseGetFlow responseGetFlow = gson.fromJson(jsonString, ResponseGetFlow.class);

                    vinculacionInteractor.showResponseDataGetFLow(responseGetFlow);
                    Log.d("Response Ok", "getFlow" + responseGetFlow.toString());
                }else {
                    Log.e("Error de servicio:", "getFlow: " + response.toString());
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.e("Error de servicio:", "getFlow: " + t.toString());
            }
        });
    }
}
