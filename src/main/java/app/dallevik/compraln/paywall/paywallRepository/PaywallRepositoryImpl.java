/*
 * Fetches the wall configuration asynchronously and reports the outcome through the interactor.
 * Each request builds a Retrofit service for the base URL that PaywallUtils picks for the context.
 * A 200 response with a body is parsed into Walls and passed up with showDataWalls. Any other
 * status, an empty body or a failed call leads to showProducto instead.
 */
package app.dallevik.compraln.paywall.paywallRepository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.dallevik.compraln.paywall.Utils.PaywallUtils;
import app.dallevik.compraln.paywall.model.Walls;
import app.dallevik.compraln.paywall.paywallApi.RestApiAdapter;
import app.dallevik.compraln.paywall.paywallApi.Service;
import app.dallevik.compraln.paywall.paywallInteractor.PaywallInteractor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaywallRepositoryImpl implements PaywallRepository {

    private final PaywallInteractor paywallInteractor;



    public PaywallRepositoryImpl(PaywallInteractor paywallInteractor) {
        this.paywallInteractor = paywallInteractor;

    }

    @Override
    public void getDataWall(Context context) {
        // A new Retrofit client is built on every call.
        Service service = RestApiAdapter.getRetrofit(PaywallUtils.getUrlApiPaywallSsuscripciones(context));
        Call<JsonObject> call = service.getDataWall();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Both conditions must hold, so a 201 that has a body still ends in showProducto.
                if (response.body() != null && response.code() == 200) {
                    // The JsonObject is turned back into text and parsed again with Gson to map it
                    // onto Walls.
                    String myJson = response.body().toString();
                    Gson gson = new Gson();
                    Walls responseBean = gson.fromJson(myJson, Walls.class);
                    Log.d("", responseBean.toString());
                    paywallInteractor.showDataWalls(responseBean);

                } else {
                    paywallInteractor.showProducto();

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.d("",t.toString());
                paywallInteractor.showProducto();

            }
        });


    }



}
