/*
 * Shows a continue-reading button that ends the paywall flow. A click clears
 * PaywallActivityFragment's two static combo flags. If the arguments carry a teaser marker, it
 * then opens the note screen with the note id and the service-failure flag and finishes the host.
 * Otherwise it sets an OK result on the host activity and finishes it. All values come from the
 * fragment arguments read in onCreateView.
 */
package app.dallevik.compraln.paywall.paywallView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.dallevik.compraln.R;

import java.util.Objects;

public class PaywallFragment_ContinuarLeyendo extends Fragment {
    private String notaId;
    private Boolean servicioNoFunciona;
    private String llamadaDesdeTeaser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_paywall_continuar_leyendo, container, false);
        Bundle bundle = getArguments();
        // Arguments are required: requireNonNull throws if the fragment was created without them,
        // while a missing key only gives false.
        servicioNoFunciona = Objects.requireNonNull(bundle).getBoolean("servicioNoFunciona");
        notaId = bundle.getString("NOTA_ID");
        // Only whether this is null matters below; its text is never compared.
        llamadaDesdeTeaser = bundle.getString("vieneDesdeTeaser");

        Button buttonContinuarLeyendo = view.findViewById(R.id.button_suscribe_combo_2);

        buttonContinuarLeyendo.setOnClickListener(v -> {
            // These static flags are shared with PaywallActivityFragment and are reset on either
            // exit path.
            PaywallActivityFragment.vieneDeComboUno = false;
            PaywallActivityFragment.vieneDeComboDos = false;
            if (llamadaDesdeTeaser != null) {
                Intent intent = null;
                try {
                    intent = new Intent(getActivity(), Class.forName("app.dallevik.activity.Nota.view.NotaActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The note screen receives the flag from the arguments unchanged, using the same
                // keys the activity's back path uses.
                intent.putExtra("servicioNoFunciona", servicioNoFunciona);
                intent.putExtra("NOTA_ID", notaId);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
                servicioNoFunciona = false;
            } else {
                // The host activity's caller receives RESULT_OK when no teaser marker was passed.
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        return view;
    }
}
