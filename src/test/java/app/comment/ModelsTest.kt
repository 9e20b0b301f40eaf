/*
 * Checks the data models against sample markup and JSON: parsing a Comment tree and a Tag with
 * Jsoup, round-tripping each model through a Parcel, reading response classes with Gson, and the
 * equality, hash and text of the GitHub user models. roundTrip writes a value, rewinds, reads it
 * back with the given creator and asserts that every written byte was read, so write and read
 * orders must match. thread holds one parsed comment whose reply has a reply of its own, and is
 * shared by the parsing and parcel tests.
 */
package app.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Comparing the position with the size catches a creator that reads fewer fields than were
        // written.
        return creator.createFromParcel(parcel).also { assertEquals("all bytes read", parcel.dataSize(), parcel.dataPosition()) }
    }

    /**
     * The base address lets relative image sources become absolute, as the expected avatarUrl
     * shows.
     */
    private val thread = Jsoup.parse(
        """<div class="wpd-thread-list"><div id="wpd-comm-12_0" class="wpd-comment"><div class="wpd-comment-wrap">
        <img class="avatar" src="/avatar/a.png"><div class="wpd-comment-author">Aki</div><div class="wpd-comment-date">today</div>
        <div class="wpd-comment-text">Hello</div><div class="wpd-vote-result">5</div></div>
        <div id="wpd-comm-13_12" class="wpd-comment wpd-reply"><div class="wpd-comment-wrap"><img class="avatar" src="/b.png">
        <div class="wpd-comment-author">Bea</div><div class="wpd-comment-text">Hi</div><div class="wpd-vote-result">x</div></div>
        <div id="wpd-comm-14_13" class="wpd-comment wpd-reply"><div class="wpd-comment-wrap"><div class="wpd-comment-author">Chen</div></div></div>
        </div></div></div>""", "http://site.test/post/"
    ).selectFirst(".wpd-comment")!!

    @Test
    fun commentParsedFromNestedMarkup() {
        val comment = Comment(thread, 1)
        // The expected key is the element id after its prefix: wpd-comm-12_0 gives 12_0.
        assertEquals("12_0", comment.commentKey)
        assertEquals(listOf("Aki", "Hello", "today", "http://site.test/avatar/a.png", "5", "1"),
            listOf(comment.user, comment.content, comment.time, comment.avatarUrl, "${comment.moderation}", "${comment.depth}"))
        val reply = comment.children.single()
        // Bea's vote text "x" is not a number and is expected to give moderation 0; each level of
        // nesting adds one to depth.
        assertEquals(listOf("13_12", "Bea", "0", "2"), listOf(reply.commentKey, reply.user, "${reply.moderation}", "${reply.depth}"))
        assertEquals(listOf("14_13", "3"), reply.children.map { it.commentKey } + "${reply.children.single().depth}")
        // Pins the depth from the four-argument constructor: with 5 as the second argument, a
        // third argument of 2 gives depth 1 and 0 gives depth 5.
        assertEquals(listOf(1, 5), listOf(Comment(thread, 5, 2, null).depth, Comment(thread, 5, 0, null).depth))
    }

    @Test
    fun tagReadFromLink() {
        val link = Jsoup.parse("""<a rel="tag" href="/tag/anime/"> anime </a>""", "http://site.test/p/").selectFirst("a")!!
        // The expected Tag has the link text trimmed and the href resolved against the page's base
        // address.
        assertEquals(Tag("anime", "http://site.test/tag/anime/"), Tag(link))
    }

    @Test
    fun modelsSurviveParcel() {
        val comment = Comment(thread, 1)
        assertEquals(comment, roundTrip(comment, Comment.CREATOR))
        // Depth must survive the parcel at every level of nested replies, not only at the top.
        assertEquals(listOf(1, 2, 3), roundTrip(comment, Comment.CREATOR).let { listOf(it.depth, it.children[0].depth, it.children[0].children[0].depth) })
        val tag = Tag("a", "b")
        assertEquals(tag, roundTrip(tag, Tag.CREATOR))
        assertEquals(LoadState.NotLoading(true), roundTrip(LoadState.NotLoading(true), LoadState.NotLoading.CREATOR))
        // assertSame requires the creator to return the single Loading instance rather than a new
        // one.
        assertSame(LoadState.Loading.INSTANCE, roundTrip(LoadState.Loading.INSTANCE, LoadState.Loading.CREATOR))
        // The error is compared by its text because Throwable keeps identity equality; the class
        // and message must survive the round trip.
        assertEquals("Error(error=java.io.IOException: down)", roundTrip(LoadState.Error(IOException("down")), LoadState.Error.CREATOR).toString())
        val responses = listOf(
            CommentResponse(true, comment) to CommentResponse.CREATOR,
            CommentResultResponse(true, CommentResult("<p>ok</p>", 7)) to CommentResultResponse.CREATOR,
            VoteResponse(false, "no") to VoteResponse.CREATOR,
            VoteSucceedResponse(true, VoteSucceedData("style", "3")) to VoteSucceedResponse.CREATOR,
        )
        // Each response type is checked with its own creator, so writers and readers must match
        // field for field.
        for ((value, creator) in responses) assertEquals(value, roundTrip(value, creator))
    }

    @Test
    fun responsesReadTheirJson() {
        val gson = Gson()
        // new_comment_id reaches newCommentId through @SerializedName.
        assertEquals(CommentResultResponse(true, CommentResult("<p>ok</p>", 7)),
            gson.fromJson("""{"success":true,"data":{"message":"<p>ok</p>","new_comment_id":7}}""", CommentResultResponse::class.java))
        assertEquals(VoteSucceedResponse(true, VoteSucceedData("plain", "4")),
            gson.fromJson("""{"success":true,"data":{"buttonsStyle":"plain","votes":"4"}}""", VoteSucceedResponse::class.java))
        // On failure, data is a plain string rather than an object.
        assertEquals(VoteResponse(false, "voted"), gson.fromJson("""{"success":false,"data":"voted"}""", VoteResponse::class.java))
    }

    @Test
    fun gitHubUsersReadCompareAndPrint() {
        val keys = listOf("avatar_url", "events_url", "followers_url", "following_url", "gists_url", "gravatar_id", "html_url", "login",
            "node_id", "organizations_url", "received_events_url", "repos_url", "starred_url", "subscriptions_url", "type", "url")
        // Builds a JSON object in which each string key maps to itself plus "-value", such as
        // "login":"login-value", then adds id 42 and site_admin true.
        val json = keys.joinToString(",", "{", ""","id":42,"site_admin":true}""") { "\"$it\":\"$it-value\"" }
        val gson = Gson()
        val author = gson.fromJson(json, GitHubReleaseAuthor::class.java)
        val same = gson.fromJson(json, GitHubReleaseAuthor::class.java)
        assertEquals(same, author)
        assertEquals(same.hashCode(), author.hashCode())
        // Changing id from 42 to 43 must break equality.
        assertNotEquals(gson.fromJson(json.replace("42", "43"), GitHubReleaseAuthor::class.java), author)
        // An uploader with the same fields still must not equal an author, so equality also
        // compares the class.
        assertNotEquals(gson.fromJson(json, GitHubReleaseUploader::class.java), author)
        // The text begins with the class name as written, and fields appear in camelCase, from
        // avatarUrl first to url last.
        assertTrue(author.toString(), author.toString().startsWith("JGitHubReleaseAuthor(avatarUrl=avatar_url-value, "))
        assertTrue(author.toString(), author.toString().contains(", htmlUrl=html_url-value, id=42, login=login-value, "))
        assertTrue(author.toString(), author.toString().endsWith(", siteAdmin=true, starredUrl=starred_url-value, subscriptionsUrl=subscriptions_url-value, type=type-value, url=url-value)"))
        assertTrue(gson.fromJson(json, GitHubReleaseUploader::class.java).toString().startsWith("JGitHubReleaseUploader("))
    }
}
