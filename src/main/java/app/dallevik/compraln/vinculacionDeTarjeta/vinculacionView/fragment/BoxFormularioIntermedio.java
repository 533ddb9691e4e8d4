/*
 * Card-number entry box that mirrors its input into the preview held by
 * VincularTarjetaClubFragment. Each edit clears the error mark and copies up to eight characters
 * into the static numerosSecundariosT and the tail into numerosFinalesT. Once the text passes
 * eight characters, it is rewritten through VinculacionUtils.split. That rewrite fires the watcher
 * again, and a static flag keeps it from repeating. validarSiIntrodujoNumerosSecundarios accepts
 * more than ten characters and marks the field either way.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.vinculacionView.fragment;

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

public class BoxFormularioIntermedio extends Fragment {

    private TextInputEditText numerosSecundarios;
    private TextInputLayout contenedorNumerosSecundarios;
    /**
     * Static, so shared by every instance of this class; false means the text has not been
     * rewritten since it last had exactly eight characters.
     */
    private static boolean flagSetSpace = false;

    public BoxFormularioIntermedio() {
        // Required empty public constructor
    }

    /**
     * Empty: the host activity implements it, but it declares nothing.
     */
    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.boxes_formulario_intermedio, container, false);

        setInitilize(view);
        setOnClickListeners();

        return view;
    }

    private void setInitilize(View view) {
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
                // The preview is updated before the spacing step, so it sees the text as typed;
                // the setText in setEspacioDespuesDeLosOchoNumeros then re-enters this method with
                // the new text.
                setNumerosDeTarjeta(charSequence);
                setEspacioDespuesDeLosOchoNumeros(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    private void setNumerosDeTarjeta(CharSequence charSequence) {
        setNumerosDeTarjetaSecundarios(charSequence);
        setNumerosDeTarjetaFinales(charSequence);
    }

    private void setEspacioDespuesDeLosOchoNumeros(CharSequence charSequence) {
        // Keeps the cursor at the end; the re-entrant call after setText repeats this for the
        // rewritten text.
        numerosSecundarios.setSelection(charSequence.length());
        String charSequenceModificado = charSequence.toString();

        // Trace: typing up to "12345678" clears the flag. The ninth character (length 9) triggers
        // one rewrite and sets the flag. Longer texts skip the rewrite until the text drops back
        // to exactly eight.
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

    void mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta() {
        Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_error_red_24dp);
        numerosSecundarios.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        // Clears the hint and makes sure the field is focusable and enabled again, so the user can
        // correct the number.
        contenedorNumerosSecundarios.setHint(null);
        numerosSecundarios.setFocusableInTouchMode(true);
        numerosSecundarios.setFocusable(true);
        contenedorNumerosSecundarios.setError("Tarjeta incorrecta");
        contenedorNumerosSecundarios.setErrorEnabled(true);
        numerosSecundarios.setEnabled(true);
    }

    boolean validarSiIntrodujoNumerosSecundarios() {
        // At least 11 characters are needed: "12345678 90" passes, while "12345678 9" gets
        // "Tarjeta incorrecta".
        if (numerosSecundarios.length() > 10) {
            VinculacionUtils.mostrarCheckOk(numerosSecundarios, contenedorNumerosSecundarios, null);
            return true;
        }
        mostrarMensajeDeErrorParaLosNumerosSecundariosDeLaTarjeta();
        return false;
    }


    String getInputNumerosDecredencial() {
        return Objects.requireNonNull(numerosSecundarios.getText()).toString();
    }

    private void setNumerosDeTarjetaSecundarios(CharSequence charSequence) {
        // Only texts of up to eight characters refresh the secondary preview; longer text leaves
        // it as it was at eight.
        if (charSequence.length() <= 8) {
            VincularTarjetaClubFragment.numerosSecundariosT.setText(VinculacionUtils.concatMask(charSequence.toString(), 8));
        }
    }

    private void setNumerosDeTarjetaFinales(CharSequence charSequence) {
        // What follows the space at index 8 goes to the final group with width 2; for
        // "12345678 901" that is the last 3.
        if (charSequence.length() >= 9) {
            VincularTarjetaClubFragment.numerosFinalesT.setText(VinculacionUtils.concatMask(charSequence.toString().substring(9), 2));
        }
    }
}
