/*
 * Runs the club-card linking screen. On creation it asks the presenter for the flow state, and the
 * VinculacionView callbacks then load the club data and build one of three forms in the ViewPager,
 * chosen by the returned code. The Vincular button checks the fields of the form that
 * tipoDeFormulario names and sends an association request. A success code asks for the flow again,
 * and with onClickVincular set, codes 7, 13, 14 and 26 then lead to the insufficient-plan panel. A
 * second wrong entry of the card digits rebuilds the pager as the long form and sets
 * forzadoAlFormularioLargo for the next request.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.CustomTextView;
import app.dallevik.compraln.paywall.paywallView.PaywallActivityFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.VinculacionUtils;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.DataClub;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseAsociarCredencial;
import app.dallevik.compraln.vinculacionDeTarjeta.model.response.ResponseGetFlow;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionPresenter.VinculacionPresenter;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionPresenter.VinculacionPresenterImpl;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.VinculacionView;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity.VincularTarjetaClubActivity;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.adapters.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * tipoDeFormulario, forzadoAlFormularioLargo and the two number TextViews are static, so every
 * instance shares them and they outlive any one fragment.
 */
public class VincularTarjetaClubFragment extends Fragment implements VinculacionView {

    // formularios
    private BoxNumeroCredencialCortaFragment boxNumeroCredencialCortaFragment = new BoxNumeroCredencialCortaFragment();
    /**
     * The same box fragment instances are handed to each new adapter whenever the pager is rebuilt
     * for a different form.
     */
    private BoxDocumentoFragment boxDocumentoFragment = new BoxDocumentoFragment();
    private BoxNumeroCredencialLargaFragment boxCredencialLargaFragment = new BoxNumeroCredencialLargaFragment();
    private BoxFormularioIntermedio boxFormularioIntermedio = new BoxFormularioIntermedio();
    private VinculacionPresenter vinculacionPresenter;
    // constantes
    private static final int FORMULARIO_INTERMEDIO =0;
    /**
     * Form codes as they arrive in DataClub.getCode(): "1" is the short form and "2" the long
     * form. "0" is assigned here only when the intermediate form is chosen.
     */
    private static final String FORMULARIO_INTERMEDIO_STRING ="0";
    private static final String  FORMULARIO_CORTO= "1";
    private static final String FORMULARIO_LARGO= "2";
    // layaout
    private ConstraintLayout errorMesage;
    private ConstraintLayout constraintFallaVincular;
    private ConstraintLayout constraintPlaninsuficiente;
    private LinearLayout linearLayout;
    private ScrollView scrollView;
    private RelativeLayout relativeLayout;
    private View view;
    // intancias
    private OnFragmentInteractionListener mListener;
    /**
     * Compared case-insensitively by the three asociar methods on each Vincular click, so
     * setTipoFormulario must have run before that button is pressed.
     */
    private static String tipoDeFormulario;
    private DataClub dataClub;
    /**
     * Counts mismatched card-digit entries. Only accionParaElContadorDeErrores resets it to 0.
     */
    private Integer contadorDeErrores = 0;
    /**
     * Set by every onCreateView to this view's pager.
     */
    private ViewPager viewPager;
    // texto
    private CustomTextView textoAtencionAlClienteMail;
    private Button vincular_btn_vincular;
    private Button vincularBotonAtras;
    private Button buttonSiguiente;
    private TextView mailRegistrado;
    private TextView numerosPrincipales;
    private TextView nombreApellido;
    /**
     * Public static, so code outside this class can reach them. Each setInitialize reassigns them.
     */
    public static TextView numerosSecundariosT;
    public static TextView numerosFinalesT;
    private ImageView tipoDeTarjeta;
    // variables
    private boolean isOpened=false;
    /**
     * True only while the intermediate form is shown. It decides which box handles Siguiente and
     * the mismatch error messages.
     */
    private boolean isFormularioIntermedio=false;
    /**
     * Set by every Vincular click. A following flow response with code 7, 13, 14 or 26 then shows
     * the insufficient-plan panel instead of reloading club data.
     */
    private boolean onClickVincular=false;
    /**
     * Set to true after the second mismatch and passed to getEstado on long-form requests. This
     * class never sets it back to false.
     */
    public static boolean forzadoAlFormularioLargo =false;
    /**
     * Setup only starts the flow request. The answer arrives in showResponseDataGetFLow, and that
     * callback decides what is loaded next.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_vincular_tarjeta_club, container, false);
        // setInitialize creates vinculacionPresenter and must run before getFlow. The progress bar
        // shown here is hidden in showResponseDataClub.
        setInitialize(view);
        setStyleLayout();
        initializeOnClickListener();
        setHasOptionsMenu(true);
        vinculacionPresenter.getFlow(getActivity(), VinculacionUtils.newDataGetFlow());
        mListener.setVisibilityProgressBar(true);
        VinculacionUtils.getImageResourcesCheckBlue(getActivity());
        setListenerToRootView();
        return view;
    }
    public interface OnFragmentInteractionListener {
        void setVisibilityProgressBar(boolean show);
    }
    /**
     * mListener is used without a null check in many methods, so a host activity that does not
     * implement the interface is rejected at once with a RuntimeException.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Long form: two pages, the credential-number box first and then the document box. The 210 px
     * right padding, together with setClipToPadding(false) in initilizeViePager, leaves part of
     * the next page visible. It allows three final digits and clears the intermediate flag.
     */
    private void setFormularioLargo(){
        viewPager.setPadding(0,0,210,0);
        viewPager.beginFakeDrag();
        List<Fragment> listBox = new ArrayList<>();
        listBox.add(boxNumeroCredencialCortaFragment);
        listBox.add(boxDocumentoFragment);
        initilizeViePager(listBox);
        configurarBotonesParaFormularioLargo();
        maxLenght(3);
        isFormularioIntermedio=false;
    }
    /**
     * Short form: one page holding the final-digits box, white card text and a two-digit limit.
     * setTipoFormulario always passes true, which selects the black card image.
     * isFormularioIntermedio is left as it was.
     */
    private void setFormularioCorto(boolean isBlack){
        showImageBlackOPremium(isBlack);
        List<Fragment> listBox = new ArrayList<>();
        listBox.add(boxCredencialLargaFragment);
        initilizeViePager(listBox);
        configurarBotonesParaFormularioCorto();
        maxLenght(2);
    }
    /**
     * Called after getObtenerDatosClub. dataClub is stored first because the digit checks and the
     * request bodies read it later.
     */
    @Override
    public void showResponseDataClub(DataClub dataClub) {
        this.dataClub=dataClub;
        setTipoFormulario(dataClub);
        mListener.setVisibilityProgressBar(false);
    }
    /**
     * The progress bar is hidden after the branch runs, and also after the success branch, which
     * has just shown it again for the new flow request.
     */
    @Override
    public void showResponseAsociarCredencial(ResponseAsociarCredencial responseAsociarCredencial) {
        Log.d("","");
        actionResultAsociarTarjeta(responseAsociarCredencial);
        mListener.setVisibilityProgressBar(false);
    }
    @Override
    public void showResponseDataGetFLow(ResponseGetFlow responseGetFlow) {
        actioResultGetFlow(responseGetFlow);
        Log.d("","");
    }
    /**
     * Example: an estado of 1 sends the short request, 2 the intermediate request, and any other
     * value, such as 0 or 3, the long request. The progress bar is shown first; the mismatch paths
     * hide it again.
     */
    private void requestAsociarCredencial(int estado){
        mListener.setVisibilityProgressBar(true);
        switch (estado){
            case 1 : requestAsociarCredencialFormularioCorto();
                break;
            case 2: requestAsociarCredencialFormularioIntermedio();
                break;
            default: requestAsociarCredencialFormularioLargo();
                break;
        }
    }
    private void requestAsociarCredencialFormularioCorto(){
        // The two typed digits are compared with those taken from dataClub, ignoring case. Only a
        // match sends the request; any other input moves the mismatch counter on.
        if(  boxCredencialLargaFragment.getInputUltimosDosNumero().equalsIgnoreCase(getUltimosDosNomueroDataServicio())){
            vinculacionPresenter.getAsociarCredencial(getActivity(), VinculacionUtils.dataUserRequestFormularioFormularioCorto(dataClub));
        }else{
            validarLaCantidadDeVecesQueIntrodujoMalLaTarjeta();
        }
    }
    private void validarLaCantidadDeVecesQueIntrodujoMalLaTarjeta(){
        contadorDeErrores++;
        // First wrong entry (counter 1) shows the error on the form that is shown, short or
        // intermediate. The second (counter 2) rebuilds the pager as the long form.
        if(contadorDeErrores<2) {
            if(isFormularioIntermedio) boxFormularioIntermedio.mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta();
            else boxCredencialLargaFragment.mostrarMensajeDeErrorParaNumeroFinalesDeLaTarjeta();
            mListener.setVisibilityProgressBar(false);
        } else{
            // Child views are kept from taking focus while the pager is torn down and rebuilt, and
            // normal focus order is restored afterwards. The counter stays at 2 here, and the
            // Vincular click handler acts on it next.
            relativeLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            setVisibilityForzadaPorTarjetaInvalida();
            relativeLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }
    private void setVisibilityForzadaPorTarjetaInvalida(){
        // Clears the old pages before setFormularioLargo attaches a new adapter.
        viewPager.removeAllViews();
        setFormularioLargo();
    }
    /**
     * Runs after a successful association. Because onClickVincular is set, the flow answer can now
     * route to showPlanInsuficiente.
     */
    private void requestTipoDeTarjeta(){
        vinculacionPresenter.getFlow(getActivity(), VinculacionUtils.newDataGetFlow());
        mListener.setVisibilityProgressBar(true);
    }
    private void actionResultAsociarTarjeta(ResponseAsociarCredencial responseAsociarCredencial) {
        switch (responseAsociarCredencial.getCode()){
            case "1": requestTipoDeTarjeta();
                break;
            case "-1": verificarSiYaExisteRelacion(responseAsociarCredencial);
                break;
            case "-3": showErrorYaAsociado(responseAsociarCredencial);
                break;
            default: showErrorGenerico();
        }
    }
    private void verificarSiYaExisteRelacion(ResponseAsociarCredencial responseAsociarCredencial){
        // Example: code "-1" with the message "Ya existe la relacion", in any letter case, is
        // shown as already linked, the same as "-3". Code "-1" with any other message, or any code
        // not listed, shows the generic error.
        if(responseAsociarCredencial.getMessage().equalsIgnoreCase("Ya existe la relacion")){
            showErrorYaAsociado(responseAsociarCredencial);
        } else{
            showErrorGenerico();
        }
    }
    /**
     * Binds the views and creates the presenter with this fragment as its view. It must run before
     * the listener and form setup, since those use these fields.
     */
    private void setInitialize(View view){
        numerosSecundariosT = view.findViewById(R.id.numerosSecundariosT);
        textoAtencionAlClienteMail = view.findViewById(R.id.textoAtencionAlClienteMail);
        mailRegistrado = view.findViewById(R.id.mailRegistrado);
        vincular_btn_vincular = view.findViewById(R.id.vincular_btn_vincular);
        constraintFallaVincular = view.findViewById(R.id.constraintFallaVincular);
        linearLayout = view.findViewById(R.id.linearLayout);
        constraintPlaninsuficiente = view.findViewById(R.id.constraintPlaninsuficiente);
        errorMesage = view.findViewById(R.id.errorMesage);
        scrollView= view.findViewById(R.id.scrollView);
        relativeLayout= view.findViewById(R.id.relativeLayout);
        vinculacionPresenter = new VinculacionPresenterImpl(this);
        vincularBotonAtras= view.findViewById(R.id.vincular_boton_atras);
        viewPager= view.findViewById(R.id.viewPager);
        numerosFinalesT = view.findViewById(R.id.numerosFinalesT);
        buttonSiguiente = view.findViewById(R.id.vincular_btn_siguiete);
        tipoDeTarjeta= view.findViewById(R.id.imageTipoDeTarjeta);
        numerosPrincipales = view.findViewById(R.id.numerosPrincipales);
        nombreApellido = view.findViewById(R.id.nombreApellido);
    }
    private void initilizeViePager(List<Fragment> list){
        // Each call builds a fresh adapter on the activity's support fragment manager.
        // requireNonNull throws if the fragment is no longer attached to an activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), 0, list);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setClipToPadding(false);
        viewPager.setClickable(false);
    }
    private void setTipoFormulario(DataClub dataClub){
        // A null code becomes "" because a switch on a null String throws NullPointerException.
        // The empty string falls to the default branch.
        if(dataClub.getCode()!= null){
            tipoDeFormulario=dataClub.getCode();
        }else{
            tipoDeFormulario="";
        }
        // Example: code "2" builds the long form. Code "0" or null goes to
        // getFormularioIntermedio, which builds the intermediate form only when the response list
        // has at least one entry; otherwise the pager stays empty and tipoDeFormulario keeps its
        // value.
        switch (tipoDeFormulario){
            case FORMULARIO_CORTO: setFormularioCorto(true);
                break;
            case FORMULARIO_LARGO: setFormularioLargo();
                break;
                default: getFormularioIntermedio(dataClub);
        }
    }
    /**
     * Intermediate form: one page, Vincular shown instead of Siguiente, a two-digit limit, and the
     * flag that sends Siguiente and mismatch errors to boxFormularioIntermedio.
     */
    private void setFormularioIntermedio(){
        List<Fragment> listBox = new ArrayList<>();
        listBox.add(boxFormularioIntermedio);
        initilizeViePager(listBox);
        configurarBotonesParaFormularioCorto();
        maxLenght(2);
        isFormularioIntermedio=true;
    }
    private void maxLenght(int maxLenght){
        // The new array replaces any filters already set on numerosFinalesT, so only the latest
        // limit applies.
        numerosFinalesT.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
    }
    /**
     * false selects the premium card image and true the black one. The text is made white in both
     * cases.
     */
    private void showImageBlackOPremium(boolean isBlack){
        setColorTextTarjeta();
        if(!isBlack){
            tipoDeTarjeta.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_tarjeta_premium));
        }else{
            tipoDeTarjeta.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_tarjeta_black));
        }
    }
    private void setColorTextTarjeta(){
        numerosPrincipales.setTextColor(Color.parseColor("#ffffff"));
        numerosSecundariosT.setTextColor(Color.parseColor("#ffffff"));
        numerosFinalesT.setTextColor(Color.parseColor("#ffffff"));
        nombreApellido.setTextColor(Color.parseColor("#ffffff"));
    }
    private void configurarBotonesParaFormularioCorto(){
        buttonSiguiente.setVisibility(View.GONE);
        vincular_btn_vincular.setVisibility(View.VISIBLE);
    }
    private void configurarBotonesParaFormularioLargo(){
        buttonSiguiente.setVisibility(View.VISIBLE);
        vincular_btn_vincular.setVisibility(View.GONE);
    }
    /**
     * Shows the text from the response in mailRegistrado, hides linearLayout and shows the
     * already-linked panel.
     */
    private void showErrorYaAsociado(ResponseAsociarCredencial response){
        mailRegistrado.setText(response.getResponse());
        linearLayout.setVisibility(View.GONE);
        constraintFallaVincular.setVisibility(View.VISIBLE);
        errorMesage.setVisibility(View.VISIBLE);
    }
    /**
     * The opposite of showErrorYaAsociado: it hides the already-linked panel and shows
     * linearLayout inside the error area.
     */
    private void showErrorGenerico(){
        constraintFallaVincular.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        errorMesage.setVisibility(View.VISIBLE);
    }
    /**
     * Before showing the panel, sets the paywall's static flag and RESULT_OK on the host activity,
     * so whatever started that activity receives an OK result.
     */
    private void showPlanInsuficiente(){
        PaywallActivityFragment.planInsuficiente = true;
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
        constraintPlaninsuficiente.setVisibility(View.VISIBLE);
        errorMesage.setVisibility(View.VISIBLE);
    }
    private void actioResultGetFlow(ResponseGetFlow responseGetFlow){
        // The code must be numeric text, since parseInt throws NumberFormatException otherwise.
        // Codes 25 and 28 open terms and conditions when LLAMADA_DESDE_MI_CUENTA is null;
        // otherwise the activity goes back.
        switch (Integer.parseInt(responseGetFlow.getCode())){
            case 7: case 13: case 14: case 26: validarSiYaintentoVincular();
                break;
            case 25: case 28: if(VincularTarjetaClubActivity.LLAMADA_DESDE_MI_CUENTA==null )VinculacionUtils.irATerminosYCondiciones(getActivity()); else Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            default: vinculacionPresenter.getObtenerDatosClub(getActivity());
                break;
        }
    }
    private void validarSiYaintentoVincular(){
            // If Vincular has already been pressed, this shows the plan panel once and clears the
            // flag. Otherwise it loads the club data with the progress bar shown.
            if(onClickVincular){
                showPlanInsuficiente();
                onClickVincular=false;
            }else{
                vinculacionPresenter.getObtenerDatosClub(getActivity());
                mListener.setVisibilityProgressBar(true);
            }
    }
    private void setStyleLayout(){
        VinculacionUtils.setSpan(textoAtencionAlClienteMail);
    }
    private void getFormularioIntermedio(DataClub response){
        // Each level is null-checked before size() is read. An empty list leaves the screen
        // without a form.
        if(response!=null){
            if(response.getResponse()!= null) {
                int numeroDeTarjetasVinculadas = response.getResponse().size();
                if (numeroDeTarjetasVinculadas > 0) {
                    tipoDeFormulario = FORMULARIO_INTERMEDIO_STRING;
                    setFormularioIntermedio();
              }
            }
        }
    }
    private String getTextIntenMail(){
        // The customer-service text itself is the address that setIntentMail receives.
        return  textoAtencionAlClienteMail.getText().toString();
    }
    private String getUltimosDosNomueroDataServicio(){
        return VinculacionUtils.obternerNumerosFinales(dataClub);
    }
    private void initializeOnClickListener() {
        vincularBotonAtras.setOnClickListener(v -> {
            // Moves back one page. ViewPager clamps the index, so on the first page the pager
            // stays put, but the buttons still switch to the Siguiente state.
            viewPager.setCurrentItem(getItem(-1),true);
            setVisibilityBotones(false);
        });
        buttonSiguiente.setOnClickListener(v -> {
          // This handler only validates the current box and does not move the pager itself;
          // nextView does that.
          if(!isFormularioIntermedio)  boxNumeroCredencialCortaFragment.validarSiIntrodujoNumerosSecundarios();
          else boxFormularioIntermedio.validarSiIntrodujoNumerosSecundarios();
        });
        vincular_btn_vincular.setOnClickListener(v -> {
            VinculacionUtils.hideKeyboard(getActivity(), view);
            mListener.setVisibilityProgressBar(true);
            // All three are called on every click. Each checks tipoDeFormulario, so only the
            // matching form sends a request. onClickVincular is set even when validation fails.
            asociarCredencial();
            asociarCredencialCorta();
            asociarCredencialIntermedia();
            onClickVincular=true;
            // Trace: a second mismatch raises the counter to 2 inside the calls above. On the same
            // click the form type then becomes "2", forzadoAlFormularioLargo is set and the
            // counter goes back to 0.
            if(contadorDeErrores>=2){
                accionParaElContadorDeErrores();
            }
        });
        textoAtencionAlClienteMail.setOnClickListener(v-> VinculacionUtils.setIntentMail(Objects.requireNonNull(getActivity()),getTextIntenMail()));
    }
    private void accionParaElContadorDeErrores(){
        tipoDeFormulario=FORMULARIO_LARGO;
        forzadoAlFormularioLargo =true;
        contadorDeErrores=0;
        mListener.setVisibilityProgressBar(false);
    }
    private void asociarCredencialCorta(){
         if(tipoDeFormulario.equalsIgnoreCase(FORMULARIO_CORTO)){
                // An empty final-digits field shows that box's error and hides the progress bar
                // without contacting the presenter.
                if(boxCredencialLargaFragment.validarSiElUsuarioAgregoLosNumeroFinalesDeLaTarjeta()) {
                    requestAsociarCredencial(VinculacionUtils.getEstado(dataClub, false));
                }
                else {
                    boxCredencialLargaFragment.mostrarMensajeDeErrorParaNumeroFinalesDeLaTarjeta();
                    mListener.setVisibilityProgressBar(false);
                }
         }
    }
    private void asociarCredencialIntermedia(){
        if(tipoDeFormulario.equalsIgnoreCase(FORMULARIO_INTERMEDIO_STRING)){
            // The intermediate box is validated here and also by Siguiente. A failure shows its
            // secondary-number error.
            if(boxFormularioIntermedio.validarSiIntrodujoNumerosSecundarios()) {
                requestAsociarCredencial(VinculacionUtils.getEstado(dataClub, false));
            }
            else {
                boxFormularioIntermedio.mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta();
                mListener.setVisibilityProgressBar(false);
            }
        }
    }
    private void asociarCredencial(){
        if(tipoDeFormulario.equalsIgnoreCase(FORMULARIO_LARGO)){
            // Both document checks must pass. On failure only the document-type error is shown.
            if(boxDocumentoFragment.validarSiElUsuarioSeleccionoElTipoDeDocumento() && boxDocumentoFragment.validarSiElUsuarioAgregoElNumeroDeDocumento() ) {
                // Only the long path passes forzadoAlFormularioLargo to getEstado; the short and
                // intermediate paths always pass false.
                requestAsociarCredencial(VinculacionUtils.getEstado(dataClub, forzadoAlFormularioLargo));
            }
            else {
                boxDocumentoFragment.mostrarMensajeDeErrorParaELTipoDeDocumento();
            }
        }
    }
    /**
     * true is the final-page state: Vincular shown, Siguiente hidden, and the back button in blue
     * with its blue arrow. false reverses it and greys the back button.
     */
    private void setVisibilityBotones(boolean pantallaSiguiente){
        if(pantallaSiguiente){
            vincular_btn_vincular.setVisibility(View.VISIBLE);
            buttonSiguiente.setVisibility(View.GONE);
            vincularBotonAtras.setTextColor(Color.parseColor("#0074c4"));
            vincularBotonAtras.setCompoundDrawablesWithIntrinsicBounds(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_right_blue),null,null,null);
        }else{
            vincular_btn_vincular.setVisibility(View.GONE);
            buttonSiguiente.setVisibility(View.VISIBLE);
            vincularBotonAtras.setTextColor(Color.parseColor("#95989c"));
            vincularBotonAtras.setCompoundDrawablesWithIntrinsicBounds(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_right),null,null,null);
        }
    }
    /**
     * Public, so it can be called from outside this class. It moves forward one page and shows
     * Vincular in place of Siguiente.
     */
    public void nextView(){
        viewPager.setCurrentItem(getItem(1),true);
        setVisibilityBotones(true);
    }
    private int getItem(int i) {
        // Offset from the current page. Example: page 0 with +1 gives 1, and page 0 with -1 gives
        // -1, which setCurrentItem clamps to 0.
        return viewPager.getCurrentItem() + i;
    }
    private void setListenerToRootView(){
        // Measures the activity's content view, not this fragment's view, against the window's
        // root view.
        final View activityRootView = Objects.requireNonNull(getActivity()).getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Example: a root 1920 px tall and content 1100 px tall give a difference of 820,
            // which is over 100, so the scroll view scrolls and isOpened becomes true.
            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
            if (heightDiff > 100) { // a large height difference is taken as the keyboard being open
                scrollView.smoothScrollTo(scrollView.getHeight(), scrollView.getWidth());
                isOpened=true;
            } else if (isOpened) {
                isOpened=false;
            }
        });
    }
    private void requestAsociarCredencialFormularioLargo(){
            // The long-form request is built entirely from typed values: the document type, the
            // document number and the credential numbers. It does not use dataClub.
            vinculacionPresenter.getAsociarCredencial(getActivity(), VinculacionUtils.dataUserRequestFormularioFormularioLargo(boxDocumentoFragment.getInpuTipoDeDocumento(),boxDocumentoFragment.getInputNroDeDocumento(),boxNumeroCredencialCortaFragment.getInputNumerosDecredencial()));
    }
    private void requestAsociarCredencialFormularioIntermedio(){
        // VinculacionUtils compares the typed credential numbers with the card in dataClub. A
        // mismatch is counted in the same way as on the short form.
        if(VinculacionUtils.validarSiElNumeroDetarjetaInputEsigualAlNumeroDeTarjetaDelServicio(dataClub, boxFormularioIntermedio.getInputNumerosDecredencial()))
            vinculacionPresenter.getAsociarCredencial(getActivity(), VinculacionUtils.dataUserRequestFormularioFormularioIntermedio(dataClub));
        else validarLaCantidadDeVecesQueIntrodujoMalLaTarjeta();
    }
}
