/*
 * Reads login state, token, email, premium product id, environment and the terms URL from
 * app-private SharedPreferences through two typed helpers. The helpers supply false or an empty
 * string when a key is absent. Most values live in the login file. The terms URL comes from a
 * separate configuration file, and the environment comes from a file named by its own constant.
 */
package app.dallevik.compraln.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase que se encarga de obtener las preferencias
 * de compraLN
 */
public class Preferencias {
    private static final String NOMBRE_PREFERENCIAS = "PREFERENCIAS_LOGIN";
    private static final String NOMBRE_PREFERENCIAS_CONFIGURACION = "PREFERENCIAS_REPOSITORIOS_LN8";
    private static final String ESTA_LOGUEADO = "ESTA_LOGUEADO";
    private static final String PRODUCTO_PREMIUM_ID = "PRODUCTO_PREMIUM_ID";
    private static final String EMAIL_USUARIO = "EMAIL_USUARIO";
    private static final String AMBIENTE_MODULO_COMPRA_LN = "AMBIENTE_MODULO_COMPRA_LN";
    private static final String TOKEN_USUARIO = "TOKEN_USUARIO";
        private static final String URL_DINAMICA_TERMINNOS_CONDICIONES= "URL_DINAMICA_TERMINNOS_CONDICIONES";

    public static Boolean obtenerEstado(Context contexto) {
        // A missing key reads as false, so a device with nothing stored counts as not logged in.
        return obtenerBooleano(NOMBRE_PREFERENCIAS, contexto, ESTA_LOGUEADO);
    }

    protected static Boolean obtenerBooleano(String nombrePreferencias, Context context, String clave) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE); // 0 - para modo privado
        return sharedPreferences.getBoolean(clave, false);
    }

    public static String obtenerProductoPremiumId(Context contexto) {
        return obtenerString(NOMBRE_PREFERENCIAS, contexto, PRODUCTO_PREMIUM_ID);
    }

    public static String obtenerEmail(Context contexto) {
        return obtenerString(NOMBRE_PREFERENCIAS, contexto, EMAIL_USUARIO);
    }

    public static String obtenerAmbienteCompraLN(Context contexto) {
        // Unlike the other getters, the constant here is the file name and the literal "AMBIENTE"
        // is the key. The non-null default lets callers call equalsIgnoreCase on the result
        // directly.
        return obtenerString(AMBIENTE_MODULO_COMPRA_LN, contexto, "AMBIENTE");
    }

    /**
     * Obtener la url de la ventana
     * de terminos y condiciones
     *
     * @param context
     * @return String
     */

    public static String obtenerURLTerminosYCondiciones(Context context) {
        return obtenerString(NOMBRE_PREFERENCIAS_CONFIGURACION, context, URL_DINAMICA_TERMINNOS_CONDICIONES);
    }


    public static String obtenerToken(Context contexto) {
        return obtenerString(NOMBRE_PREFERENCIAS, contexto, TOKEN_USUARIO);
    }

    /**
     * Returns "" both when the key is absent and when the file name is null or empty. In the
     * second case the context is never touched. Callers therefore always get a non-null string.
     */
    protected static String obtenerString(String nombrePreferencias, Context context, String clave) {
        String valor = "";
        if (nombrePreferencias != null && !nombrePreferencias.isEmpty()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE); // 0 - para modo privado
            valor = sharedPreferences.getString(clave, "");

        }
        return valor;
    }
}
