package com.sydarex.chempro.lessons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.sydarex.chempro.HasTitle;
import com.sydarex.chempro.R;
import com.sydarex.chempro.lessons.models.Lessons;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * The Videos tab: every lesson, one row each, supplied by LessonItemArrayAdapter.
 */
public class LessonsFragment extends RoboFragment implements HasTitle {

    @InjectView(R.id.lessons_list_view) private ListView lessonsListView;
    @Inject
    private LessonItemArrayAdapter arrayAdapter;
    @Inject
    private Lessons lessons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lessons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated injects lessonsListView, so it must run first.
        super.onViewCreated(view, savedInstanceState);
        lessonsListView.setAdapter(arrayAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebound, so lessons bought while away show as owned.
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return "Videos";
    }
}
