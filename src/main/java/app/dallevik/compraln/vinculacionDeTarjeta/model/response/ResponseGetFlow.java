package app.dallevik.compraln.vinculacionDeTarjeta.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetFlow answer; its code, a number, is read as text and parsed by the view.
 */
public class ResponseGetFlow {
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
