package app.dallevik.compraln.paywall.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.CustomTextView;
import app.dallevik.compraln.Utils.Preferencias;
import app.dallevik.compraln.paywall.paywallApi.Constants;
import app.dallevik.compraln.paywall.paywallView.PaywallActivityFragment;

import java.util.List;
import java.util.Objects;

public class PaywallUtils {

    /**
     * Any value other than "QA" (case-insensitive) selects the production URL, including the ""
     * returned when nothing is stored.
     */
    public static String getUrlApiPaywallSsuscripciones(Context context) {
        String url = "";
        if (Preferencias.obtenerAmbienteCompraLN(context).equalsIgnoreCase("QA")) {
            url = Constants.URL_API_PAYWALL_SUSCRIPCIONES_QA;
        } else {
            url = Constants.URL_API_PAYWALL_SUSCRIPCIONES;
        }
        return url;
    }


    /**
     * Iteramos la lista de productos tilizando la estrategia
     * add View.
     *
     * @param activity.
     * @param linearContenedor
     * @param products
     * @param color
     */

    public static void iterarComboProducts(Activity activity, List<String> products, ViewGroup linearContenedor, String color) {
        if (products != null) {
            for (String item : products) {
                inflateBoxMostrarProductos(activity, item, linearContenedor, color);
            }
        }
    }


    /**
     * Iteramos la lista de productos tilizando la estrategia
     * add View.
     *
     * @param activity.
     * @param products
     * @param linearContenedor
     * @param color
     */

    private static void inflateBoxMostrarProductos(Activity activity, String products, ViewGroup linearContenedor, String color) {
        LayoutInflater layoutInflater = (LayoutInflater)
                Objects.requireNonNull(activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false, the container's layout params are applied but the returned view
        // is the row itself. That is the view findViewById and addView act on.
        View view = Objects.requireNonNull(layoutInflater).inflate(R.layout.paywall_box_mostrar_productos, linearContenedor, false);

        CustomTextView customTextViewProduct = view.findViewById(R.id.productos_combo_uno);
        PaywallActivityFragment.showPlusCombos(view);
        customTextViewProduct.setTextColor(Color.parseColor(color));
        customTextViewProduct.setTypeface(Typeface.DEFAULT_BOLD);
        customTextViewProduct.setText(products);
        linearContenedor.addView(view);
    }

    /**
     * Iteramos la lista de features tilizando la estrategia
     * add View.
     *
     * @param activity.
     * @param linearContenedor
     * @param color
     */

    public static void iterarComboFeatures(Activity activity, List<String> featureList, ViewGroup linearContenedor, String color) {
        if (featureList != null) {
            for (String item : featureList) {
                inflateBoxMostrarDetalles(activity, item, linearContenedor, color);
            }
        }
    }

    /**
     * Iteramos la lista de features tilizando la estrategia
     * add View.
     *
     * @param activity.
     * @param linearContenedor
     * @param color
     */

    public static void inflateBoxMostrarDetalles(Activity activity, String feature, ViewGroup linearContenedor, String color) {
        LayoutInflater layoutInflater = (LayoutInflater)
                Objects.requireNonNull(activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = Objects.requireNonNull(layoutInflater).inflate(R.layout
                .paywall_box_mostrar_detalles, linearContenedor, false);
        PaywallActivityFragment.customTextView = view.findViewById(R.id.feature_combo_uno);
        PaywallActivityFragment.image_view_check = view.findViewById(R.id.image_view_tilde);
        setImageFeatures(activity);
        // The raw text with tags is set first. setSpanColor strips the tags afterwards and applies
        // the span to the stripped text.
        PaywallActivityFragment.customTextView.setText(feature);
        linearContenedor.addView(view);
        getPositions(feature);
        setSpanColor(PaywallActivityFragment.customTextView,
                PaywallActivityFragment.position_start_span_feture,
                PaywallActivityFragment.position_final_span_feture,
                color);
    }


    /**
     * Obtener las posiciones  <b> </b> de los features para
     * saber la posicion inicial <b> y final </b>
     * al momento de resaltar el texto.
     *
     * @param feature
     */

    public static void getPositions(String feature) {
        String match = "<b>";
        String matchFinal = "</b>";
        PaywallActivityFragment.position_start_span_feture = feature.indexOf(match);
        // La posicion final se corrige por la etiqueta <b> que se elimina antes
        PaywallActivityFragment.position_final_span_feture = feature.indexOf(matchFinal) - match.length();
    }

    /**
     * Estrategia para los combos,
     */

    private static void setSpanColorGeneric(CustomTextView textView, int positionStart, int positionFinal, String color) {
        // Start -1 means there is no tag, and the text is left untouched.
        if (positionStart > -1) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(removeTagFeatures(textView.getText().toString()));
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), positionStart, positionFinal, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(stringBuilder);
        }
    }


