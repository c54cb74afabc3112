package com.sydarex.chempro.signup;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.sydarex.chempro.repositories.StringAssetRepo;

import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: the typed text is looked up in the repo, and the
 * repo's matches replace the adapter's items.
 */
public class BaseSuggestionAdapter extends ArrayAdapter<String> {

    private final StringAssetRepo<?> repo;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread. A null constraint gives no suggestions.
            List<String> suggestions = repo.get(constraint == null ? null : constraint.toString());

            FilterResults results = new FilterResults();
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List<String>) results.values);
        }
    };

    public BaseSuggestionAdapter(Context context, int layout, StringAssetRepo<?> repo) {
        super(context, layout);

        this.repo = repo;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
