/*
 * Middle-layer contract that requests wall data from below and passes results, fallbacks and
 * connectivity queries up.
 */
package app.dallevik.compraln.paywall.paywallInteractor;

import android.content.Context;

import app.dallevik.compraln.paywall.model.Walls;

public interface PaywallInteractor {

    void showDataWalls(Walls walls);

    void getDataWall(Context context);

    boolean sinConexionAInternet();

    void showProducto();

}
