/*
 * Shows one market category as a list. newInstance stores a page number in the fragment's
 * arguments, onCreate maps that number to one of ten static item lists on MarketActivity, and
 * onCreateView hands the chosen list to an ItemsAdapter.
 */
package com.selredor.rapstar.MarketMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Activity.MarketActivity;
import com.selredor.rapstar.Adapters.ItemsAdapter;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class MarketPageFragment extends Fragment {

    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    int pageNumber;
    ArrayList<Items> itemList;

    /**
     * Keeping the page in the arguments Bundle lets it survive when the framework recreates the
     * fragment, where a constructor parameter would be lost.
     */
    public static MarketPageFragment newInstance(int page) {
        MarketPageFragment pageFragment = new MarketPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Page numbers 0 through 9 each select a category (for example, 3 picks headphones); any
        // other number leaves itemList null. getArguments() returns null if the fragment was not
        // built through newInstance.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
        if (pageNumber == 0)
            itemList = MarketActivity.micro;
        if (pageNumber == 1)
            itemList = MarketActivity.soundCards;
        if (pageNumber == 2)
            itemList = MarketActivity.monitors;
        if (pageNumber == 3)
            itemList = MarketActivity.headphones;
        if (pageNumber == 4)
            itemList = MarketActivity.microPreamp;
        if (pageNumber == 5)
            itemList = MarketActivity.compressor;
        if (pageNumber == 6)
            itemList = MarketActivity.soundproofing;
        if (pageNumber == 7)
            itemList = MarketActivity.keyboard;
        if (pageNumber == 8)
            itemList = MarketActivity.mixer;
        if (pageNumber == 9)
            itemList = MarketActivity.controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, null);
        ListView itemView = view.findViewById(R.id.dialogList);
        // The list was picked in onCreate, which runs before onCreateView, so itemList is already
        // set here.
        itemView.setAdapter(new ItemsAdapter(getActivity(),R.layout.market_item,itemList));
        return view;
    }
}
