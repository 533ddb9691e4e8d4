/*
 * Gson model for one paywall: a name, a Header, a list of ComboCard offers, Footers and two
 * Boolean flags. It is Parcelable, so the whole tree can cross component boundaries. Header and
 * Footers go through writeValue, which for a Parcelable also records its class, and readValue
 * rebuilds it through its CREATOR with the class loader passed in. The card list goes through
 * writeList and readList. Read and write must keep the same order: name, header, cards, footers,
 * loadingFlow, combosEfecto.
 */
package app.dallevik.compraln.paywall.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Wall implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("comboCards")
    @Expose
    private final List<ComboCard> comboCards = new ArrayList<>();

    @SerializedName("footers")
    @Expose
    private Footers footers;
    @SerializedName("loadingFlow")
    @Expose
    private Boolean loadingFlow;
    @SerializedName("combosEfecto")
    @Expose
    private Boolean combosEfecto;

    protected Wall(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        header = (Header) in.readValue(Header.class.getClassLoader());
        // Appends the cards into the empty list created by the initializer, rebuilding each one
        // through ComboCard's CREATOR.
        in.readList(comboCards, ComboCard.class.getClassLoader());
        footers = (Footers) in.readValue(Footers.class.getClassLoader());
        loadingFlow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        combosEfecto = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Leaves comboCards empty, because no list is passed; callers add cards through getComboCards.
     */
    public Wall(String name, Header header, Footers footers, Boolean loadingFlow, Boolean combosEfecto) {
        this.name = name;
        this.header = header;
        this.footers = footers;
        this.loadingFlow = loadingFlow;
        this.combosEfecto = combosEfecto;
    }

    /**
     * Leaves every field null and the card list empty, for Gson or callers to fill.
     */
    public Wall() {

    }

    public String getName() {
        return name;
    }

    public Header getHeader() {
        return header;
    }

    public List<ComboCard> getComboCards() {
        // Returns the live list, so adding to it changes this wall and what it writes to a Parcel.
        return comboCards;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(header);
        dest.writeList(comboCards);
        dest.writeValue(footers);
        dest.writeValue(loadingFlow);
        dest.writeValue(combosEfecto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Wall> CREATOR = new Creator<Wall>() {
        @Override
        public Wall createFromParcel(Parcel in) {
            return new Wall(in);
        }

        @Override
        public Wall[] newArray(int size) {
            return new Wall[size];
        }
    };
}
