/*
 * Holds the subscription service's base URLs: one for production and one for QA.
 */
package app.dallevik.compraln.paywall.paywallApi;

public class Constants {

    public static final String URL_API_PAYWALL_SUSCRIPCIONES = "https://subscriptions.example";
    public static final String URL_API_PAYWALL_SUSCRIPCIONES_QA = "https://qa.subscriptions.example";
}
