package app.comment;

import E1.s_2;

import androidx.lifecycle.A_2;
import androidx.lifecycle.y_2;

import c2.g_2;
import c2.j_2;

import d2.d_2;

import java.util.List;

/**
 * A list adapter that reports when its list first becomes non-empty and can feed load states to a
 * footer adapter.
 */
public abstract class PagingLoadAdapter extends DiffListAdapter {
    private final g_2 retryChannel;
    private final d2.b_2 retryFlow;
    private final A_2 lifecycleRegistry;

    /**
     * super must come first in Java, so a null diffCallback reaches DiffListAdapter before this
     * check runs.
     */
    public PagingLoadAdapter(androidx.recyclerview.widget.j_2.f_2 diffCallback) {
        super(diffCallback);
        if (diffCallback == null) {
            throw new NullPointerException("diffCallback is marked non-null but is null");
        }

        this.retryChannel = j_2.b(0, null, null, 7, null);
        this.retryFlow = d_2.e(this.retryChannel);
        this.lifecycleRegistry = new A_2();
    }

    private static final s_2 applyLoadState(LoadStateAdapter adapter, LoadState it) {
        adapter.setLoadState(it);
        return s_2.a;
    }

    @Override
    public DiffListAdapter setPagedItem(Object item, int index) {

        // Captured before super changes the item count. Reading it afterwards would miss the
        // transition.
        boolean wasEmpty = g() == 0;

        super.setPagedItem(item, index);

        // Signal once the list goes from empty to non-empty.
        if (wasEmpty && g() != 0) {
            // Sent only on the change from zero items to some, not on later updates.
            this.retryChannel.j(true);
        }

        return this;
    }

    @Override
    public DiffListAdapter submitList(List list) {
        if (list == null) {
            throw new NullPointerException("list is marked non-null but is null");
        }

        // Taken before super.submitList, so an empty list can be told apart from a non-empty one.
        boolean wasEmpty = g() == 0;

        super.submitList(list);

        // Submitting a second non-empty list sends nothing, because wasEmpty is then false.
        if (wasEmpty && g() != 0) {
            this.retryChannel.j(true);
        }

        return this;
    }

    public final d2.b_2 getRetryFlow() {
        return this.retryFlow;
    }

    public final A_2 getLifecycleRegistry() {
        return this.lifecycleRegistry;
    }


    /**
     * Each call registers a new observer on the same registry.
     */
    public final androidx.recyclerview.widget.g_2 withFooter(final LoadStateAdapter footer) {
        if (footer == null) {
            throw new NullPointerException("footer is marked non-null but is null");
        }

        y_2 lifecycle = this.lifecycleRegistry;

        // Forwards every posted load state to the footer adapter.
        Q1.l_2 onStateChanged = it -> applyLoadState(footer, (LoadState) it);
        lifecycle.g(new LiveDataObservers.FunctionObserver(onStateChanged));

        return new androidx.recyclerview.widget.g_2(this, footer);
    }
}
