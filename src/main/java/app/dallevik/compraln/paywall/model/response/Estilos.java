package app.dallevik.compraln.paywall.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Styles of a highlighted combo, one entry per client; only the Android one is read.
 */
public class Estilos {

    @SerializedName("android")
    @Expose
    private Android android;

    public Android getAndroid() {
        return android;
    }
}
