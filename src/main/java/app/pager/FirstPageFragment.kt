/*
 * Shows one article fetched from the `url` argument. onCreateView inflates the layout, then starts
 * a coroutine tied to the view's lifecycle. That coroutine fetches and parses the page off the
 * main thread with fetchDocument and fills the title, tags and content views from CSS selections.
 * tagLabels turns each tag link into a rounded, clickable label that opens ListActivity, and links
 * swaps each URLSpan in the content for one that opens WebActivity. A failed fetch shows only the
 * load error in the content view.
 */
package app.pager

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.comment.ClickSpan
import app.comment.RoundedBackgroundSpan
import app.comment.Tag
import io.github.fenratix.hacg.R
import io.github.fenratix.hacg.activities.ListActivity
import io.github.fenratix.hacg.activities.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The article at the argument `url`: its title, its tags as labels that open their lists, and its
 * content, whose links open in [WebActivity].
 */
class FirstPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.first_page, container, false)
        val title = view.findViewById<TextView>(R.id.title)
        val tags = view.findViewById<TextView>(R.id.tags)
        val content = view.findViewById<TextView>(R.id.content)
        // Without a LinkMovementMethod, the ClickSpan and URLSpan spans set later would not
        // receive taps.
        tags.movementMethod = LinkMovementMethod.getInstance()
        content.movementMethod = LinkMovementMethod.getInstance()
        // The view lifecycle's scope cancels the fetch when the view is destroyed, so the text
        // views are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val document = try {
                // The `!!` throws when the argument is missing; only an IOException from the fetch
                // turns into the error text.
                withContext(Dispatchers.IO) { fetchDocument(requireArguments().getString("url")!!) }
            } catch (e: IOException) {
                content.setText(R.string.load_error)
                return@launch
            }
            title.text = document.select("h1.entry-title").text()
            tags.text = tagLabels(document.select("a[rel=tag]").map(::Tag))
            content.text = links(HtmlCompat.fromHtml(document.select("div.entry-content").html(), HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
        return view
    }

    private fun tagLabels(tags: List<Tag>) = SpannableStringBuilder().apply {
        val color = ContextCompat.getColor(requireContext(), R.color.tag)
        for (tag in tags) {
            // start records where the label begins, so both spans cover only the name and not the
            // space after it; for example, tags "a" and "bc" give spans 0–1 and 2–4 in "a bc ".
            val start = length
            append(tag.name)
            setSpan(RoundedBackgroundSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ClickSpan(tag) {
                startActivity(Intent(context, ListActivity::class.java).putExtra("url", tag.url).putExtra("name", tag.name))
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
        }
    }

    /**
     * Makes each link of [html] open its address in [WebActivity].
     */
    private fun links(html: Spanned) = SpannableStringBuilder(html).apply {
        // getSpans returns an array taken up front, so spans can be added and removed inside the
        // loop; each replacement keeps the original's range and flags.
        for (span in getSpans(0, length, URLSpan::class.java)) {
            setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    // url here is the replacement span's own address, copied from the original
                    // span.
                    startActivity(Intent(widget.context, WebActivity::class.java).putExtra("url", url))
                }
            }, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
            removeSpan(span)
        }
    }
}
