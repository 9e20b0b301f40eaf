/*
 * Gives typed access to the info_activity layout, whose root FrameLayout is also the container
 * field. inflate builds the layout with no parent and passes it to bind, which casts the root, so
 * a root of another type throws ClassCastException.
 */
package io.github.fenratix.hacg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.github.fenratix.hacg.R;

/**
 * View binding of layout info_activity, in the shape the view binding generator writes.
 */
public final class InfoActivityBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;

    private InfoActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.info_activity, null, false));
    }

    @NonNull
    public static InfoActivityBinding bind(@NonNull View rootView) {
        // Both fields get the same view, since the root is itself the container.
        return new InfoActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
