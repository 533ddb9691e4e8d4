/*
 * Drives the paywall screen under Robolectric against the local API server and checks what each
 * flow shows, starts and returns. The helpers `open`, `comeBack`, `next` and `target` start the
 * screen and wait for the wall, replay a return from another screen, pop the next started intent,
 * and read its class name. Tests cover the wall per caller type, the logged-out and logged-in
 * headers, the details toggle, subscribing, the card linking round trip, offline and failed loads,
 * up and back, and the contact actions. Static fields of the module survive between screens of one
 * test, so tests that open several screens in turn call freshStart between them.
 */
package app.dallevik.compraln.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.dallevik.compraln.R;
import app.dallevik.compraln.ScreenHarness;
import app.dallevik.compraln.paywall.paywallPresenter.PaywallPresenterImpl;
import app.dallevik.compraln.paywall.paywallView.PaywallActivity;
import app.dallevik.compraln.paywall.paywallView.PaywallActivityFragment;
import app.dallevik.compraln.paywall.paywallView.PaywallFragment_ContinuarLeyendo;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;
import stubs.ApiServer;

public class PaywallActivityTest extends ScreenHarness {

    /** Starts the paywall as the app does and lets the wall load (or the screen leave). */
    static ActivityController<PaywallActivity> open(String type) {
        // Every screen gets a note id and a PDF URL; the type names the caller, and the failure
        // and login tests check that these extras are passed on to the note or PDF screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaywallActivity.class)
                .putExtra("notaId", "123").putExtra("URL", "https://pdf.diario.example/hoy.pdf").setType(type);
        // setup() runs through resume, which sends the wall request.
        ActivityController<PaywallActivity> controller = Robolectric.buildActivity(PaywallActivity.class, intent).setup();
        PaywallActivity activity = controller.get();
        // A hidden progress bar means the wall has been drawn; the finishing check lets failure
        // routes that close the screen end the wait early.
        waitFor(() -> !visible(activity, R.id.progressBar) || activity.isFinishing());
        return controller;
    }

    /** Back from another screen: the paywall goes through onResume again. */
    static void comeBack(ActivityController<PaywallActivity> controller) {
        // Replays the lifecycle of coming back from a started screen, so the paywall's resume
        // logic runs again and rereads the login preferences set in between.
        controller.pause().stop().restart().start().resume();
        // The condition is already true, so this idles the main looper just once: work posted from
        // resume runs, but a network answer not yet queued is not waited for.
        waitFor(() -> true);
    }

    static Intent next(Activity activity) {
        // The next started intent is removed from the shadow's queue, so calling this only to
        // discard an intent moves the later assertions on to the following one, and an empty queue
        // gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Only explicit intents have a component; an implicit one would throw here, so the
        // permission and contact intents are checked by action instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void p1ShowsTheWallForTheCaller() {
        // A null type opens the default wall; the first combo shows its price, the discount length
        // and the later price, and the second combo lists two products, the second being the club
        // card.
        PaywallActivity activity = open(null).get();
        assertEquals("Llegaste al límite de notas gratuitas", text(activity, R.id.titulo_wall));
        assertEquals("Suscribite para seguir leyendo", text(activity, R.id.sub_titulo_wall));
        assertEquals("99", text(activity, R.id.precio_1));
        assertEquals("por 3 meses", text(activity, R.id.meses_de_descuento_1_meses));
        assertEquals("luego 1500", text(activity, R.id.meses_de_descuento_1));
        assertEquals("199", text(activity, R.id.precio_2));
        assertEquals("luego 2400", text(activity, R.id.meses_de_descuento_2));
        LinearLayout productos = activity.findViewById(R.id.box_mostrar_productos_combo_dos);
        assertEquals(2, productos.getChildCount());
        assertEquals("Tarjeta del club", ((TextView) productos.getChildAt(1).findViewById(R.id.productos_combo_uno)).getText().toString());
        // With the default server, the "tengo club" card (third position) is shown and the family
        // plan card (fourth) is not.
        assertTrue(visible(activity, R.id.positionTres));
        assertFalse(visible(activity, R.id.positionCuatro));
        assertFalse(visible(activity, R.id.progressBar));
    }

    @Test
    public void eachCallerTypePicksItsWall() {
        // Each pair is a caller type and the title it must produce; "OTRO", an unknown type, falls
        // back to the same title as a null type.
        String[][] cases = {{"TEASER", "Esta nota es exclusiva para suscriptores"},
                {"PDF", "La edición impresa es para suscriptores"}, {"VOLUNTARIO", "Elegí tu suscripción"},
                {"OTRO", "Llegaste al límite de notas gratuitas"}};
        for (String[] c : cases) {
            PaywallActivity activity = open(c[0]).get();
            // The type is passed as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], text(activity, R.id.titulo_wall));
        }
        // The PDF wall has no "tengo club" card.
        assertTrue(visible(open("VOLUNTARIO").get(), R.id.positionTres));
        assertFalse(visible(open("PDF").get(), R.id.positionTres));
    }

