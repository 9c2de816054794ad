/*
 * Shows the transport market screen as a fragment: it inflates its layout, wires a back button
 * that hands back-navigation to the hosting MainPages activity, and fills a ViewPager with pages
 * supplied by TransportPagerAdapter. It also exposes public static prestige values for six vehicle
 * types across five tiers.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selredor.rapstar.Adapters.TransportPagerAdapter;
import com.selredor.rapstar.R;

/**
 * The hosting activity must be a MainPages, since the back handler casts getActivity() to it and
 * the cast fails for any other host.
 */
public class TransportMarketActivity extends Fragment {

    FrameLayout backButton;
    /**
     * Pager and adapter are assigned in onCreateView and kept as fields for the life of the view.
     */
    ViewPager pager;
    PagerAdapter pagerAdapter;


//-----------prestige---------------

    public static int TRANSPORT_BIKE_PRESTIGE_1 = 2;
    /**
     * Prestige values are mutable public statics named by vehicle and tier 1 to 5; each vehicle
     * rises by a fixed step per tier, for example bike 2, 4, 6, 8, 10 and airplane 60, 100, 140,
     * 180, 220 (step 40), with yacht stepping by 20 and jeep and auto by 10.
     */
    public static int TRANSPORT_MOTORBIKE_PRESTIGE_1 = 5;
    public static int TRANSPORT_JEEP_PRESTIGE_1 = 15;
    public static int TRANSPORT_AUTO_PRESTIGE_1 = 10;
    public static int TRANSPORT_AIRPLANE_PRESTIGE_1 = 60;
    public static int TRANSPORT_YACHT_PRESTIGE_1 = 40;
    public static int  TRANSPORT_BIKE_PRESTIGE_2 = 4;
    public static int TRANSPORT_MOTORBIKE_PRESTIGE_2 = 10;
    public static int TRANSPORT_JEEP_PRESTIGE_2 = 25;
    public static int TRANSPORT_AUTO_PRESTIGE_2 = 20;
    public static int TRANSPORT_AIRPLANE_PRESTIGE_2 = 100;
    public static int TRANSPORT_YACHT_PRESTIGE_2 = 60;
    public static int TRANSPORT_BIKE_PRESTIGE_3 = 6;
    public static int  TRANSPORT_MOTORBIKE_PRESTIGE_3 = 15;
    public static int TRANSPORT_JEEP_PRESTIGE_3 = 35;
    public static int TRANSPORT_AUTO_PRESTIGE_3 = 30;
    public static int TRANSPORT_AIRPLANE_PRESTIGE_3 = 140;
    public static int TRANSPORT_YACHT_PRESTIGE_3 = 80;
    public static int TRANSPORT_BIKE_PRESTIGE_4 = 8;
    public static int TRANSPORT_MOTORBIKE_PRESTIGE_4 = 20;
    public static int TRANSPORT_JEEP_PRESTIGE_4 = 45;
    public static int TRANSPORT_AUTO_PRESTIGE_4 = 40;
    public static int TRANSPORT_AIRPLANE_PRESTIGE_4 = 180;
    public static int TRANSPORT_YACHT_PRESTIGE_4 = 100;
    public static int TRANSPORT_BIKE_PRESTIGE_5 = 10;
    public static int TRANSPORT_MOTORBIKE_PRESTIGE_5 = 25;
    public static int TRANSPORT_JEEP_PRESTIGE_5 = 55;
    public static int TRANSPORT_AUTO_PRESTIGE_5 = 50;
    public static int TRANSPORT_AIRPLANE_PRESTIGE_5 = 220;
    public static int TRANSPORT_YACHT_PRESTIGE_5 = 120;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_transport_market, container, false);

        backButton = rootview.findViewById(R.id.backButtonTransportMarket);
        // Back-navigation is delegated to the activity so this fragment needs no knowledge of the
        // back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });


        pager = rootview.findViewById(R.id.transportMarketPager);
        // The adapter is given this fragment's child manager, so its pages leave with this view.
        pagerAdapter = new TransportPagerAdapter(getChildFragmentManager(), getContext());
        pager.setAdapter(pagerAdapter);


        return rootview;
    }


}
