package app.dallevik.compraln.vinculacionDeTarjeta.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * AsociarCredencial answer: a code, a message and, when the card is already linked, the e-mail of
 * the account it is linked to in response.
 */
public class ResponseAsociarCredencial {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private String response;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
