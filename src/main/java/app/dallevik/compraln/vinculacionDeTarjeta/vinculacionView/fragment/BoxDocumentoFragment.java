/*
 * Collects the document type and number for card linking. The type field works as a dropdown:
 * clicking or focusing it opens a popup menu, and the chosen title becomes its text. A static
 * clicked flag, toggled by changeArrowOrientation, keeps the dropdown arrow in step and decides
 * whether a focus change reopens the menu. Text watchers clear error marks as the user edits. The
 * package-level validators hide the host's progress wheel, then mark each field as error or OK and
 * report the result.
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
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import app.dallevik.compraln.R;
import app.dallevik.compraln.vinculacionDeTarjeta.VinculacionUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BoxDocumentoFragment extends Fragment {

    private BoxDocumentoFragment.OnFragmentInteractionListener mListener;
    private TextInputLayout contenedorTipoDeDocumento;
    private AutoCompleteTextView tipoDeDocumento;
    private TextInputEditText numeroDeDocumento;
    private TextInputLayout contenedorNumeroDeDocumento;
    /**
     * Static, so shared by every instance; when true, the next toggle shows the down arrow and a
     * focus change does not reopen the menu.
     */
    private static boolean clicked = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boxes_tipo_y_numero_de_documento, container, false);
        setInitialize(view);
        initializeOnClickListener(view);
        return view;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with RuntimeException;
        // VincularTarjetaClubActivity implements it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void setInitialize(View view) {
        contenedorTipoDeDocumento = view.findViewById(R.id.contenedorTipoDeDocumento);
        tipoDeDocumento = view.findViewById(R.id.tipoDeDocumento);
        numeroDeDocumento = view.findViewById(R.id.numeroDeDocumento);
        contenedorNumeroDeDocumento = view.findViewById(R.id.contenedorNumeroDocumento);
    }

    // Se incializan los listeners
    private void initializeOnClickListener(View view) {
        tipoDeDocumento.setOnClickListener(v -> {
            // Forcing clicked to false makes the toggle show the up arrow, and set clicked to
            // true, before the menu opens.
            clicked = false;
            changeArrowOrientation();
            showMenu();
        });

        tipoDeDocumento.setOnFocusChangeListener((v, hasFocus) -> {
            // The keyboard is hidden on any focus change, gained or lost, since the type is picked
            // from the menu.
            VinculacionUtils.hideKeyboard(getActivity(), view);
            // After a dismissal clicked is true, so a focus change only flips the arrow; with
            // clicked false the arrow turns up and the menu opens.
            if (clicked) {
                contenedorTipoDeDocumento.setError(null);
                changeArrowOrientation();
            } else {
                contenedorTipoDeDocumento.setError(null);
                changeArrowOrientation();
                showMenu();
            }
        });

        tipoDeDocumento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, a menu selection included, clears the type error.
                contenedorTipoDeDocumento.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        numeroDeDocumento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing removes the error or OK icon and turns off the error state set by the
                // validators.
                numeroDeDocumento.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                contenedorNumeroDeDocumento.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Funcion para mostrar el menu de tipo de documentos
    private void showMenu() {
        // Throws if the fragment is detached, since getActivity() is then null.
        PopupMenu popup = new PopupMenu(Objects.requireNonNull(getActivity()), tipoDeDocumento);
        popup.inflate(R.menu.custom_menu);
        popup.setOnMenuItemClickListener(item -> {
            tipoDeDocumento.setText("".concat(item.getTitle().toString()));
            // Trace of a selection: this toggle shows the up arrow and sets clicked to true. The
            // dismiss listener then shows the down arrow and sets clicked to false, then forces it
            // to true, so the next focus change does not reopen the menu.
            clicked = false;
            changeArrowOrientation();

            clicked = true;
            return true;
        });
        popup.setOnDismissListener(menu -> {
            changeArrowOrientation();
            clicked = true;
        });
        VinculacionUtils.delayPopUp(popup);
    }

    /**
     * Flips both the arrow and the flag on each call: false paints the blue up arrow and sets
     * true, while true paints the gray down arrow and sets false.
     */
    private void changeArrowOrientation() {
        if (!clicked) {
            Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_arrow_drop_up_blue_24dp);
            tipoDeDocumento.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            clicked = true;
        } else {
            Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray_24dp);
            tipoDeDocumento.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            clicked = false;
        }
    }

    void mostrarMensajeDeErrorParaELTipoDeDocumento() {
        Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_error_red_24dp);
        tipoDeDocumento.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);

        // A single-space message puts the layout into error state without visible text; the red
        // icon carries the signal.
        contenedorTipoDeDocumento.setError(" ");
        contenedorTipoDeDocumento.setErrorEnabled(true);
    }

    String getInpuTipoDeDocumento() {
        return tipoDeDocumento.getText().toString();
    }

    boolean validarSiElUsuarioSeleccionoElTipoDeDocumento() {
        // Hides the host's wheel and reveals the fragment container before validating, whatever
        // the outcome.
        mListener.setVisibilityProgressBar(false);
        // Only emptiness is checked; any non-empty text passes.
        if (tipoDeDocumento.getText().length() == 0) {
            mostrarMensajeDeErrorParaELTipoDeDocumento();
            return false;
        }
        VinculacionUtils.mostrarCheckOk(null, contenedorTipoDeDocumento, tipoDeDocumento);
        return true;
    }

    boolean validarSiElUsuarioAgregoElNumeroDeDocumento() {
        mListener.setVisibilityProgressBar(false);
        // At least 6 characters are needed: "12345" fails with the incomplete-number message,
        // while "123456" gets the OK mark.
        if (Objects.requireNonNull(numeroDeDocumento.getText()).length() < 6) {
            mostrarMensajeDeErrorParaElNumeroDeDocumento();
            return false;
        }
        VinculacionUtils.mostrarCheckOk(numeroDeDocumento, contenedorNumeroDeDocumento, null);
        return true;
    }

    private void mostrarMensajeDeErrorParaElNumeroDeDocumento() {
        Drawable img = Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.ic_error_red_24dp);
        numeroDeDocumento.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);

        contenedorNumeroDeDocumento.setError("Número de documento incompleto");
        contenedorNumeroDeDocumento.setErrorEnabled(true);
    }

    String getInputNroDeDocumento() {
        return Objects.requireNonNull(numeroDeDocumento.getText()).toString();
    }

    public interface OnFragmentInteractionListener {
        void setVisibilityProgressBar(boolean show);
    }

}
