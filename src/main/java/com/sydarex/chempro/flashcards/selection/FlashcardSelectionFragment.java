package com.sydarex.chempro.flashcards.selection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.sydarex.chempro.HasTitle;
import com.sydarex.chempro.R;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * The Flashcards tab: lists every flashcard set. The adapter follows the lock state through its
 * controller, which the lock controller updates from the inventory.
 */
public class FlashcardSelectionFragment extends RoboFragment implements HasTitle {

    @Inject
    private SelectionListAdapter adapter;
    // Injected so the inventory, and with it the purchase state, is loading while the tab shows.
    @Inject
    private CPInventoryRepo inventory;
    @InjectView(R.id.flashcard_selection_list_view)
    private ListView listView;
    @InjectResource(R.color.gray)
    private Drawable gray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flashcard_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super injects the views, so listView is set only after this call.
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(gray);
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.onItemClick(position);
            }
        });
    }

    @Override
    public String getTitle() {
        return "Flashcards";
    }
}
