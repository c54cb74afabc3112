/*
 * Adapter for the main menu dropdown; each position maps to a fixed MainMenuItem whose label fills
 * an inflated row. Clicks go through onItemClick, which has the item build an inner Action bound
 * to this adapter. The Action uses the adapter's context to start activities. Only the buy lessons
 * entry launches anything, and choosing any other entry does nothing.
 */
package com.sydarex.chempro.mainMenuDropdown;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydarex.chempro.R;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;

public class MainMenuListViewAdapter extends BaseAdapter {
	
	
	private enum MainMenuItem{
		VIDEO_LIST("Videos"),
		FLASHCARDS("Flashcards"),
		CONTACT("Contact"),
		BUY_LESSONS("Buy Lessons"),
		AMAZON_ACTIVITY("Amazon Activity")
		;
		
		private String displayText;
		private Action action;
		private MainMenuListViewAdapter mainMenuListViewAdapter;

		MainMenuItem(String displayText){
			this.displayText = displayText;
		}
		
		public String getDisplayText(){
			return displayText;
		}
		
		public void executeCorrespondingAction(MainMenuListViewAdapter mainMenuListViewAdapter){
			// Action is a non-static inner class, so it is created through the adapter instance
			// and reads that adapter's context.
			Action action = mainMenuListViewAdapter.new Action(this);
			action.execute();
		} 
		
		
	}
	
	/**
	 * The array order defines the list positions, and so which item a click at a given position
	 * selects.
	 */
	MainMenuItem[] mainMenuItemArray = {MainMenuItem.VIDEO_LIST, MainMenuItem.FLASHCARDS, MainMenuItem.CONTACT, MainMenuItem.BUY_LESSONS, MainMenuItem.AMAZON_ACTIVITY};
	private Context context;

	public MainMenuListViewAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainMenuItem mainMenuItem = getItem(position);
		String menuItemText = mainMenuItem.getDisplayText();
		// A new row is inflated on every call, and convertView is not reused.
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.main_menu_dropdown_item, null);
		TextView textView = (TextView) layout
				.findViewById(R.id.main_menu_item_text_view);
		textView.setText(menuItemText);
		
		return layout;
	}

	public void onItemClick(int position) {
		MainMenuItem mainMenuItem = getItem(position);
		mainMenuItem.executeCorrespondingAction(this);
	}

	@Override
	public int getCount() {
		return mainMenuItemArray.length;
	}

	@Override
	public MainMenuItem getItem(int position) {
		return mainMenuItemArray[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	private class Action {
		
		private MainMenuItem menuItem;
		
		public Action(MainMenuItem mainMenuItem) {
			this.menuItem = mainMenuItem;
		}
		

		public void execute() {
			switch (menuItem) {
			case BUY_LESSONS:
				Intent buyLessonsSelectionIntent = BuyLessonsSelectionActivity.getLaunchIntent(context);
				context.startActivity(buyLessonsSelectionIntent);
			default:
				break;
			}
		}
	}

}
