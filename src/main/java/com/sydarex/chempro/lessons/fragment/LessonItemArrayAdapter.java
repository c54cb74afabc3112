/*
 * Builds the lesson list rows and drives how they respond to taps. getView inflates a row only
 * when no recycled view is given, and caches its widgets and listeners in a Tag stored as the view
 * tag. Every call then binds the Lesson at that position to the Tag and collapses the row. Each
 * Tag owns one ExpandAnimation, so tapping the row, or the icon of an unowned lesson, expands or
 * collapses it to reveal the play action button. Long taps go through the storage-state delegate,
 * while the icon and button start the video or open the purchase selection screen directly.
 */
package com.sydarex.chempro.lessons.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.dialog.CPDialogHandler;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.lessons.models.Lesson;
import com.sydarex.chempro.lessons.models.Lessons;
import com.sydarex.chempro.util.CustomFont;

public class LessonItemArrayAdapter extends BaseAdapter {
	private final LayoutInflater layoutInflater;
	private final Lessons lessons;
	private final CustomFont customFont;
	private final Context context;
	private final Resources resources;
	private final LessonsExternalStorageStateDelegate lessonsExternalStorageStateDelegate;
	private final ExternalStorageStateHandler externalStorageStateHandler;
	private final CPDialogHandler dialogHandler;

	@Inject
	public LessonItemArrayAdapter(Context context, LayoutInflater layoutInflater,
			Lessons lessons, Resources resources,
			CustomFont customFont, LessonsExternalStorageStateDelegate delegate,
			ExternalStorageStateHandler externalStorageStateHandler,
			CPDialogHandler dialogHandler) {
		this.context = context;
		this.layoutInflater = layoutInflater;
		this.lessons = lessons;
		this.resources = resources;
		this.customFont = customFont;
		lessonsExternalStorageStateDelegate = delegate;
		this.externalStorageStateHandler = externalStorageStateHandler;
		this.dialogHandler = dialogHandler;
	}

	@Override
	public int getCount() {
		return lessons.count();
	}

	@Override
	public Object getItem(int position) {
		return lessons.getLesson(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with a lesson if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Lesson lesson = (Lesson) getItem(position);
		
		View row = convertView;
		// A recycled row already carries a Tag with its listeners, so inflation, font setup and
		// wiring happen once per row view, not once per bind.
		if (row == null) {
			row = layoutInflater.inflate(R.layout.lessons_list_item,
					parent, false);

			TextView lessonNumberTextView = (TextView) row.findViewById(R.id.lesson_display_number);
			TextView lessonTitleTextView = (TextView) row.findViewById(R.id.lesson_title);
			TextView lessonDescriptionTextView = (TextView) row.findViewById(R.id.lesson_description);
			Button playActionButton = (Button) row.findViewById(R.id.play_action_button);
			ImageView resumeButton = (ImageView) row.findViewById(R.id.play_icon);
			
			customFont.setRobotoLight(lessonNumberTextView);
			customFont.setRobotoLight(lessonDescriptionTextView);
			customFont.setRobotoRegular(lessonTitleTextView);
			customFont.setRobotoRegular(playActionButton);

			Tag tag = new Tag(row, lessonNumberTextView, 
					          lessonTitleTextView, lessonDescriptionTextView,
					          playActionButton, resumeButton);
			row.setTag(tag);
		}

		Tag tag = (Tag) row.getTag();
		// Rebinding moves the observer to the new lesson. resetHeight collapses any expansion left
		// over from the row's previous position.
		tag.setLesson(lesson);
		tag.resetHeight();

		return row;
	}

	/**
	 * Listeners read the lesson field at click time, so they act on whichever lesson setLesson
	 * assigned last.
	 */
	private class Tag implements Lessons.LessonStateObserver {
		private Lesson lesson;
		public final TextView lessonTitleTextView;
		public final TextView lessonNumberTextView;
		public final TextView lessonDescriptionTextView;
		public final Button playActionButton;
		public final View container;
		public final ImageView resumeButton;

		private ExpandAnimation expandAnimation;

		public Tag(View container, TextView lessonNumberTextView, 
				   TextView lessonTitleTextView, TextView lessonDescriptionTextView,
				   final Button playActionButton, ImageView resumeButton) {
			this.container = container;
			this.lessonNumberTextView = lessonNumberTextView;
			this.lessonTitleTextView = lessonTitleTextView;
			this.lessonDescriptionTextView = lessonDescriptionTextView;
			this.playActionButton = playActionButton;
			this.resumeButton = resumeButton;
			
			expandAnimation = new ExpandAnimation(container, 150);

			this.expandAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) {
					// On EXPAND the button is made visible before measuring, so calculateMaxHeight
					// includes it in the expanded height.
					if (expandAnimation.getType() == ExpandAnimation.Type.EXPAND) {
						playActionButton.setVisibility(View.VISIBLE);						
					}
					
					expandAnimation.calculateMaxHeight();
				}
	
				@Override public void onAnimationRepeat(Animation animation) {}
			
				@Override public void onAnimationEnd(Animation animation) {
					// Flipping at the end works like this: after an expansion the type becomes
					// COLLAPSE and the button stays shown, and after a collapse it becomes EXPAND
					// and the button is hidden.
					expandAnimation.switchType();
					if (expandAnimation.getType() == ExpandAnimation.Type.EXPAND) {
						playActionButton.setVisibility(View.GONE);							
					} else {
						playActionButton.setVisibility(View.VISIBLE);
					}
				}
			});
	
