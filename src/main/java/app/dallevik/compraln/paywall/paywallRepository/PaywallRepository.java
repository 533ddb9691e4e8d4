/*
 * Contract for fetching the wall configuration; results come back asynchronously through callbacks
 * rather than as return values.
 */
package app.dallevik.compraln.paywall.paywallRepository;

import android.content.Context;

public interface PaywallRepository {

    void getDataWall(Context context);
}
