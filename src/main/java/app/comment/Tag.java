package app.comment;

import org.jsoup.nodes.Element;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name and link pair that can be passed through a Parcel.
 */
public final class Tag implements Parcelable {
    public static final Parcelable.Creator<Tag> CREATOR;
    private final String name;
    private final String url;

    public static final class TagCreator implements Parcelable.Creator<Tag> {
        @Override
        public final Tag createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first string read is the name, which
            // matches the write order.
            return new Tag(parcel.readString(), parcel.readString());
        }

        @Override
        public final Tag[] newArray(int i) {
            return new Tag[i];
        }
    }

    static {
        CREATOR = new TagCreator();
    }

    public Tag(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "url");
        this.name = str;
        this.url = str2;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tag)) {
            return false;
        }
        Tag tag = (Tag) obj;
        return Intrinsics.areEqual(this.name, tag.name) && Intrinsics.areEqual(this.url, tag.url);
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.url.hashCode();
    }

    public String toString() {
        return "Tag(name=" + this.name + ", url=" + this.url + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The order, name then url, must match createFromParcel.
        parcel.writeString(this.name);
        parcel.writeString(this.url);
    }

    /**
     * The name comes from the element's text, and the url comes from its "abs:href" attribute.
     */
    public Tag(Element t_2Var) {
        this(readName(t_2Var), readUrl(t_2Var));
    }

    private static String readName(Element t_2Var) {
        Intrinsics.checkNotNullParameter(t_2Var, "e");
        String strK1 = t_2Var.text();
        Intrinsics.checkNotNullExpressionValue(strK1, "text(...)");
        return strK1;
    }

    private static String readUrl(Element t_2Var) {
        String strH = t_2Var.attr("abs:href");
        Intrinsics.checkNotNullExpressionValue(strH, "attr(...)");
        return strH;
    }
}
