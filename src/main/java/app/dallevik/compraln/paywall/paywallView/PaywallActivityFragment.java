/*
 * Shows a subscription paywall whose header and combo cards come from server-defined walls, and
 * routes the user to login, checkout, card linking or back to the content once access is
 * confirmed. onCreateView binds the views, shows the login header, wires the click handlers and
 * asks the presenter for wall data. The presenter answers through showDataWalls, showError and
 * showProducto, and the chosen wall is filled by setDataWalls and iterarCombos. Buttons that need
 * a logged-in user open login and set a static vieneDe* flag. onResume reads those flags after
 * login returns and continues the interrupted flow, which may finish the host activity. Much state
 * is static (wall, the origin flags, many view references), so it outlives any single fragment
 * instance and is overwritten by the next inflation.
 */
package app.dallevik.compraln.paywall.paywallView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.CustomTextView;
import app.dallevik.compraln.Utils.FirebaseAnalyticsUtils;
import app.dallevik.compraln.Utils.Preferencias;
import app.dallevik.compraln.paywall.Utils.PaywallPlanFamiliarUtils;
import app.dallevik.compraln.paywall.Utils.PaywallUtils;
import app.dallevik.compraln.paywall.model.Walls;
import app.dallevik.compraln.paywall.model.response.ComboCard;
import app.dallevik.compraln.paywall.model.response.Wall;
import app.dallevik.compraln.paywall.paywallPresenter.PaywallPresenter;
import app.dallevik.compraln.paywall.paywallPresenter.PaywallPresenterImpl;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach checks. The
 * presenter is created in the constructor, so it exists before onCreateView asks it for data.
 */
public class PaywallActivityFragment extends Fragment implements PaywallView {

    /**
     * Set in onAttach and notified once walls are rendered or the error view is shown.
     */
    private OnFragmentInteractionListener mListener;
    private ScrollView scrollView;
    private CustomTextView titulo_wall;
    private CustomTextView sub_titulo_wall;
    private LinearLayout linearPaywall;
    /**
     * Assigned only inside showPlusCombos, from the view passed to it.
     */
    private static CustomTextView customTextViewCheck;

    /**
     * Intent extra key for the checkout URL handed to the webview activity in the irCheckout*
     * methods.
     */
    public static final String BUNDLE_URL_PARA_WEBVIEW = "BUNDLE_URL_PARA_WEBVIEW";
    /**
     * Intent extra key for the webview title; every checkout in this class passes an empty string.
     */
    public static final String BUNDLE_TITLE_PARA_WEBVIEW = "BUNDLE_TITLE_PARA_WEBVIEW";
    /**
     * Used both in the arguments of PaywallFragment_ContinuarLeyendo and in the extras sent to the
     * note activity.
     */
    public static final String KEY_NOTA_ID = "NOTA_ID";
    /**
     * Compared case-insensitively with PaywallActivity.LLAMADA_DESDE_TEASER in siVieneDeTeaser
     * before the closed wall is rendered.
     */
    public static final String TEASER = "TEASER";

    private ImageView cara_azul_la_nacion;
    private CustomTextView user_mail;
    private CustomTextView user_mail_suscripcion;
    private CustomTextView cambiar_cuenta;
    private CustomTextView ya_sos_suscriptor;
    private CustomTextView ingresa;

    private CustomTextView precio_combo_1;
    private CustomTextView meses_de_descuento_1_meses;
    private CustomTextView meses_de_descuento_combo_1;
    private Button button_suscribe_combo_1;
    /**
     * Public static so other code can reach combo one's details link; setInitialize reassigns it
     * on each inflation, so it always points at the latest view.
     */
    public static CustomTextView button_mostrar_detalles_combo_uno;
    public static LinearLayout box_mostrar_detalles_combo_uno;
    /**
     * Feature strings of the default combo-one card, stored by setViewCombo1 and rendered only
     * when the details box is opened; stays null if no such card arrived.
     */
    public static List<String> list_features_combo_uno;
    private LinearLayout box_mostrar_productos_combo_uno;
    public static View linea_final_combo_uno;

    private CustomTextView precio_combo_2;
    private CustomTextView meses_de_descuento_2_meses;
    private CustomTextView meses_de_descuento_combo_2;
    private Button button_suscribe_combo_2;
    public static CustomTextView button_mostrar_detalles_combo_dos;
    public static LinearLayout box_mostrar_detalles_combo_dos;
    public static List<String> list_features_combo_dos;
    private LinearLayout box_mostrar_productos_combo_dos;
    public static View line_final_combo_2;

    /**
     * Section for the bonified "tengo club" combo; only setViewCombo3 makes it visible.
     */
    public static View position_tres;
    private Button button_tengo_club_combo_3;
    private CustomTextView continua_sin_cargo;

    public static View posicion_cuatro;
    public static CustomTextView precio_combo_cuatro;
    public static CustomTextView meses_de_descuento_cuatro_meses;
    public static CustomTextView meses_de_descuento_combo_cuatro;
    /**
     * Bound in setInitialize; in this class its only use is the subscribe click handler for the
     * featured combo.
     */
    public static Button botton_suscribe_combo_cuatro;
    private CustomTextView button_mostrar_detalles_combo_cuatro;
    public static LinearLayout box_mostrar_detalles_combo_cuatro;
    private List<String> list_features_combo_cuatro;
    public static LinearLayout box_mostrar_productos_combo_cuatro;

    public static ConstraintLayout background_combo_destacado;
    public static ConstraintLayout header_combo_destacado;
    public static CustomTextView signo_pesos_combo_destacado;
    public static CustomTextView por_mes_combo_destacado;

    /**
     * Colours are "#RRGGBB" strings for Color.parseColor; COLOR_BLACK is passed to every
     * iterarCombos call and used for the wall title.
     */
    public static final String COLOR_WHITE = "#FFFFFF";
    public static final String COLOR_BLACK = "#000000";
    public static final String COLOR_YELLOW = "#ce8b02";

