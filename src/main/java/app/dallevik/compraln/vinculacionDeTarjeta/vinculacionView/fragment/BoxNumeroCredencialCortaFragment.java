/*
 * Short-credential entry box with the same input handling as BoxFormularioIntermedio. Each edit
 * clears the error and mirrors the text into VincularTarjetaClubFragment's static preview fields,
 * and the text is rewritten through VinculacionUtils.split once it passes eight characters.
 * Validation differs: on success it asks the host, through
 * OnFragmentInteractionListenerBoxCredencial, to move to the next view instead of returning a
 * result. onAttach requires the host to implement that interface, so validation needs an attached
 * fragment.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dallevik.compraln.R;
import app.dallevik.compraln.vinculacionDeTarjeta.VinculacionUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BoxNumeroCredencialCortaFragment extends Fragment {

    /**
     * Set by onAttach: the host activity.
     */
    private OnFragmentInteractionListenerBoxCredencial mListener;
    /**
     * Kept from onCreateView so that setInitialize can look up the fields.
     */
    private View view;
    private TextInputEditText numerosSecundarios;
    private TextInputLayout contenedorNumerosSecundarios;
    /**
     * Public static, shared by every instance and readable elsewhere; false means the text has not
     * been rewritten since it last had exactly eight characters.
     */
    public static boolean flagSetSpace = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.boxes_numero_de_credencial, container, false);
        setInitialize();
        setOnClickListeners();
        return view;
    }

    private void setInitialize() {
        contenedorNumerosSecundarios = view.findViewById(R.id.contenedorNumerosSecundarios);
        numerosSecundarios = view.findViewById(R.id.numerosSecundarios);
    }

    private void setOnClickListeners() {
        numerosSecundarios.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                numerosSecundarios.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                contenedorNumerosSecundarios.setError(null);
                // Preview first, then spacing: the setText in the spacing step fires this watcher
                // again with the rewritten text, and the flag stops a second rewrite.
                setNumerosDeTarjeta(charSequence);
                setEspacioDespuesDeLosOchoNumeros(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setEspacioDespuesDeLosOchoNumeros(CharSequence charSequence) {
        // The cursor moves to the end on each change, including the re-entrant one after setText.
        numerosSecundarios.setSelection(charSequence.length());
        String charSequenceModificado = charSequence.toString();

        // Example: "12345678" resets the flag. Typing the ninth character rewrites the text once
        // and sets the flag. Deleting back to eight characters clears it for the next pass.
        if (charSequence.length() == 8) {
            flagSetSpace = false;
        } else if (charSequence.length() >= 8) {
            if (!flagSetSpace) {
                charSequenceModificado = VinculacionUtils.split(charSequenceModificado);
                flagSetSpace = true;
                numerosSecundarios.setText(charSequenceModificado);
            }
        } else if (charSequence.length() == 11) {
            flagSetSpace = false;
        }
    }

    private void setNumerosDeTarjeta(CharSequence charSequence) {
        setNumerosDeTarjetaSecundarios(charSequence);
        setNumerosDeTarjetaFinales(charSequence);
    }

    private void setNumerosDeTarjetaSecundarios(CharSequence charSequence) {
        // Only texts of up to eight characters refresh the secondary preview; beyond that it keeps
        // the last value.
        if (charSequence.length() <= 8) {
            VincularTarjetaClubFragment.numerosSecundariosT.setText(VinculacionUtils.concatMask(charSequence.toString(), 8));
        }
    }

    private void setNumerosDeTarjetaFinales(CharSequence charSequence) {
        // Characters after the space at index 8 update the final group, masked to width 2. For
        // "12345678 901", that is the last 3.
        if (charSequence.length() >= 9) {
            VincularTarjetaClubFragment.numerosFinalesT.setText(VinculacionUtils.concatMask(charSequence.toString().substring(9), 2));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // VincularTarjetaClubActivity implements this interface; any other host makes attaching
        // fail with RuntimeException.
        if (context instanceof OnFragmentInteractionListenerBoxCredencial) {
            mListener = (OnFragmentInteractionListenerBoxCredencial) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta() {
        Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_error_red_24dp);
        numerosSecundarios.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        // Clears the hint and makes sure the field is focusable and enabled, so the user can
        // correct the number.
        contenedorNumerosSecundarios.setHint(null);
        numerosSecundarios.setFocusableInTouchMode(true);
        numerosSecundarios.setFocusable(true);
        contenedorNumerosSecundarios.setError("Tarjeta incorrecta");
        contenedorNumerosSecundarios.setErrorEnabled(true);
        numerosSecundarios.setEnabled(true);
    }

    void validarSiIntrodujoNumerosSecundarios() {
        // More than ten characters pass, for example "12345678 90". On success the field gets the
        // OK mark, then mListener.nextView() advances through the activity to the main fragment.
        // On failure only "Tarjeta incorrecta" is shown.
        if (numerosSecundarios.length() > 10) {
            VinculacionUtils.mostrarCheckOk(numerosSecundarios, contenedorNumerosSecundarios, null);
            mListener.nextView();
        } else {
            mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta();
        }
    }


    String getInputNumerosDecredencial() {
        return Objects.requireNonNull(numerosSecundarios.getText()).toString();
    }

    public interface OnFragmentInteractionListenerBoxCredencial {
        void nextView();
    }

}
