/*
 * Holds the list of Wall objects that Gson reads from the "walls" JSON key, and carries it between
 * Android components as a Parcelable. The Parcel constructor refills the same list that
 * writeToParcel writes, so the two must stay in step.
 */
package app.dallevik.compraln.paywall.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dallevik.compraln.paywall.model.response.Wall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Walls implements Parcelable {

    @SerializedName("walls")
    @Expose
    private final List<Wall> walls = new ArrayList<>();

    protected Walls(Parcel in) {
        // readList appends to the list the field already holds, which is still empty here, and
        // rebuilds each element through Wall's class loader.
        in.readList(walls, Wall.class.getClassLoader());
    }

    public Walls() {}

    public List<Wall> getWalls() {
        // Returns the live list, not a copy, so a caller's edits change what is later parcelled.
        return walls;
    }

    public static final Creator<Walls> CREATOR = new Creator<Walls>() {
        @Override
        public Walls createFromParcel(Parcel in) {
            return new Walls(in);
        }

        @Override
        public Walls[] newArray(int size) {
            return new Walls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(walls);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
