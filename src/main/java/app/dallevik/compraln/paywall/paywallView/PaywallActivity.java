/*
 * Hosts the paywall screen. It reads the note id and the caller type from the launching intent and
 * records them in static fields. On first creation it adds a PaywallActivityFragment with the note
 * id as an argument. The fragment calls onFragmentInteraction when its content is ready, and that
 * call replaces the progress bar with the content container. Results for PLAN_INSUFICIENTE
 * requests reach the fragment only when they are OK. The Up button and the back key use the
 * session state, the premium product id and the caller type to choose the exit: reopen the note
 * screen, finish, or finish with a cancelled result.
 */
package app.dallevik.compraln.paywall.paywallView;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.Preferencias;

import java.util.Objects;

public class PaywallActivity extends AppCompatActivity implements PaywallActivityFragment.OnFragmentInteractionListener {



    /**
     * Request code whose OK results onActivityResult forwards to the fragment.
     */
    public static final int PLAN_INSUFICIENTE = 4;

    public static final int SIN_ACCESO_DIGITAL = 5;

    /**
     * The static caller markers are set from the intent type and never cleared by this class, so a
     * value stays in place for later instances in the same process.
     */
    public static String LLAMADA_DESDE_TEASER = null;
    public static String LLAMADA_DESDE_KIOSCO_PDF = null;
    public static final String PDF = "PDF";
    private static final String VOLUNTARIO = "VOLUNTARIO";
    public static String LLAMADA_DESDE_VOLUNTARIO;

    /**
     * Set from the URL extra when the caller type is PDF; it is null if that extra is absent.
     */
    public static String URL_PDF = "";

    private  Toolbar toolbar;
    private  View progressBar;
    private  View contenedor;
    private PaywallActivityFragment paywallActivityFragment;
    /**
     * Because this is static, a launch that has no notaId extra keeps the id left by an earlier
     * launch in the same process.
     */
    private static String notaId;

    /**
     * Per-instance teaser marker. It stays noTeaser unless this intent's type is TEASER, and both
     * exit paths compare it exactly against "TEASER".
     */
    private String llamadaDesdeTeaser = "noTeaser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paywall);

        // The views must be looked up first, because setToolbar uses the toolbar.
        setInitialize();
        setToolbar();

        if (getIntent() != null) {
            // The static id is overwritten only when the extra is present.
            if (getIntent().getStringExtra("notaId") != null) {
                notaId = getIntent().getStringExtra("notaId");
            }
            if (getIntent().getType() != null) {
                // The three type checks are independent and ignore case; a type of "pdf", for
                // example, also takes the PDF branch.
                if (getIntent().getType().equalsIgnoreCase("TEASER")) {
                    LLAMADA_DESDE_TEASER = getIntent().getType();
                    llamadaDesdeTeaser = LLAMADA_DESDE_TEASER;
                }
                if (getIntent().getType().equalsIgnoreCase("PDF")) {
                    LLAMADA_DESDE_KIOSCO_PDF = getIntent().getType();
                    // Only the static markers and URL_PDF change here; llamadaDesdeTeaser stays
                    // unchanged for PDF and VOLUNTARIO callers.
                    URL_PDF =getIntent().getStringExtra("URL");
                }
                if (getIntent().getType().equalsIgnoreCase("VOLUNTARIO")) {
                    LLAMADA_DESDE_VOLUNTARIO = getIntent().getType();
                }



            }

            //Creamos el fragment del paywall con el id de la nota.
            if (savedInstanceState == null) {
                // Only on first creation. After recreation, the fragment manager restores the
                // fragment, and the field points at that one so results are still forwarded.
                Bundle arguments = new Bundle();
                // The fragment reads the id from its arguments under the key notaId.
                arguments.putString("notaId", notaId);
                paywallActivityFragment = new PaywallActivityFragment();
                paywallActivityFragment.setArguments(arguments);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fragment, paywallActivityFragment).commit();
            } else {
                // If several PaywallActivityFragment instances are restored, the last one in the
                // list is kept.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PaywallActivityFragment) paywallActivityFragment = (PaywallActivityFragment) fragment;
                }
            }


        }

    }

    /**
     * Looks up the toolbar, the progress bar and the content container that setToolbar and
     * onFragmentInteraction use later.
     */
    private void setInitialize() {

        toolbar = findViewById(R.id.toolbar_paywall);
        progressBar = findViewById(R.id.progressBar);
        contenedor = findViewById(R.id.activity_nota_contenedor_fragments);

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // Throws NullPointerException if no action bar was set, for example when the toolbar view
        // was not found.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up with a session and a premium product id that is neither empty nor "1" exits according
        // to the caller: a teaser reopens the note screen, a PDF kiosk call just finishes, and
        // anything else finishes with a cancelled result. Every other case, including other menu
        // items, goes through onBackPressed.
        if (item.getItemId() == android.R.id.home) {

            //me fijo si el usuario tiene sesion o no
            if (Preferencias.obtenerEstado(this)) {
                //si el producto premium es vacio o "1" se vuelve atras
                if (Preferencias.obtenerProductoPremiumId(this).isEmpty() || Preferencias.obtenerProductoPremiumId(this).equals("1")) {

                    onBackPressed();


                } else {
                    // This uses the instance marker, so only this launch's TEASER type counts.
                    if (llamadaDesdeTeaser.equals("TEASER")) {
                        Intent intent = null;
                        try {
                            intent = new Intent(this, Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The note screen takes the id under NOTA_ID, a different key from the
                        // notaId key read on input.
                        intent.putExtra("NOTA_ID", notaId);
                        startActivity(intent);
                        finish();

                    } else if (LLAMADA_DESDE_KIOSCO_PDF != null) {
                        // This checks the static marker, so a PDF launch earlier in the process
                        // also leads here.
                        finish();
                    } else {
                        //Limpiamos flag y enviamos un resultado cancelado
                        flag = false;
                        // Tells the caller that the paywall was left without completing.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }

            } else {
                onBackPressed();
            }
        } else {

            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    //reenviamos el resultado al fragment del paywall
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is null until the fragment has been created or found in onCreate.
        if (paywallActivityFragment != null) {
            // Only request code PLAN_INSUFICIENTE with RESULT_OK reaches the fragment; every
            // other result stops here.
            if (requestCode == PLAN_INSUFICIENTE) {
                if (resultCode == RESULT_OK) {
                    paywallActivityFragment.onActivityResult(requestCode, resultCode, data);
                }
            }


        }

    }

    public static boolean flag = false;

    @Override
    public void onFragmentInteraction() {
        // Called by the fragment once its content is ready.
        progressBar.setVisibility(View.GONE);
        contenedor.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A teaser caller goes back to the note screen with servicioNoFunciona set to false. Any
        // other caller just finishes without setting a result here, so its caller sees whatever
        // was set earlier, or cancelled by default.
        if (llamadaDesdeTeaser.equals("TEASER")) {
            Intent intent = null;
            try {
                intent = new Intent(this, Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            intent.putExtra("servicioNoFunciona", false);
            intent.putExtra("NOTA_ID", notaId);
            startActivity(intent);
            // Finishing keeps the paywall from staying underneath the reopened note screen.
            finish();

        } else {
            finish();

        }
    }
}
