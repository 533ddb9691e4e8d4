package app.dallevik.compraln.vinculacionDeTarjeta.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetFlow answer; the code is a number sent as text.
 */
public class ResponseGetFlow {
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
