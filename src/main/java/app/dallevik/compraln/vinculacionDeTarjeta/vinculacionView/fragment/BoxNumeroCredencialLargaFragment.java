/*
 * Handles entry of a card's final two digits. The fragment inflates its layout, finds the input
 * field and its container, and attaches a text watcher. Each edit clears any error icon and
 * message, then mirrors the text, masked to two characters, onto a preview view held statically by
 * VincularTarjetaClubFragment. The host context must implement the listener interface, which
 * onAttach checks, because validation hides the host's progress bar. Other classes in the same
 * package validate the field, show the error and read the raw input.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dallevik.compraln.R;
import app.dallevik.compraln.vinculacionDeTarjeta.VinculacionUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BoxNumeroCredencialLargaFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private TextInputEditText numerosFinales;
    private TextInputLayout contenedorNumerosFinales;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.boxes_numero_de_credencial_largo, container, false);

        // setInitialize must run before setOnClickListeners, because the watcher uses the fields
        // it assigns.
        setInitialize(view);
        setOnClickListeners();

        return view;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing at attach time means validation never runs with a null mListener.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void setInitialize(View view) {
        contenedorNumerosFinales = view.findViewById(R.id.contenedorNumerosFinales);
        numerosFinales = view.findViewById(R.id.numerosFinales);
    }

    private void setOnClickListeners() {
        numerosFinales.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing removes the error icon and message left by a failed validation, so
                // feedback resets on the first edit.
                numerosFinales.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                contenedorNumerosFinales.setError(null);

                setNumerosDeTarjetaFinales(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Mirrors the typed final digits, masked to two characters, onto the card preview
    private void setNumerosDeTarjetaFinales(CharSequence s) {
        // Only texts of up to two characters update the preview; a longer text leaves the preview
        // as it was.
        if (s.length() <= 2) {
            VincularTarjetaClubFragment.numerosFinalesT.setText(VinculacionUtils.concatMask(s.toString(), 2));

        }
    }

    void mostrarMensajeDeErrorParaNumeroFinalesDeLaTarjeta() {
        Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_error_red_24dp);
        numerosFinales.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        // A single space is passed as the error so the field shows error styling without visible
        // message text.
        contenedorNumerosFinales.setError(" ");
        contenedorNumerosFinales.setErrorEnabled(true);
    }

    boolean validarSiElUsuarioAgregoLosNumeroFinalesDeLaTarjeta() {
        // The progress bar is hidden before the check, whatever its outcome.
        mListener.setVisibilityProgressBar(false);
        // Fewer than two characters, for example "7", fails and shows the error; two or more
        // passes and gets the check mark.
        if (Objects.requireNonNull(numerosFinales.getText()).length() < 2) {
            mostrarMensajeDeErrorParaNumeroFinalesDeLaTarjeta();
            return false;
        }
        VinculacionUtils.mostrarCheckOk(numerosFinales, contenedorNumerosFinales, null);
        return true;
    }

    /**
     * Returns the raw typed text, not the masked preview.
     */
    String getInputUltimosDosNumero() {
        return Objects.requireNonNull(numerosFinales.getText()).toString();
    }


    public interface OnFragmentInteractionListener {
        void setVisibilityProgressBar(boolean show);
    }

}
