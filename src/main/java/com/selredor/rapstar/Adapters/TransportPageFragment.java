/*
 * Shows one page of a transport market. The page index given to newInstance is stored in the
 * fragment's arguments and turned into a transport id in onCreate. onCreateView passes that id,
 * with a fixed item list, to a TransportMarketAdapter that fills the page's ListView. The fragment
 * must be built through newInstance so that getArguments() is set before onCreate reads it.
 */
package com.selredor.rapstar.Adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.R;

import java.util.ArrayList;

public class TransportPageFragment extends Fragment {

    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    int pageNumber;
    int id;

    ArrayList<Integer> items = new ArrayList<Integer>();

    public static TransportPageFragment newInstance(int page) {
        TransportPageFragment pageFragment = new TransportPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    public static int TRANSPORT_BIKE_ID = 1;
    public static int TRANSPORT_MOTOBIKE_ID = 2;
    public static int TRANSPORT_AUTO_ID = 3;
    public static int TRANSPORT_YACH_ID = 4;
    public static int TRANSPORT_AIRPLANE_ID = 5;
    public static int TRANSPORT_JEEP_ID = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every page gets the same five items; only id differs from page to page.
        items.add(1);
        items.add(2);
        items.add(3);
        items.add(4);
        items.add(5);

        // getArguments() holds a value only when the fragment came from newInstance; the page
        // index it returns picks the transport id below.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
        // Pages run bike, motobike, auto, jeep, yacht, airplane, matching the titles in
        // TransportPagerAdapter, so page 3 gives TRANSPORT_JEEP_ID (6) rather than 4. A page
        // outside 0–5 leaves id at its default of 0.
        if (pageNumber == 0) id = TRANSPORT_BIKE_ID;
        if (pageNumber == 1) id = TRANSPORT_MOTOBIKE_ID;
        if (pageNumber == 2) id = TRANSPORT_AUTO_ID;
        if (pageNumber == 3) id = TRANSPORT_JEEP_ID;
        if (pageNumber == 4) id = TRANSPORT_YACH_ID;
        if (pageNumber == 5) id = TRANSPORT_AIRPLANE_ID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_dialog, null);
        ListView list = view.findViewById(R.id.dialogList);
        // id is read here, after onCreate has set it from the page number.
        TransportMarketAdapter adapter = new TransportMarketAdapter(getActivity(), R.layout.transport_item, items, id);
        list.setAdapter(adapter);

        return view;
    }
}
