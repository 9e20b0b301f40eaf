/*
 * Pairs a success flag with a VoteSucceedData payload, which Gson fills from the "success" and
 * "data" keys. It travels through Parcels as an int flag followed by the nested data's own fields.
 * The constructor requires non-null data. This class, unlike the other response wrappers here,
 * exposes the flag through getSuccess, so callers can check the outcome before reading getData.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoteSucceedResponse implements Parcelable {
    /**
     * Android reads a Parcelable type's static CREATOR field to rebuild instances, so this field
     * is how VoteSucceedResponseCreator gets used.
     */
    public static final Parcelable.Creator<VoteSucceedResponse> CREATOR = new VoteSucceedResponseCreator();

    @SerializedName("success")
    private final boolean success;

    @SerializedName("data")
    private final VoteSucceedData data;

    public VoteSucceedResponse(boolean success, VoteSucceedData data) {
        if (data == null) {
            throw new NullPointerException("data is marked non-null but is null");
        }
        this.success = success;
        this.data = data;
    }

    public final VoteSucceedData getData() {
        return this.data;
    }

    /**
     * Among the response classes shown, only this one offers a getter for its success flag.
     */
    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteSucceedResponse)) return false;
        VoteSucceedResponse other = (VoteSucceedResponse) o;
        if (this.success != other.success) return false;
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        var result = Boolean.hashCode(this.success);
        // For example, a response with success = false starts from 1237, becomes 1237 * 31 =
        // 38347, and then adds the payload's hash.
        result = (result * 31 + this.data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JWpdiscuzVoteSucceed(success=" + this.success + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        dest.writeInt(this.success ? 1 : 0);
        // The payload writes itself after the flag: first buttonsStyle, then votes.
        this.data.writeToParcel(dest, flags);
    }

    public static final class VoteSucceedResponseCreator implements Parcelable.Creator {
        @Override
        public final VoteSucceedResponse createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }

            // The flag is read first, and then VoteSucceedData.CREATOR reads the two strings. This
            // keeps the reads aligned with writeToParcel.
            return new VoteSucceedResponse(parcel.readInt() != 0, VoteSucceedData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final VoteSucceedResponse[] newArray(int size) {
            return new VoteSucceedResponse[size];
        }
    }
}
