/*
 * Drives the list, article and web activities under Robolectric against a MockWebServer whose
 * dispatcher answers each path with small pieces of the site's markup, built by list, article and
 * comment. serve runs before each test: it starts the server and sets the "base.url" system
 * property to its root, so an activity must be started only after it. Each test opens an activity
 * through start and then polls with waitFor, which moves the main looper along until the
 * background loads show on screen. The dispatcher records every request target in requests, which
 * tests read back to check the search URL and the avatar fetches.
 */
package io.github.fenratix.hacg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.comment.ClickSpan
import io.github.fenratix.hacg.activities.InfoActivity
import io.github.fenratix.hacg.activities.ListActivity
import io.github.fenratix.hacg.activities.WebActivity
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The activities against a site served by MockWebServer, in the site's markup.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, request log and
     * failure count.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher adds to this list on server threads while the test thread reads it, so a
     * copy-on-write list is used.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private var failures = 0

    /**
     * Each title becomes an entry-title link to its lowercased path, with an optional next link
     * after them; list("One", "Two", next = "/home/page/2/") links /one/ and /two/, then the next
     * page.
     */
    private fun list(vararg titles: String, next: String? = null) =
        titles.joinToString("") { """<article><h1 class="entry-title"><a href="/${it.lowercase()}/">$it</a></h1></article>""" } +
            (next?.let { """<a class="next" href="$it">Next</a>""" } ?: "")

    /**
     * The id is "wpd-comm-ID_PARENT", and replies get the extra wpd-reply class; any replies are
     * nested inside the comment after its wrap. The vote count shows the id.
     */
    private fun comment(id: Int, parent: Int, user: String, replies: String = "") =
        """<div id="wpd-comm-${id}_$parent" class="wpd-comment${if (parent == 0) "" else " wpd-reply"}"><div class="wpd-comment-wrap">
        <img class="avatar" src="/avatar/$user.png"><div class="wpd-comment-author">$user</div><div class="wpd-comment-date">today</div>
        <div class="wpd-comment-text">Text of $user</div><div class="wpd-vote-result">$id</div></div>$replies</div>"""

    /**
     * The thread nests Aki, then Bea, then Chen three levels deep, with Dana as a second top-level
     * comment; the comments test checks this shape.
     */
    private val article = """<h1 class="entry-title">First post</h1><div class="entry-content"><p>Body with <a href="http://site.test/other/">a link</a></p></div>
        <a rel="tag" href="/tag/anime/">anime</a> <a rel="tag" href="/tag/news/">news</a><div class="wpd-thread-list">""" +
        comment(1, 0, "Aki", comment(2, 1, "Bea", comment(3, 2, "Chen"))) + comment(4, 0, "Dana") + "</div>"

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Avatars come through Glide with the app's OkHttp client, which its module sets up.
                requests += if (request.target.startsWith("/avatar/")) "${request.target} ${request.headers["User-Agent"]}" else request.target
                // Post-increment: the first /broken request sees 0 and gets a 500, and every later
                // one falls through to the list. This lets the retry succeed.
                if (request.target.startsWith("/broken") && failures++ == 0) return MockResponse(500, Headers.headersOf(), "down")
                // Order matters: a search is matched first, /broken shares the paged home list,
                // and any other target gets the article.
                val body = when {
                    request.target.startsWith("/?s=") -> list("Found")
                    request.target == "/home/" || request.target.startsWith("/broken") -> list("One", "Two", next = "/home/page/2/")
                    request.target == "/home/page/2/" -> list("Three")
                    else -> article
                }
                return MockResponse(200, Headers.headersOf("Content-Type", "text/html"), body)
            }
        }
        server.start()
        // The root URL includes the port, which is only known once the server has started.
        System.setProperty("base.url", server.url("/").toString())
    }

    @After
    fun stop() = server.close()

    private fun url(path: String) = server.url(path).toString()

    /**
     * Polls for up to 10 seconds. Each round runs main-looper tasks due within 50 ms and then
     * sleeps 20 ms of real time so the loads on other threads can progress. The test fails with
     * "timed out" once the deadline passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Gathers the text of the shown TextViews depth-first, in child order. A hidden view drops its
     * whole subtree, so hidden progress or error text never counts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Pre-order list of the view and all its descendants with the given id, hidden ones included.
     */
    private fun views(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else emptyList()) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), id) } } ?: emptyList())

    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.screen() = texts(findViewById(R.id.container))

    @Test
    fun searchListsResultsAndSavesTheQuery() {
        val activity = start(ListActivity::class.java, "query" to "a b")
        waitFor { "Found" in activity.screen() }
        assertEquals("a b", activity.title)
        // Spaces must be sent as %20, and the search URL must carry the fixed submit parameter
        // exactly as shown.
        assertTrue(requests.toString(), "/?s=a%20b&submit=%E6%90%9C%E7%B4%A2" in requests)
        val suggestions = Uri.parse("content://com.example.hacg.SuggestionProvider/search_suggest_query")
        // Polled, because the query need not be saved yet when the results appear. The provider is
        // asked with "a b" as its selection argument.
        waitFor {
            activity.contentResolver.query(suggestions, null, null, arrayOf("a b"), null)!!.use { it.moveToFirst() && it.getString(it.getColumnIndexOrThrow("suggest_text_1")) == "a b" }
        }
    }

    @Test
    fun articleListLoadsTheNextPageAtTheEnd() {
        val activity = start(ListActivity::class.java, "url" to url("/home/"), "name" to "Home")
        // "Three" comes only from page 2, reached through the next link. "The end" must follow it
        // once a page has no next link.
        waitFor { "The end" in activity.screen() }
        assertEquals(listOf("One", "Two", "Three", "The end"), activity.screen())
        assertEquals("Home", activity.title)
        (activity.findViewById<ViewGroup>(R.id.container).getChildAt(0) as RecyclerView).getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, started.component!!.className)
        // The markup's href is the relative /two/, but the expected extra is absolute, so the link
        // must be resolved against the server.
        assertEquals(listOf(url("/two/"), "Two"), listOf(started.getStringExtra("url"), started.getStringExtra("name")))
    }

    @Test
    fun noExtraCloses() {
        assertTrue(start(ListActivity::class.java).isFinishing)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetries() {
        val activity = start(ListActivity::class.java, "url" to url("/broken/"), "name" to "Broken")
        // The first request to /broken gets a 500, so the error shows. The retry then gets the
        // list.
        waitFor { "Loading failed" in activity.screen() }
        activity.findViewById<View>(R.id.retry).performClick()
        waitFor { "One" in activity.screen() }
    }

    @Test
    fun articlePageShowsTitleTagsAndContentWithLinks() {
        val activity = start(InfoActivity::class.java, "url" to url("/first/"), "name" to "First")
        waitFor { "First post" in activity.screen() }
        val tags = activity.findViewById<TextView>(R.id.tags)
        // Each tag is followed by a space, trailing one included; the content is trimmed before
        // comparing.
        assertEquals(listOf("anime news ", "Body with a link"), listOf(tags.text.toString(), activity.findViewById<TextView>(R.id.content).text.toString().trim()))
        val spans = (tags.text as Spanned).getSpans(0, tags.text.length, ClickSpan::class.java)
        // The second span belongs to "news" and must open a tag list with the absolute tag URL.
        spans[1].onClick(tags)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ListActivity::class.java.name, started.component!!.className)
        assertEquals(listOf(url("/tag/news/"), "news"), listOf(started.getStringExtra("url"), started.getStringExtra("name")))
        val content = activity.findViewById<TextView>(R.id.content)
        (content.text as Spanned).getSpans(0, content.text.length, URLSpan::class.java).single().onClick(content)
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(WebActivity::class.java.name, "http://site.test/other/"), listOf(link.component!!.className, link.getStringExtra("url")))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun commentsPageListsNestedCommentsAndBackReturns() {
        val activity = start(InfoActivity::class.java, "url" to url("/first/"), "name" to "First")
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        pager.setCurrentItem(1, false)
        waitFor { "Dana" in activity.screen() }
        val users = views(pager, R.id.user).map { it as TextView }
        assertEquals(listOf("Aki", "Bea", "Chen", "Dana"), users.map { it.text.toString() })
        val rows = users.map { it.parent.parent as View }
        // Padding divided by the indent step gives the depth: Chen at 3 steps, and top-level Aki
        // and Dana at 1, so even top-level comments are indented once.
        assertEquals(listOf(1, 2, 3, 1), rows.map { it.paddingLeft / activity.resources.getDimensionPixelSize(R.dimen.comment_indent) })
        // The user agent must start with "okhttp/", which is how the dispatcher logs avatar
        // fetches.
        waitFor { requests.any { it.startsWith("/avatar/Aki.png okhttp/") } }
        // The first back press must return from the comments page to page 0, and only a second one
        // may finish.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageGoesBackThroughItsHistory() {
        val activity = start(WebActivity::class.java, "url" to url("/first/"))
        val web = activity.findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView
        assertEquals(url("/first/"), web.url)
        // Robolectric's web view keeps a history only of the pages it is told were opened.
        listOf("/first/", "/second/").forEach { shadowOf(web).pushEntryToHistory(url(it)) }
        // With /first/ and /second/ in the history, back returns to /first/. The next back has no
        // page left and finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(url("/first/"), web.url)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
