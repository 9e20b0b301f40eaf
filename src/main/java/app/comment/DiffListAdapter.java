/*
 * Keeps a RecyclerView adapter's items in a private list and reports changes to the views.
 * submitList replaces the whole list and works out the difference with DiffUtil through the
 * supplied item callback. setPagedItem edits one place and notifies it directly. Subclasses bind
 * rows through getItem and create their own holders, and both edits return the adapter so calls
 * can be chained.
 */
package app.comment;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list's items and tells the RecyclerView what changed, using the item callback.
 */
public abstract class DiffListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DiffUtil.ItemCallback diffCallback;
    private List items = new ArrayList();

    public DiffListAdapter(DiffUtil.ItemCallback diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Replaces all items and dispatches DiffUtil's changes.
     */
    public DiffListAdapter submitList(final List list) {
        // Captures the current list before the field is replaced, so the diff compares against it;
        // copying list keeps later changes to the caller's list out of the adapter.
        final List oldItems = this.items;
        final List newItems = new ArrayList(list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        });
        // The new list must be in place before dispatching, because observers may read getItem and
        // getItemCount as each update arrives.
        this.items = newItems;
        result.dispatchUpdatesTo(this);
        return this;
    }

    /**
     * Sets the item at index; an index at or past the end appends it.
     */
    public DiffListAdapter setPagedItem(Object item, int index) {
        // Example: with 3 items, index 1 replaces that item and reports a change at 1, while index
        // 3 or 5 appends and reports an insert at 3, so an index that is too large never leaves a
        // gap.
        if (index < this.items.size()) {
            this.items.set(index, item);
            notifyItemChanged(index);
        } else {
            this.items.add(item);
            notifyItemInserted(this.items.size() - 1);
        }
        return this;
    }

    protected Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