			this.resumeButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					// An owned lesson's icon starts the video with true, unlike the play button's
					// false. An unowned lesson's icon only toggles the row.
					if (lesson.isOwned()) {
						lesson.startVideoActivity(context, true);
					} else {
						animateListItem();
					}
				}
			});
	
			this.playActionButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					if (lesson.isOwned()) {
						lesson.startVideoActivity(context, false);
					} else {
						Intent buyLessonSelectionIntent = BuyLessonsSelectionActivity.getLaunchIntent(context);
						context.startActivity(buyLessonSelectionIntent);
					}
				}
			});
			
			this.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					animateListItem();
				}
			});

			this.container.setOnLongClickListener(new View.OnLongClickListener() {
				@Override public boolean onLongClick(View v) {
					lessonsExternalStorageStateDelegate.onItemLongClick(context, lesson);
					// Returning true consumes the long tap, so the row's click listener does not
					// also fire.
					return true;
				}
			});
		}
		
		public void setLesson(Lesson lesson) {
			// Dropping the observer from the previous lesson stops a recycled row from staying
			// registered with a lesson it no longer shows.
			if (this.lesson != null) {
				this.lesson.removeLessonStateObserver(this);
			}
			
			this.lesson = lesson;
			this.lesson.addLessonStateObserver(this);
			// Displayed numbers are one-based, so lesson id 0 shows "1".
			lessonNumberTextView.setText(String.valueOf(lesson.getLessonId() + 1));
            lessonDescriptionTextView.setText(lesson.getDescription());
            lessonTitleTextView.setText(lesson.getTitle());
            playActionButton.setText(lesson.getPlayActionString());
            
            if (lesson.isOwned()) {
            	resumeButton.setImageResource(R.drawable.icon_play);
            } else {
            	resumeButton.setImageResource(R.drawable.icon_download);
            }
		}
		
		public void resetHeight() {
			// Hides the button and returns the animation to its starting height and EXPAND
			// direction, ready for the next tap.
			playActionButton.setVisibility(View.GONE);
			expandAnimation.resetMinMaxHeights();
		}
		
		private void animateListItem() {
        	// Each start runs in the current direction, and the listener's calculateMaxHeight and
        	// switchType keep successive taps alternating.
        	container.startAnimation(expandAnimation);
		}

		@Override
		public void onLessonStateChanged(final int lessonId, final Lesson.LessonState lessonState) {
			switch(lessonState) {
				default:
					break;
			}
		}

	}
}
