/*
 * Plain Gson model for a card's highlight: a text, a class string, a badge string and an Estilos
 * style object, each with a getter and setter. It is not Parcelable.
 */
package app.dallevik.compraln.paywall.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Destacado {
    @SerializedName("texto")
    @Expose
    private String texto;

    @SerializedName("clase")
    @Expose
    private String clase;

    @SerializedName("cocarda")
    @Expose
    private String cocarda;

    @SerializedName("estilos")
    @Expose
    private Estilos estilos;


    /**
     * Sets all four fields at once; any argument may be null, and nothing here checks it.
     */
    public Destacado(String texto, String clase, String cocarda, Estilos estilos) {
        this.texto = texto;
        this.clase = clase;
        this.cocarda = cocarda;
        this.estilos = estilos;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }

    public String getCocarda() {
        return cocarda;
    }

    public void setCocarda(String cocarda) {
        this.cocarda = cocarda;
    }

    public Estilos getEstilos() {
        return estilos;
    }

    public void setEstilos(Estilos estilos) {
        this.estilos = estilos;
    }
}
