/*
 * Runs the club-card linking screen under Robolectric for several test accounts, each picked by
 * its login token, and checks which form the screen shows and where each answer sends it.
 * openController logs in, builds the activity with a note id and an optional intent type, and
 * waits until the loading bar hides or the screen finishes. The type, tap and pickDocumentType
 * helpers then act on views the way a user would, and assertTermsPage checks the intent started
 * toward the web screen. Tests that open a second account call freshStart before opening it. The
 * static LLAMADA_DESDE_MI_CUENTA holds "MI_CUENTA" while a screen opened with that type is
 * showing, and the tests expect it to be null once that screen finishes.
 */
package app.dallevik.compraln.vinculacionDeTarjeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.charset.StandardCharsets;

import app.dallevik.compraln.R;
import app.dallevik.compraln.ScreenHarness;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;

public class VincularTarjetaClubActivityTest extends ScreenHarness {

    /** Opens the screen for the account of the token and waits for its form, or for it to leave. */
    static VincularTarjetaClubActivity open(String token, String type) {
        // The controller is dropped here, so a test that needs to recreate the screen calls
        // openController instead.
        return openController(token, type).get();
    }

    static ActivityController<VincularTarjetaClubActivity> openController(String token, String type) {
        // The email is the token without its "token-" prefix plus "@correo.example", with an empty
        // password. The already-linked test reads this same address back from the failure panel.
        login(token.replace("token-", "") + "@correo.example", "", token);
        // The note id "123" matches the "nid123" that assertTermsPage expects in the callback. A
        // null type is the plain entry, and "MI_CUENTA" is the entry from the account screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VincularTarjetaClubActivity.class)
                .putExtra("notaId", "123").setType(type);
        ActivityController<VincularTarjetaClubActivity> controller = Robolectric.buildActivity(VincularTarjetaClubActivity.class, intent).create();
        VincularTarjetaClubActivity activity = controller.get();
        // This is checked after create but before start, so it proves the screen begins in its
        // loading state before any data arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        controller.start().postCreate(null).resume().visible();
        // Either outcome ends the wait, because an account that already has a linked black card
        // leaves for the terms page without ever showing a form.
        waitFor(() -> !visible(activity, R.id.progressBar) || activity.isFinishing());
        return controller;
    }

