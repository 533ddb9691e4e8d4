package app.dallevik.compraln.vinculacionDeTarjeta.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ObtenerDatosClub answer: the code picks the form ("1" short, "2" long, any other the
 * intermediate one), and response lists the account's club cards, or is null.
 */
public class DataClub {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("response")
    @Expose
    private List<Response> response;

    public String getCode() {
        return code;
    }

    public List<Response> getResponse() {
        return response;
    }
}
