/*
 * Checks under Robolectric how the list adapters report changes: the footer LoadStateAdapter, a
 * PagingLoadAdapter of strings, the joined adapter from withFooter, the filledFlow signal and
 * OnceRunner. The test subclasses supply minimal holders and a footer rule matching
 * LoadStateFooter's. The changes helper records each reported insert, change or remove as a
 * string, so a test can compare the whole sequence in order.
 */
package app.comment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * A bare View needs a Context, which Robolectric's application supplies.
     */
    private class Holder : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication()))

    private class Footer : LoadStateAdapter() {
        /**
         * Shown while loading, after an error, or once pagination has ended; hidden only for
         * NotLoading(false).
         */
        override fun shouldShowFooter(loadState: LoadState) = loadState !is LoadState.NotLoading || loadState.endOfPaginationReached
        override fun createFooterViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder = Holder()
        override fun bindFooterViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {}
    }

    private class Strings : PagingLoadAdapter(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        // Reads every row through getItem, so tests can compare contents as well as counts.
        fun items() = (0 until itemCount).map { getItem(it) }
    }

    /**
     * The changes an adapter reports, as "insert 0", "change 0", "remove 0".
     */
    private fun RecyclerView.Adapter<*>.changes() = mutableListOf<String>().also { changes ->
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only the start position is recorded, not the count, so a two-item insert at 0 shows
            // as "insert 0".
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "insert $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += "change $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "remove $positionStart" }
        })
    }

    @Test
    fun footerInsertsChangesAndRemovesItself() {
        val footer = Footer()
        val changes = footer.changes()
        // Trace: NotLoading(false) keeps the footer hidden, so nothing is reported; the first
        // Loading inserts the row; the repeated Loading reports nothing; NotLoading(true) keeps
        // the row and reports a change; the final NotLoading(false) removes it.
        footer.setLoadState(LoadState.NotLoading(false))
        footer.setLoadState(LoadState.Loading.INSTANCE)
        footer.setLoadState(LoadState.Loading.INSTANCE)
        footer.setLoadState(LoadState.NotLoading(true))
        assertEquals(1, footer.itemCount)
        footer.setLoadState(LoadState.NotLoading(false))
        assertEquals(listOf("insert 0", "change 0", "remove 0"), changes)
        assertEquals(0, footer.itemCount)
    }

    @Test
    fun filledFlowEmitsOnceWhenTheListFirstFills() = runBlocking {
        // Runs the same steps twice, filling the empty list once through submitList and once
        // through setPagedItem, so both ways must trigger filledFlow.
        for (fill in listOf<(Strings) -> Unit>({ it.submitList(listOf("a")) }, { it.setPagedItem("a", 0) })) {
            val adapter = Strings()
            val emitted = mutableListOf<Any?>()
            // Unconfined starts the collector at once in the calling thread, so each emission is
            // recorded before the next adapter call.
            val collector = launch(Dispatchers.Unconfined) { adapter.filledFlow.collect { emitted += it } }
            adapter.submitList(emptyList<String>())
            fill(adapter)
            adapter.submitList(listOf("a", "b"))
            // Index 5 is past the end of the two items, so "c" is appended at position 2.
            adapter.setPagedItem("c", 5)
            // Only the first fill emits: the earlier empty submit emits nothing, and later growth
            // emits nothing more.
            assertEquals(listOf(true), emitted)
            assertEquals(listOf("a", "b", "c"), adapter.items())
            collector.cancel()
        }
    }

    @Test
    fun listChangesAreDispatched() {
        val adapter = Strings()
        val changes = adapter.changes()
        // Trace: [a, b] from empty inserts at 0; [b] removes a at 0; "c" at index 0 replaces b, a
        // change at 0; "d" at index 1 equals the size and is appended, an insert at 1.
        adapter.submitList(listOf("a", "b"))
        adapter.submitList(listOf("b"))
        adapter.setPagedItem("c", 0)
        adapter.setPagedItem("d", 1)
        assertEquals(listOf("insert 0", "remove 0", "change 0", "insert 1"), changes)
        assertEquals(listOf("c", "d"), adapter.items())
    }

    @Test
    fun withFooterPassesTheStates() {
        val adapter = Strings()
        val footer = Footer()
        val joined = adapter.withFooter(footer)
        adapter.submitList(listOf("a"))
        // Loading makes the footer show, so the joined count is one item plus the footer row;
        // NotLoading(false) hides it again.
        adapter.loadState.value = LoadState.Loading.INSTANCE
        assertEquals(2, joined.itemCount)
        adapter.loadState.value = LoadState.NotLoading(false)
        assertEquals(1, joined.itemCount)
    }

    @Test
    fun onceRunnerRunsItsCallOnce() {
        val runner = OnceRunner()
        var runs = 0
        // The second call must be skipped, leaving one run.
        repeat(2) { runner.invokeOnce { runs++ } }
        assertEquals(1, runs)
    }
}