    /** Types one character at a time, as the keyboard does. */
    static void type(VincularTarjetaClubActivity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    /**
     * Appending one character at a time fires the field's text watchers on each keystroke. This is
     * how the space gets inserted after the eighth digit of a credential, as the intermediate and
     * long form tests check.
     */
    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    static void tap(VincularTarjetaClubActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the linking answers to take the screen to the terms page. */
    static void assertTermsPage(VincularTarjetaClubActivity activity) {
        // The screen finishes after it starts the terms page, so waiting for isFinishing ensures
        // the started intent is there to read.
        waitFor(activity::isFinishing);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.dallevik.activity.activities.PaywallActivity_MVP", terms.getComponent().getClassName());
        // The callback is the Base64 of "periodico.example-nid123" with no line breaks (NO_WRAP),
        // so the whole URL must be exactly TERMINOS, then "&callback=", then that encoding.
        String callback = Base64.encodeToString("periodico.example-nid123".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(TERMINOS + "&callback=" + callback, terms.getStringExtra("BUNDLE_URL_PARA_WEBVIEW"));
        assertTrue(activity.isFinishing());
    }

    static String error(VincularTarjetaClubActivity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Gives null when the layout shows no error. An error set to a single space (" ") shows
        // the error state with no visible text.
        return error == null ? null : error.toString();
    }

    @Test
    public void c1OpenWithALinkedBlackCardGoesToTheTerms() {
        // With no intent type, the toolbar reads "Tengo club"; "MI_CUENTA" gives "Vincular
        // tarjeta" instead.
        VincularTarjetaClubActivity activity = open("token-gabi", null);
        assertEquals("Tengo club", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar_paywall)).getTitle().toString());
        assertTermsPage(activity);
    }

    @Test
    public void c1FromMiCuentaGoesBackInsteadOfTheTerms() {
        VincularTarjetaClubActivity activity = open("token-gabi", "MI_CUENTA");
        assertEquals("Vincular tarjeta", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar_paywall)).getTitle().toString());
        // Opened from the account screen, the same black-card account starts nothing and just
        // finishes, which also clears the static flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertNull(VincularTarjetaClubActivity.LLAMADA_DESDE_MI_CUENTA);
    }

    @Test
    public void qaEnvironmentOpensTheQaTermsPage() {
        // The environment is written before open, so it is already set when the screen builds the
        // terms URL. Robolectric gives each test a fresh application, so this setting does not
        // carry over to other tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("AMBIENTE_MODULO_COMPRA_LN", Context.MODE_PRIVATE)
                .edit().putString("AMBIENTE", "QA").apply();
        VincularTarjetaClubActivity activity = open("token-gabi", null);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // Only the QA host and path prefix are checked, not the rest of the URL.
        assertTrue(terms.getStringExtra("BUNDLE_URL_PARA_WEBVIEW").startsWith("https://qa-ingresar.diario.example/suscripcion/C/118/"));
    }

    @Test
    public void c2ClubDataPicksTheForm() {
        // The short form asks for the last two digits, shows a card image and white main digits,
        // and links straight from the "vincular" button.
        VincularTarjetaClubActivity corto = open("token-ana", null);
        assertNotNull(corto.findViewById(R.id.numerosFinales));
        assertTrue(visible(corto, R.id.vincular_btn_vincular));
        assertFalse(visible(corto, R.id.vincular_btn_siguiete));
        assertNotNull(((ImageView) corto.findViewById(R.id.imageTipoDeTarjeta)).getDrawable());
        assertEquals(Color.WHITE, ((TextView) corto.findViewById(R.id.numerosPrincipales)).getCurrentTextColor());

        // A clean start is needed before logging in as another account and opening a second
        // screen.
        freshStart();
        // The long form is a two-page pager (credential, then document), moves on with "siguiente"
        // and shows no card image.
        VincularTarjetaClubActivity largo = open("token-dani", null);
        assertNotNull(largo.findViewById(R.id.numerosSecundarios));
        assertEquals(2, ((ViewPager) largo.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(visible(largo, R.id.vincular_btn_siguiete));
        assertFalse(visible(largo, R.id.vincular_btn_vincular));
        assertNull(((ImageView) largo.findViewById(R.id.imageTipoDeTarjeta)).getDrawable());

        freshStart();
        // The intermediate form asks for the full credential on a single page and links directly.
        VincularTarjetaClubActivity intermedio = open("token-caro", null);
        assertNotNull(intermedio.findViewById(R.id.numerosSecundarios));
        assertEquals(1, ((ViewPager) intermedio.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(visible(intermedio, R.id.vincular_btn_vincular));
    }

    @Test
    public void c3ShortFormLinksWithTheLastTwoDigits() {
        VincularTarjetaClubActivity activity = open("token-ana", null);
        type(activity, R.id.numerosFinales, "01");
        // The typed digits are mirrored onto the card drawing.
        assertEquals("01", text(activity, R.id.numerosFinalesT));
        tap(activity, R.id.vincular_btn_vincular);
        assertTermsPage(activity);
    }

    @Test
    public void shortFormEmptyThenWrongTwiceSwitchesToTheLongForm() {
        VincularTarjetaClubActivity activity = open("token-ana", null);
        tap(activity, R.id.vincular_btn_vincular);
        // Tapping with the field empty only marks the field; it sends nothing.
        assertEquals(" ", error(activity, R.id.contenedorNumerosFinales));

        type(activity, R.id.numerosFinales, "99");
        tap(activity, R.id.vincular_btn_vincular);
        assertEquals(" ", error(activity, R.id.contenedorNumerosFinales));
        // The first wrong answer keeps the short form in place.
        assertNotNull(activity.findViewById(R.id.numerosFinales));

        // The second tap, with the same wrong "99" still in the field, is what switches to the
        // long form. No screen is started.
        tap(activity, R.id.vincular_btn_vincular);
        waitFor(() -> true);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.numerosSecundarios));
        assertTrue(visible(activity, R.id.vincular_btn_siguiete));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void c4IntermediateFormMatchesTheFullCredential() {
        VincularTarjetaClubActivity activity = open("token-caro", null);
        type(activity, R.id.numerosSecundarios, "33334444556");
        // Eleven typed digits are shown as 8 + space + 3: "33334444556" becomes "33334444 556".
        assertEquals("33334444 556", text(activity, R.id.numerosSecundarios));
        tap(activity, R.id.vincular_btn_vincular);
        assertTermsPage(activity);
    }

    @Test
    public void intermediateFormWrongTwiceLinksThroughTheLongForm() {
        VincularTarjetaClubActivity activity = open("token-caro", null);
        type(activity, R.id.numerosSecundarios, "33334444999");
        tap(activity, R.id.vincular_btn_vincular);
        // A wrong last three digits marks the credential field and keeps the single page.
        assertEquals("Tarjeta incorrecta", error(activity, R.id.contenedorNumerosSecundarios));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Here too it is the second failure, not the first, that swaps in the two-page long form.
        // The new credential field starts empty, so the credential is typed again before the
        // document page.
        tap(activity, R.id.vincular_btn_vincular);
        waitFor(() -> true);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        type(activity, R.id.numerosSecundarios, "33334444555");
        linkOnTheDocumentPage(activity, "D.N.I", "20555666");
    }

    @Test
    public void c5LongFormLinksByDocumentAndCredential() {
        VincularTarjetaClubActivity activity = open("token-dani", null);
        type(activity, R.id.numerosSecundarios, "55556666777");
        assertEquals("55556666 777", text(activity, R.id.numerosSecundarios));
        // The credential is split across the card drawing: the first eight digits, then the last
        // three.
        assertEquals("55556666", text(activity, R.id.numerosSecundariosT));
        assertEquals("777", text(activity, R.id.numerosFinalesT));
        linkOnTheDocumentPage(activity, "PAS.", "30111222");
    }

    @Test
    public void longFormAfterTheScreenIsRecreatedGoesOnToTheDocumentPage() {
        ActivityController<VincularTarjetaClubActivity> controller = openController("token-dani", null);
        controller.recreate();
        VincularTarjetaClubActivity activity = controller.get();
        waitFor(() -> !visible(activity, R.id.progressBar));
        // The pages restored with the old screen stay in the pager unseen: type into the shown one.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // getItem(0) gives the fragment of the page on screen. requireView throws if that fragment
        // has no view yet.
        EditText credencial = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.numerosSecundarios);
        type(credencial, "55556666777");
        tap(activity, R.id.vincular_btn_siguiete);
        // A valid credential moves the pager to the document page, where "vincular" replaces
        // "siguiente".
        assertEquals(1, pager.getCurrentItem());
        assertTrue(visible(activity, R.id.vincular_btn_vincular));
    }

    @Test
    public void longFormChecksTheCredentialAndTheDocumentNumber() {
        VincularTarjetaClubActivity activity = open("token-dani", null);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // A pasted credential keeps all its digits.
        ((EditText) activity.findViewById(R.id.numerosSecundarios)).setText("55556666777");
        assertEquals("55556666 777", text(activity, R.id.numerosSecundarios));
        ((EditText) activity.findViewById(R.id.numerosSecundarios)).setText("");
        // Seven digits are one short of the eleven a credential needs, so "siguiente" refuses it
        // and the pager stays on page 0.
        type(activity, R.id.numerosSecundarios, "5555666");
        tap(activity, R.id.vincular_btn_siguiete);
        assertEquals("Tarjeta incorrecta", error(activity, R.id.contenedorNumerosSecundarios));
        assertEquals(0, pager.getCurrentItem());

        // Appending "6777" to "5555666" gives the eleven digits "55556666777", which is accepted.
        type(activity, R.id.numerosSecundarios, "6777");
        tap(activity, R.id.vincular_btn_siguiete);
        assertEquals(1, pager.getCurrentItem());
        // The back button returns to the credential page and brings "siguiente" back.
        tap(activity, R.id.vincular_boton_atras);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(visible(activity, R.id.vincular_btn_siguiete));
        tap(activity, R.id.vincular_btn_siguiete);

        pickDocumentType(activity, "PAS.");
        // Five digits fail the length check with no request being made; appending "9" makes
        // "301119", which passes that check.
        type(activity, R.id.numeroDeDocumento, "30111");
        tap(activity, R.id.vincular_btn_vincular);
        assertEquals("Número de documento incompleto", error(activity, R.id.contenedorNumeroDocumento));
        type(activity, R.id.numeroDeDocumento, "9");
        tap(activity, R.id.vincular_btn_vincular);
        // 301119 is not eli's passport: the API finds no card.
        waitFor(() -> visible(activity, R.id.errorMesage));
        // A failed search keeps the form and shows the error message, unlike an already-linked
        // card, which hides the form behind the failure panel.
        assertTrue(visible(activity, R.id.linearLayout));
        assertFalse(visible(activity, R.id.constraintFallaVincular));
    }

    @Test
    public void c6AlreadyLinkedToThisOrAnotherAccount() {
        VincularTarjetaClubActivity mismaCuenta = open("token-hugo", null);
        type(mismaCuenta, R.id.numerosFinales, "99");
        tap(mismaCuenta, R.id.vincular_btn_vincular);
        waitFor(() -> visible(mismaCuenta, R.id.constraintFallaVincular));
        // A card already linked to the same account shows that account's own email and hides the
        // form.
        assertEquals("hugo@correo.example", text(mismaCuenta, R.id.mailRegistrado));
        assertFalse(visible(mismaCuenta, R.id.linearLayout));

        freshStart();
        VincularTarjetaClubActivity otraCuenta = open("token-fede", null);
        type(otraCuenta, R.id.numerosFinales, "88");
        tap(otraCuenta, R.id.vincular_btn_vincular);
        waitFor(() -> visible(otraCuenta, R.id.constraintFallaVincular));
        // A card linked to another account shows the other account's email.
        assertEquals("gabi@correo.example", text(otraCuenta, R.id.mailRegistrado));
    }

    @Test
    public void c6LinkedCardThatIsNotBlackShowsPlanInsuficiente() {
        VincularTarjetaClubActivity activity = open("token-beto", null);
        type(activity, R.id.numerosFinales, "44");
        tap(activity, R.id.vincular_btn_vincular);
        // A linked card that is not black leads to the insufficient-plan panel, and the screen
        // stays open instead of going to the terms page.
        waitFor(() -> visible(activity, R.id.constraintPlaninsuficiente));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void c7ContactMailAndUpClearMiCuenta() {
        VincularTarjetaClubActivity activity = open("token-ana", "MI_CUENTA");
        activity.findViewById(R.id.textoAtencionAlClienteMail).performClick();
        // The started intent carries the mail intent inside EXTRA_INTENT. getSchemeSpecificPart of
        // its mailto data is the bare address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("atencion@diario.example", mail.getData().getSchemeSpecificPart());

        assertEquals("MI_CUENTA", VincularTarjetaClubActivity.LLAMADA_DESDE_MI_CUENTA);
        // Choosing Up (home) finishes the screen and clears the flag that the MI_CUENTA entry set.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertNull(VincularTarjetaClubActivity.LLAMADA_DESDE_MI_CUENTA);
    }

    /** On the long form with a credential typed: "Siguiente", then the document links the card. */
    static void linkOnTheDocumentPage(VincularTarjetaClubActivity activity, String tipo, String numero) {
        // This requires the pager to be on the credential page with a valid credential already
        // typed; otherwise the page check fails.
        tap(activity, R.id.vincular_btn_siguiete);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(visible(activity, R.id.vincular_btn_vincular));
        pickDocumentType(activity, tipo);
        type(activity, R.id.numeroDeDocumento, numero);
        tap(activity, R.id.vincular_btn_vincular);
        assertTermsPage(activity);
    }

    static void pickDocumentType(VincularTarjetaClubActivity activity, String label) {
        // Clicking the field opens a popup list. Robolectric records it as the latest popup
        // window, which is polled until it appears.
        activity.findViewById(R.id.tipoDeDocumento).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int position = 0;
        // This is a linear search by the item's text. If the label is not in the list, the loop
        // runs past the end of the adapter.
        while (!menu.getAdapter().getItem(position).toString().equals(label)) {
            position++;
        }
        // getChildAt counts visible rows, so it matches the adapter position only while the list
        // is not scrolled.
        menu.performItemClick(menu.getChildAt(position), position, position);
        waitFor(() -> true);
        // The chosen label must show in the field afterwards.
        assertEquals(label, text(activity, R.id.tipoDeDocumento));
    }
}
