/*
 * Carries a success flag together with one CommentResult, which Gson maps from the "success" and
 * "data" keys. The class moves through Android Parcels as a nested pair: first an int for the
 * flag, then whatever the CommentResult writes for itself. Construction rejects a null result.
 * Equality and hashing combine the flag with the result's own equals and hashCode, so two
 * responses match only when both parts match.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentResultResponse implements Parcelable {
    /**
     * The Android framework reaches CommentResultResponseCreator through this public static
     * CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<CommentResultResponse> CREATOR = new CommentResultResponseCreator();

    @SerializedName("success")
    private final boolean success;

    @SerializedName("data")
    private final CommentResult data;

    public CommentResultResponse(boolean success, CommentResult data) {
        if (data == null) {
            throw new NullPointerException("data is marked non-null but is null");
        }
        this.success = success;
        this.data = data;
    }

    public final CommentResult getData() {
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentResultResponse)) return false;
        CommentResultResponse other = (CommentResultResponse) o;
        if (this.success != other.success) return false;
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        var result = Boolean.hashCode(this.success);
        // Each step multiplies by 31 before adding. For example, a failed response starts at
        // Boolean.hashCode(false) = 1237 and ends as 38347 plus the result's hash.
        result = (result * 31 + this.data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JWpdiscuzCommentResult(success=" + this.success + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        // The flag goes out as 1 or 0 because a Parcel holds no boolean here; the creator treats
        // any nonzero int as true.
        dest.writeInt(this.success ? 1 : 0);
        this.data.writeToParcel(dest, flags);
    }

    public static final class CommentResultResponseCreator implements Parcelable.Creator {
        @Override
        public final CommentResultResponse createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }
            // The order of reads must match writeToParcel: the flag int comes first, and then
            // CommentResult.CREATOR consumes the rest.
            return new CommentResultResponse(parcel.readInt() != 0, CommentResult.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final CommentResultResponse[] newArray(int size) {
            return new CommentResultResponse[size];
        }
    }
}
