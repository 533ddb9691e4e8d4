package app.dallevik.compraln;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dallevik.compraln.Utils.LNFirebaseAnalyticsSingleton;
import app.dallevik.compraln.paywall.paywallView.PaywallActivity;
import app.dallevik.compraln.paywall.paywallView.PaywallActivityFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxNumeroCredencialCortaFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.VincularTarjetaClubFragment;
import stubs.ApiServer;

/**
 * Starts each test as the app starts the module: analytics set, the login preferences the app
 * stores, the API replacement running. Static fields of the module outlive a screen, as in the
 * app's process; they are cleared here so each test is a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenHarness {
    /** The terms page the app's configuration names. */
    public static final String TERMINOS = "https://ingresar.diario.example/suscripcion/C/118/?cv=670";
    protected ApiServer server;

    @Before
    public void startApp() throws Exception {
        freshStart();
        LNFirebaseAnalyticsSingleton.setmFirebaseAnalytics(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCIAS_REPOSITORIOS_LN8", Context.MODE_PRIVATE).edit()
                .putString("URL_DINAMICA_TERMINNOS_CONDICIONES", TERMINOS).apply();
        server = ApiServer.start(false);
    }

    /** Clears what an earlier screen left in the module's static fields. */
    public static void freshStart() {
        PaywallActivity.LLAMADA_DESDE_TEASER = null;
        PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF = null;
        PaywallActivity.LLAMADA_DESDE_VOLUNTARIO = null;
        PaywallActivityFragment.wall = null;
        PaywallActivityFragment.planInsuficiente = false;
        VincularTarjetaClubActivity.LLAMADA_DESDE_MI_CUENTA = null;
        VincularTarjetaClubFragment.forzadoAlFormularioLargo = false;
        BoxNumeroCredencialCortaFragment.flagSetSpace = false;
    }

    @After
    public void closeApp() {
        serverDown();
    }

    protected void serverDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** What the app's login stores; a null e-mail is logged out. */
    public static void login(String email, String premiumId, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCIAS_LOGIN", Context.MODE_PRIVATE).edit()
                .putBoolean("ESTA_LOGUEADO", email != null)
                .putString("EMAIL_USUARIO", email)
                .putString("PRODUCTO_PREMIUM_ID", premiumId)
                .putString("TOKEN_USUARIO", token)
                .apply();
    }

    /** Runs the main looper, where Retrofit delivers its answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 15 s");
    }

    public static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the Firebase stand-in recorded the event with these "key=value" parameters. */
    public static boolean sentEvent(String name, String... params) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            List<String> words = Arrays.asList(item.msg.split(" "));
            if (words.get(0).equals(name) && words.containsAll(Arrays.asList(params))) {
                return true;
            }
        }
        return false;
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
