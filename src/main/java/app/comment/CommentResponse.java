/*
 * Holds a response that pairs a success flag with one Comment, which Gson fills from the "success"
 * and "data" keys and Android passes between components as a Parcelable. The constructor rejects a
 * null comment. equals, hashCode and toString are built from both fields. writeToParcel writes the
 * flag and then lets the comment write itself, and CommentResponseCreator reads them back in that
 * same order.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentResponse implements Parcelable {
    /**
     * Android looks up this static field by name when it unparcels the class, so it has to stay
     * public and be named CREATOR.
     */
    public static final Parcelable.Creator<CommentResponse> CREATOR = new CommentResponseCreator();

    @SerializedName("success")
    private final boolean success;

    @SerializedName("data")
    private final Comment data;

    public CommentResponse(boolean success, Comment data) {
        if (data == null) {
            throw new NullPointerException("data is marked non-null but is null");
        }
        this.success = success;
        this.data = data;
    }

    public final Comment getData() {
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentResponse)) return false;
        CommentResponse other = (CommentResponse) o;
        if (this.success != other.success) return false;
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a successful response hashes
        // to 1231 * 31 = 38161 plus the comment's hash.
        var result = Boolean.hashCode(this.success);
        result = (result * 31 + this.data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JWpdiscuzComment(success=" + this.success + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        dest.writeInt(this.success ? 1 : 0);
        this.data.writeToParcel(dest, flags);
    }

    public static final class CommentResponseCreator implements Parcelable.Creator {
        @Override
        public final CommentResponse createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }

            // Java evaluates arguments left to right, so the flag int is read before the comment,
            // which is the order writeToParcel wrote them; if the reads were swapped, the comment
            // would start reading at the flag's int.
            return new CommentResponse(parcel.readInt() != 0, Comment.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final CommentResponse[] newArray(int size) {
            return new CommentResponse[size];
        }
    }
}
