/*
 * Connects a view to the interactor and back: get* calls go down to the interactor unchanged, and
 * show* calls from below go straight to the matching view method. The constructor builds the whole
 * chain, so creating one presenter also creates its interactor and, through it, a repository, all
 * tied to this view for their lifetime. Nothing is kept between calls, so responses reach the view
 * in the order the network answers them.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionPresenter;

import android.content.Context;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionInteractor.VinculacionInteractor;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionInteractor.VinculacionInteractorImpl;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.VinculacionView;

public class VinculacionPresenterImpl implements VinculacionPresenter {

    private final VinculacionView vinculacionView;
    private final VinculacionInteractor vinculacionInteractor;

    public VinculacionPresenterImpl(VinculacionView vinculacionView) {
        this.vinculacionView = vinculacionView;
        // Passing this lets the interactor call back into show*. Both fields are final, so a
        // presenter never switches to a different interactor or view.
        this.vinculacionInteractor = new VinculacionInteractorImpl(this);
    }

    @Override
    public void showDataClub(DataClub dataClub) {
        vinculacionView.showResponseDataClub(dataClub);
    }

    @Override
    public void getObtenerDatosClub(Context context) {
        vinculacionInteractor.getObtenerDatosClub(context);
    }

    @Override
    public void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest) {
        vinculacionInteractor.getAsociarCredencial(context, dataAsociarCredencialRequest);
    }

    @Override
    public void showResponseAsociarCredencial(ResponseAsociarCredencial responseAsociarCredencial) {
        vinculacionView.showResponseAsociarCredencial(responseAsociarCredencial);
    }

    @Override
    public void getFlow(Context context, RequestGetFlow requestGetFlow) {
        vinculacionInteractor.getFlow(context, requestGetFlow);
    }

    @Override
    public void showResponseDataGetFLow(ResponseGetFlow responseGetFlow) {
        vinculacionView.showResponseDataGetFLow(responseGetFlow);
    }

}
