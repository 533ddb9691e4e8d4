/*
 * Sets the contract for the middle layer: get* methods carry a request from the presenter down to
 * the repository, and show* methods carry a parsed response back up. Each get* pairs with one
 * show*: getObtenerDatosClub with showDataClub, getAsociarCredencial with
 * showResponseAsociarCredencial, and getFlow with showResponseDataGetFLow.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionInteractor;

import android.content.Context;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;

public interface VinculacionInteractor {
    void showDataClub(DataClub dataClub);
    void getObtenerDatosClub(Context context);
    void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest);
    void showResponseAsociarCredencial(ResponseAsociarCredencial responseAsociarCredencial);
    void getFlow(Context context, RequestGetFlow requestGetFlow);
    void showResponseDataGetFLow(ResponseGetFlow responseGetFlow);
}
