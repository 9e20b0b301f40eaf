package app.comment;

import org.jsoup.nodes.Element;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A parsed comment with its nested replies. It can be passed through a Parcel, with the replies
 * nested inside it.
 */
public final class Comment implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<Comment> CREATOR;
    /**
     * Group 1 becomes the id and group 2 the parent id.
     */
    private static final Regex ID_PATTERN = new Regex("wpd-comm-(\\d+)_(\\d+)");
    private final int id;
    private final int parentId;
    private final String content;
    private final String user;
    private final String avatarUrl;
    private int moderation;
    private final String time;
    private final List<Comment> children;
    private final int depth;

    public static final class CommentCreator implements Parcelable.Creator<Comment> {
        /**
         * The read order must match writeToParcel exactly: id, parent, content, user, avatar,
         * moderation, time, child count, children, depth.
         */
        @Override
        public final Comment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            int readInt2 = parcel.readInt();
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            int readInt3 = parcel.readInt();
            String readString4 = parcel.readString();
            int readInt4 = parcel.readInt();
            // A negative count makes this constructor throw, so a corrupt parcel fails here.
            ArrayList arrayList = new ArrayList(readInt4);
            for (int i = 0; i != readInt4; i++) {
                // Each child reads its whole record, including its own depth, before this
                // comment's depth is read.
                arrayList.add(Comment.CREATOR.createFromParcel(parcel));
            }
            // Depth comes last because writeToParcel writes it after the children.
            return new Comment(readInt, readInt2, readString, readString2, readString3, readInt3, readString4, arrayList, parcel.readInt());
        }

        @Override
        public final Comment[] newArray(int i) {
            return new Comment[i];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker g_2Var) {
            this();
        }
    }

    static {
        CREATOR = new CommentCreator();
    }

    public Comment(int i, int i2, String str, String str2, String str3, int i3, String str4, List<Comment> list, int i4) {
        Intrinsics.checkNotNullParameter(str, "content");
        Intrinsics.checkNotNullParameter(str2, "user");
        Intrinsics.checkNotNullParameter(str3, "face");
        Intrinsics.checkNotNullParameter(str4, "time");
        Intrinsics.checkNotNullParameter(list, "children");
        this.id = i;
        this.parentId = i2;
        this.content = str;
        this.user = str2;
        this.avatarUrl = str3;
        this.moderation = i3;
        this.time = str4;
        this.children = list;
        this.depth = i4;
    }

    public final List<Comment> getChildren() {
        return this.children;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getDepth() {
        return this.depth;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) obj;
        // Children are compared recursively, and moderation is mutable, so equality can change
        // after setModeration.
        if (this.id != comment.id || this.parentId != comment.parentId || !Intrinsics.areEqual(this.content, comment.content) || !Intrinsics.areEqual(this.user, comment.user) || !Intrinsics.areEqual(this.avatarUrl, comment.avatarUrl) || this.moderation != comment.moderation || !Intrinsics.areEqual(this.time, comment.time) || !Intrinsics.areEqual(this.children, comment.children) || this.depth != comment.depth) {
            return false;
        }
        return true;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final int getModeration() {
        return this.moderation;
    }

    public int hashCode() {
        // Moderation is part of the hash, so changing it while the comment sits in a hash-based
        // collection makes the comment hard to find there.
        int hashCode = ((((((((this.id * 31) + this.parentId) * 31) + this.content.hashCode()) * 31) + this.user.hashCode()) * 31) + this.avatarUrl.hashCode()) * 31;
        return ((((((hashCode + this.moderation) * 31) + this.time.hashCode()) * 31) + this.children.hashCode()) * 31) + this.depth;
    }

    public final String getTime() {
        return this.time;
    }

    /**
     * An id of 12 with parent 3 gives "12_3".
     */
    public final String getCommentKey() {
        return this.id + "_" + this.parentId;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * This is the only mutable field, and it affects equals and hashCode.
     */
    public final void setModeration(int i) {
        this.moderation = i;
    }

    @Override
    public String toString() {
        int i = this.id;
        int i2 = this.parentId;
        String str = this.content;
        String str2 = this.user;
        String str3 = this.avatarUrl;
        int i3 = this.moderation;
        return "Comment(id=" + i + ", parent=" + i2 + ", content=" + str + ", user=" + str2 + ", face=" + str3 + ", moderation=" + i3 + ", time=" + this.time + ", children=" + this.children + ", depth=" + this.depth + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.id);
        parcel.writeInt(this.parentId);
        parcel.writeString(this.content);
        parcel.writeString(this.user);
        parcel.writeString(this.avatarUrl);
        parcel.writeInt(this.moderation);
        parcel.writeString(this.time);
        List<Comment> list = this.children;
        // The count goes before the children so the reader knows how many nested records follow.
        parcel.writeInt(list.size());
        for (Comment comment : list) {
            comment.writeToParcel(parcel, i);
        }
        parcel.writeInt(this.depth);
    }

    // Default-argument bridge: depth falls back to 1 when its mask bit is set
    public Comment(Element t_2Var, int i, int i2, DefaultConstructorMarker g_2Var) {
        this(t_2Var, (i2 & 2) != 0 ? 1 : i);
    }

    /**
     * The arguments follow the primary constructor's order, and the vote count fills the
     * moderation slot. This comment gets depth i, and its replies are parsed at i + 1.
     */
    public Comment(Element t_2Var, int i) {
        this(parseIdGroup(t_2Var, 1), parseIdGroup(t_2Var, 2), selectText(t_2Var, ">.wpd-comment-wrap .wpd-comment-text"), selectText(t_2Var, ">.wpd-comment-wrap .wpd-comment-author"), parseAvatarUrl(t_2Var), parseVotes(t_2Var), selectText(t_2Var, ">.wpd-comment-wrap .wpd-comment-date"), parseReplies(t_2Var, i), i);
    }

    // Reads one numeric group of the "wpd-comm-<id>_<parent>" element id, 0 when missing
    private static int parseIdGroup(Element t_2Var, int group) {
        Intrinsics.checkNotNullParameter(t_2Var, "e");
        String strH = t_2Var.attr("id");
        Intrinsics.checkNotNullExpressionValue(strH, "attr(...)");
        MatchResult h_2Var = ID_PATTERN.find(strH, 0);
        if (h_2Var != null) {
            MatchGroup f_2Var = h_2Var.getGroups().get(group);
            String str = f_2Var != null ? f_2Var.getValue() : null;
            // The groups hold only digits, but a value beyond int range, such as 3000000000, makes
            // parseInt throw.
            return str != null ? Integer.parseInt(str) : 0;
        }
        return 0;
    }

    private static String selectText(Element t_2Var, String query) {
        String strL = t_2Var.select(query).text();
        Intrinsics.checkNotNullExpressionValue(strL, "text(...)");
        return strL;
    }

    private static String parseAvatarUrl(Element t_2Var) {
        String strA3 = t_2Var.select(">.wpd-comment-wrap .avatar").attr("abs:src");
        Intrinsics.checkNotNullExpressionValue(strA3, "attr(...)");
        return strA3;
    }

    private static int parseVotes(Element t_2Var) {
        Integer intOrNull = StringsKt.toIntOrNull(selectText(t_2Var, ">.wpd-comment-wrap .wpd-vote-result"));
        // If no number is obtained, the vote count is 0.
        return intOrNull != null ? intOrNull.intValue() : 0;
    }

    // Parses the nested replies one level deeper
    private static List<Comment> parseReplies(Element t_2Var, int i) {
        Iterable iterable = t_2Var.select(">.wpd-comment-wrap~.wpd-reply");
        Intrinsics.checkNotNullExpressionValue(iterable, "select(...)");
        Collection collectionArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Recursion raises the depth by one per level, so replies of replies get i + 2.
        for (Element reply : (Iterable<Element>) iterable) {
            Intrinsics.checkNotNull(reply);
            collectionArrayList.add(new Comment(reply, i + 1));
        }
        return CollectionsKt.toList(collectionArrayList);
    }
}
