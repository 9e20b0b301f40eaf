package app.comment;

import R1.l_2;

/**
 * Holds one account record with the same fields as GitHubReleaseUploader; the two types are
 * separate, so an instance of one never equals an instance of the other.
 */
public final class GitHubReleaseAuthor {

    @q1.c_2("avatar_url")
    private String avatarUrl;

    @q1.c_2("events_url")
    private String eventsUrl;

    @q1.c_2("followers_url")
    private String followersUrl;

    @q1.c_2("following_url")
    private String followingUrl;

    @q1.c_2("gists_url")
    private String gistsUrl;

    @q1.c_2("gravatar_id")
    private String gravatarId;

    @q1.c_2("html_url")
    private String htmlUrl;

    /**
     * A plain int, so an absent value stays 0 instead of null; equals and hashCode compare it
     * directly.
     */
    @q1.c_2("id")
    private int userId;

    @q1.c_2("login")
    private String login;

    @q1.c_2("node_id")
    private String nodeId;

    @q1.c_2("organizations_url")
    private String organizationsUrl;

    @q1.c_2("received_events_url")
    private String receivedEventsUrl;

    @q1.c_2("repos_url")
    private String reposUrl;

    @q1.c_2("site_admin")
    private boolean siteAdmin;

    @q1.c_2("starred_url")
    private String starredUrl;

    @q1.c_2("subscriptions_url")
    private String subscriptionsUrl;

    @q1.c_2("type")
    private String type;

    @q1.c_2("url")
    private String url;

    /**
     * Compares all eighteen fields in declaration order and stops at the first difference;
     * hashCode must cover exactly these fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GitHubReleaseAuthor)) return false;
        GitHubReleaseAuthor other = (GitHubReleaseAuthor) o;
        if (!l_2.a(this.avatarUrl, other.avatarUrl)) return false;
        if (!l_2.a(this.eventsUrl, other.eventsUrl)) return false;
        if (!l_2.a(this.followersUrl, other.followersUrl)) return false;
        if (!l_2.a(this.followingUrl, other.followingUrl)) return false;
        if (!l_2.a(this.gistsUrl, other.gistsUrl)) return false;
        if (!l_2.a(this.gravatarId, other.gravatarId)) return false;
        if (!l_2.a(this.htmlUrl, other.htmlUrl)) return false;
        if (this.userId != other.userId) return false;
        if (!l_2.a(this.login, other.login)) return false;
        if (!l_2.a(this.nodeId, other.nodeId)) return false;
        if (!l_2.a(this.organizationsUrl, other.organizationsUrl)) return false;
        if (!l_2.a(this.receivedEventsUrl, other.receivedEventsUrl)) return false;
        if (!l_2.a(this.reposUrl, other.reposUrl)) return false;
        if (this.siteAdmin != other.siteAdmin) return false;
        if (!l_2.a(this.starredUrl, other.starredUrl)) return false;
        if (!l_2.a(this.subscriptionsUrl, other.subscriptionsUrl)) return false;
        if (!l_2.a(this.type, other.type)) return false;
        if (!l_2.a(this.url, other.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field with a multiplier of 31 in the same order as equals. For two String
        // fields "a" and "b" this gives 97 * 31 + 98 = 3105. Overflow wraps silently.
        var result = this.avatarUrl.hashCode();
        result = (result * 31 + this.eventsUrl.hashCode());
        result = (result * 31 + this.followersUrl.hashCode());
        result = (result * 31 + this.followingUrl.hashCode());
        result = (result * 31 + this.gistsUrl.hashCode());
        result = (result * 31 + this.gravatarId.hashCode());
        result = (result * 31 + this.htmlUrl.hashCode());
        result = (result * 31 + this.userId);
        result = (result * 31 + this.login.hashCode());
        result = (result * 31 + this.nodeId.hashCode());
        result = (result * 31 + this.organizationsUrl.hashCode());
        result = (result * 31 + this.receivedEventsUrl.hashCode());
        result = (result * 31 + this.reposUrl.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, so siteAdmin always changes the
        // result.
        result = (result * 31 + Boolean.hashCode(this.siteAdmin));
        result = (result * 31 + this.starredUrl.hashCode());
        result = (result * 31 + this.subscriptionsUrl.hashCode());
        result = (result * 31 + this.type.hashCode());
        result = (result * 31 + this.url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The label starts with "JGitHubReleaseAuthor" and prints userId under "id", so log
        // searches must use these spellings rather than the Java names.
        return "JGitHubReleaseAuthor(avatarUrl=" + this.avatarUrl + ", eventsUrl=" + this.eventsUrl + ", followersUrl=" + this.followersUrl + ", followingUrl=" + this.followingUrl + ", gistsUrl=" + this.gistsUrl + ", gravatarId=" + this.gravatarId + ", htmlUrl=" + this.htmlUrl + ", id=" + this.userId + ", login=" + this.login + ", nodeId=" + this.nodeId + ", organizationsUrl=" + this.organizationsUrl + ", receivedEventsUrl=" + this.receivedEventsUrl + ", reposUrl=" + this.reposUrl + ", siteAdmin=" + this.siteAdmin + ", starredUrl=" + this.starredUrl + ", subscriptionsUrl=" + this.subscriptionsUrl + ", type=" + this.type + ", url=" + this.url + ")";
    }
}
