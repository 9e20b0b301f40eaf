package app.comment;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A footer-only adapter that shows at most one item, driven by the current LoadState and the
 * subclass's shouldShowFooter.
 */
public abstract class LoadStateAdapter extends RecyclerView.Adapter {
    private boolean footerVisible;
    /**
     * Starts as not loading and not at the end; footerVisible starts false, so the count is 0
     * until a state asks for the footer.
     */
    private LoadState loadState = new LoadState.NotLoading(false);

    /**
     * Returns 0 for every state unless overridden; getItemViewType reports this value for any position.
     */
    public int getFooterViewType(LoadState loadState) {
        if (loadState == null) {
            throw new NullPointerException("loadState is marked non-null but is null");
        }
        return 0;
    }

    public abstract boolean shouldShowFooter(LoadState loadState);

    // Inserts or removes the single footer item at position 0.
    private void updateFooterVisibility(boolean newFooterVisible) {
        // Nothing happens when the visibility is unchanged, so repeated calls cannot insert or
        // remove twice.
        if (this.footerVisible != newFooterVisible) {
            if (newFooterVisible) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
            // The flag is updated only after notifyItemInserted or notifyItemRemoved, so getItemCount
            // still reports the old count while either of those calls runs.
            this.footerVisible = newFooterVisible;
        }
    }

    public final void setLoadState(LoadState value) {
        if (value == null) {
            throw new NullPointerException("value is marked non-null but is null");
        }
        // The old state is kept for the comparison below; the stored state is replaced only when
        // Intrinsics.areEqual reports a difference.
        LoadState oldState = this.loadState;
        if (!Intrinsics.areEqual(oldState, value)) {
            this.loadState = value;
        }
        // Decided from the new value, after it has been stored, so any binding triggered here sees
        // the new state.
        boolean newFooterVisibility = shouldShowFooter(value);
        if (this.footerVisible != newFooterVisibility) {
            updateFooterVisibility(newFooterVisibility);
        } else if (this.footerVisible && !Intrinsics.areEqual(oldState, value)) {
            notifyItemChanged(0);
        }
    }

    @Override
    public final int getItemCount() {
        // Either 0 or 1, following footerVisible.
        return this.footerVisible ? 1 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return getFooterViewType(this.loadState);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            throw new NullPointerException("holder is marked non-null but is null");
        }
        // Position is ignored, because only one item can exist.
        bindFooterViewHolder(holder, this.loadState);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            throw new NullPointerException("parent is marked non-null but is null");
        }
        // viewType is ignored, and the holder is built for the state current at this moment.
        return createFooterViewHolder(parent, this.loadState);
    }

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, LoadState loadState);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, LoadState loadState);
}
