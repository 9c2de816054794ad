/*
 * A fragment, despite its name, that lists homes in a RecyclerView filled by HomesAdapter, with
 * spacing between rows. Its back button calls onBackPressed on the host, which must be a MainPages
 * or the cast throws ClassCastException. It also holds public static tables of costs, prestige and
 * prices per tier; none of them is read within this class.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Adapters.HomesAdapter;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.R;

public class HomesActivity extends Fragment {
    RecyclerView homeList;
    FrameLayout backButton;
    HomesAdapter adapter;

    /**
     * Seven cost values for tiers 1 to 7, rising from 2 to 10000; they are not final, so other
     * code can change them at runtime.
     */
    public static int COSTS_COUNT_1 = 2;
    public static int COSTS_COUNT_2 = 35;
    public static int COSTS_COUNT_3 = 75;
    public static int COSTS_COUNT_4 = 250;
    public static int COSTS_COUNT_5 = 800;
    public static int COSTS_COUNT_6 = 3000;
    public static int COSTS_COUNT_7 = 10000;

    /**
     * Seven prestige values for tiers 1 to 7, rising from 10 to 320.
     */
    public static int PRESTIGE_COUNT_1 = 10;
    public static int PRESTIGE_COUNT_2 = 20;
    public static int PRESTIGE_COUNT_3 = 35;
    public static int PRESTIGE_COUNT_4 = 60;
    public static int PRESTIGE_COUNT_5 = 90;
    public static int PRESTIGE_COUNT_6 = 160;
    public static int PRESTIGE_COUNT_7 = 320;

    /**
     * Prices exist only for tiers 2 to 7; the largest, 100000000, still fits in an int.
     */
    public static int PRICE_COUNT_2 = 5000;
    public static int PRICE_COUNT_3 = 25000;
    public static int PRICE_COUNT_4 = 100000;
    public static int PRICE_COUNT_5 = 750000;
    public static int PRICE_COUNT_6 = 5000000;
    public static int PRICE_COUNT_7 = 100000000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homes, container, false);
        homeList = view.findViewById(R.id.homesList);
        backButton = view.findViewById(R.id.backButtonHomesMarket);
        // A new adapter is created each time the view is built, so the list is rebuilt whenever
        // the fragment's view is recreated.
        adapter = new HomesAdapter(getContext());

        homeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 10 is the spacing passed to SpacesItemDecorator for the gaps between rows.
        homeList.addItemDecoration(new SpacesItemDecorator(10));
        homeList.setAdapter(adapter);

        // Back goes through the host's onBackPressed rather than removing the fragment here.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages)getActivity()).onBackPressed();
            }
        });
        return view;
    }
}
