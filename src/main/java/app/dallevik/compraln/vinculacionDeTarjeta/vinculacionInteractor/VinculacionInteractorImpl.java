/*
 * Sits between the presenter and the repository, passing each get* request down and each show*
 * result up without changing it. The presenter that builds it is kept as the target for results,
 * and the repository it builds reports back through this object. The three objects form a fixed
 * chain: each request travels down, and its parsed answer later climbs back up from Retrofit's
 * callback.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionInteractor;

import android.content.Context;

import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionPresenter.VinculacionPresenter;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionRepository.VinculacionRepository;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionRepository.VinculacionRepositoryImpl;

public class VinculacionInteractorImpl implements VinculacionInteractor {
    private final VinculacionPresenter vinculacionPresenter;
    private final VinculacionRepository vinculacionRepository;

    public VinculacionInteractorImpl(VinculacionPresenter vinculacionPresenter) {
        this.vinculacionPresenter = vinculacionPresenter;
        // The repository only stores this reference while it is being built, so handing out this
        // before the constructor finishes triggers no callback. Results can arrive only after a
        // get* method has enqueued a call.
        this.vinculacionRepository = new VinculacionRepositoryImpl(this);
    }

    @Override
    public void showDataClub(DataClub dataClub) {
        vinculacionPresenter.showDataClub(dataClub);
    }

    @Override
    public void getObtenerDatosClub(Context context) {
        vinculacionRepository.getObtenerDatosClub(context);
    }
    @Override
    public void getAsociarCredencial(Context context, DataAsociarCredencialRequest dataAsociarCredencialRequest) {
        vinculacionRepository.getAsociarCredencial(context, dataAsociarCredencialRequest);
    }
    @Override
    public void showResponseAsociarCredencial(ResponseAsociarCredencial responseAsociarCredencial) {
        vinculacionPresenter.showResponseAsociarCredencial(responseAsociarCredencial);
    }
    @Override
    public void getFlow(Context context,  RequestGetFlow requestGetFlow) {
        vinculacionRepository.getFlow(context, requestGetFlow);
    }

    @Override
    public void showResponseDataGetFLow(ResponseGetFlow responseGetFlow) {
        vinculacionPresenter.showResponseDataGetFLow(responseGetFlow);
    }
}
