/*
 * Gson model for four Boolean footer flags, made Parcelable so that a Wall can carry it. The
 * private constructor reads the flags in the same order writeToParcel writes them. A flag is null
 * when its JSON key is missing, so callers must treat null apart from false.
 */
package app.dallevik.compraln.paywall.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Footers implements Parcelable {

    @SerializedName("suscripcionDiario")
    @Expose
    private final Boolean suscripcionDiario;
    @SerializedName("contacto")
    @Expose
    private final Boolean contacto;
    @SerializedName("preguntasFrecuentes")
    @Expose
    private final Boolean preguntasFrecuentes;
    @SerializedName("dataFiscal")
    @Expose
    private final Boolean dataFiscal;

    /**
     * readValue gives back null for a flag that was null when written, so a missing flag survives
     * the trip through a Parcel.
     */
    private Footers(Parcel in) {
        suscripcionDiario = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contacto = (Boolean) in.readValue(Boolean.class.getClassLoader());
        preguntasFrecuentes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dataFiscal = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Writes the flags in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(suscripcionDiario);
        dest.writeValue(contacto);
        dest.writeValue(preguntasFrecuentes);
        dest.writeValue(dataFiscal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Footers> CREATOR = new Creator<Footers>() {
        @Override
        public Footers createFromParcel(Parcel in) {
            return new Footers(in);
        }

        @Override
        public Footers[] newArray(int size) {
            return new Footers[size];
        }
    };
}
