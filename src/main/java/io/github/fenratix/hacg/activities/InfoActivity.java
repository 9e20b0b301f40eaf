/*
 * Hosts a ViewPagerFragment full screen with transparent system bars, and gives the pager the
 * launching intent's extras as its arguments. Setup runs through BaseActivity.initContent, whose
 * callback installs the pager. A back callback lets the pager step back to its first page before
 * anything else handles the press, and the toolbar's home item goes to the same back dispatcher.
 */
package io.github.fenratix.hacg.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.comment.BaseActivity;
import app.comment.ExtensionsKt;
import app.pager.ViewPagerFragment;

import io.github.fenratix.hacg.databinding.InfoActivityBinding;

import io.github.fenratix.hacg.R;

import kotlin.Unit;

public final class InfoActivity extends BaseActivity {
    private InfoActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), ExtensionsKt.navigationBarStyle(SystemBarStyle.Companion));
        binding = InfoActivityBinding.inflate(getLayoutInflater());
        initContent(binding.getRoot(), v -> {
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentById(R.id.container);
            // Any other fragment type in the container is discarded, so only an existing pager,
            // such as one restored after recreation, is kept instead of a new one being built.
            if (!(fragment instanceof ViewPagerFragment)) fragment = null;
            if (fragment != null) {
                manager.beginTransaction().replace(R.id.container, fragment).commit();
                return Unit.INSTANCE;
            }
            fragment = ExtensionsKt.withArguments(new ViewPagerFragment(), getIntent().getExtras());
            manager.beginTransaction().replace(R.id.container, fragment).commit();
            return Unit.INSTANCE;
        });
        ExtensionsKt.addOnBackPressedCallback(this, null, callback -> {
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentById(R.id.container);
            // Let the hosted fragment consume back first
            if (fragment != null) {
                ViewPagerFragment pager = fragment instanceof ViewPagerFragment ? (ViewPagerFragment) fragment : null;
                // No fragment, a fragment that isn't a pager, or a null result from
                // returnToFirstPage all fall through to false.
                Boolean back = pager == null ? null : pager.returnToFirstPage();
                if (back != null) return back;
            }
            return false;
        });
        // Above Q this stops the system from drawing its contrast scrim behind the navigation bar,
        // so the transparent bar requested above stays clear.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            getWindow().setNavigationBarContrastEnforced(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is sent through the dispatcher so the pager callback gets the first chance to
            // handle it.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
