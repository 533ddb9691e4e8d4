/*
 * Hosts the card-linking screen. onCreate binds the views, stores the UTF-8 bytes of a fixed
 * prefix plus the note id, picks the toolbar title from the intent type, then adds the main
 * linking fragment under a visible progress wheel. Child fragments reach back through the listener
 * interfaces it implements: setVisibilityProgressBar swaps the wheel and the fragment container,
 * and nextView is forwarded to the main fragment. Two static fields hold state beyond a single
 * instance; the caller flag lasts until back navigation clears it.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.dallevik.compraln.R;
import app.dallevik.compraln.Utils.FirebaseAnalyticsUtils;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxDocumentoFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxFormularioIntermedio;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxNumeroCredencialCortaFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.BoxNumeroCredencialLargaFragment;
import app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment.VincularTarjetaClubFragment;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class VincularTarjetaClubActivity extends AppCompatActivity implements
        VincularTarjetaClubFragment.OnFragmentInteractionListener,
        BoxNumeroCredencialCortaFragment.OnFragmentInteractionListenerBoxCredencial,
        BoxDocumentoFragment.OnFragmentInteractionListener,
        BoxNumeroCredencialLargaFragment.OnFragmentInteractionListener,
        BoxFormularioIntermedio.OnFragmentInteractionListener {

    private Toolbar toolbar;
    private ProgressWheel progressBar;
    private View contenedor;
    /**
     * Shared static holding the UTF-8 bytes of a fixed prefix followed by the "notaId" intent
     * extra; it is rewritten on each onCreate.
     */
    public static byte[] id_2;
    /**
     * Static, so it outlives this instance: it holds the intent type when the screen opens with
     * type MI_CUENTA and stays set until onBackPressed resets it to null.
     */
    public static String LLAMADA_DESDE_MI_CUENTA = null;

    private VincularTarjetaClubFragment vincularTarjetaClubFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vincular_tarjeta_club);

        // Views must be bound first, because siVieneDesdeMicuenta may set the toolbar title.
        setInitialize();
        if (getIntent() != null) {
            String notaId = getIntent().getStringExtra("notaId");
            id_2 = ("periodico.example-nid" + notaId).getBytes(StandardCharsets.UTF_8);
        }
        siVieneDesdeMicuenta(getIntent());
        setToolbar();

        FirebaseAnalyticsUtils.registrarPantallaActual(this, "Asociar Tarjeta");
        // The wheel stays up and the fragment container stays hidden until a child calls
        // setVisibilityProgressBar(false).
        progressBar.setVisibility(View.VISIBLE);
        contenedor.setVisibility(View.GONE);
        replaceFragment(savedInstanceState);
    }

    private void siVieneDesdeMicuenta(Intent intent) {
        if (intent != null) {
            // A type of MI_CUENTA (in any case) records the caller and sets the title. With no
            // type, the title follows whatever the static flag already holds. Any other type
            // leaves the title untouched.
            if (intent.getType() != null) {
                if (intent.getType().equalsIgnoreCase("MI_CUENTA")) {
                    LLAMADA_DESDE_MI_CUENTA = intent.getType();
                    setTitleToolbar();
                }
            } else {
                setTitleToolbar();
            }
        }
    }

    private void setTitleToolbar() {
        if (LLAMADA_DESDE_MI_CUENTA != null) {
            toolbar.setTitle(getString(R.string.title_toolbar_vincular_tarjeta));
        } else {
            toolbar.setTitle(getString(R.string.title_toolbar_tengo_club));
        }
    }

    private void setInitialize() {
        toolbar = findViewById(R.id.toolbar_paywall);
        progressBar = findViewById(R.id.progressBar);
        contenedor = findViewById(R.id.activity_nota_contenedor_fragments);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // Throws if the theme supplies no action bar; enables the up arrow that
        // onOptionsItemSelected handles.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void replaceFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy; the field takes the restored one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            vincularTarjetaClubFragment = new VincularTarjetaClubFragment();
            vincularTarjetaClubFragment.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragmentVincular, vincularTarjetaClubFragment).commit();
        } else {
            vincularTarjetaClubFragment = (VincularTarjetaClubFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentVincular);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, is treated as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reset so that a later launch without the MI_CUENTA type gets the other title.
        LLAMADA_DESDE_MI_CUENTA = null;
        finish();
    }

    @Override
    public void setVisibilityProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the container's layout space while the wheel shows.
            contenedor.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            contenedor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void nextView() {
        // Forwarded to the main fragment set in replaceFragment; BoxNumeroCredencialCortaFragment
        // calls this after its number passes validation.
        vincularTarjetaClubFragment.nextView();
    }
}
