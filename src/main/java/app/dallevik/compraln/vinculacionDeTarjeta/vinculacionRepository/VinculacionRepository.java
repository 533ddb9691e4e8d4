/*
 * Declares the three network requests. Each returns nothing and reports its result later through
 * the interactor the implementation was given, so callers get no value back.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionRepository;

import android.content.Context;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;

public interface VinculacionRepository {
    void getObtenerDatosClub(Context context);
    void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest);
    void getFlow(Context context, RequestGetFlow requestGetFlow);
}
