/*
 * Holds a card number and a CRM id parsed from JSON, and lets the pair pass between Android
 * components as a Parcelable. Gson fills the two fields from the keys named in @SerializedName,
 * and the parcel constructor and writeToParcel move them in one fixed order.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    @SerializedName("nroTarjeta")
    @Expose
    private String nroTarjeta;
    @SerializedName("CrmId")
    @Expose
    private String crmId;

    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    /**
     * Values are read in the order writeToParcel writes them, number then id. Swapping either side
     * would put each value into the other field. writeValue and readValue also carry null, so an
     * absent field survives the round trip.
     */
    private Response(Parcel in) {
        nroTarjeta = (String)in.readValue( String.class.getClassLoader() );
        crmId = (String)in.readValue( String.class.getClassLoader() );
    }
    public String getNroTarjeta() {
        return nroTarjeta;
    }
    public String getCrmId() {
        return crmId;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue( nroTarjeta );
        dest.writeValue( crmId );
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
