/*
 * Request body for the credential-association call. Gson serializes it under the snake_case keys,
 * and Parcelable lets it move between Android components. The fields start as empty strings and
 * estado 0, so a body filled through only some setters still carries non-null values for every
 * key.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataAsociarCredencialRequest implements Parcelable {

    @SerializedName("tipo_doc")
    @Expose
    private String tipoDoc="";
    @SerializedName("nro_doc")
    @Expose
    private String nroDoc="";
    @SerializedName("nro_tarjeta")
    @Expose
    private String nroTarjeta="";
    @SerializedName("crmId")
    @Expose
    private String crmId="";
    @SerializedName("estado")
    @Expose
    private Integer estado=0;

    /**
     * Reads in exactly the order writeToParcel writes; changing the order on one side only would
     * put values in the wrong fields.
     */
    private DataAsociarCredencialRequest(Parcel in) {

        tipoDoc = (String) in.readValue(String.class.getClassLoader());
        nroDoc = (String) in.readValue(String.class.getClassLoader());
        nroTarjeta = (String) in.readValue(String.class.getClassLoader());
        crmId = (String) in.readValue(String.class.getClassLoader());
        estado = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public DataAsociarCredencialRequest() {

    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DataAsociarCredencialRequest> CREATOR = new Creator<DataAsociarCredencialRequest>() {
        @Override
        public DataAsociarCredencialRequest createFromParcel(Parcel in) {
            return new DataAsociarCredencialRequest(in);
        }

        @Override
        public DataAsociarCredencialRequest[] newArray(int size) {
            return new DataAsociarCredencialRequest[size];
        }
    };

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public void setNroTarjeta(String nroTarjeta) {
        this.nroTarjeta = nroTarjeta;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so nulls and the boxed Integer survive the
        // round trip through readValue.
        dest.writeValue(tipoDoc);
        dest.writeValue(nroDoc);
        dest.writeValue(nroTarjeta);
        dest.writeValue(crmId);
        dest.writeValue(estado);
    }
}
