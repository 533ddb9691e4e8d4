/*
 * Fills and styles the paywall's highlighted fourth combo card and switches the screen into its
 * family-plan layout. It writes straight into static views imported from PaywallActivityFragment,
 * so those views must already be bound. Server-supplied ComboCard data flows from setCombo4
 * through setViewCombo4, which adds product and feature rows via PaywallUtils and then applies the
 * card's colours. The colours come as strings and are parsed into backgrounds, text colours, a
 * header gradient and a tinted button shape.
 */
package app.dallevik.compraln.paywall.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.dallevik.compraln.R;
import app.dallevik.compraln.paywall.model.response.Android;
import app.dallevik.compraln.paywall.model.response.ComboCard;

import java.util.List;

import static app.dallevik.compraln.paywall.paywallView.PaywallActivityFragment.*;

public class PaywallPlanFamiliarUtils {
    /**
     * The price, duration and monthly price are converted with toString, so a null in any of them
     * throws before any view changes. The getDestacado().getEstilos() chain must also be non-null.
     */
    public static void setCombo4(Activity activity, ComboCard comboCard) {
        setViewCombo4(activity,
                comboCard.getProducts(),
                comboCard.getOfferPrice().toString(),
                comboCard.getOfferDurationMonths().toString(),
                comboCard.getMonthlyPrice().toString(),
                comboCard.getRawFeatures(),
                comboCard.getDestacado().getEstilos().getAndroid());
    }

    private static void setViewCombo4(Activity activity,
                                      List<String> products,
                                      String precio,
                                      String mesesDeDescuento,
                                      String precioSinDescuento,
                                      List<String> featureList,
                                      Android styleComboDestado) {
        // Adds one bold product row per entry, in the header text colour. A null list adds
        // nothing.
        PaywallUtils.iterarComboProducts(activity, products, box_mostrar_productos_combo_cuatro, styleComboDestado.getColorTextoHeader());
        precio_combo_cuatro.setText(precio);
        meses_de_descuento_cuatro_meses.setTypeface(Typeface.DEFAULT_BOLD);
        // Builds the text as the por resource, the month count and the meses resource, joined by
        // single spaces. For example, mesesDeDescuento "3" gives <por> 3 <meses>.
        meses_de_descuento_cuatro_meses.setText(activity.getString(R.string.por).concat(" ").concat(mesesDeDescuento).concat(" ").concat(activity.getString(R.string.meses)));
        // No separator is inserted, so any space before the price must come from the luego string
        // itself.
        meses_de_descuento_combo_cuatro.setText(activity.getString(R.string.luego).concat(precioSinDescuento));
        showFeaturesPlanFamiliar(activity, featureList, box_mostrar_detalles_combo_cuatro);
        setStyleComboDestacado(activity, styleComboDestado);
    }

    /**
     * Forces the box visible, then appends one row per feature. Rows are coloured by
     * setColorFeaturesWalls: black on the planFamiliar wall and yellow otherwise.
     */
    private static void showFeaturesPlanFamiliar(Activity activity, List<String> listFeatures, LinearLayout boxFeatures) {
        boxFeatures.setVisibility(View.VISIBLE);
        PaywallUtils.iterarComboFeatures(activity, listFeatures, boxFeatures, PaywallUtils.setColorFeaturesWalls(activity));
    }

    /**
     * Implementación disenada para el view del plan familiar,
     * los parámetros de las promociones eliminan la visibilidad
     *
     * @param activity.
     */

