/*
 * Sets the presenter's contract with the same six calls as the interactor. Callers start a request
 * with get*, and the interactor calls the matching show* when a parsed response arrives. Each
 * show* matches one get* by endpoint.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionPresenter;

import android.content.Context;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;

public interface VinculacionPresenter {
    void showDataClub(DataClub dataClub);
    void getObtenerDatosClub(Context context);
    void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest);
    void showResponseAsociarCredencial(ResponseAsociarCredencial responseAsociarCredencial);
    void getFlow(Context context, RequestGetFlow requestGetFlow);
    void showResponseDataGetFLow(ResponseGetFlow responseGetFlow);

}
