/*
 * Inflates the player rating layout and gives its RecyclerView a linear layout manager.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.R;

public class PlayersRatingFragment extends Fragment {

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players_rating, container, false);
        recyclerView = view.findViewById(R.id.playerRatingRecycler);
        // A RecyclerView lays out no rows without a layout manager, and LinearLayoutManager's
        // default vertical orientation stacks rows from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }
}
