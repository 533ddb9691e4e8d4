/*
 * Screen contract the presenter drives: wall data, an error, the product screen and a connectivity
 * check.
 */
package app.dallevik.compraln.paywall.paywallView;

import app.dallevik.compraln.paywall.model.Walls;

public interface PaywallView {
    void showDataWalls(Walls responseBean);

    void showError();

    void showProducto();

    boolean sinConexionAInternet();


}
