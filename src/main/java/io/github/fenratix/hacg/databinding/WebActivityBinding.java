/*
 * Gives typed access to the web_activity layout: a LinearLayout root holding an app bar, a toolbar
 * and a container. inflate builds the layout with no parent and hands it to bind. bind casts the
 * root and looks up each child by id.
 */
package io.github.fenratix.hacg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import io.github.fenratix.hacg.R;

/**
 * View binding of layout web_activity, in the shape the view binding generator writes.
 */
public final class WebActivityBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout appbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout container;

    private WebActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appbar, @NonNull Toolbar toolbar, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.web_activity, null, false));
    }

    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        // Children are found by id under the root; the cast throws if the root is not a
        // LinearLayout.
        return new WebActivityBinding((LinearLayout) rootView, rootView.findViewById(R.id.appbar), rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.container));
    }
}
