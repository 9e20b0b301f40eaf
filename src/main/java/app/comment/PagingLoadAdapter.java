/*
 * Extends DiffListAdapter to announce on filledFlow when its item count goes from zero to nonzero,
 * and it keeps a LiveData of the current LoadState. submitList and setPagedItem each sample the
 * count before and after delegating to the superclass. withFooter connects the load state to a
 * LoadStateAdapter and returns both adapters joined in a ConcatAdapter.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

public abstract class PagingLoadAdapter extends DiffListAdapter {
    /**
     * This is a rendezvous channel (capacity 0). offer does not suspend: it delivers only if a
     * collector is already waiting on filledFlow, and otherwise the value is dropped.
     */
    private final Channel filledChannel;
    /**
     * receiveAsFlow shares one channel, so each signal reaches only one collector even when
     * several collect.
     */
    private final Flow filledFlow;
    private final MutableLiveData loadState;

    public PagingLoadAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
        if (diffCallback == null) {
            throw new NullPointerException("diffCallback is marked non-null but is null");
        }

        this.filledChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.filledFlow = FlowKt.receiveAsFlow(this.filledChannel);
        this.loadState = new MutableLiveData();
    }

    private static final Unit applyLoadState(LoadStateAdapter adapter, LoadState it) {
        adapter.setLoadState(it);
        return Unit.INSTANCE;
    }

    @Override
    public DiffListAdapter setPagedItem(Object item, int index) {

        // The count has to be captured before the superclass call, because that call can change
        // it.
        boolean wasEmpty = getItemCount() == 0;

        super.setPagedItem(item, index);

        // Signal once the list goes from empty to non-empty.
        if (wasEmpty && getItemCount() != 0) {
            this.filledChannel.offer(true);
        }

        return this;
    }

    @Override
    public DiffListAdapter submitList(List list) {
        if (list == null) {
            throw new NullPointerException("list is marked non-null but is null");
        }

        // As in setPagedItem, only an empty-to-non-empty transition sends a signal. Replacing one
        // non-empty list with another sends nothing.
        boolean wasEmpty = getItemCount() == 0;

        super.submitList(list);

        if (wasEmpty && getItemCount() != 0) {
            this.filledChannel.offer(true);
        }

        return this;
    }

    public final Flow getFilledFlow() {
        return this.filledFlow;
    }

    public final MutableLiveData getLoadState() {
        return this.loadState;
    }


    /**
     * Each call registers a new observer on the same load state.
     */
    public final ConcatAdapter withFooter(final LoadStateAdapter footer) {
        if (footer == null) {
            throw new NullPointerException("footer is marked non-null but is null");
        }

        // Forwards every posted load state to the footer adapter.
        Function1 onStateChanged = it -> applyLoadState(footer, (LoadState) it);
        // observeForever must run on the main thread and is never paired with a removal here. If
        // the LiveData already holds a state, the footer receives it right away.
        this.loadState.observeForever(new LiveDataObservers.FunctionObserver(onStateChanged));

        // The ConcatAdapter shows this adapter's items first, followed by the footer's single
        // optional item.
        return new ConcatAdapter(this, footer);
    }
}
