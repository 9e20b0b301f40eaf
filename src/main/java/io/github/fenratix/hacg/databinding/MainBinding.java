/*
 * Gives typed access to the main layout: a LinearLayout root with an app bar, a toolbar and a
 * ViewPager2. Unlike the other bindings, inflate takes a parent and can attach the new root to it.
 * bind casts the root and looks up each child by id, so callers get the views through these
 * fields.
 */
package io.github.fenratix.hacg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import io.github.fenratix.hacg.R;

/**
 * View binding of layout main, in the shape the view binding generator writes.
 */
public final class MainBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 pager;

    private MainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the inflater use parent only for layout params;
        // attaching, when asked for, is done separately with addView.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        return new MainBinding((LinearLayout) rootView, rootView.findViewById(R.id.appBar), rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.pager));
    }
}
