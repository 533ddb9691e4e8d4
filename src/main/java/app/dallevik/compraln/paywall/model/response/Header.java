/*
 * Gson model for a wall's header: a primary text, raw primary and secondary texts, and a list of
 * secondary texts. It is Parcelable so that Wall can nest it. The Parcel constructor reads three
 * strings and then the list, matching the order of writeToParcel, and any change to one side must
 * be mirrored on the other.
 */
package app.dallevik.compraln.paywall.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Header implements Parcelable {

    @SerializedName("primaryText")
    @Expose
    private final String primaryText;
    @SerializedName("rawPrimaryText")
    @Expose
    private final String rawPrimaryText;
    @SerializedName("rawSecondaryText")
    @Expose
    private final String rawSecondaryText;

    /**
     * Returns the raw primary text as it came from the JSON, or null when the key was absent.
     */
    public String getRawPrimaryText() {
        return rawPrimaryText;
    }

    public String getRawSecondaryText() {
        return rawSecondaryText;
    }

    @SerializedName("secondaryTexts")
    @Expose
    private final List<String> secondaryTexts = new ArrayList<>();

    private Header(Parcel in) {
        primaryText = (String) in.readValue(String.class.getClassLoader());
        rawPrimaryText = (String) in.readValue(String.class.getClassLoader());
        rawSecondaryText = (String) in.readValue(String.class.getClassLoader());
        // readList appends to the empty list set by the field initializer, so the list is filled
        // in place rather than replaced.
        in.readList(secondaryTexts, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(primaryText);
        dest.writeValue(rawPrimaryText);
        dest.writeValue(rawSecondaryText);
        // The list is written last because the constructor reads it after the three strings.
        dest.writeList(secondaryTexts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Header> CREATOR = new Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel in) {
            return new Header(in);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };
}
