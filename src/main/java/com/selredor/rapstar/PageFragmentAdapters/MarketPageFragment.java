/*
 * Shows one market category as a list: newInstance stores a page index in the fragment arguments,
 * onCreate reads it back and picks the matching static item list on MarketActivity, and
 * onCreateView binds that list to an ItemsAdapter. The fragment holds a reference to the
 * activity's list rather than a copy, so the rows reflect whatever that shared list contains when
 * the adapter reads it.
 */
package com.selredor.rapstar.PageFragmentAdapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Activity.MarketActivity;
import com.selredor.rapstar.Adapters.ItemsAdapter;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class MarketPageFragment extends Fragment {
    /**
     * Bundle key that newInstance writes and onCreate reads; fragment arguments are kept when the
     * system recreates the fragment, so the page index survives.
     */
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    /**
     * Valid pages are 0 to 9; any other index leaves itemList null, and that null is what gets
     * handed to the adapter.
     */
    int pageNumber;
    ArrayList<Items> itemList;

    public MarketPageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor so the page index travels in the arguments rather than
     * in a field that would be lost on recreation.
     */
    public static MarketPageFragment newInstance(int page) {
        MarketPageFragment pageFragment = new MarketPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance, so
        // creating it any other way fails here.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);

        // Index-to-category mapping, for example page 3 selects MarketActivity.headphones and page
        // 9 selects controller; the checks are independent ifs, so at most one matches.
        if (pageNumber == 0) {
            itemList = MarketActivity.micro;
        }
        if (pageNumber == 1) {
            itemList = MarketActivity.soundCards;
        }
        if (pageNumber == 2) {
            itemList = MarketActivity.monitors;
        }
        if (pageNumber == 3) {
            itemList = MarketActivity.headphones;
        }
        if (pageNumber == 4) {
            itemList = MarketActivity.microPreamp;
        }
        if (pageNumber == 5) {
            itemList = MarketActivity.compressor;
        }
        if (pageNumber == 6) {
            itemList = MarketActivity.soundproofing;
        }
        if (pageNumber == 7) {
            itemList = MarketActivity.keyboard;
        }
        if (pageNumber == 8) {
            itemList = MarketActivity.mixer;
        }
        if (pageNumber == 9) {
            itemList = MarketActivity.controller;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, null);

        ListView list = view.findViewById(R.id.dialogList);
        // Each row is drawn with the market_item layout by ItemsAdapter; onCreate has already run
        // by this point, so itemList is set.
        list.setAdapter(new ItemsAdapter (getActivity(), R.layout.market_item, itemList));

        return view;
    }
}
