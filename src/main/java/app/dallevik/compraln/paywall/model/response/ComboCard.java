/*
 * Gson model for one offer card inside a wall, carrying analytics name, default flag, product and
 * feature lists, checkout link, prices, a Google subscription flag and SKU, and a Destacado
 * highlight. Every field is final and is set either by Gson through reflection or by the private
 * Parcel constructor, the only constructor shown. Parcelable lets Wall write a list of cards into
 * a Parcel and rebuild them, and this works only while the constructor reads values in exactly the
 * order writeToParcel writes them.
 */
package app.dallevik.compraln.paywall.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComboCard implements Parcelable {

    @SerializedName("nombreAnalytics")
    @Expose
    private final String nombreAnalytics;
    @SerializedName("isDefault")
    @Expose
    private final Boolean isDefault;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives here; the same holds for
     * features and suscribeWithGoogleSKU.
     */
    @SerializedName("segmentationName")
    @Expose
    private final Object segmentationName;
    @SerializedName("comboType")
    @Expose
    private final Integer comboType;
    @SerializedName("products")
    @Expose
    private final List<String> products = new ArrayList<>();
    @SerializedName("features")
    @Expose
    private final Object features;
    @SerializedName("rawFeatures")
    @Expose
    private final List<String> rawFeatures = new ArrayList<>();
    @SerializedName("urlCheckoutMobile")
    @Expose
    private final String urlCheckoutMobile;
    @SerializedName("monthlyPrice")
    @Expose
    private final Integer monthlyPrice;
    @SerializedName("offerDurationMonths")
    @Expose
    private final Integer offerDurationMonths;
    @SerializedName("offerPrice")
    @Expose
    private final Integer offerPrice;
    @SerializedName("suscribeWithGoogle")
    @Expose
    private final Boolean suscribeWithGoogle;

    /**
     * Returns the highlight object, or null when the card has none.
     */
    public Destacado getDestacado() {
        return destacado;
    }
    @SerializedName("destacado")
    @Expose
    private final Destacado destacado;
    @SerializedName("suscribeWithGoogleSKU")
    @Expose
    private final Object suscribeWithGoogleSKU;
    @SerializedName("comboId")
    @Expose
    private final Integer comboId;

    /**
     * Reads values in the order writeToParcel wrote them: comboId first, then analytics name,
     * default flag, segmentation, type, highlight, products, features, raw features, URL, the
     * three prices, and the Google flag and SKU. readValue returns null for a value that was
     * written as null.
     */
    private ComboCard(Parcel in) {
        comboId = (Integer) in.readValue(Integer.class.getClassLoader());
        nombreAnalytics = (String) in.readValue(String.class.getClassLoader());
        isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        segmentationName = in.readValue(Object.class.getClassLoader());
        comboType = (Integer) in.readValue(Integer.class.getClassLoader());
        destacado = (Destacado) in.readValue(Destacado.class.getClassLoader());
        // readList appends into the list the initializer created, so the two lists arrive already
        // filled and are not reassigned.
        in.readList(products, String.class.getClassLoader());
        features = in.readValue(Object.class.getClassLoader());
        in.readList(rawFeatures, String.class.getClassLoader());
        urlCheckoutMobile = (String) in.readValue(String.class.getClassLoader());
        monthlyPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        offerDurationMonths = (Integer) in.readValue(Integer.class.getClassLoader());
        offerPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        suscribeWithGoogle = (Boolean) in.readValue(Boolean.class.getClassLoader());
        suscribeWithGoogleSKU = in.readValue(Object.class.getClassLoader());
    }

    public String getNombreAnalytics() {
        return nombreAnalytics;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public List<String> getProducts() {
        // Returns the live list; callers that change it also change what gets parcelled.
        return products;
    }

    public List<String> getRawFeatures() {
        return rawFeatures;
    }

    public String geturlCheckoutMobile() {
        return urlCheckoutMobile;
    }

    /**
     * Boxed Integer is null when the JSON omitted the key; unboxing it to int would then throw a
     * NullPointerException.
     */
    public Integer getMonthlyPrice() {
        return monthlyPrice;
    }

    public Integer getOfferDurationMonths() {
        return offerDurationMonths;
    }

    /**
     * Null when absent, like the monthly price, so check before comparing it with monthlyPrice.
     */
    public Integer getOfferPrice() {
        return offerPrice;
    }

    public Integer getComboType() {
        return comboType;
    }

    // Write order must match the read order of the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(comboId);
        dest.writeValue(nombreAnalytics);
        dest.writeValue(isDefault);
        dest.writeValue(segmentationName);
        dest.writeValue(comboType);
        dest.writeValue(destacado);
        dest.writeList(products);
        dest.writeValue(features);
        dest.writeList(rawFeatures);
        dest.writeValue(urlCheckoutMobile);
        dest.writeValue(monthlyPrice);
        dest.writeValue(offerDurationMonths);
        dest.writeValue(offerPrice);
        dest.writeValue(suscribeWithGoogle);
        dest.writeValue(suscribeWithGoogleSKU);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel, including readList in Wall, to rebuild cards through the private
     * constructor.
     */
    public static final Creator<ComboCard> CREATOR = new Creator<ComboCard>() {
        @Override
        public ComboCard createFromParcel(Parcel in) {
            return new ComboCard(in);
        }

        @Override
        public ComboCard[] newArray(int size) {
            return new ComboCard[size];
        }
    };
}
