/*
 * Sends Firebase Analytics events for screen views, errors and paywall interactions through one
 * static FirebaseAnalytics handle. The handle is taken from LNFirebaseAnalyticsSingleton when the
 * class loads, so that singleton must be set first. Every logging call runs inside try/catch, so
 * analytics failures never reach the caller. Paywall failures are turned into track_error events
 * through registroError.
 */
package app.dallevik.compraln.Utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtils {
    /**
     * Used as the origin value in the error events raised by payWallEvent.
     */
    private static final String LOG_TAG = FirebaseAnalyticsUtils.class.getSimpleName();
    public static final String EVENT_PAYWALL_PRODUCT_ADD = "paywall_product_add";
    public static final String EVENT_PAYWALL = "paywall";
    public static final String EVENT_PAYWALL_LOGIN = "paywall_login";
    public static final String EVENT_PAYWALL_CAMBIAR_CUENTA = "paywall_cambiar_cuenta";
    /**
     * Public, static and not final, so a reassignment anywhere changes the target of every later
     * call in this class.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    static {
        // Reads the singleton once, when this class is first used. If setmFirebaseAnalytics has
        // not run by then, this field stays null, and each logging call below throws inside its
        // try and is dropped.
        mFirebaseAnalytics = LNFirebaseAnalyticsSingleton.getmFirebaseAnalytics();
    }

    public static void registrarPantallaActual(Activity activity, String screenName) {
        try {
            Bundle param = new Bundle();
            param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "");
            param.putString(FirebaseAnalytics.Param.ORIGIN, "");
            // Only the activity and screen name reach the SDK. The null class override makes
            // Firebase record the activity's own class name.
            mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a track_error event with the origin and detail. Any exception is swallowed, so
     * reporting an error can never throw back into the caller's catch block.
     */
    public static void registroError(String origen, String detalle_del_error) {
        try {
            Bundle params = new Bundle();
            params.putString("origin", origen);
            params.putString("event_detail", detalle_del_error);
            mFirebaseAnalytics.logEvent("track_error", params);
        } catch (Exception e) {
        }
    }

    /**
     * Up to three events are logged, each in its own try, so a failure in one is reported and the
     * others still run. login and cambiarCuenta are unboxed at their if. A null there throws into
     * the outer catch and skips all three events.
     */
    public static void payWallEvent(String event_type, String nombreAnalytics, Integer offerPrice, Boolean login,
                                    Boolean cambiarCuenta) {
        try {
            if (login) {
                try {
                    Bundle params = new Bundle();
                    params.putString("tipo_wall", event_type);
                    mFirebaseAnalytics.logEvent(EVENT_PAYWALL_LOGIN, params);
                } catch (Exception e) {
                    registroError(LOG_TAG, "payWallLoginRegistroEventError()" + e.toString());
                }
            }
            if (cambiarCuenta) {
                try {
                    Bundle params = new Bundle();
                    params.putString("tipo_wall", event_type);
                    mFirebaseAnalytics.logEvent(EVENT_PAYWALL_CAMBIAR_CUENTA, params);
                } catch (Exception e) {
                    registroError(LOG_TAG, "payWallCambiarCuentaRegistroEventError()" + e.toString());
                }
            }
            if (nombreAnalytics != null) {
                try {
                    Bundle params = new Bundle();
                    params.putString("categoria", nombreAnalytics);
                    // offerPrice is unboxed here. A null throws, which loses only the product
                    // event, and that failure is reported as payWallProductoRegistroEventError.
                    params.putInt("precio", offerPrice);
                    params.putString("tipo_wall", event_type);
                    mFirebaseAnalytics.logEvent(EVENT_PAYWALL_PRODUCT_ADD, params);
                } catch (Exception e) {
                    registroError(LOG_TAG, "payWallProductoRegistroEventError()" + e.toString());
                }
            }
        } catch (Exception e) {
            registroError(LOG_TAG, "payWallRegistroEventError()" + e.toString());
        }
    }

}
