/*
 * Gives typed access to the list_activity layout: a CoordinatorLayout root holding an app bar, a
 * toolbar and a container. inflate builds the layout without a parent and hands it to bind. bind
 * casts the root and looks up each child by id, so callers reach the views through these fields
 * instead of searching for them.
 */
package io.github.fenratix.hacg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.github.fenratix.hacg.R;

/**
 * View binding of layout list_activity, in the shape the view binding generator writes.
 */
public final class ListActivityBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final LinearLayout appbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout container;

    private ListActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout appbar, @NonNull Toolbar toolbar, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.container = container;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.list_activity, null, false));
    }

    @NonNull
    public static ListActivityBinding bind(@NonNull View rootView) {
        // Each child is found by its id anywhere under the root; findViewById gives null when the
        // id is absent, and the root cast throws if the root is not a CoordinatorLayout.
        return new ListActivityBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.appbar), rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.container));
    }
}