    /**
     * @param textView
     * @param positionStart
     * @param positionFinal
     */
    public static void setSpanColorBlack(CustomTextView textView, int positionStart, int positionFinal) {
        if (positionStart > -1) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(removeTagFeatures(textView.getText().toString()));
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), positionStart, positionFinal, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(stringBuilder);
        }
    }

    /**
     * Elmiinar las etiquetas <b></b> de los features.
     *
     * @param feature
     * @return
     */

    private static String removeTagFeatures(String feature) {
        feature = feature.replace("<b>", "");
        return feature.replace("</b>", "");
    }


    /**
     * Color de los features segun el wall
     *
     * @param activity
     * @return String color
     */


    public static String setColorFeaturesWalls(Activity activity) {
        // Black for the family plan. Otherwise, including when there is no wall, the default gold
        // is used.
        String color;
        if (PaywallActivityFragment.wall != null) {
            if (PaywallActivityFragment.wall.getName().equalsIgnoreCase("planFamiliar"))
                color = PaywallActivityFragment.COLOR_BLACK;
            else
                color = PaywallActivityFragment.COLOR_YELLOW;
        } else {
            color = PaywallActivityFragment.COLOR_YELLOW;
        }
        return color;
    }

    /**
     * Usa el check negro en el wall de plan familiar.
     *
     * @param activity
     */


    public static void setImageFeatures(Activity activity) {
        // Only the family plan swaps the check icon. Other walls keep the layout's icon.
        if (PaywallActivityFragment.wall != null) {
            if (PaywallActivityFragment.wall.getName().equalsIgnoreCase("planFamiliar")) {
                PaywallActivityFragment.image_view_check.setBackground(activity.getResources().getDrawable(R.drawable.ic_check_black));
            }
        }
    }

    /**
     * Logica para el cambio de color del feature
     *
     * @param textView
     * @param positionStart.
     * @param positionFinal
     * @param color
     */

    public static void setSpanColor(CustomTextView textView, int positionStart,
                                    int positionFinal, String color) {
        // With no wall, no span is applied and the text keeps its literal tags.
        if (PaywallActivityFragment.wall != null) {
            if (PaywallActivityFragment.wall.getName().equalsIgnoreCase("planFamiliar")) {
                setSpanColorBlack(textView, positionStart, positionFinal);
            } else {
                setSpanColorGeneric(textView,
                        positionStart,
                        positionFinal,
                        color);
            }
        }
    }

    /**
     * Underlines the whole text and gives it the link colour. Existing spans are lost because the
     * text is rebuilt from a plain string.
     */
    public static void setSpan(TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textView.getText().toString());
        stringBuilder.setSpan(new UnderlineSpan(), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
        textView.setTextColor(Color.parseColor("#0074c4"));
    }

    public static void setSpanBold(CustomTextView customTextView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(customTextView.getText().toString());
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 43, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        customTextView.setText(stringBuilder);
    }

    /**
     * Remover las vistas del contenedor.
     *
     * @param viewGroup
     */


    public static void clearViewGroup(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
    }

    public static void setIntentMail(Activity activity) {
        // The mailto scheme with ACTION_SENDTO limits the choices to mail apps. The chooser lets
        // the user pick an app each time.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                PaywallActivityFragment.mailDeCOntacto.getText().toString(), null));
        String title = "Send email";
        // Create intent to show the chooser dialog
        Intent chooser = Intent.createChooser(i, title);

        activity.startActivity(chooser);
    }


}
