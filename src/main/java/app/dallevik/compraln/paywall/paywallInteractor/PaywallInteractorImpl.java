/*
 * Passes calls between the presenter and the repository without changing them. getDataWall goes
 * down to the repository. The repository's asynchronous results, showDataWalls and showProducto,
 * go up to the presenter, and so do connectivity queries.
 */
package app.dallevik.compraln.paywall.paywallInteractor;

import android.content.Context;

import app.dallevik.compraln.paywall.model.Walls;
import app.dallevik.compraln.paywall.paywallPresenter.PaywallPresenter;
import app.dallevik.compraln.paywall.paywallRepository.PaywallRepository;
import app.dallevik.compraln.paywall.paywallRepository.PaywallRepositoryImpl;

public class PaywallInteractorImpl implements PaywallInteractor {

    private final PaywallPresenter paywallPresenter;
    private final PaywallRepository paywallRepository;

    public PaywallInteractorImpl(PaywallPresenter paywallPresenter) {
        this.paywallPresenter = paywallPresenter;
        // The repository is created here and given this instance, so its asynchronous callbacks
        // arrive back in this object rather than somewhere shared.
        this.paywallRepository = new PaywallRepositoryImpl(this);
    }


    @Override
    public void showDataWalls(Walls walls) {
        paywallPresenter.showDataWalls(walls);
    }

    @Override
    public void getDataWall(Context context) {
        paywallRepository.getDataWall(context);
    }

    @Override
    public boolean sinConexionAInternet() {
        // The answer comes from the presenter, which asks the view.
        return paywallPresenter.sinConexionAInternet();
    }

    @Override
    public void showProducto() {
        paywallPresenter.showProducto();
    }

}
