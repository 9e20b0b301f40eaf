/*
 * Wraps a success flag together with a plain string payload, which Gson reads from the "success"
 * and "data" keys. The class is Parcelable, with a flat layout of one int and then one string. The
 * constructor refuses a null string, so every instance holds text. equals, hashCode and toString
 * cover both fields.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoteResponse implements Parcelable {
    /**
     * VoteResponseCreator is published through this static field, which is where Android expects
     * to find it for this class.
     */
    public static final Parcelable.Creator<VoteResponse> CREATOR = new VoteResponseCreator();

    @SerializedName("success")
    private final boolean success;

    @SerializedName("data")
    private final String data;

    public VoteResponse(boolean success, String data) {
        if (data == null) {
            throw new NullPointerException("data is marked non-null but is null");
        }
        this.success = success;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteResponse)) return false;
        VoteResponse other = (VoteResponse) o;
        if (this.success != other.success) return false;
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, success = true with data "" gives 1231 * 31 + 0 = 38161, since the hash of
        // an empty string is 0.
        var result = Boolean.hashCode(this.success);
        result = (result * 31 + this.data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JWpdiscuzVote(success=" + this.success + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        dest.writeInt(this.success ? 1 : 0);
        // The string is written directly after the flag int, because this payload is text rather
        // than a nested Parcelable.
        dest.writeString(this.data);
    }

    public static final class VoteResponseCreator implements Parcelable.Creator {
        @Override
        public final VoteResponse createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }

            // The reads follow the write order. If readString returns null, the constructor's null
            // check throws a NullPointerException instead of building a response with no data.
            return new VoteResponse(parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final VoteResponse[] newArray(int size) {
            return new VoteResponse[size];
        }
    }
}
