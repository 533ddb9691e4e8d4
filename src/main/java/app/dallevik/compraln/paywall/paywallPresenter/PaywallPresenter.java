/*
 * Presenter contract: the view calls it to start loading wall data, and the interactor calls back
 * into it with results.
 */
package app.dallevik.compraln.paywall.paywallPresenter;

import android.content.Context;

import app.dallevik.compraln.paywall.model.Walls;

public interface PaywallPresenter {

    void showDataWalls(Walls walls);

    void getDataWall(Context context);


    boolean sinConexionAInternet();

    void showProducto();
}
