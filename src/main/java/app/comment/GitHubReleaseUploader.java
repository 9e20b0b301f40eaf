/*
 * Maps one user object from JSON into eighteen private fields named by snake-case @SerializedName
 * keys. Gson is the only writer of these fields, since there is no constructor argument or setter.
 * Absent keys leave null strings, a 0 id and a false admin flag. All eighteen fields take part in
 * equals, hashCode and toString, in declaration order. The fields and methods match
 * GitHubReleaseAuthor one for one, but the class stands alone.
 */
package app.comment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The class is final and has no getters, and it does not implement Parcelable, so it serves only
 * as a Gson-filled value object.
 */
public final class GitHubReleaseUploader {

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
     * The "id" key lands in userId. As a primitive int it defaults to 0 when the JSON leaves it
     * out.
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
     * Because this is a primitive, a JSON object without "site_admin" yields false, not null.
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
        // The exact-class check excludes GitHubReleaseAuthor, so an author and an uploader with
        // identical data are never equal.
        if (!(o instanceof GitHubReleaseUploader)) return false;
        GitHubReleaseUploader other = (GitHubReleaseUploader) o;
        // The Intrinsics.areEqual comparisons are safe with nulls: both null counts as a match,
        // and one null against a non-null does not.
        if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) return false;
        if (!Intrinsics.areEqual(this.eventsUrl, other.eventsUrl)) return false;
        if (!Intrinsics.areEqual(this.followersUrl, other.followersUrl)) return false;
        if (!Intrinsics.areEqual(this.followingUrl, other.followingUrl)) return false;
        if (!Intrinsics.areEqual(this.gistsUrl, other.gistsUrl)) return false;
        if (!Intrinsics.areEqual(this.gravatarId, other.gravatarId)) return false;
        if (!Intrinsics.areEqual(this.htmlUrl, other.htmlUrl)) return false;
        // The primitive fields use == here, while each string field goes through areEqual.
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
        // Objects.hashCode maps a null string to 0, so sparse JSON still hashes. A false siteAdmin
        // adds 1237 and a true one adds 1231 at its step, and int overflow wraps without error.
        var result = Objects.hashCode(this.avatarUrl);
        result = (result * 31 + Objects.hashCode(this.eventsUrl));
        result = (result * 31 + Objects.hashCode(this.followersUrl));
        result = (result * 31 + Objects.hashCode(this.followingUrl));
        result = (result * 31 + Objects.hashCode(this.gistsUrl));
        result = (result * 31 + Objects.hashCode(this.gravatarId));
        result = (result * 31 + Objects.hashCode(this.htmlUrl));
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
        // The id appears under the label "id", the JSON key, rather than under userId.
        return "JGitHubReleaseUploader(avatarUrl=" + this.avatarUrl + ", eventsUrl=" + this.eventsUrl + ", followersUrl=" + this.followersUrl + ", followingUrl=" + this.followingUrl + ", gistsUrl=" + this.gistsUrl + ", gravatarId=" + this.gravatarId + ", htmlUrl=" + this.htmlUrl + ", id=" + this.userId + ", login=" + this.login + ", nodeId=" + this.nodeId + ", organizationsUrl=" + this.organizationsUrl + ", receivedEventsUrl=" + this.receivedEventsUrl + ", reposUrl=" + this.reposUrl + ", siteAdmin=" + this.siteAdmin + ", starredUrl=" + this.starredUrl + ", subscriptionsUrl=" + this.subscriptionsUrl + ", type=" + this.type + ", url=" + this.url + ")";
    }
}
