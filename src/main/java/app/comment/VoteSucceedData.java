/*
 * Holds two string values, a button style and a vote count kept as text, which Gson maps from the
 * "buttonsStyle" and "votes" keys. Both are required: the constructor throws a
 * NullPointerException for either one when it is null, checking buttonsStyle first. The class is
 * Parcelable as two consecutive strings, and its creator reads them back in the same order. Value
 * equality and hashing use both strings.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoteSucceedData implements Parcelable {
    public static final Parcelable.Creator<VoteSucceedData> CREATOR = new VoteSucceedDataCreator();

    @SerializedName("buttonsStyle")
    private final String buttonsStyle;

    /**
     * The vote count is kept as a String, exactly as it arrives, so any number formatting from the
     * source is preserved.
     */
    @SerializedName("votes")
    private final String votes;

    public VoteSucceedData(String buttonsStyle, String votes) {
        if (buttonsStyle == null) {
            throw new NullPointerException("buttonsStyle is marked non-null but is null");
        }

        if (votes == null) {
            throw new NullPointerException("votes is marked non-null but is null");
        }
        this.buttonsStyle = buttonsStyle;
        this.votes = votes;
    }

    public final String getVotes() {
        return this.votes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteSucceedData)) return false;
        VoteSucceedData other = (VoteSucceedData) o;
        if (!Intrinsics.areEqual(this.buttonsStyle, other.buttonsStyle)) return false;
        if (!Intrinsics.areEqual(this.votes, other.votes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null after construction, so hashCode calls hashCode on them directly
        // without a null guard.
        var result = this.buttonsStyle.hashCode();
        result = (result * 31 + this.votes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JWpdiscuzVoteSucceedData(buttonsStyle=" + this.buttonsStyle + ", votes=" + this.votes + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new NullPointerException("dest is marked non-null but is null");
        }

        // This order is the wire format: buttonsStyle and then votes. createFromParcel depends on
        // it.
        dest.writeString(this.buttonsStyle);
        dest.writeString(this.votes);
    }

    public static final class VoteSucceedDataCreator implements Parcelable.Creator {
        @Override
        public final VoteSucceedData createFromParcel(Parcel parcel) {
            if (parcel == null) {
                throw new NullPointerException("parcel is marked non-null but is null");
            }

            // The first readString becomes buttonsStyle and the second becomes votes. If they were
            // swapped, the two values would silently trade places, because both are strings.
            return new VoteSucceedData(parcel.readString(), parcel.readString());
        }

        @Override
        public final VoteSucceedData[] newArray(int size) {
            return new VoteSucceedData[size];
        }
    }
}
