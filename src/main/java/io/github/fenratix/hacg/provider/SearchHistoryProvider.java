/*
 * Stores recent search queries in a query-mode suggestions database, under the same authority
 * ListActivity uses when saving a search.
 */
package io.github.fenratix.hacg.provider;

import android.content.SearchRecentSuggestionsProvider;

public final class SearchHistoryProvider extends SearchRecentSuggestionsProvider {
    public static final Companion Companion = new Companion();

    public SearchHistoryProvider() {
        setupSuggestions("com.example.hacg.SuggestionProvider", DATABASE_MODE_QUERIES);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
