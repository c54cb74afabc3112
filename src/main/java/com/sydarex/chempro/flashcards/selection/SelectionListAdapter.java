/*
 * Shows the controller's rows in an Android list and handles taps on them. It observes the
 * controller, so each lock-state change calls notifyDataSetChanged and the rows are redrawn with
 * their new enabled flags. Count and items come straight from the controller. A tap on an enabled
 * row runs its launch action; a tap on a disabled row shows the buy-a-lesson-pack dialog instead.
 */
package com.sydarex.chempro.flashcards.selection;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.dialog.CPDialogHandler;
import com.sydarex.chempro.util.CustomFont;

import java.util.Observable;
import java.util.Observer;

public class SelectionListAdapter extends BaseAdapter implements Observer {

    private final Context context;

    private final CustomFont customFont;
    private final FlashcardSetListItemController dataController;

    private final CPDialogHandler cpDialogHandler;

    private final Resources resources;

    @Inject
    public SelectionListAdapter(
            Context context,
            FlashcardSetListItemController dataController,
            CustomFont customFont,
            Resources resources) {
        this.context = context;
        // The cast needs the injected Context to be a FragmentActivity, or construction fails with
        // ClassCastException.
        this.cpDialogHandler = new CPDialogHandler((FragmentActivity) context);

        this.resources = resources;

        this.customFont = customFont;

        this.dataController = dataController;

        this.dataController.addObserver(this);
        notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when getCount is zero.
        return false;
    }

    @Override
    public int getCount() {
        return dataController.getCount();
    }

    @Override
    public Object getItem(int position) {
        return dataController.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, which matches hasStableIds returning false.
        return position;
    }

    /**
     * Not an adapter override: the hosting list must forward clicks here by position.
     */
    public void onItemClick(int position) {
        FlashcardSetListItem flashcardSetListItem = (FlashcardSetListItem) getItem(position);
        if (flashcardSetListItem.isEnabled()) {
            Runnable launch = flashcardSetListItem.getCorrespondingLaunch();
            launch.run();
        } else {
            cpDialogHandler.showBuyAtLeastOneLessonPackDialog(context);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlashcardSetListItem flashcardSetListItem = (FlashcardSetListItem) getItem(position);
        // The cast holds because this adapter creates only TextViews and declares a single view
        // type.
        TextView tv = (TextView) convertView;
        // Styling is applied only to new views; recycled ones keep theirs.
        if (convertView == null) {
            tv = new TextView(context);
            tv.setTextSize(20f);
            tv.setMinLines(2);
            tv.setPadding(12, 0, 0, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            customFont.setRobotoLight(tv);
            tv.setTextColor(resources.getColor(R.color.black));
            tv.setBackgroundColor(resources.getColor(R.color.white));
            tv.setHighlightColor(resources.getColor(R.color.red));
        }
        tv.setText(flashcardSetListItem.getFlashcardSetDatum().getSetTitle());
        // Both branches reset the enabled state because a recycled view may carry the previous
        // row's state. Views stay non-clickable so taps reach the list's click handling.
        if (flashcardSetListItem.isEnabled()) {
            tv.setClickable(false);
            tv.setEnabled(true);
        } else {
            tv.setClickable(false);
            tv.setEnabled(false);
        }
        return tv;
    }

    @Override
    public int getViewTypeCount() {
        // With one view type, any convertView passed back is a TextView made above.
        return 1;
    }
}
