/*
 * Request body with a single "flow" key, which newDataGetFlow sets to "E". Parcelable writes and
 * reads the string with writeString and readString, which also carry a null flow.
 */
package app.dallevik.compraln.vinculacionDeTarjeta.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetFlow implements Parcelable {

    @SerializedName("flow")
    @Expose
    private String flow;

    private RequestGetFlow(Parcel in) {
        flow = in.readString();
    }

    public RequestGetFlow() {

    }

    public static final Creator<RequestGetFlow> CREATOR = new Creator<RequestGetFlow>() {
        @Override
        public RequestGetFlow createFromParcel(Parcel in) {
            return new RequestGetFlow(in);
        }

        @Override
        public RequestGetFlow[] newArray(int size) {
            return new RequestGetFlow[size];
        }
    };


    public void setFlow(String flow) {
        this.flow = flow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flow);
    }
}
