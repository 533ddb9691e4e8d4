/*
 * Static helpers for the card-linking screens. They build the "x-token" header from preferences
 * and pick API and terms URLs by the stored environment, where "QA" in any case selects the QA
 * constants and any other value selects production. They also turn a DataClub response into a form
 * state and a matching request body. The short and intermediate forms carry the crmId of the first
 * non-null response, with estado 1 or 2. The long form carries the mapped document type, the
 * document number and the prefixed card number. There is shared static state: imgCheckBlue must be
 * loaded through getImageResourcesCheckBlue before mostrarCheckOk runs, and split writes a static
 * flag on BoxNumeroCredencialCortaFragment.
 */
package app.dallevik.compraln.vinculacionDeTarjeta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.Preferencias;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.DataAsociarCredencialRequest;
import app.dallevik.compraln.vinculacionDeTarjeta.model.request.RequestGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.Response;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionApi.Constants;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxNumeroCredencialCortaFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class VinculacionUtils {

    private static final String TIPO_DOCUMENTO_DNI = "DNI";
    private static final String TIPO_DOCUMENTO_PAS = "PAS";
    private static final String TIPO_DOCUMENTO_LC = "LC";
    private static final String TIPO_DOCUMENTO_LE = "LE";
    private static final String TIPO_DOCUMENTO_CI = "CI";
    private static Drawable imgCheckBlue;

    /**
     * Builds a fresh mutable map with one entry, the token stored in preferences under the
     * "x-token" key.
     */
    public static Map<String, String> getHeaderVinculacionDeTarjeta(Context context) {
        Map<String, String> header = new HashMap<>();
        header.put("x-token", Preferencias.obtenerToken(context));
        return header;
    }

    /**
     * Skips null entries and returns the first real one, or null when the list is null, empty or
     * holds only nulls. Callers wrap the result in requireNonNull, so that case becomes a
     * NullPointerException at the call site.
     */
    private static Response getResponseDataUser(DataClub dataClub) {

        if (dataClub.getResponse() != null)
            for (Response item : dataClub.getResponse()) {
                if (item != null) return item;
            }
        return null;
    }

    /**
     * Loads the target activity by class name at runtime, passes the terms URL and an empty title
     * as extras, then finishes the caller so it leaves the back stack. If the class is not found,
     * only the stack trace is printed and the caller stays open.
     */
    public static void irATerminosYCondiciones(Activity activity) {
        Intent intent = null;
        try {
            intent = new Intent(activity, Class.forName("app.dallevik.activity.activities.PaywallActivity_MVP"));
            intent.putExtra("BUNDLE_URL_PARA_WEBVIEW", getUrlEntornoTerminosYCondiciones(activity));
            intent.putExtra("BUNDLE_TITLE_PARA_WEBVIEW", "");
            Objects.requireNonNull(activity).startActivity(intent);
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setIntentMail(Activity activity, String textoMail) {
        // textoMail becomes the recipient part of a mailto URI, so only mail apps match
        // ACTION_SENDTO and the chooser lists just those.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", textoMail, null));
        activity.startActivity(Intent.createChooser(i, "Send email"));

    }

    public static void setSpan(TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                textView.getText().toString());
        // SPAN_INCLUSIVE_INCLUSIVE: text inserted at either end is also underlined. Only the
        // plain text is copied, so any earlier spans are dropped.
        stringBuilder.setSpan(
                new UnderlineSpan(),
                0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(stringBuilder);
        textView.setTextColor(Color.parseColor("#0074c4"));
    }

    /**
     * Takes the last two characters of the first entry's card number, which needs at least two
     * characters or substring throws. The end index comes from the first non-null entry; when that
     * is the same entry, "12345678" yields "78".
     */
    public static String obternerNumerosFinales(DataClub dataClub) {
        String numeroDeTarjeta = dataClub.getResponse().get(0).getNroTarjeta();
        return
                numeroDeTarjeta.substring(
                        numeroDeTarjeta.length() - 2, Objects.requireNonNull(
                                getResponseDataUser(dataClub)
                        ).getNroTarjeta().length());
    }


    public static void hideKeyboard(Activity activity,View view) {
        // The view's window token tells the input method which window's keyboard to hide; flag 0
        // hides it unconditionally.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(activity).getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static void delayPopUp(PopupMenu popup) {

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, usually the main thread; the popup then shows 150 ms later.
        Handler handler = new Handler();
        handler.postDelayed(popup::show, 150);
    }

    public static DataAsociarCredencialRequest dataUserRequestFormularioFormularioCorto(DataClub dataClub) {

        DataAsociarCredencialRequest dataAsociarCredencialRequest = new DataAsociarCredencialRequest();
        dataAsociarCredencialRequest.setCrmId(Objects.requireNonNull(getResponseDataUser(
                dataClub
        ))
                .getCrmId());

        // Estado 1 is the same value getEstado returns for the short form.
        dataAsociarCredencialRequest.setEstado(1);

        return dataAsociarCredencialRequest;
    }

    public static DataAsociarCredencialRequest dataUserRequestFormularioFormularioIntermedio(DataClub dataClub) {
        DataAsociarCredencialRequest dataAsociarCredencialRequest = new DataAsociarCredencialRequest();

        dataAsociarCredencialRequest.setCrmId(Objects.requireNonNull(
                getResponseDataUser(
                        dataClub
                )).getCrmId());

        // Estado 2 is the same value getEstado returns for the intermediate form.
        dataAsociarCredencialRequest.setEstado(2);

        return dataAsociarCredencialRequest;
    }

    public static DataAsociarCredencialRequest dataUserRequestFormularioFormularioLargo(
            String tipoDocumento, String nroDocumento, String nroTarjeta
    ) {

        // crmId stays "" and estado stays at its default 0, which is the value getEstado uses for
        // the long form.
        DataAsociarCredencialRequest dataAsociarCredencialRequest = new DataAsociarCredencialRequest();

        dataAsociarCredencialRequest.setTipoDoc(adaptarEltipoDeDocumentoParaElServicio(tipoDocumento));
        dataAsociarCredencialRequest.setNroDoc(nroDocumento);
        dataAsociarCredencialRequest.setNroTarjeta(adaptarElNumeroDeCredencialParaElServicio(nroTarjeta));

        return dataAsociarCredencialRequest;
    }

    private static String adaptarElNumeroDeCredencialParaElServicio(String numeroDeCredencial) {

        // Prefixes the number and then strips every space, so "1234 5678" becomes
        // "63913012345678". A null input throws in concat.
        String numeroDeCredencialAdaptado = "639130".concat(numeroDeCredencial);
        return numeroDeCredencialAdaptado.replace(" ", "");
    }

    /**
     * Compares against every entry, ignoring case. A null list, null entry or null card number
     * throws instead of returning false.
     */
    public static boolean validarSiElNumeroDetarjetaInputEsigualAlNumeroDeTarjetaDelServicio(DataClub dataClub,
                                                                                              String inputNumeroDetarjeta) {
        for (Response itemResponse : dataClub.getResponse()) {
            if (itemResponse.getNroTarjeta().equalsIgnoreCase(inputNumeroDetarjeta)) return true;
        }

        return false;
    }

    /**
     * Forcing or a null list gives 0, exactly one entry gives 1, and any other size gives 2,
     * including an empty list.
     */
    public static int getEstado(DataClub dataClub, boolean forzadoAlFormularioLargo) {
        int formularioCorto = 1;
        int forularioIntermedio = 2;
        int formularioLargo = 0;

        if (forzadoAlFormularioLargo) return formularioLargo;

        if (dataClub.getResponse() == null)

            return formularioLargo;

        else {
            if (dataClub.getResponse().size() == 1)
                return formularioCorto;
            else
                return forularioIntermedio;

        }
    }

    private static String adaptarEltipoDeDocumentoParaElServicio(String tipoDocumento) {
        // Maps the dotted display labels to service codes; unmatched labels give "", and a null
        // label throws NullPointerException from the string switch.
        switch (tipoDocumento) {
            case "D.N.I":
                return TIPO_DOCUMENTO_DNI;

            case "PAS.":
                return TIPO_DOCUMENTO_PAS;

            case "L.C.":
                return TIPO_DOCUMENTO_LC;

            case "L.E.":
                return TIPO_DOCUMENTO_LE;

            case "C.I.":
                return TIPO_DOCUMENTO_CI;

            default:
                return "";


        }
    }

    public static RequestGetFlow newDataGetFlow() {

        RequestGetFlow requestGetFlow = new RequestGetFlow();
        requestGetFlow.setFlow("E");
        return requestGetFlow;

    }


    /**
     * Pads with '*' up to the given length and leaves longer strings unchanged. Length 2 always
     * adds one more '*', so ("5", 2) gives "5**" and ("12", 2) gives "12*".
     */
    public static String concatMask(String charSequence, int tamañoDelString) {

        String resultado = charSequence;

        while (resultado.length() < tamañoDelString) {

            resultado = resultado.concat("*");
        }

        if (tamañoDelString == 2) resultado = resultado.concat("*");

        return resultado;
    }

    /**
     * Inserts a space after the eighth character for inputs of 9 or 11 characters, so "123456789"
     * becomes "12345678 9". Other lengths are returned as they are, but anything shorter than 8
     * throws at the first substring.
     */
    public static String split(String s) {

        String first = s.substring(0, 8);
        if (s.length() == 9) {
            String second = s.substring(8, 9);
            s = first.concat(" ").concat(second);
        } else if (s.length() == 11) {
            String second = s.substring(8, 11);
            // Only the 11-character case clears the fragment's static flag.
            BoxNumeroCredencialCortaFragment.flagSetSpace = false;
            s = first.concat(" ").concat(second);
        }

        return s;
    }

    /**
     * A non-null edit text is preferred and needs a non-null layout, whose error is turned off.
     * Otherwise the auto-complete view must be non-null. If imgCheckBlue was never loaded, the end
     * drawable is set to null and no icon shows.
     */
    public static void mostrarCheckOk(TextInputEditText textInputEditText, TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteTextView) {
        if (textInputEditText != null) {

            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    imgCheckBlue, null);
            textInputLayout.setErrorEnabled(false);

        } else {

            autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    imgCheckBlue, null);
        }
    }

    public static void getImageResourcesCheckBlue(Context context) {
        // Caches the drawable in a static field so mostrarCheckOk can use it without a Context.
        imgCheckBlue = Objects.requireNonNull(context).getResources().getDrawable(R.drawable.ic_check_blue_24dp);
    }

    public static String getUrlEntornoApiIngresar(Context context) {

        if(Preferencias.obtenerAmbienteCompraLN(context).equalsIgnoreCase("QA"))
             return  Constants.URL_API_LOGIN_OBTENER_DATOS_CLUB_QA;
        else return Constants.URL_API_LOGIN_OBTENER_DATOS_CLUB;

    }

    public static String getUrlEntornoApiPaywall(Context context) {

        if(Preferencias.obtenerAmbienteCompraLN(context).equalsIgnoreCase("QA"))
            return Constants.URL_API_PAYWALL_GET_FLOW_QA;
        else return  Constants.URL_API_PAYWALL_GET_FLOW;
    }

    private static String getUrlEntornoTerminosYCondiciones(Context context){



        // The QA terms URL is a fixed constant with no callback parameter added.
        if(Preferencias.obtenerAmbienteCompraLN(context).equalsIgnoreCase("QA")) {

            return Constants.URL_TERMINOS_Y_CONDICIONES_QA;

        }else{

           // The stored URL must already contain a query string, since the appended parameter
           // starts with '&'. NO_WRAP leaves out the line break that would end the URL.
           return Preferencias.obtenerURLTerminosYCondiciones(context)
                   .concat("&callback=" + Base64.encodeToString(VincularTarjetaClubActivity.id_2, Base64.NO_WRAP));
        }

    }


}
