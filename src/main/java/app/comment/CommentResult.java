/*
 * Holds the site's reply to a posted comment, read from JSON by Gson through the two
 * @SerializedName fields, and carries it between Android components as a Parcelable. The
 * constructor rejects a null message. writeToParcel and CommentResultCreator write and read the
 * string before the int, so both sides must keep that order. Equality, hash and text all cover
 * both fields.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The site's answer to a new comment: the comment's markup and its id.
 */
public final class CommentResult implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CommentResult> CREATOR = new CommentResultCreator();

    @SerializedName("message")
    private final String message;

    @SerializedName("new_comment_id")
    private final int newCommentId;

    public CommentResult(String message, int newCommentId) {
        if (message == null) {
            throw new NullPointerException("message is marked non-null but is null");
        }
        this.message = message;
        this.newCommentId = newCommentId;
    }

    @Override
    public final int describeContents() {
        // Zero is the flag value for contents that hold no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentResult)) return false;
        CommentResult other = (CommentResult) o;
        return Intrinsics.areEqual(this.message, other.message) && this.newCommentId == other.newCommentId;
    }

    @Override
    public int hashCode() {
        // Example: message "a", whose hash is 97, and id 7 give 97 * 31 + 7 = 3014.
        return this.message.hashCode() * 31 + this.newCommentId;
    }

    @Override
    public String toString() {
        return "CommentResult(message=" + this.message + ", newCommentId=" + this.newCommentId + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }
        dest.writeString(this.message);
        dest.writeInt(this.newCommentId);
    }

    public static final class CommentResultCreator implements Parcelable.Creator {
        @Override
        public final CommentResult createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }
            // Reads in the order writeToParcel wrote, string first and then int; a null string
            // read back fails in the constructor.
            return new CommentResult(parcel.readString(), parcel.readInt());
        }

        @Override
        public final CommentResult[] newArray(int size) {
            return new CommentResult[size];
        }
    }
}