    @Test
    public void p2FamilyPlanWall() throws Exception {
        // The default server started in @Before is stopped so that the one answering with the
        // family plan wall replaces it before the screen opens.
        serverDown();
        server = ApiServer.start(true);
        PaywallActivity activity = open(null).get();
        assertEquals("Compartí tu suscripción", text(activity, R.id.titulo_wall));
        assertTrue(visible(activity, R.id.positionCuatro));
        assertFalse(visible(activity, R.id.positionTres));
        assertEquals("299", text(activity, R.id.precioComboCuatro));
        // The highlighted combo takes its colours from the server's Android styles: the price text
        // colour, the second colour of the header gradient, and the plain background colour.
        assertEquals(Color.parseColor("#1b3a6b"), ((TextView) activity.findViewById(R.id.precioComboCuatro)).getCurrentTextColor());
        GradientDrawable header = (GradientDrawable) activity.findViewById(R.id.headerComboDestacado).getBackground();
        assertEquals(Color.parseColor("#0074c4"), header.getColors()[1]);
        assertEquals(Color.parseColor("#eef4fb"), ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.backgroundComboDestacado).getBackground()).getColor());
        // In this wall the family footer replaces the generic one, and the details toggle is
        // hidden because all three combos come with their two detail rows already filled.
        assertTrue(visible(activity, R.id.footerPlanFamiliar));
        assertFalse(visible(activity, R.id.footer_generico));
        assertFalse(visible(activity, R.id.mostrat_detalles));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.box_mostrar_detalles_combo_uno)).getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.box_mostrar_detalles_combo_dos)).getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.box_mostrar_detalles_combo_cuatro)).getChildCount());
        assertEquals("Los invitados se registran en EL PERIODICO y ¡Listo!", text(activity, R.id.positionTresDetalleProducto));
    }

    @Test
    public void p3LoggedOutHeaderOpensLogin() {
        PaywallActivity activity = open(null).get();
        assertTrue(visible(activity, R.id.ya_sos_suscriptor_digital));
        assertTrue(visible(activity, R.id.ingresa));
        assertFalse(visible(activity, R.id.user_mail));
        activity.findViewById(R.id.ingresa).performClick();
        assertEquals("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity", target(next(activity)));
        // tipo_wall=Metered is the label recorded for the default wall; sentEvent matches the
        // event name first and then requires every given key=value word.
        assertTrue(sentEvent("paywall_login", "tipo_wall=Metered"));
    }

    @Test
    public void p3LoggedInHeaderShowsTheAccount() {
        login("ana@correo.example", "", "token-ana");
        PaywallActivity activity = open(null).get();
        assertEquals("ana@correo.example", text(activity, R.id.user_mail));
        assertTrue(visible(activity, R.id.cambiar_cuenta));
        assertFalse(visible(activity, R.id.ingresa));
        activity.findViewById(R.id.cambiar_cuenta).performClick();
        assertEquals("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity", target(next(activity)));
        assertTrue(sentEvent("paywall_cambiar_cuenta", "tipo_wall=Metered"));
        activity.findViewById(R.id.user_mail).performClick();
        // The account e-mail opens the account screen for a result (request code 5), unlike the
        // login links, which are started without one.
        ShadowActivity.IntentForResult cuenta = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("app.dallevik.activity.CoreMVP.Views.activities.MiCuentaActivity_MVP", target(cuenta.intent));
        assertEquals(5, cuenta.requestCode);
    }

    @Test
    public void p4ShowsAndHidesTheDetails() {
        PaywallActivity activity = open(null).get();
        LinearLayout detalles = activity.findViewById(R.id.box_mostrar_detalles_combo_uno);
        // The first click fills and shows the first combo's detail box and relabels the toggle.
        activity.findViewById(R.id.mostrat_detalles).performClick();
        assertTrue(detalles.isShown());
        assertEquals("Ocultar detalles", text(activity, R.id.mostrat_detalles));
        TextView feature = detalles.getChildAt(0).findViewById(R.id.feature_combo_uno);
        assertEquals("Notas ilimitadas en web y app", feature.getText().toString());
        Spanned spanned = (Spanned) feature.getText();
        // Only the word "ilimitadas" carries a colour span, so the first span found bounds exactly
        // that word.
        ForegroundColorSpan span = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
        assertEquals("ilimitadas", spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        assertEquals(Color.parseColor("#ce8b02"), span.getForegroundColor());
        activity.findViewById(R.id.mostrat_detalles).performClick();
        // A second click both hides the box and removes its rows, so the rows are rebuilt on each
        // opening.
        assertFalse(detalles.isShown());
        assertEquals(0, detalles.getChildCount());
        assertEquals("Mostrar detalles", text(activity, R.id.mostrat_detalles));
        activity.findViewById(R.id.mostrat_detalles_combo_2).performClick();
        // The second combo has its own toggle filling its own box.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.box_mostrar_detalles_combo_dos)).getChildCount());
    }

    @Test
    public void p5SubscribeLoggedInOpensCheckout() {
        login("ana@correo.example", "", "token-ana");
        PaywallActivity activity = open(null).get();
        // Logged in, a subscribe button opens checkout at once with the combo number in the URL;
        // the expected value ends with a line break, which the comparison includes.
        activity.findViewById(R.id.button_suscribe_combo_1).performClick();
        Intent checkout = next(activity);
        assertEquals("app.dallevik.activity.activities.PaywallActivity_MVP", target(checkout));
        assertEquals("https://suscripciones.diario.example/checkout?combo=1&callback=ZGlhcmlvLmV4YW1wbGUtbmlkMTIz\n",
                checkout.getStringExtra("BUNDLE_URL_PARA_WEBVIEW"));
        // The add event carries the combo's category and price along with the wall label.
        assertTrue(sentEvent("paywall_product_add", "categoria=Digital", "precio=99", "tipo_wall=Metered"));
    }

    @Test
    public void p5SubscribeLoggedOutGoesOnAfterLogin() {
        ActivityController<PaywallActivity> controller = open(null);
        PaywallActivity activity = controller.get();
        // Logged out, subscribing first opens login, and the chosen combo is kept for when the
        // screen resumes.
        activity.findViewById(R.id.button_suscribe_combo_2).performClick();
        assertEquals("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity", target(next(activity)));
        login("ana@correo.example", "", "token-ana");
        comeBack(controller);
        Intent checkout = next(activity);
        assertEquals("app.dallevik.activity.activities.PaywallActivity_MVP", target(checkout));
        // Only the prefix is compared: it proves that combo 2, the one clicked before login, is
        // the one sent to checkout.
        assertTrue(checkout.getStringExtra("BUNDLE_URL_PARA_WEBVIEW").startsWith("https://suscripciones.diario.example/checkout?combo=2&callback="));
        // The flag is consumed: another resume does not open checkout again.
        comeBack(controller);
        // A second return starts nothing, which shows that the pending subscribe request was
        // cleared when checkout opened.
        assertNull(next(activity));
    }

    @Test
    public void p5AndP6WithAccessAfterLoginContinueReading() {
        ActivityController<PaywallActivity> controller = open(null);
        PaywallActivity activity = controller.get();
        activity.findViewById(R.id.button_suscribe_combo_1).performClick();
        next(activity);
        // The premium id "5" makes the account count as having access, unlike the empty id used in
        // the no-access cases.
        login("ana@correo.example", "5", "token-ana");
        comeBack(controller);
        // With access, no checkout opens; the continue-reading panel appears instead.
        assertNull(next(activity));
        continuarLeyendo(activity).findViewById(R.id.button_suscribe_combo_2).performClick();
        // For the default caller, continue reading returns RESULT_OK and closes the paywall,
        // starting nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void p6ContinueReadingFromATeaserReturnsToTheNote() {
        ActivityController<PaywallActivity> controller = open("TEASER");
        PaywallActivity activity = controller.get();
        activity.findViewById(R.id.button_suscribe_combo_1).performClick();
        next(activity);
        login("ana@correo.example", "5", "token-ana");
        comeBack(controller);
        // From a teaser, the same button reopens the note, whose id comes from the notaId extra
        // given in `open`.
        continuarLeyendo(activity).findViewById(R.id.button_suscribe_combo_2).performClick();
        Intent nota = next(activity);
        assertEquals("app.dallevik.activity.Nota.view.NotaActivity", target(nota));
        assertEquals("123", nota.getStringExtra("NOTA_ID"));
        assertTrue(activity.isFinishing());
    }

    private static PaywallActivityFragment fragment(PaywallActivity activity) {
        // The wall fragment is the one placed in the layout's fragment container.
        return (PaywallActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static android.view.View continuarLeyendo(PaywallActivity activity) {
        // The continue-reading panel is searched among all attached fragments, since it is not the
        // container fragment; throwing AssertionError makes its absence fail the test instead of
        // causing a null pointer error later.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaywallFragment_ContinuarLeyendo) {
                return fragment.getView();
            }
        }
        throw new AssertionError("continuar leyendo is not shown");
    }

    @Test
    public void p7TengoClubBackWithAnInsufficientPlan() {
        login("beto@correo.example", "", "token-beto");
        ActivityController<PaywallActivity> controller = open(null);
        PaywallActivity activity = controller.get();
        // The club button starts card linking for a result (request code 4) and records a Club add
        // event with price 0.
        activity.findViewById(R.id.button_tengo_club_combo_3).performClick();
        ShadowActivity.IntentForResult vincular = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VincularTarjetaClubActivity.class.getName(), target(vincular.intent));
        assertEquals(4, vincular.requestCode);
        assertTrue(sentEvent("paywall_product_add", "categoria=Club", "precio=0", "tipo_wall=Metered"));

        // The card linking screen, as the paywall started it: beto's card is not black.
        controller.pause().stop();
        // The linking screen is built from the very intent the paywall sent, so it sees the same
        // extras and type as in the app.
        VincularTarjetaClubActivity club = Robolectric.buildActivity(VincularTarjetaClubActivity.class, vincular.intent).setup().get();
        // The link button becomes visible once the linking form has loaded from the server.
        waitFor(() -> visible(club, R.id.vincular_btn_vincular));
        club.findViewById(R.id.numerosFinales).requestFocus();
        ((TextView) club.findViewById(R.id.numerosFinales)).setText("44");
        club.findViewById(R.id.vincular_btn_vincular).performClick();
        // For this account's card, the server's answer makes the linking screen show its
        // insufficient-plan panel.
        waitFor(() -> visible(club, R.id.constraintPlaninsuficiente));
        // Leaving the linking screen with back sets its result; receiveResult hands that code to
        // the paywall as onActivityResult would, before the paywall resumes.
        club.onBackPressed();
        shadowOf(activity).receiveResult(vincular.intent, shadowOf(club).getResultCode(), null);
        controller.restart().start().resume();

        // The wall then switches to the not-Black title in the error red used for the no-access
        // title.
        assertEquals("Tu tarjeta no es Black", text(activity, R.id.titulo_wall));
        assertEquals(Color.parseColor("#981b1b"), ((TextView) activity.findViewById(R.id.titulo_wall)).getCurrentTextColor());
    }

    @Test
    public void p7ResultReachesTheFragmentAfterTheScreenIsRecreated() {
        login("beto@correo.example", "", "token-beto");
        ActivityController<PaywallActivity> controller = open(null);
        controller.get().findViewById(R.id.button_tengo_club_combo_3).performClick();
        ShadowActivity.IntentForResult vincular = shadowOf(controller.get()).getNextStartedActivityForResult();
        controller.pause().stop();
        // What the card linking screen leaves for beto's card (the P7 test goes through it).
        PaywallActivityFragment.planInsuficiente = true;
        // recreate() destroys the activity and builds a new one with a new wall fragment, so the
        // result can reach the fragment only through the static flag.
        controller.recreate();
        PaywallActivity activity = controller.get();
        waitFor(() -> !visible(activity, R.id.progressBar));
        // The result is delivered to the new instance, after its wall has loaded.
        shadowOf(activity).receiveResult(vincular.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        assertEquals("Tu tarjeta no es Black", text(activity, R.id.titulo_wall));
    }

    @Test
    public void p8OfflineShowsRetryThatAsksAgain() throws Exception {
        // The server is stopped and the active network removed, so the wall load fails while the
        // device looks offline.
        serverDown();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PaywallActivity activity = open(null).get();
        assertTrue(visible(activity, R.id.layout_sin_conexion_texto));
        assertFalse(visible(activity, R.id.scroll));
        // A new presenter over the current fragment checks connectivity on its own; true here
        // means the device has no active network.
        assertTrue(new PaywallPresenterImpl(fragment(activity)).sinConexionAInternet());

        // The server is started again before retry so the second request succeeds and the wall
        // replaces the offline layout.
        server = ApiServer.start(false);
        activity.findViewById(R.id.reintentar).performClick();
        waitFor(() -> visible(activity, R.id.scroll));
        assertEquals("Llegaste al límite de notas gratuitas", text(activity, R.id.titulo_wall));
    }

    @Test
    public void p8LoadFailureWithNetworkRoutesByCaller() {
        // The server is down but the network is left as Robolectric provides it, so the screen
        // sees a failing service rather than no connection, as the false check below confirms.
        serverDown();
        PaywallActivity teaser = open("TEASER").get();
        // A teaser caller is sent back to the note with servicioNoFunciona set and the same note
        // id.
        Intent nota = next(teaser);
        assertEquals("app.dallevik.activity.Nota.view.NotaActivity", target(nota));
        assertTrue(nota.getBooleanExtra("servicioNoFunciona", false));
        assertEquals("123", nota.getStringExtra("NOTA_ID"));
        assertFalse(new PaywallPresenterImpl(fragment(teaser)).sinConexionAInternet());

        // Clears the caller fields left by the teaser screen before the next caller opens.
        freshStart();
        PaywallActivity pdf = open("PDF").get();
        Intent edicion = next(pdf);
        // A PDF caller is sent to the print edition, with the URL extra from `open` passed on as
        // "url".
        assertEquals("app.dallevik.activity.activities.EdicionImpresaPDFActivity", target(edicion));
        assertEquals("https://pdf.diario.example/hoy.pdf", edicion.getStringExtra("url"));

        freshStart();
        PaywallActivity metered = open(null).get();
        // The default caller starts nothing; it closes the paywall with RESULT_OK.
        assertNull(next(metered));
        assertEquals(Activity.RESULT_OK, shadowOf(metered).getResultCode());
        assertTrue(metered.isFinishing());
    }

    @Test
    public void p9BackFromLoginWithoutDigitalAccess() {
        ActivityController<PaywallActivity> controller = open(null);
        // Logging in while the paywall is in the background is what the login screen would do;
        // comeBack then makes the paywall reread it.
        login("ana@correo.example", "", "token-ana");
        comeBack(controller);
        // An empty premium id means the account has no digital access, so the title changes to the
        // no-access message in error red.
        assertEquals("Tu cuenta no tiene acceso digital", text(controller.get(), R.id.titulo_wall));
        assertEquals(Color.parseColor("#981b1b"), ((TextView) controller.get().findViewById(R.id.titulo_wall)).getCurrentTextColor());
    }

    @Test
    public void backFromLoginWithAccessRoutesByWall() {
        // Each pair is a caller type and the activity expected after a login with access; a null
        // type expects no activity, but the screen still closes.
        String[][] cases = {{"PDF", "app.dallevik.activity.activities.EdicionImpresaPDFActivity"},
                {"TEASER", "app.dallevik.activity.Nota.view.NotaActivity"}, {null, null}};
        for (String[] c : cases) {
            // Each round resets static state and logs out first, so an earlier round's login is
            // not read by the next screen while it loads.
            freshStart();
            login(null, "", "");
            ActivityController<PaywallActivity> controller = open(c[0]);
            login("ana@correo.example", "5", "token-ana");
            comeBack(controller);
            Intent intent = next(controller.get());
            assertEquals(c[1], intent == null ? null : target(intent));
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void p10UpAndBackByLoginPremiumAndCaller() {
        PaywallActivity loggedOut = open(null).get();
        // Up for a logged-out default caller only closes the screen.
        loggedOut.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertNull(next(loggedOut));
        assertTrue(loggedOut.isFinishing());

        PaywallActivity teaser = open("TEASER").get();
        // Back from a teaser returns to the note; the default of true in getBooleanExtra makes the
        // false check prove the extra was set to false.
        teaser.onBackPressed();
        Intent nota = next(teaser);
        assertEquals("app.dallevik.activity.Nota.view.NotaActivity", target(nota));
        assertFalse(nota.getBooleanExtra("servicioNoFunciona", true));

        login("ana@correo.example", "5", "token-ana");
        PaywallActivity premiumTeaser = open("TEASER").get();
        // Up with access from a teaser also reopens the note with its id.
        premiumTeaser.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("123", next(premiumTeaser).getStringExtra("NOTA_ID"));

        PaywallActivity premium = open(null).get();
        // The static flag is set by hand before up; the default caller with access then closes
        // with RESULT_CANCELED and clears the flag.
        PaywallActivity.flag = true;
        premium.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
        assertFalse(PaywallActivity.flag);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void p11ContactPhoneAndMail() {
        PaywallActivity activity = open(null).get();
        // The phone link first asks for CALL_PHONE; the permission request is itself recorded as a
        // started intent, so it is popped here before the call intent can be read.
        activity.findViewById(R.id.textoAtencionAlClienteNumero).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the permission is granted, the result callback places the call to the support
        // number.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0800-555-0199", call.getData().toString());

        activity.findViewById(R.id.textoAtencionAlClienteMail).performClick();
        // The mail link opens a chooser wrapping a mailto-style intent whose data holds the
        // support address.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("atencion@diario.example", mail.getData().getSchemeSpecificPart());
    }
}
