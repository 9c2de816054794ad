/*
 * Shows the five production steps of one of the current actor's tracks as a list. The track is
 * chosen by the static position, which must be set before the view is built because it indexes the
 * actor's track list. The adapter receives the step numbers, that position and this fragment.
 * Clicking a row records the 1-based step in selectedStep and opens that row's context menu. The
 * list is redrawn on every resume and whenever resetList is called.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.RecordingProgressAdapter;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class RecordingProgressActivity extends Fragment {

    ArrayList<Integer> indexList = new ArrayList<>();
    ListView list;
    RecordingProgressAdapter adapter;
    /**
     * Index into the actor's track list. It is static, so every instance shares it, and it must
     * hold a valid index when the view is created.
     */
    public static int position;
    FrameLayout buttonBack;
    TextView trackName;

    //position of the clicked list item, starting at 1
    int selectedStep;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_recording_progress, container, false);

        list = view.findViewById(R.id.progressList);

        // One row per step, numbered 1 to 5, for each view made.
        indexList.clear();
        indexList.add(1);
        indexList.add(2);
        indexList.add(3);
        indexList.add(4);
        indexList.add(5);

        adapter = new RecordingProgressAdapter(getActivity(), R.layout.track_progress_item, indexList, position, this);

        list.setAdapter(adapter);
        buttonBack = view.findViewById(R.id.backButtonBusiness);
        trackName = view.findViewById(R.id.trackNameProgress);
        trackName.setText(MainActivity.save.getActor().getTrackList().get(position).getTrackname());

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainPages)getActivity()).onBackPressed();
            }
        });

        //show the context menu after clicking a list item
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Example: a click on the third row gives i = 2 and selectedStep = 3.
                selectedStep = i + 1;
                // selectedStep is set before the menu opens so menu handling can read the
                // chosen step.
                v.showContextMenu();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows so that changes made while the screen was hidden show on return.
        adapter.notifyDataSetChanged();
    }

    /**
     * Public refresh hook that does the same redraw as onResume, for use while the screen stays
     * visible.
     */
    public void resetList() {
        adapter.notifyDataSetChanged();
    }
}
