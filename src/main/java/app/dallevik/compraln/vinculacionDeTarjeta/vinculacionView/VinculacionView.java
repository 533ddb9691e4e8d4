/*
 * Callback contract through which results reach a screen: one method each for club data, the
 * credential-association response and the get-flow response.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView;

import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;

public interface VinculacionView {
    void showResponseDataClub(DataClub dataClub);
    void showResponseAsociarCredencial(ResponseAsociarCredencial response);
    void showResponseDataGetFLow(ResponseGetFlow response);
}
