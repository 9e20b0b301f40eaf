/*
 * Shows a list page for either a given URL or a site search, hosting a ListFragment under a
 * toolbar. The launching intent picks the source. A "url" extra is used with a "name" extra as the
 * title. A "query" extra is saved to search history and turned into a search URL. With neither
 * extra, the activity finishes. The root view's insets listener pads the app bar below the status
 * bar so the content can draw edge to edge.
 */
package io.github.fenratix.hacg.activities;

import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.comment.AppConfig;
import app.comment.BaseActivity;
import app.comment.ExtensionsKt;
import app.pager.ListFragment;

import io.github.fenratix.hacg.databinding.ListActivityBinding;

import io.github.fenratix.hacg.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class ListActivity extends BaseActivity implements OnApplyWindowInsetsListener {
    private ListActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListActivityBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), ExtensionsKt.navigationBarStyle(SystemBarStyle.Companion));
        initContent(binding.getRoot(), v -> {
            setSupportActionBar(binding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this);
            Intent intent = getIntent();
            Pair<String, String> pair;
            // When both extras are present, the "url" extra wins.
            if (intent.hasExtra("url")) {
                pair = TuplesKt.to(intent.getStringExtra("url"), intent.getStringExtra("name"));
            } else if (intent.hasExtra("query")) {
                String query = intent.getStringExtra("query");
                // Authority and mode match SearchHistoryProvider's setup, so the saved query shows
                // up in that provider's suggestions.
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.example.hacg.SuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
                suggestions.saveRecentQuery(query, null);
                // Example: query "a b" on base URL B gives B + "/?s=a%20b&submit=" followed by the
                // fixed encoded submit value. Uri.encode keeps spaces or & in the query from
                // breaking the query string.
                pair = TuplesKt.to(AppConfig.INSTANCE.baseUrl() + "/?s=" + Uri.encode(query) + "&submit=%E6%90%9C%E7%B4%A2", query);
            } else {
                pair = TuplesKt.to(null, null);
            }
            String url = pair.getFirst();
            String name = pair.getSecond();
            // This covers an intent with neither extra, and a "url" extra whose value is null.
            if (url == null) {
                finish();
                return Unit.INSTANCE;
            }
            setTitle(name);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // An existing ListFragment, for example one restored after recreation, is reattached
            // as is and keeps its original url argument. Only a missing fragment is built from the
            // resolved url.
            fragment = (fragment instanceof ListFragment) ? fragment : null;
            if (fragment == null)
                fragment = ExtensionsKt.withArguments(new ListFragment(), ExtensionsKt.putString(new Bundle(), "url", url));
            transaction.replace(R.id.container, fragment);
            transaction.commit();
            return Unit.INSTANCE;
        });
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
        // Only the top system-bar inset is used, as the app bar's top padding. It replaces the
        // previous value rather than adding to it, so repeated dispatches don't pile up. Returning
        // CONSUMED stops the insets from reaching child views.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        View toolbar = binding.appbar;
        toolbar.setPadding(toolbar.getPaddingLeft(), insets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return WindowInsetsCompat.CONSUMED;
    }
}
