package app.pager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.LoadState
import app.comment.LoadStateAdapter
import app.comment.PagingLoadAdapter
import app.comment.Tag
import app.comment.okHttpClient
import io.github.fenratix.hacg.R
import io.github.fenratix.hacg.activities.InfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.IOException

/**
 * The articles at the argument `url`, a page at a time: the next page loads when the end of the
 * list comes into view.
 */
class ListFragment : Fragment() {
    private val adapter = ArticleAdapter()

    /**
     * The page to load next; null once the last page is in.
     */
    private var page: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = requireArguments().getString("url")
        load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = pagedList(inflater, container, adapter, ::load)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && adapter.loadState.value is LoadState.NotLoading) recyclerView.post(::load)
            }
        })
        return list
    }

    private fun load() {
        val url = page ?: return
        if (adapter.loadState.value == LoadState.Loading.INSTANCE) return
        loadInto(adapter, url) { document ->
            val articles = document.select("article h1.entry-title a").map(::Tag)
            if (adapter.itemCount == 0) adapter.submitList(articles)
            else articles.forEach { adapter.setPagedItem(it, adapter.itemCount) }
            page = document.selectFirst("a.next")?.attr("abs:href")
            LoadState.NotLoading(page == null)
        }
    }

    private inner class ArticleAdapter : PagingLoadAdapter(object : DiffUtil.ItemCallback<Tag>() {
        override fun areItemsTheSame(oldItem: Tag, newItem: Tag) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: Tag, newItem: Tag) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateHolder(parent, R.layout.list_item)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val article = getItem(position) as Tag
            (holder.itemView as TextView).text = article.name
            holder.itemView.setOnClickListener {
                startActivity(Intent(context, InfoActivity::class.java).putExtra("url", article.url).putExtra("name", article.name))
            }
        }
    }
}

/**
 * Fetches and parses the page at [url]; an answer other than 2xx fails like a lost connection.
 */
internal fun fetchDocument(url: String): Document =
    okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        Jsoup.parse(it.body.string(), url)
    }

/**
 * Sets [adapter] loading, fetches [url], and sets the state [read] gives for the page, or the error.
 */
internal fun Fragment.loadInto(adapter: PagingLoadAdapter, url: String, read: (Document) -> LoadState) {
    adapter.loadState.value = LoadState.Loading.INSTANCE
    lifecycleScope.launch {
        adapter.loadState.value = try {
            read(withContext(Dispatchers.IO) { fetchDocument(url) })
        } catch (e: IOException) {
            LoadState.Error(e)
        }
    }
}

/**
 * A list of [adapter]'s rows with a [LoadStateFooter] whose retry calls [retry].
 */
internal fun Fragment.pagedList(inflater: LayoutInflater, container: ViewGroup?, adapter: PagingLoadAdapter, retry: () -> Unit): RecyclerView {
    val list = inflater.inflate(R.layout.list_fragment, container, false) as RecyclerView
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = adapter.withFooter(LoadStateFooter(retry))
    // Rows that come in before the footer would push the list down to keep the footer in view.
    viewLifecycleOwner.lifecycleScope.launch { adapter.filledFlow.collect { list.scrollToPosition(0) } }
    return list
}

/**
 * A row of [layout] for a list in [parent].
 */
internal fun inflateHolder(parent: ViewGroup, layout: Int): RecyclerView.ViewHolder =
    object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

/**
 * The list's footer: a progress while loading, a note at the end, or the error with a retry.
 */
internal class LoadStateFooter(private val retry: () -> Unit) : LoadStateAdapter() {
    override fun shouldShowFooter(loadState: LoadState) =
        loadState !is LoadState.NotLoading || loadState.endOfPaginationReached

    override fun createFooterViewHolder(parent: ViewGroup, loadState: LoadState) = inflateHolder(parent, R.layout.load_state_footer)

    override fun bindFooterViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        val view = holder.itemView
        view.findViewById<View>(R.id.progress).visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.message).text = when (loadState) {
            is LoadState.Error -> view.context.getString(R.string.load_error)
            is LoadState.NotLoading -> view.context.getString(R.string.load_end)
            else -> null
        }
        view.findViewById<View>(R.id.retry).apply {
            visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
            setOnClickListener { retry() }
        }
    }
}
