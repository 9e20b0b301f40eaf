/*
 * Holds a tag's display name and absolute link, built either directly or from an HTML link
 * element. Tags are passed between components as Parcelables, and writing and reading both go name
 * first, then url.
 */
package app.comment;

import org.jsoup.nodes.Element;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tag implements Parcelable {
    public static final Parcelable.Creator<Tag> CREATOR;
    private final String name;
    private final String url;

    public static final class TagCreator implements Parcelable.Creator<Tag> {
        @Override
        public final Tag createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString becomes the name and
            // the second the url, matching writeToParcel. A null string in the parcel fails the
            // constructor's null check.
            return new Tag(parcel.readString(), parcel.readString());
        }

        @Override
        public final Tag[] newArray(int size) {
            return new Tag[size];
        }
    }

    static {
        CREATOR = new TagCreator();
    }

    public Tag(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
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
        // Value equality on both fields, which agrees with hashCode.
        return Intrinsics.areEqual(this.name, tag.name) && Intrinsics.areEqual(this.url, tag.url);
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.url.hashCode();
    }

    public String toString() {
        return "Tag(name=" + this.name + ", url=" + this.url + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    public Tag(Element element) {
        this(readName(element), readUrl(element));
    }

    private static String readName(Element element) {
        Intrinsics.checkNotNullParameter(element, "e");
        // jsoup's text() returns the combined, whitespace-normalised text of the element and all
        // its descendants.
        String name = element.text();
        Intrinsics.checkNotNullExpressionValue(name, "text(...)");
        return name;
    }

    private static String readUrl(Element element) {
        // The "abs:" prefix resolves href against the document's base URI. A missing href, or one
        // that cannot be made absolute, gives an empty string.
        String url = element.attr("abs:href");
        Intrinsics.checkNotNullExpressionValue(url, "attr(...)");
        return url;
    }
}
