/*
 * Models one threaded comment read from HTML. The Element constructor takes the id and parent from
 * the element's id attribute, and the text, author, date, avatar and vote count from its
 * .wpd-comment-wrap child. It then recurses into the following .wpd-reply siblings to build the
 * children. Comments also travel as Parcelables, with nested children written inline, so
 * writeToParcel and CommentCreator must keep the same field order. Moderation is the only mutable
 * field.
 */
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

public final class Comment implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<Comment> CREATOR;
    /**
     * Group 1 becomes id and group 2 becomes parentId, so an element id of "wpd-comm-42_7" gives
     * id 42 and parent 7.
     */
    private static final Regex ID_PATTERN = new Regex("wpd-comm-(\\d+)_(\\d+)");
    private final int id;
    private final int parentId;
    private final String content;
    private final String user;
    private final String avatarUrl;
    /**
     * Not final, because setModeration can change it after construction. When the comment is
     * parsed from HTML, it starts as the vote count.
     */
    private int moderation;
    private final String time;
    private final List<Comment> children;
    private final int depth;

    public static final class CommentCreator implements Parcelable.Creator<Comment> {
        @Override
        public final Comment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            int parentId = parcel.readInt();
            String content = parcel.readString();
            String user = parcel.readString();
            String avatarUrl = parcel.readString();
            int moderation = parcel.readInt();
            String time = parcel.readString();
            // Children are read recursively through the same creator, so the stream must hold
            // exactly childCount complete comments before the trailing depth int.
            int childCount = parcel.readInt();
            ArrayList children = new ArrayList(childCount);
            for (int i = 0; i != childCount; i++) {
                children.add(Comment.CREATOR.createFromParcel(parcel));
            }
            // Depth is read last because writeToParcel writes it after all children, and reading
            // it any earlier would misalign every later field.
            return new Comment(id, parentId, content, user, avatarUrl, moderation, time, children, parcel.readInt());
        }

        @Override
        public final Comment[] newArray(int size) {
            return new Comment[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        CREATOR = new CommentCreator();
    }

    public Comment(int id, int parentId, String content, String user, String avatarUrl, int moderation, String time, List<Comment> children, int depth) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(avatarUrl, "face");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(children, "children");
        this.id = id;
        this.parentId = parentId;
        this.content = content;
        this.user = user;
        this.avatarUrl = avatarUrl;
        this.moderation = moderation;
        this.time = time;
        this.children = children;
        this.depth = depth;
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
        // All nine fields are compared, with children compared by list equality. Two trees are
        // therefore equal only if every nested comment matches as well.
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
        // Folds the same fields as equals with multiplier 31, including the recursive hash of the
        // children. The int arithmetic wraps on overflow without error.
        int hashCode = ((((((((this.id * 31) + this.parentId) * 31) + this.content.hashCode()) * 31) + this.user.hashCode()) * 31) + this.avatarUrl.hashCode()) * 31;
        return ((((((hashCode + this.moderation) * 31) + this.time.hashCode()) * 31) + this.children.hashCode()) * 31) + this.depth;
    }

    public final String getTime() {
        return this.time;
    }

    /**
     * For example, id 42 and parent 7 give "42_7".
     */
    public final String getCommentKey() {
        return this.id + "_" + this.parentId;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * Moderation takes part in equals and hashCode, so changing it while the comment sits in a
     * hash-based set or map leaves it under a stale hash.
     */
    public final void setModeration(int moderation) {
        this.moderation = moderation;
    }

    @Override
    public String toString() {
        return "Comment(id=" + this.id + ", parent=" + this.parentId + ", content=" + this.content + ", user=" + this.user + ", face=" + this.avatarUrl + ", moderation=" + this.moderation + ", time=" + this.time + ", children=" + this.children + ", depth=" + this.depth + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.content);
        dest.writeString(this.user);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.moderation);
        dest.writeString(this.time);
        // Writing the size first tells createFromParcel how many nested comments to read back
        // before depth.
        dest.writeInt(this.children.size());
        for (Comment comment : this.children) {
            comment.writeToParcel(dest, flags);
        }
        dest.writeInt(this.depth);
    }

    // Default-argument bridge: depth falls back to 1 when its mask bit is set
    public Comment(Element element, int depth, int mask, DefaultConstructorMarker marker) {
        this(element, (mask & 2) != 0 ? 1 : depth);
    }

    /**
     * The arguments follow the primary constructor's order, and the vote count fills the
     * moderation slot. This comment gets the given depth, and its replies are parsed at depth + 1.
     */
    public Comment(Element element, int depth) {
        // Java evaluates every argument before delegating, so the whole reply subtree is parsed
        // before this comment exists. Each nesting level adds one constructor frame to the stack.
        this(parseIdGroup(element, 1), parseIdGroup(element, 2), selectText(element, ">.wpd-comment-wrap .wpd-comment-text"), selectText(element, ">.wpd-comment-wrap .wpd-comment-author"), parseAvatarUrl(element), parseVotes(element), selectText(element, ">.wpd-comment-wrap .wpd-comment-date"), parseReplies(element, depth), depth);
    }

    // Reads one numeric group of the "wpd-comm-<id>_<parent>" element id, 0 when missing
    private static int parseIdGroup(Element element, int group) {
        Intrinsics.checkNotNullParameter(element, "e");
        String id = element.attr("id");
        Intrinsics.checkNotNullExpressionValue(id, "attr(...)");
        // find searches anywhere in the attribute and only the first match is used. An id without
        // this shape, or with no id attribute at all, yields 0 for both groups.
        MatchResult match = ID_PATTERN.find(id, 0);
        if (match != null) {
            MatchGroup matchGroup = match.getGroups().get(group);
            String value = matchGroup != null ? matchGroup.getValue() : null;
            // parseInt throws NumberFormatException when the digit run exceeds int range, for
            // example an eleven-digit id.
            return value != null ? Integer.parseInt(value) : 0;
        }
        return 0;
    }

    private static String selectText(Element element, String query) {
        // jsoup's Elements.text joins the text of every match with spaces, and gives an empty
        // string when the selector finds nothing.
        String text = element.select(query).text();
        Intrinsics.checkNotNullExpressionValue(text, "text(...)");
        return text;
    }

    private static String parseAvatarUrl(Element element) {
        // The "abs:" prefix makes jsoup resolve src against the document's base URI. The value
        // comes from the first matched element that has the attribute, and it is an empty string
        // when none does.
        String url = element.select(">.wpd-comment-wrap .avatar").attr("abs:src");
        Intrinsics.checkNotNullExpressionValue(url, "attr(...)");
        return url;
    }

    private static int parseVotes(Element element) {
        // Non-numeric or missing vote text becomes 0, while a signed value such as "-3" parses to
        // -3.
        Integer intOrNull = StringsKt.toIntOrNull(selectText(element, ">.wpd-comment-wrap .wpd-vote-result"));
        return intOrNull != null ? intOrNull.intValue() : 0;
    }

    // Parses the nested replies one level deeper
    private static List<Comment> parseReplies(Element element, int depth) {
        // The leading ">" roots the query at this element, and "~" picks the .wpd-reply siblings
        // that follow its direct .wpd-comment-wrap child. Only direct replies are taken here, and
        // deeper ones come from the recursive call.
        Iterable<Element> replies = element.select(">.wpd-comment-wrap~.wpd-reply");
        Intrinsics.checkNotNullExpressionValue(replies, "select(...)");
        Collection<Comment> comments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(replies, 10));
        // Recursion raises the depth by one per level, so replies of replies get depth + 2.
        for (Element reply : replies) {
            Intrinsics.checkNotNull(reply);
            comments.add(new Comment(reply, depth + 1));
        }
        return CollectionsKt.toList(comments);
    }
}
