/*
 * Gson model for a set of color settings, each read from the JSON key given in its SerializedName
 * and exposed through a getter and setter. The values stay exactly as the JSON sent them: nothing
 * here parses, checks or converts a color. The class is not Parcelable, so it can be carried only
 * inside something that serializes it some other way.
 */
package app.dallevik.compraln.paywall.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Android {

    /**
     * The explicit null initializer has the same effect as the default on the other fields, so a
     * missing key leaves null.
     */
    @SerializedName("colorBackgroundHeaderPrimario")
    @Expose
    private String colorBackgroundHeaderPrimario = null;

    public String getColorBackgroundHeaderPrimario() {
        return colorBackgroundHeaderPrimario;
    }

    public void setColorBackgroundHeaderPrimario(String colorBackgroundHeaderPrimario) {
        this.colorBackgroundHeaderPrimario = colorBackgroundHeaderPrimario;
    }

    @SerializedName("colorBackgroundHeaderSecundario")
    @Expose
    private String colorBackgroundHeaderSecundario;

    public String getColorBackgroundHeaderSecundario() {
        return colorBackgroundHeaderSecundario;
    }

    public void setColorBackgroundHeaderSecundario(String colorBackgroundHeaderSecundario) {
        this.colorBackgroundHeaderSecundario = colorBackgroundHeaderSecundario;
    }

    @SerializedName("colorBackgroundBoton")
    @Expose
    private String colorBackgroundBoton;

    public String getColorBackgroundBoton() {
        return colorBackgroundBoton;
    }

    public void setColorBackgroundBoton(String colorBackgroundBoton) {
        this.colorBackgroundBoton = colorBackgroundBoton;
    }

    @SerializedName("colorBackgroundCombo")
    @Expose
    private String colorBackgroundCombo;

    public String getColorBackgroundCombo() {
        return colorBackgroundCombo;
    }

    public void setColorBackgroundCombo(String colorBackgroundCombo) {
        this.colorBackgroundCombo = colorBackgroundCombo;
    }

    @SerializedName("colorTextoHeader")
    @Expose
    private String colorTextoHeader;

    public String getColorTextoHeader() {
        return colorTextoHeader;
    }

    public void setColorTextoHeader(String colorTextoHeader) {
        this.colorTextoHeader = colorTextoHeader;
    }

    @SerializedName("colorTextoCombo")
    @Expose
    private String colorTextoCombo;

    public String getColorTextoCombo() {
        return colorTextoCombo;
    }

    public void setColorTextoCombo(String colorTextoCombo) {
        this.colorTextoCombo = colorTextoCombo;
    }

    @SerializedName("colorTextoBoton")
    @Expose
    private String colorTextoBoton;

    public String getColorTextoBoton() {
        return colorTextoBoton;
    }

    public void setColorTextoBoton(String colorTextoBoton) {
        this.colorTextoBoton = colorTextoBoton;
    }

    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: a string becomes a String, a
     * number a Double, an object a map and an array a list. Callers must check the runtime type
     * before using it as a color.
     */
    @SerializedName("colorMensajeRecomendado")
    @Expose
    private Object colorMensajeRecomendado;
    public Object getColorMensajeRecomendado() {
        return colorMensajeRecomendado;
    }

    public void setColorMensajeRecomendado(Object colorMensajeRecomendado) {
        this.colorMensajeRecomendado = colorMensajeRecomendado;
    }

    /**
     * Same Object typing as the recommended-message color, so it may not be a String, and it is
     * null when the key is absent.
     */
    @SerializedName("colorBackgroundMensajeRecomendado")
    @Expose
    private Object colorBackgroundMensajeRecomendado;
    public Object getColorBackgroundMensajeRecomendado() {
        return colorBackgroundMensajeRecomendado;
    }

    public void setColorBackgroundMensajeRecomendado(Object colorBackgroundMensajeRecomendado) {
        this.colorBackgroundMensajeRecomendado = colorBackgroundMensajeRecomendado;
    }

}