    /**
     * Set true by every wall branch in setDataWalls and never reset here; showPlusCombos reads it
     * without needing an instance.
     */
    private static boolean showPlus = false;


    private final PaywallPresenter paywallPresenter;

    /**
     * textView and button belong to the no-connection layout inflated in showError, so they are
     * null until the first error and the retry listener is attached there.
     */
    private TextView textView;
    private Button button;
    /**
     * Becomes true only briefly in showProducto, long enough to be put into the note activity's
     * extras.
     */
    private Boolean servicioNoFunciona = false;

    /**
     * Read from the "notaId" argument; it goes into the checkout callback, the card-linking intent
     * and the note activity extras.
     */
    private String notaId;
    /**
     * Snapshot of PaywallActivity.LLAMADA_DESDE_TEASER taken in onCreateView; siVieneDeTeaser
     * later clears the static value, but this copy keeps the teaser origin for showProducto,
     * siVieneDeIngresar and the continue-reading fragment.
     */
    private String llamadaDesdeTeaser = null;

    /**
     * Read on every resume by esVentaOk; only its non-teaser path resets it to false.
     */
    public static boolean ventaOK = false;
    /**
     * Read by siVieneDeTengoClub to choose between the insufficient-plan message and starting card
     * linking; this class never sets it.
     */
    public static boolean planInsuficiente = false;
    /**
     * Each vieneDe* flag is set when a button needs login first, and is read in onResume after
     * login returns so the chosen action continues. Being static, the flags survive the fragment
     * being recreated.
     */
    static boolean vieneDeComboUno = false;
    static boolean vieneDeComboDos = false;
    private static boolean vieneDeTengoClub = false;
    private static boolean vieneDeComboDestacado = false;

    /**
     * Remembered by iterarCombos for the checkout URL and analytics; each stays null until a
     * default card of the matching combo type arrives.
     */
    private ComboCard combo_card_uno;
    private ComboCard combo_card_dos;
    private ComboCard combo_card_bonificado;
    private ComboCard combo_card_destacado;

    //posiciones detalles features
    public static int position_start_span_feture = 0;
    public static int position_final_span_feture = 0;
    /**
     * The wall last rendered by setDataWalls. setFireBase reads its name without a null check, so
     * every caller of setFireBase needs a wall rendered first.
     */
    public static Wall wall;
    public static CustomTextView customTextView; //tildecito
    public static ImageView image_view_check; //tildecito
    public static View footer_generico;
    public static View footer_plan_familiar;
    /**
     * Its displayed text becomes the tel: number dialled by setActionNumber.
     */
    private TextView numeroDeContacto;
    public static CustomTextView mailDeCOntacto;
    public static CustomTextView mailDeCOntactoPlanFamiliar;
    public static TextView mailDeContactoVebtasCoorporativasPlanFamiliar;
    public static CustomTextView positionTresDetalleProducto;


    public PaywallActivityFragment() {
        // The fragment passes itself as the PaywallView that the presenter calls back.
        paywallPresenter = new PaywallPresenterImpl(this);
    }



    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle data = getArguments();
        // requireNonNull throws a NullPointerException if the fragment was created without
        // arguments.
        notaId = Objects.requireNonNull(data).getString("notaId");
        // Taken here, before setDataWalls can clear the static marker.
        llamadaDesdeTeaser = PaywallActivity.LLAMADA_DESDE_TEASER;

        View view = inflater.inflate(R.layout.fragment_paywall, container, false);

