/*
 * Connects the view to the interactor. getDataWall passes the view's context down. Wall data, the
 * product fallback and connectivity queries arrive from the interactor and go to the view. The
 * whole chain from view to presenter to interactor to repository is built through constructors,
 * with each layer creating the next.
 */
package app.dallevik.compraln.paywall.paywallPresenter;

import android.content.Context;

import app.dallevik.compraln.paywall.model.Walls;
import app.dallevik.compraln.paywall.paywallInteractor.PaywallInteractor;
import app.dallevik.compraln.paywall.paywallInteractor.PaywallInteractorImpl;
import app.dallevik.compraln.paywall.paywallView.PaywallView;

public class PaywallPresenterImpl implements PaywallPresenter  {

    private final PaywallView paywallView;
    private final PaywallInteractor paywallInteractor;

    public PaywallPresenterImpl(PaywallView paywallView) {
        this.paywallView = paywallView;
        // Building this presenter also builds the interactor, and through it the repository, all
        // tied to this one view.
        this.paywallInteractor = new PaywallInteractorImpl(this);
    }


    @Override
    public void showDataWalls(Walls walls) {
        paywallView.showDataWalls(walls);
    }

    @Override
    public void getDataWall(Context context) {
        paywallInteractor.getDataWall(context);
    }

    @Override
    public boolean sinConexionAInternet() {
        // The view holds the context that the connectivity check needs.
        return paywallView.sinConexionAInternet();
    }

    @Override
    public void showProducto() {
        paywallView.showProducto();
    }

}
