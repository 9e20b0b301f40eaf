/*
 * Maps one user object from JSON into eighteen private fields through @SerializedName keys in
 * snake case. No constructor or setter here writes those fields, so only Gson, which sets them by
 * reflection, fills them. Any key missing from the JSON leaves its default: null for strings, 0
 * for the id and false for the admin flag. equals, hashCode and toString each cover every field in
 * declaration order, which gives value equality over the whole object. The class has no getters,
 * so outside code can use it only through those three methods.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The class is final, and it is not Parcelable like the response classes, so it exists only as a
 * JSON value object.
 */
public final class GitHubReleaseAuthor {

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("events_url")
    private String eventsUrl;

    @SerializedName("followers_url")
    private String followersUrl;

    @SerializedName("following_url")
    private String followingUrl;

    @SerializedName("gists_url")
    private String gistsUrl;

    @SerializedName("gravatar_id")
    private String gravatarId;

    @SerializedName("html_url")
    private String htmlUrl;

    /**
     * The JSON key "id" is stored as userId. It is an int, so an absent id reads as 0 and cannot
     * be told apart from a real 0.
     */
    @SerializedName("id")
    private int userId;

    @SerializedName("login")
    private String login;

    @SerializedName("node_id")
    private String nodeId;

    @SerializedName("organizations_url")
    private String organizationsUrl;

    @SerializedName("received_events_url")
    private String receivedEventsUrl;

    @SerializedName("repos_url")
    private String reposUrl;

    /**
     * This is a primitive boolean, so an absent "site_admin" key becomes false rather than null.
     */
    @SerializedName("site_admin")
    private boolean siteAdmin;

    @SerializedName("starred_url")
    private String starredUrl;

    @SerializedName("subscriptions_url")
    private String subscriptionsUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check means that an author and a GitHubReleaseUploader holding the same
        // data are never equal, even though their fields match one for one.
        if (!(o instanceof GitHubReleaseAuthor)) return false;
        GitHubReleaseAuthor other = (GitHubReleaseAuthor) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so missing
        // strings compare without a NullPointerException.
        if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) return false;
        if (!Intrinsics.areEqual(this.eventsUrl, other.eventsUrl)) return false;
        if (!Intrinsics.areEqual(this.followersUrl, other.followersUrl)) return false;
        if (!Intrinsics.areEqual(this.followingUrl, other.followingUrl)) return false;
        if (!Intrinsics.areEqual(this.gistsUrl, other.gistsUrl)) return false;
        if (!Intrinsics.areEqual(this.gravatarId, other.gravatarId)) return false;
        if (!Intrinsics.areEqual(this.htmlUrl, other.htmlUrl)) return false;
        if (this.userId != other.userId) return false;
        if (!Intrinsics.areEqual(this.login, other.login)) return false;
        if (!Intrinsics.areEqual(this.nodeId, other.nodeId)) return false;
        if (!Intrinsics.areEqual(this.organizationsUrl, other.organizationsUrl)) return false;
        if (!Intrinsics.areEqual(this.receivedEventsUrl, other.receivedEventsUrl)) return false;
        if (!Intrinsics.areEqual(this.reposUrl, other.reposUrl)) return false;
        if (this.siteAdmin != other.siteAdmin) return false;
        if (!Intrinsics.areEqual(this.starredUrl, other.starredUrl)) return false;
        if (!Intrinsics.areEqual(this.subscriptionsUrl, other.subscriptionsUrl)) return false;
        if (!Intrinsics.areEqual(this.type, other.type)) return false;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for null. If every string is null, only userId and the
        // siteAdmin term (1237 when false, 1231 when true) feed the result, and overflow simply
        // wraps in int arithmetic.
        var result = Objects.hashCode(this.avatarUrl);
        result = (result * 31 + Objects.hashCode(this.eventsUrl));
        result = (result * 31 + Objects.hashCode(this.followersUrl));
        result = (result * 31 + Objects.hashCode(this.followingUrl));
        result = (result * 31 + Objects.hashCode(this.gistsUrl));
        result = (result * 31 + Objects.hashCode(this.gravatarId));
        result = (result * 31 + Objects.hashCode(this.htmlUrl));
        // The id is added directly as its int value, which needs no boxing.
        result = (result * 31 + this.userId);
        result = (result * 31 + Objects.hashCode(this.login));
        result = (result * 31 + Objects.hashCode(this.nodeId));
        result = (result * 31 + Objects.hashCode(this.organizationsUrl));
        result = (result * 31 + Objects.hashCode(this.receivedEventsUrl));
        result = (result * 31 + Objects.hashCode(this.reposUrl));
        result = (result * 31 + Boolean.hashCode(this.siteAdmin));
        result = (result * 31 + Objects.hashCode(this.starredUrl));
        result = (result * 31 + Objects.hashCode(this.subscriptionsUrl));
        result = (result * 31 + Objects.hashCode(this.type));
        result = (result * 31 + Objects.hashCode(this.url));
        return result;
    }

    @Override
    public String toString() {
        // The text labels userId as "id", matching the JSON key rather than the field name.
        return "JGitHubReleaseAuthor(avatarUrl=" + this.avatarUrl + ", eventsUrl=" + this.eventsUrl + ", followersUrl=" + this.followersUrl + ", followingUrl=" + this.followingUrl + ", gistsUrl=" + this.gistsUrl + ", gravatarId=" + this.gravatarId + ", htmlUrl=" + this.htmlUrl + ", id=" + this.userId + ", login=" + this.login + ", nodeId=" + this.nodeId + ", organizationsUrl=" + this.organizationsUrl + ", receivedEventsUrl=" + this.receivedEventsUrl + ", reposUrl=" + this.reposUrl + ", siteAdmin=" + this.siteAdmin + ", starredUrl=" + this.starredUrl + ", subscriptionsUrl=" + this.subscriptionsUrl + ", type=" + this.type + ", url=" + this.url + ")";
    }
}
