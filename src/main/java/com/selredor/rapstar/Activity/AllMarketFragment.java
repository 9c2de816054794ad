/*
 * Shows a market menu whose three buttons open the equipment, homes and transport pages through
 * the host MainPages activity, plus a back button that forwards to its onBackPressed. The fragment
 * keeps no state of its own. Each handler casts getActivity() to MainPages when clicked, so it
 * works only while attached to that activity.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.R;

import java.util.Objects;

public class AllMarketFragment extends Fragment {

    FrameLayout equipmentButton;
    FrameLayout homesButton;
    FrameLayout transportButton;
    FrameLayout backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_market, container, false);
        equipmentButton = rootView.findViewById(R.id.equipmentButton);
        homesButton = rootView.findViewById(R.id.housesButton);
        transportButton = rootView.findViewById(R.id.transportButton);
        backButton = rootView.findViewById(R.id.backButtonAllMarket);

        // Equipment opens through startItemPage; the other two buttons call the market page
        // methods for their own categories.
        equipmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull((MainPages) getActivity()).startItemPage();
            }
        });

        homesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages)getActivity()).homesMarketPage();
            }
        });

        transportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages)getActivity()).transportMarketPage();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages)getActivity()).onBackPressed();
            }
        });

        return rootView;
    }
}
