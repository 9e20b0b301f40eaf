/*
 * Hosts a WebFragment under a toolbar. The fragment gets the launching intent's extras as
 * arguments when first created, and a restored one is reused otherwise. This activity extends
 * AppCompatActivity directly and sets its content view itself. Back presses are offered to the
 * fragment's goBack first, the home item goes through the same dispatcher, and the insets listener
 * pads the app bar below the status bar.
 */
package io.github.fenratix.hacg.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.comment.ExtensionsKt;
import app.pager.WebFragment;

import io.github.fenratix.hacg.databinding.WebActivityBinding;

import io.github.fenratix.hacg.R;

public final class WebActivity extends AppCompatActivity implements OnApplyWindowInsetsListener {
    private WebActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = WebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = manager.findFragmentById(R.id.container);
        // A fragment already in the container that isn't a WebFragment is replaced by a new one.
        manager.beginTransaction().replace(R.id.container, !(fragment instanceof WebFragment) ? ExtensionsKt.withArguments(new WebFragment(), getIntent().getExtras()) : fragment).commit();
        ExtensionsKt.addOnBackPressedCallback(this, null, callback -> {
            final Fragment current = manager.findFragmentById(R.id.container);
            WebFragment web;
            // The press counts as handled only when goBack returns true. No fragment, another
            // fragment type, or a null or false result all return false.
            if (current == null) return false;
            web = current instanceof WebFragment ? (WebFragment) current : null;
            if (web == null) return false;
            final Boolean back = web.goBack();
            return back != null && back;
        });
        // Above Q, the navigation bar contrast scrim is turned off so the edge-to-edge bar stays
        // see-through.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            getWindow().setNavigationBarContrastEnforced(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        View toolbar = binding.appbar;
        // Left, right and bottom padding are kept and the top is set to the status-bar height.
        // CONSUMED keeps the children from also receiving the insets.
        toolbar.setPadding(toolbar.getPaddingLeft(), insets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return WindowInsetsCompat.CONSUMED;
    }
}