        setInitialize(view);
        setDataLogin();
        setInitializeOnClickListeners();
        paywallPresenter.getDataWall(this.getActivity());
        //Logica del footer
        PaywallUtils.setSpan(mailDeCOntacto);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDataLogin();
        siVieneDeIngresar();
        siVieneDeUnComboUno();
        siVieneDeUnComboDos();
        esVentaOk();
        siVieneDeTengoClub();
        setStartScroll();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        // Throws a RuntimeException at attach time if the host cannot receive
        // onFragmentInteraction.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void setStartScroll() {
        // Returns to the top on each resume, so the header stays visible after coming back from
        // login or checkout.
        scrollView.scrollTo(0,0);
    }

    /**
     * Many of the assigned fields are static, so each inflation overwrites the references left by
     * any earlier instance.
     */
    private void setInitialize(View view) {
        scrollView = view.findViewById(R.id.scroll);
        titulo_wall = view.findViewById(R.id.titulo_wall);
        sub_titulo_wall = view.findViewById(R.id.sub_titulo_wall);
        linearPaywall = view.findViewById(R.id.linearPaywall);
        cara_azul_la_nacion = view.findViewById(R.id.cara_azul_la_nacion);
        user_mail = view.findViewById(R.id.user_mail);
        user_mail_suscripcion = view.findViewById(R.id.user_mail_suscripcion);
        cambiar_cuenta = view.findViewById(R.id.cambiar_cuenta);
        ya_sos_suscriptor = view.findViewById(R.id.ya_sos_suscriptor_digital);
        ingresa = view.findViewById(R.id.ingresa);
        precio_combo_1 = view.findViewById(R.id.precio_1);
        meses_de_descuento_1_meses = view.findViewById(R.id.meses_de_descuento_1_meses);
        meses_de_descuento_combo_1 = view.findViewById(R.id.meses_de_descuento_1);
        button_suscribe_combo_1 = view.findViewById(R.id.button_suscribe_combo_1);
        button_mostrar_detalles_combo_uno = view.findViewById(R.id.mostrat_detalles);
        box_mostrar_detalles_combo_uno = view.findViewById(R.id.box_mostrar_detalles_combo_uno);
        box_mostrar_productos_combo_uno = view.findViewById(R.id.box_mostrar_productos_combo_uno);
        linea_final_combo_uno = view.findViewById(R.id.lineFinal);
        precio_combo_2 = view.findViewById(R.id.precio_2);
        meses_de_descuento_2_meses = view.findViewById(R.id.meses_de_descuento_2_meses);
        meses_de_descuento_combo_2 = view.findViewById(R.id.meses_de_descuento_2);
        button_suscribe_combo_2 = view.findViewById(R.id.button_suscribe_combo_2);
        button_mostrar_detalles_combo_dos = view.findViewById(R.id.mostrat_detalles_combo_2);
        box_mostrar_detalles_combo_dos = view.findViewById(R.id.box_mostrar_detalles_combo_dos);
        box_mostrar_productos_combo_dos = view.findViewById(R.id.box_mostrar_productos_combo_dos);
        line_final_combo_2 = view.findViewById(R.id.lineFinal_combo_2);
        position_tres = view.findViewById(R.id.positionTres);
        button_tengo_club_combo_3 = view.findViewById(R.id.button_tengo_club_combo_3);
        continua_sin_cargo = view.findViewById(R.id.text_2);
        posicion_cuatro = view.findViewById(R.id.positionCuatro);
        precio_combo_cuatro = view.findViewById(R.id.precioComboCuatro);
        meses_de_descuento_cuatro_meses = view.findViewById(R.id.meses_de_descuento_cuatro_meses);
        meses_de_descuento_combo_cuatro = view.findViewById(R.id.meses_de_descuento_cuatro);
        botton_suscribe_combo_cuatro = view.findViewById(R.id.button_suscribe_combo_cuatro);
        box_mostrar_detalles_combo_cuatro = view.findViewById(R.id.box_mostrar_detalles_combo_cuatro);
        box_mostrar_productos_combo_cuatro = view.findViewById(R.id.box_mostrar_productos_combo_cuatro);
        background_combo_destacado = view.findViewById(R.id.backgroundComboDestacado);
        header_combo_destacado = view.findViewById(R.id.headerComboDestacado);
        signo_pesos_combo_destacado = view.findViewById(R.id.signoPesosComboDestacado);
        por_mes_combo_destacado = view.findViewById(R.id.porMesComboDestacado);
        numeroDeContacto = view.findViewById(R.id.textoAtencionAlClienteNumero);
        mailDeCOntacto = view.findViewById(R.id.textoAtencionAlClienteMail);
        footer_generico = view.findViewById(R.id.footer_generico);
        footer_plan_familiar = view.findViewById(R.id.footerPlanFamiliar);
        mailDeCOntactoPlanFamiliar = view.findViewById(R.id.textoAtencionAlClienteMailPlanFamiliar);
        mailDeContactoVebtasCoorporativasPlanFamiliar = view.findViewById(R.id.mailDeVentasCooporativas);
        positionTresDetalleProducto = view.findViewById(R.id.positionTresDetalleProducto);
    }

    @Override
    public void showDataWalls(Walls walls) {
        setDataWalls(walls);
        mListener.onFragmentInteraction();
    }

    /**
     * Three header states. A logged-in user with an empty premium id or id "1" sees the account
     * email and a change-account link. A logged-out user sees the sign-in prompt. A logged-in user
     * with any other premium id matches neither inner branch, so the header keeps its previous
     * visibilities.
     */
    private void setDataLogin(){
        if(Preferencias.obtenerEstado( this.getActivity())){
            if(Preferencias.obtenerProductoPremiumId(getActivity()).isEmpty()){
                ya_sos_suscriptor.setVisibility(View.GONE);
                ingresa.setVisibility(View.GONE);

                cara_azul_la_nacion.setVisibility(View.VISIBLE);
                user_mail.setVisibility(View.VISIBLE);
                user_mail_suscripcion.setVisibility(View.VISIBLE);
                cambiar_cuenta.setVisibility(View.VISIBLE);

                user_mail.setText(Preferencias.obtenerEmail(getActivity()));
                PaywallUtils.setSpan(cambiar_cuenta);

            }else if(Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")){
                ya_sos_suscriptor.setVisibility(View.GONE);
                ingresa.setVisibility(View.GONE);

                cara_azul_la_nacion.setVisibility(View.VISIBLE);
                user_mail.setVisibility(View.VISIBLE);
                user_mail_suscripcion.setVisibility(View.VISIBLE);
                cambiar_cuenta.setVisibility(View.VISIBLE);

                user_mail.setText(Preferencias.obtenerEmail(getActivity()));
                PaywallUtils.setSpan(cambiar_cuenta);

            }
        }else{
            cara_azul_la_nacion.setVisibility(View.GONE);
            user_mail.setVisibility(View.GONE);
            user_mail_suscripcion.setVisibility(View.GONE);
            cambiar_cuenta.setVisibility(View.GONE);

            ya_sos_suscriptor.setVisibility(View.VISIBLE);
            ingresa.setVisibility(View.VISIBLE);
            PaywallUtils.setSpan(ingresa);
        }
    }

    /**
     * When walls is null nothing changes, and the scroll view keeps its current visibility. Every
     * wall in the list is checked against each independent if, so several can match in one pass.
     * The last one matched sets the header, the static wall and the combos.
     */
    private void setDataWalls(Walls walls) {
        if (walls != null) {

            scrollView.setVisibility(View.VISIBLE);
            for (Wall wall :  walls.getWalls()) {

                // The metered wall applies only when no origin marker (teaser, PDF kiosk,
                // voluntary) is set.
                if(wall.getName().equalsIgnoreCase("metered") && PaywallActivity.LLAMADA_DESDE_TEASER == null && PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF == null && PaywallActivity.LLAMADA_DESDE_VOLUNTARIO == null){
                    showPlus = true;
                    PaywallActivityFragment.wall = wall;
                    setViewDataWall(wall);
                    iterarCombos(wall, COLOR_BLACK);
                }
                // siVieneDeTeaser further requires the marker to equal TEASER, ignoring case.
                if(wall.getName().equalsIgnoreCase("cerrado") && PaywallActivity.LLAMADA_DESDE_TEASER != null) {
                    showPlus = true;
                    siVieneDeTeaser(wall);
                }
                if (wall.getName().equalsIgnoreCase("pdf") && PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF != null){
                    showPlus = true;
                    siVieneDePDF(wall);
                }
                // The marker is cleared inside the loop, so the result depends on list order: a
                // metered wall later in the same list then also passes its own check.
                if(wall.getName().equalsIgnoreCase("suscribirme") && PaywallActivity.LLAMADA_DESDE_VOLUNTARIO != null){
                    showPlus = true;
                    PaywallActivityFragment.wall = wall;
                    setViewDataWall(wall);
                    FirebaseAnalyticsUtils.payWallEvent("Voluntario",null,null,false,false);
                    iterarCombos(wall, COLOR_BLACK);
                    PaywallActivity.LLAMADA_DESDE_VOLUNTARIO = null;
                }
                // No origin condition, so a planFamiliar wall is rendered whenever it appears in
                // the response.
                if (wall.getName().equalsIgnoreCase("planFamiliar")){
                    showPlus = true;
                    PaywallActivityFragment.wall = wall;
                    setViewDataWall(wall);
                    iterarCombos(wall, COLOR_BLACK);
                    PaywallPlanFamiliarUtils.setConfigWallPlanFamiliar(getActivity());
                }
            }
        }
    }

    /**
     * Only non-null default cards are used. Types 1 and 5 fill slot one, 2 and 6 fill slot two, 3
     * shows the bonified section and 7 goes to PaywallPlanFamiliarUtils.setCombo4. Any other type
     * is ignored, and a later card of the same type overwrites the stored one.
     */
    private void iterarCombos(Wall wall, String color) {
        for (ComboCard comboCard : wall.getComboCards()) {
            if (comboCard != null) {
                if(comboCard.getIsDefault()){
                    switch (comboCard.getComboType()) {
                        case 1:
                        case 5:    //combo uno
                            setCombo1(comboCard, color);
                            combo_card_uno = comboCard;
                            break;
                        case 2:
                        case 6:    //combo dos
                            setCombo2(comboCard, color);
                            combo_card_dos = comboCard;
                            break;
                        case 3:
                            setCombo3();
                            combo_card_bonificado = comboCard;
                            break;
                        case 7:
                            PaywallPlanFamiliarUtils.setCombo4(getActivity(), comboCard);
                            combo_card_destacado = comboCard;
                            break;
                        default:
                            break;
                    }
                }

            } else {
                if (comboCard.getComboType() != null) {
                    if (comboCard.getComboType() == 3) {
                        setCombo3();
                        combo_card_bonificado = comboCard;
                    }
                }
            }
        }
    }

    /**
     * Offer price, offer duration and monthly price are converted with toString, so all three must
     * be non-null on the card.
     */
    private void setCombo1(ComboCard comboCard, String color) {
        setViewCombo1(comboCard.getProducts(),
                comboCard.getOfferPrice().toString(),
                comboCard.getOfferDurationMonths().toString(),
                comboCard.getMonthlyPrice().toString(),
                comboCard.getRawFeatures(),
                color);
    }

    private void setCombo2(ComboCard comboCard, String color) {
        setViewCombo2(comboCard.getProducts(),
                comboCard.getOfferPrice().toString(),
                comboCard.getOfferDurationMonths().toString(),
                comboCard.getMonthlyPrice().toString(),
                comboCard.getRawFeatures(),
                color);
    }

    /**
     * Only reveals the bonified section; the card itself is stored by iterarCombos for analytics.
     */
    private void setCombo3() {
        setViewCombo3();
    }

    /**
     * Also restores the black title colour that setPlanInsuficiente and setNoTieneAccesoDigital
     * replace.
     */
    private void setViewDataWall(Wall wall) {
        titulo_wall.setText(wall.getHeader().getRawPrimaryText());
        sub_titulo_wall.setText(wall.getHeader().getRawSecondaryText());
        titulo_wall.setTextColor(Color.parseColor(COLOR_BLACK));
    }

    @Override
    public void showError() {
        mListener.onFragmentInteraction();
        scrollView.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.layout_sin_conexion, null);
        textView = view.findViewById(R.id.layout_sin_conexion_texto);
        button = view.findViewById(R.id.reintentar);
        view.setVisibility(View.VISIBLE);

        linearPaywall.addView(view);
        linearPaywall.setVisibility(View.VISIBLE);
        setOnClickButtonReiintentar();
    }

    /**
     * Products are drawn into combo one's box with the given colour. With mesesDeDescuento "6" the
     * months line reads por, a space, "6", a space, then meses. The later-price line is the luego
     * string followed directly by the price, with no separator added.
     */
    private void setViewCombo1(List<String> products,
                               String precio, String mesesDeDescuento,
                               String precioSinDescuento,
                               List<String> featureList,
                               String color) {

        PaywallUtils.iterarComboProducts(getActivity(), products, box_mostrar_productos_combo_uno, color);
        precio_combo_1.setText(precio);
        meses_de_descuento_1_meses.setTypeface(Typeface.DEFAULT_BOLD);
        meses_de_descuento_1_meses.setText(getString(R.string.por).concat(" ").concat(mesesDeDescuento).concat(" ").concat(getString(R.string.meses)));
        meses_de_descuento_combo_1.setText(getString(R.string.luego).concat(precioSinDescuento));
        // Kept so the details toggle can rebuild the feature rows later.
        list_features_combo_uno = featureList;
        PaywallUtils.setSpan(button_mostrar_detalles_combo_uno);
        // Must run after setSpan so the link is styled even when it stays visible.
        setVisibilityGoneMostrarDetalles(featureList, button_mostrar_detalles_combo_uno);
    }

    private void setViewCombo2(List<String> products,
                               String precio, String mesesDeDescuento,
                               String precioSinDescuento,
                               List<String> featureList,
                               String color) {

        PaywallUtils.iterarComboProducts(getActivity(), products, box_mostrar_productos_combo_dos, color);
        precio_combo_2.setText(precio);
        meses_de_descuento_2_meses.setTypeface(Typeface.DEFAULT_BOLD);
        meses_de_descuento_2_meses.setText(getString(R.string.por).concat(" ").concat(mesesDeDescuento).concat(" ").concat(getString(R.string.meses)));
        meses_de_descuento_combo_2.setText(getString(R.string.luego).concat(precioSinDescuento));
        list_features_combo_dos = featureList;
        PaywallUtils.setSpan(button_mostrar_detalles_combo_dos);
        setVisibilityGoneMostrarDetalles(featureList, button_mostrar_detalles_combo_dos);
    }

    /**
     * Makes the bonified section visible and styles its no-charge text in bold.
     */
    private void setViewCombo3() {
        position_tres.setVisibility(View.VISIBLE);
        PaywallUtils.setSpanBold(continua_sin_cargo);
    }

    /**
     * Every listener here relies on setInitialize having bound its view first.
     */
    private void setInitializeOnClickListeners() {
        // Feature rows are built when the box opens and removed when it closes, so each opening
        // shows the current list_features_combo_uno.
        button_mostrar_detalles_combo_uno.setOnClickListener(view -> {
            if (box_mostrar_detalles_combo_uno.getVisibility() == View.VISIBLE) {
                button_mostrar_detalles_combo_uno.setText(R.string.mostrar_detalles);
                box_mostrar_detalles_combo_uno.setVisibility(View.GONE);
                PaywallUtils.clearViewGroup(box_mostrar_detalles_combo_uno);
                PaywallUtils.setSpan(button_mostrar_detalles_combo_uno);
            } else {
                button_mostrar_detalles_combo_uno.setText(R.string.ocultar_detalles);
                box_mostrar_detalles_combo_uno.setVisibility(View.VISIBLE);
                PaywallUtils.setSpan(button_mostrar_detalles_combo_uno);
                PaywallUtils.iterarComboFeatures(
                        getActivity(), list_features_combo_uno,
                        box_mostrar_detalles_combo_uno, PaywallUtils.setColorFeaturesWalls(getActivity()));
            }
        });

        // A logged-out user goes to login, and vieneDeComboUno lets onResume resume the checkout
        // afterwards. A logged-in user goes straight to checkout.
        button_suscribe_combo_1.setOnClickListener(view -> {
            if (!Preferencias.obtenerEstado( getActivity())) {
                irALogin();
                vieneDeComboUno = true;
            }else{
                irCheckoutComboUno();
            }
        });

        // A logged-in user goes straight to the featured combo checkout. Otherwise login opens and
        // vieneDeComboDestacado is set.
        botton_suscribe_combo_cuatro.setOnClickListener(view -> {
            if (!Preferencias.obtenerEstado( getActivity())) {
                irALogin();
                vieneDeComboDestacado = true;
            }else{
                irCheckoutComboDestacado();
            }
        });

        // Same as combo one, using vieneDeComboDos and the combo-two checkout.
        button_suscribe_combo_2.setOnClickListener(view -> {
            if (!Preferencias.obtenerEstado( getActivity())) {
                irALogin();
                vieneDeComboDos = true;
            }else{
                irCheckoutComboDos();
            }
        });

        button_mostrar_detalles_combo_dos.setOnClickListener(view -> {
            if (box_mostrar_detalles_combo_dos.getVisibility() == View.VISIBLE) {
                button_mostrar_detalles_combo_dos.setText(R.string.mostrar_detalles);
                box_mostrar_detalles_combo_dos.setVisibility(View.GONE);
                PaywallUtils.clearViewGroup(box_mostrar_detalles_combo_dos);
                PaywallUtils.setSpan(button_mostrar_detalles_combo_dos);
            } else {
                button_mostrar_detalles_combo_dos.setText(R.string.ocultar_detalles);
                box_mostrar_detalles_combo_dos.setVisibility(View.VISIBLE);
                PaywallUtils.setSpan(button_mostrar_detalles_combo_dos);
                PaywallUtils.iterarComboFeatures(
                        getActivity(), list_features_combo_dos,
                        box_mostrar_detalles_combo_dos, PaywallUtils.setColorFeaturesWalls(getActivity()));
            }
        });

        // A logged-out user goes to login, and onResume may then start card linking via
        // vieneDeTengoClub. A logged-in user starts linking now.
        button_tengo_club_combo_3.setOnClickListener(view -> {
            if (!Preferencias.obtenerEstado( getActivity())) {
                irALogin();
                vieneDeTengoClub = true;
            }else{
                irAVinculacionDeTarjetaTengoClub();
            }
        });

        // Logs a no-card event with login=false, which sends the flag pair (false, true). The
        // login activity is then found by class name at run time; if that fails, only the stack
        // trace is printed.
        cambiar_cuenta.setOnClickListener(view -> {
            setFireBase(null, false);
            try {
                Intent intent = new Intent( getActivity(), Class.forName("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity"));
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });

        // Same as change account, but login=true sends the flag pair (true, false).
        ingresa.setOnClickListener(view -> {
            setFireBase(null, true);
            try {
                Intent intent = new Intent( getActivity(), Class.forName("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity"));
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });

        // Opens the account screen, resolved by class name, for a result from the host activity.
        user_mail.setOnClickListener(view -> {
            Intent intent = null;
            try {
                intent = new Intent( getActivity(), Class.forName("app.dallevik.activity.CoreMVP.Views.activities.MiCuentaActivity_MVP"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Request code SIN_ACCESO_DIGITAL is not handled by this fragment's onActivityResult,
            // which only reacts to PLAN_INSUFICIENTE.
            Objects.requireNonNull(getActivity()).startActivityForResult(intent, PaywallActivity.SIN_ACCESO_DIGITAL);
        });
        // Dialling goes through the CALL_PHONE permission check first.
        numeroDeContacto.setOnClickListener(v -> checkSelfPermission());
        mailDeCOntacto.setOnClickListener(v -> PaywallUtils.setIntentMail(Objects.requireNonNull(getActivity()))
        );
    }

    /**
     * Hides the error container and its parts, then repeats the data request. showError makes the
     * container visible again if that request also fails.
     */
    private void setOnClickButtonReiintentar() {
        button.setOnClickListener(v -> {
            linearPaywall.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            paywallPresenter.getDataWall( PaywallActivityFragment.this.getActivity());
        });
    }

    /**
     * Replaces the wall header and uses a fixed colour instead of COLOR_BLACK; setViewDataWall
     * restores black.
     */
    private void setPlanInsuficiente() {
        titulo_wall.setText(R.string.tu_tarjeta_no_es_black);
        sub_titulo_wall.setText(R.string.suscribite_para_tener_el_acceso_digital);
        titulo_wall.setTextColor(Color.parseColor("#981b1b"));
    }

    /**
     * Shown by siVieneDeIngresar when a logged-in user's premium id is empty or "1".
     */
    private void setNoTieneAccesoDigital() {
        titulo_wall.setText(R.string.tu_cuenta_no_tiene_acceso_digital);
        sub_titulo_wall.setText(R.string.suscribite_y_lee_la_nacion_sin_limites);
        titulo_wall.setTextColor(Color.parseColor("#981b1b"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PLAN_INSUFICIENTE is the request code used to start VincularTarjetaClubActivity. The
        // flag makes onResume re-evaluate card linking.
        if (PaywallActivity.PLAN_INSUFICIENTE == requestCode) {
            vieneDeTengoClub = true;
        }
    }

    /**
     * Resolved by class name at run time; if the class is not found, the exception is printed and
     * no screen opens.
     */
    private void irALogin(){
        try {
            Intent intent = new Intent(getActivity(), Class.forName("app.dallevik.loginln.LoginView.LoginActivities.LoginActivity"));
            Objects.requireNonNull(getActivity()).startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The continue-reading fragment is added on top of R.id.fragment rather than replacing it. It
     * receives notaId, servicioNoFunciona and the teaser snapshot.
     */
    private void irFragmentContinuarLeyendo(){
        Bundle args = new Bundle();
        args.putString(KEY_NOTA_ID, notaId);
        args.putBoolean("servicioNoFunciona", servicioNoFunciona);
        args.putString("vieneDesdeTeaser", llamadaDesdeTeaser);
        PaywallFragment_ContinuarLeyendo paywallFragment_continuarLeyendo = new PaywallFragment_ContinuarLeyendo();
        paywallFragment_continuarLeyendo.setArguments(args);
        FragmentTransaction ft = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment, paywallFragment_continuarLeyendo).commit();
    }

    /**
     * The callback parameter is the Base64 text of the UTF-8 bytes of a fixed prefix followed by
     * notaId, appended with "&callback=". The checkout URL is therefore expected to already
     * contain a query string. combo_card_uno must be non-null here.
     */
    private void irCheckoutComboUno(){
        setFireBase(combo_card_uno, false);
        byte[] id = ("diario.example-nid" + notaId).getBytes(StandardCharsets.UTF_8);
        Intent intent = null;
        try {
            intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.activities.PaywallActivity_MVP"));
            intent.putExtra(BUNDLE_URL_PARA_WEBVIEW, combo_card_uno.geturlCheckoutMobile().concat("&callback=" + Base64.encodeToString(id, Base64.DEFAULT)));
            intent.putExtra(BUNDLE_TITLE_PARA_WEBVIEW, "");
            Objects.requireNonNull(getActivity()).startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as combo one, but with combo_card_dos and its analytics.
     */
    private void irCheckoutComboDos(){
        setFireBase(combo_card_dos, false);
        byte[] id = ("diario.example-nid" + notaId).getBytes(StandardCharsets.UTF_8);
        Intent intent = null;
        try {
            intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.activities.PaywallActivity_MVP"));
            intent.putExtra(BUNDLE_URL_PARA_WEBVIEW, combo_card_dos.geturlCheckoutMobile().concat("&callback=" + Base64.encodeToString(id, Base64.DEFAULT)));
            intent.putExtra(BUNDLE_TITLE_PARA_WEBVIEW, "");
            Objects.requireNonNull(getActivity()).startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL building as the other checkouts, but no analytics event is logged here, and
     * combo_card_destacado must be non-null.
     */
    private void irCheckoutComboDestacado(){
        byte[] id = ("diario.example-nid" + notaId).getBytes(StandardCharsets.UTF_8);
        Intent intent = null;
        try {
            intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.activities.PaywallActivity_MVP"));
            intent.putExtra(BUNDLE_URL_PARA_WEBVIEW, combo_card_destacado.geturlCheckoutMobile().concat("&callback=" + Base64.encodeToString(id, Base64.DEFAULT)));
            intent.putExtra(BUNDLE_TITLE_PARA_WEBVIEW, "");
            Objects.requireNonNull(getActivity()).startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back with request code PLAN_INSUFICIENTE, and the event is logged with the
     * bonified card.
     */
    private void irAVinculacionDeTarjetaTengoClub(){
        Intent intent = new Intent( this.getActivity(), VincularTarjetaClubActivity.class);
        intent.putExtra("notaId",notaId);
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, PaywallActivity.PLAN_INSUFICIENTE);
        setFireBase(combo_card_bonificado, false);
    }

    /**
     * With a card, the name and price come from it, or "" and 0 if either is null, and the flags
     * are (false, false). Without a card, login true sends (true, false) and false sends (false,
     * true). The label depends on the wall name, and other names such as planFamiliar log nothing.
     * The no-card PDF label is "Pdf", while the card path uses "pdf".
     */
    private void setFireBase(ComboCard comboCard, Boolean login){
            String nombreAnalytics = "";
            Integer offerPrice = 0;
        if(comboCard != null) {
            if (comboCard.getNombreAnalytics() != null && comboCard.getOfferPrice() != null) {
                nombreAnalytics = comboCard.getNombreAnalytics();
                offerPrice = comboCard.getOfferPrice();
            } else {
                nombreAnalytics = "";
                offerPrice = 0;
            }
        }
        if (comboCard != null) {
            if (wall.getName().equalsIgnoreCase("cerrado")) {
                FirebaseAnalyticsUtils.payWallEvent("Cerrado", nombreAnalytics, offerPrice, false, false);
            }
            if (wall.getName().equalsIgnoreCase("metered")) {
                FirebaseAnalyticsUtils.payWallEvent("Metered", nombreAnalytics, offerPrice, false, false);
            }

            if (wall.getName().equalsIgnoreCase("pdf")) {
                FirebaseAnalyticsUtils.payWallEvent("pdf", nombreAnalytics, offerPrice, false, false);
            }

            if (wall.getName().equalsIgnoreCase("suscribirme")) {
                FirebaseAnalyticsUtils.payWallEvent("Voluntario", nombreAnalytics, offerPrice, false, false);
            }
        } else {

            if (wall.getName().equalsIgnoreCase("cerrado")) {
                if (login){
                    FirebaseAnalyticsUtils.payWallEvent("Cerrado", null, null, true, false);
                }else{
                    FirebaseAnalyticsUtils.payWallEvent("Cerrado", null, null, false, true);
                }
            }
            if (wall.getName().equalsIgnoreCase("metered")) {
                if (login){
                    FirebaseAnalyticsUtils.payWallEvent("Metered", null, null, true, false);
                }else{
                    FirebaseAnalyticsUtils.payWallEvent("Metered", null, null, false, true);
                }
            }
            if (wall.getName().equalsIgnoreCase("pdf")) {
                if (login){
                    FirebaseAnalyticsUtils.payWallEvent("Pdf", null, null, true, false);
                }else{
                    FirebaseAnalyticsUtils.payWallEvent("Pdf", null, null, false, true);
                }
            }
            if (wall.getName().equalsIgnoreCase("suscribirme")) {
                if (login){
                    FirebaseAnalyticsUtils.payWallEvent("Voluntario", null,null, true, false);
                }else{
                    FirebaseAnalyticsUtils.payWallEvent("Voluntario", null,null, false, true);
                }
            }
        }
    }

    /**
     * Both the activity and the connectivity service are required to be non-null; the returned
     * info may be null when no network is active.
     */
    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm =
                (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);

        return Objects.requireNonNull(cm).getActiveNetworkInfo();
    }

    @Override
    public boolean sinConexionAInternet() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // The same rule as showProducto: only Wi-Fi or mobile counts as a usable network.
        return networkInfo == null || (networkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE);
    }

    @Override
    public void showProducto() {
        NetworkInfo networkInfo = getActiveNetworkInfo();

        boolean isWifi = false;
        boolean isMobile = false;

        if (networkInfo != null){
            isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            isMobile= networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        if (!isWifi && !isMobile) {
            showError();
        }else if(llamadaDesdeTeaser != null){
            servicioNoFunciona = true;
            Intent intent = null;
            try {
                intent = new Intent(PaywallActivityFragment.this.getActivity(), Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            intent.putExtra("servicioNoFunciona", servicioNoFunciona);
            intent.putExtra(KEY_NOTA_ID, notaId);
            startActivity(intent);
            Objects.requireNonNull(PaywallActivityFragment.this.getActivity()).finish();
            // Reset after the intent is built, so later navigation passes false again.
            servicioNoFunciona = false;
        }else if ((PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF != null) && PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF.equalsIgnoreCase("PDF") ){
            Intent intent = null;
            try {
                intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.activities.EdicionImpresaPDFActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", PaywallActivity.URL_PDF);
            intent.putExtra("flag", true);
            startActivity(intent);
            Objects.requireNonNull(getActivity()).finish();
        }else{
            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Runs after login returns from the combo-one button. A premium id that is neither empty nor
     * "1" means the user is already subscribed, so the continue-reading fragment opens. An empty
     * id resumes checkout. Id "1" does nothing. The flag is cleared in every case, including a
     * cancelled login.
     */
    private void siVieneDeUnComboUno() {
        if(vieneDeComboUno){
            if(Preferencias.obtenerEstado( getActivity())){
                if (!Preferencias.obtenerProductoPremiumId(getActivity()).isEmpty() && !Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    irFragmentContinuarLeyendo();
                } else if (!Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    irCheckoutComboUno();
                    vieneDeComboUno = false;
                }
            }
            vieneDeComboUno = false;
        }
    }

    /**
     * Runs on every resume, the first one included, unless a combo-one or combo-two flag is
     * pending. A logged-in user with a premium id other than empty or "1" leaves the paywall: the
     * PDF wall opens the reader, the teaser snapshot opens the note, and anything else finishes
     * with RESULT_OK. Nothing happens while wall is null. A user without access gets the
     * no-digital-access header.
     */
    private void siVieneDeIngresar() {
        if(!vieneDeComboUno && !vieneDeComboDos){
            if (Preferencias.obtenerEstado( getActivity())) {
                if (!Preferencias.obtenerProductoPremiumId(getActivity()).isEmpty() && !Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    if (wall != null) {
                        if (wall.getName().equalsIgnoreCase("pdf")) {
                            Intent intent = null;
                            try {
                                intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.activities.EdicionImpresaPDFActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("url", PaywallActivity.URL_PDF);
                            startActivity(intent);
                            Objects.requireNonNull(getActivity()).finish();
                        } else if (llamadaDesdeTeaser != null) {
                            Intent intent = null;
                            try {
                                intent = new Intent(PaywallActivityFragment.this.getActivity(), Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("servicioNoFunciona", servicioNoFunciona);
                            intent.putExtra(KEY_NOTA_ID, notaId);
                            startActivity(intent);
                            Objects.requireNonNull(PaywallActivityFragment.this.getActivity()).finish();
                            servicioNoFunciona = false;
                        } else {
                            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } else {
                    setNoTieneAccesoDigital();
                }
            }
        }
    }

    /**
     * Mirrors siVieneDeUnComboUno for combo two.
     */
    private void siVieneDeUnComboDos() {
        if(vieneDeComboDos){
            if(Preferencias.obtenerEstado( getActivity())){
                if (!Preferencias.obtenerProductoPremiumId(getActivity()).isEmpty() && !Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    irFragmentContinuarLeyendo();
                } else if (!Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    irCheckoutComboDos();
                    vieneDeComboDos = false;
                }
            }
            vieneDeComboDos = false;
        }
    }

    /**
     * With the live teaser marker still set, the note activity opens. Otherwise the activity
     * finishes with RESULT_OK and ventaOK is cleared.
     */
    private void esVentaOk() {
        if (ventaOK){
            if(PaywallActivity.LLAMADA_DESDE_TEASER != null){
                Intent intent = null;
                try {
                    intent = new Intent(PaywallActivityFragment.this.getActivity(), Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtra("servicioNoFunciona", servicioNoFunciona);
                intent.putExtra(KEY_NOTA_ID, notaId);
                startActivity(intent);
                Objects.requireNonNull(PaywallActivityFragment.this.getActivity()).finish();
                servicioNoFunciona = false;
            }else {
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                ventaOK = false;
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

    /**
     * Runs only while the marker equals TEASER, ignoring case. Clearing it afterwards means a
     * retry or a later pass will not render the closed wall again, while llamadaDesdeTeaser still
     * records the origin.
     */
    private void siVieneDeTeaser(Wall wall) {
        if ( wall != null && PaywallActivity.LLAMADA_DESDE_TEASER != null && PaywallActivity.LLAMADA_DESDE_TEASER.equalsIgnoreCase(TEASER)){
            PaywallActivityFragment.wall = wall;
            setViewDataWall(wall);
            iterarCombos(wall, COLOR_BLACK);
            titulo_wall.setText(wall.getHeader().getRawPrimaryText());
            sub_titulo_wall.setText(wall.getHeader().getRawSecondaryText());
            titulo_wall.setTextColor(Color.parseColor(COLOR_BLACK));
            PaywallActivity.LLAMADA_DESDE_TEASER = null;
        }
    }

    /**
     * Only a logged-in user without digital access (premium id empty or "1") is affected. Linking
     * starts unless planInsuficiente is set, in which case the insufficient-plan header is shown
     * instead. Because onActivityResult sets the flag again for PLAN_INSUFICIENTE, the check
     * repeats on the resume after linking.
     */
    private void siVieneDeTengoClub() {
        if(vieneDeTengoClub){
            if (Preferencias.obtenerEstado( getActivity())) {
                if (Preferencias.obtenerProductoPremiumId(getActivity()).isEmpty() || Preferencias.obtenerProductoPremiumId(getActivity()).equals("1")) {
                    if(!planInsuficiente){
                        irAVinculacionDeTarjetaTengoClub();
                        vieneDeTengoClub = false;
                    }else{
                        setPlanInsuficiente();
                        vieneDeTengoClub = false;
                    }
                }
            }
            vieneDeTengoClub = false;
        }
    }

    /**
     * Static, so it works without an instance. It reads showPlus and, when true, reveals
     * image_view_plus inside the given view.
     */
    public static void showPlusCombos(View view){
        if(showPlus == true) {
           customTextViewCheck = view.findViewById(R.id.image_view_plus);
           customTextViewCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list hides the details link; a link already visible is left alone.
     */
    private void setVisibilityGoneMostrarDetalles(List<String> featureList, CustomTextView customTextView) {
        if (featureList == null || featureList.size()<=0) {
            customTextView.setVisibility(View.GONE);
        }
    }




    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE. Both callers,
     * checkSelfPermission and onRequestPermissionsResult, reach it only once that permission is
     * granted.
     */
    @SuppressLint("MissingPermission")
    private void setActionNumber(){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numeroDeContacto.getText()));
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    /**
     * The fragment's own requestPermissions is used, so the answer returns to this fragment's
     * onRequestPermissionsResult with request code 1.
     */
    private void checkSelfPermission(){

        int selfPerm = ActivityCompat
                .checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE
                );
        if (selfPerm != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            requestPermissions(permissions, 1);
        } else {
            setActionNumber();
        }

    }

    /**
     * Like siVieneDeTeaser, but for the PDF kiosk marker; it also logs an analytics event named
     * after the wall.
     */
    private void siVieneDePDF(Wall wall) {
        if ( wall != null && PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF != null && PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF.equalsIgnoreCase("PDF")){
            PaywallActivityFragment.wall = wall;
            setViewDataWall(wall);
            iterarCombos(wall, COLOR_BLACK);
            titulo_wall.setText(wall.getHeader().getRawPrimaryText());
            sub_titulo_wall.setText(wall.getHeader().getRawSecondaryText());
            titulo_wall.setTextColor(Color.parseColor(COLOR_BLACK));
            PaywallActivity.LLAMADA_DESDE_KIOSCO_PDF = null;
            FirebaseAnalyticsUtils.payWallEvent(wall.getName(),null, null,false, false);
        }
    }

    /**
     * Dials only for request code 1 when the first result is granted; a denial or an empty result
     * array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setActionNumber();
            }
        }
    }

    /**
     * Lets the host react once content or the error view is ready, for example to hide its own
     * loading state.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
