/*
 * Holds fixed base URLs for two backend hosts, each in a production and a QA form, plus a QA
 * terms-and-conditions page address. The per-service URLs ending in /Usuario/ or /Paywall/ end in
 * '/', which lets Retrofit append relative endpoint paths such as "ObtenerDatosClub" after the
 * last segment instead of replacing it.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi;

public class Constants {
    public static final String URL_API_BASE = "https://api-ingresar.diario.example";
    public static final String URL_API_BASE_QA = "https://qa-api-ingresar.diario.example";
    public static final String URL_API_BASE_PAYWALL ="https://api-paywall.diario.example/";

    public static final String URL_API_LOGIN_OBTENER_DATOS_CLUB = "https://api-ingresar.diario.example/Usuario/";
    public static final String URL_API_PAYWALL_GET_FLOW = "https://api-paywall.diario.example//Paywall/";

    public static final String URL_API_LOGIN_OBTENER_DATOS_CLUB_QA ="https://qa-api-ingresar.diario.example/Usuario/";
    public static final String URL_API_PAYWALL_GET_FLOW_QA ="https://qa-api-paywall.diario.example//Paywall/";

    /**
     * The concatenated literals join into a single compile-time constant, so editing any piece
     * changes the whole query string.
     */
    public static final String URL_TERMINOS_Y_CONDICIONES_QA = "https://qa-ingresar.diario.example/suscripcion/C/118/" +
            "?cv=670&fc=176&productCategory=Voluntario&callback=aHR0cDovL3d3dy5sYW5hY2lvbi5jb20uYXI=&ref=aHR0cDovL3FhLXN3Zy1s" +
            "bjkubGFuYWNpb24uY29tLmFyL3N1c2NyaXBjaW9uL0EvMS8/Y3Y9NjcwJmZjPTE3NiZwcm9kdWN0Q2F0ZWdvcnk9Vm9sdW50YXJpbyZjYWxs" +
            "YmFjaz1hSFIwY0RvdkwzZDNkeTVzWVc1aFkybHZiaTVqYjIwdVlYST0mcmVmPWFIUjBjRG92TDNGaExYTjNaeTFzYmprdWJHRnVZV05wYjI0" +
            "dVkyOXRMbUZ5TDNOMWMyTnlhV0pwY20xbEl3PT0=";
}