    public static void setConfigWallPlanFamiliar(Activity activity) {
        // Of the combo cards shown here, position three is hidden and position four is shown.
        // Combos one and two show their detail boxes already open, with their toggle buttons and
        // closing lines removed. The generic footer gives way to the family-plan footer.
        position_tres.setVisibility(View.GONE);
        posicion_cuatro.setVisibility(View.VISIBLE);
        linea_final_combo_uno.setVisibility(View.GONE);
        line_final_combo_2.setVisibility(View.GONE);
        button_mostrar_detalles_combo_uno.setVisibility(View.GONE);
        button_mostrar_detalles_combo_dos.setVisibility(View.GONE);
        box_mostrar_detalles_combo_uno.setVisibility(View.VISIBLE);
        box_mostrar_detalles_combo_dos.setVisibility(View.VISIBLE);
        footer_generico.setVisibility(View.GONE);
        footer_plan_familiar.setVisibility(View.VISIBLE);
        PaywallUtils.setSpan(mailDeCOntactoPlanFamiliar);
        // Both contact links call setIntentMail. It addresses the mail to the text of
        // mailDeCOntacto, not to the text of the clicked view.
        mailDeCOntactoPlanFamiliar.setOnClickListener((view) -> PaywallUtils.setIntentMail(activity));
        PaywallUtils.setSpan(mailDeContactoVebtasCoorporativasPlanFamiliar);
        mailDeContactoVebtasCoorporativasPlanFamiliar.setOnClickListener((view) -> PaywallUtils.setIntentMail(activity));
        // The literal <b> tags mark the span to embolden. They are counted here and stripped later
        // by setSpanColorBlack.
        positionTresDetalleProducto.setText("Los invitados se registran en EL PERIODICO y <b>¡Listo!</b>");
        // For this text, "<b>" starts at index 45 and "</b>" at index 55. getPositions stores
        // start 45 and end 55 − 3 = 52.
        PaywallUtils.getPositions(positionTresDetalleProducto.getText().toString());
        // After the tags are removed, the range 45 to 52 covers exactly "¡Listo!", and that range
        // is set bold.
        PaywallUtils.setSpanColorBlack(positionTresDetalleProducto, position_start_span_feture, position_final_span_feture);
        // Rows are appended to whatever the boxes already hold. The feature lists must be loaded
        // before this runs, and a second call adds a second set of rows.
        PaywallUtils.iterarComboFeatures(activity, list_features_combo_uno, box_mostrar_detalles_combo_uno, PaywallUtils.setColorFeaturesWalls(activity));
        PaywallUtils.iterarComboFeatures(activity, list_features_combo_dos, box_mostrar_detalles_combo_dos, PaywallUtils.setColorFeaturesWalls(activity));
    }

    /**
     * @param activity
     * @param styleComboDestado Datos obtenidos por el servicio de paywall
     */

    public static void setStyleComboDestacado(Activity activity, Android styleComboDestado) {
        // Every colour goes through Color.parseColor, which throws IllegalArgumentException on a
        // string it cannot parse. When that happens, the card is left partly styled.
        background_combo_destacado.setBackgroundColor(Color.parseColor(styleComboDestado.getColorBackgroundCombo()));
        header_combo_destacado.setBackgroundColor(Color.parseColor(styleComboDestado.getColorBackgroundHeaderPrimario()));
        setShapeBackground(activity, styleComboDestado);
        botton_suscribe_combo_cuatro.setTextColor(Color.parseColor(styleComboDestado.getColorTextoBoton()));
        signo_pesos_combo_destacado.setTextColor(Color.parseColor(styleComboDestado.getColorTextoCombo()));
        precio_combo_cuatro.setTextColor(Color.parseColor(styleComboDestado.getColorTextoCombo()));
        por_mes_combo_destacado.setTextColor(Color.parseColor(styleComboDestado.getColorTextoCombo()));
        meses_de_descuento_cuatro_meses.setTextColor(Color.parseColor(styleComboDestado.getColorTextoCombo()));
        meses_de_descuento_combo_cuatro.setTextColor(Color.parseColor(styleComboDestado.getColorTextoCombo()));
        // The gradient replaces the flat header colour set a few lines above.
        setGradient(styleComboDestado);
        setShapeBackground(activity, styleComboDestado);
    }

    /**
     * @param styleComboDestado Datos obtenidos por el servicio de paywall
     */
    private static void setGradient(Android styleComboDestado) {

        // Uses the primary header colour first, then the secondary one.
        int[] colors = {
                Color.parseColor(styleComboDestado.getColorBackgroundHeaderPrimario()),
                Color.parseColor(styleComboDestado.getColorBackgroundHeaderSecundario())};
        // Draws the colours left to right, and the zero radius keeps the header's corners square.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(0);
        header_combo_destacado.setBackground(gd);
    }

    /**
     * @param activity          View.
     * @param styleComboDestado Datos obtenidos por el servicio de paywall
     */

    private static void setShapeBackground(Activity activity, Android styleComboDestado) {
        // The cast requires the button_paywall_combo_destacado resource to be a shape drawable.
        // Any other drawable type throws ClassCastException.
        GradientDrawable drawable1 = (GradientDrawable)
                activity.getResources().getDrawable(R.drawable.button_paywall_combo_destacado);
        // mutate gives this button its own drawable state, so setting the colour does not tint
        // other views that load the same resource.
        drawable1.mutate();
        drawable1.setColor(Color.parseColor(styleComboDestado.getColorBackgroundBoton()));

        botton_suscribe_combo_cuatro.setBackground(drawable1);
    }
}
