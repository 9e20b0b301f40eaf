/*
 * Lists an article's comment thread, loaded the first time the fragment resumes. load fetches the
 * page through loadInto and builds a Comment tree at depth 1 from each top-level comment element.
 * It then flattens each tree depth-first, so every reply comes right after its parent, submits the
 * thread as one list and marks the end of pagination. CommentAdapter indents each row by its depth
 * and fills in the avatar, author, time, vote count and text.
 */
package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.comment.Comment
import app.comment.LoadState
import app.comment.OnceRunner
import app.comment.PagingLoadAdapter
import com.bumptech.glide.Glide
import io.github.fenratix.hacg.R

/**
 * The comments of the article at the argument `url`, each followed by its replies, indented by
 * depth. They load the first time the page is shown.
 */
class SecondPageFragment : Fragment() {
    private val adapter = CommentAdapter()
    /**
     * Keeps later resumes from loading again; the footer's retry calls load directly and is not
     * limited by it.
     */
    private val firstShow = OnceRunner()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        pagedList(inflater, container, adapter, ::load)

    override fun onResume() {
        super.onResume()
        firstShow.invokeOnce(::load)
    }

    private fun load() {
        loadInto(adapter, requireArguments().getString("url")!!) { document ->
            val comments = document.select(".wpd-thread-list > .wpd-comment").map { Comment(it, 1) }
            // Example: comment A with replies B and D, where B has reply C, flattens to A, B, C,
            // D.
            adapter.submitList(comments.flatMap(::withReplies))
            // The whole thread comes on one page, so true marks the end and the footer shows its
            // end note.
            LoadState.NotLoading(true)
        }
    }

    private fun withReplies(comment: Comment): List<Comment> = listOf(comment) + comment.children.flatMap(::withReplies)

    private class CommentAdapter : PagingLoadAdapter(object : DiffUtil.ItemCallback<Comment>() {
        // commentKey identifies a row across loads, so DiffUtil can report a change rather than a
        // remove and an insert.
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.commentKey == newItem.commentKey
        override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateHolder(parent, R.layout.comment_item)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val comment = getItem(position) as Comment
            val view = holder.itemView
            val indent = view.resources.getDimensionPixelSize(R.dimen.comment_indent)
            // Left padding grows with depth: with a 16px indent, depth 1 gets 16px and depth 3
            // gets 48px; the other three paddings are kept.
            view.setPadding(indent * comment.depth, view.paddingTop, view.paddingRight, view.paddingBottom)
            // Glide ties the request to the view, and loading into the same ImageView replaces
            // that row's earlier request when the row is recycled.
            Glide.with(view).load(comment.avatarUrl).into(view.findViewById<ImageView>(R.id.avatar))
            view.findViewById<TextView>(R.id.user).text = comment.user
            view.findViewById<TextView>(R.id.time).text = comment.time
            view.findViewById<TextView>(R.id.votes).text = comment.moderation.toString()
            view.findViewById<TextView>(R.id.content).text = comment.content
        }
    }
}
