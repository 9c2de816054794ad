/*
 * Builds the money menu screen. Five tiles share one click handler that raises a static MainPages
 * page flag and starts MainPages, and a help icon launches StartHelp through static fields. The
 * contracts and business tiles are locked according to the player's respect, which is read once
 * from MainActivity.save when the view is built.
 */
package com.selredor.rapstar.MainMenu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.StartHelp;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.R;

public class WorkFragment extends Fragment implements View.OnClickListener {

    FrameLayout workButton;
    FrameLayout contractsButton;
    FrameLayout upturnButton;
    FrameLayout businessButton;
    FrameLayout items;
    ImageView helpButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.money_main_fragment, container, false);
        workButton = v.findViewById(R.id.workMainButton);
        contractsButton = v.findViewById(R.id.contractsMainButton);
        items = v.findViewById(R.id.itemsMatketButton);
        upturnButton = v.findViewById(R.id.upturnMarketButton);
        businessButton = v.findViewById(R.id.businessButton);
        helpButton = v.findViewById(R.id.helpMoneyFragmentButton);

        workButton.setOnClickListener(this);
        contractsButton.setOnClickListener(this);
        upturnButton.setOnClickListener(this);
        items.setOnClickListener(this);
        businessButton.setOnClickListener(this);
        // Respect below 3 disables and greys out the contracts and business tiles: respect 2 locks
        // both, while respect 3 leaves them usable. The check runs only while the view is built,
        // so a change in respect shows up only after the view is inflated again.
        if(MainActivity.save.getActor().getRespect()<3) {
            contractsButton.setEnabled(false);
            businessButton.setEnabled(false);
            contractsButton.setBackgroundColor(Color.GRAY);
            businessButton.setBackgroundColor(Color.GRAY);
        }
        // Sets the help mode and count on StartHelp before starting it, because the intent carries
        // no extras; the values are the same ones the studio screen's help button sets.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartHelp.helpMain=true;
                StartHelp.count=2;
                Intent intent = new Intent(getActivity(), StartHelp.class);
                startActivity(intent);
                StartPage.nextActivityFlag = true;
            }
        });
        return v;
    }

    @Override
    public void onClick(View v) {
        // Each case differs only in the static flag raised before the identical MainPages intent.
        // A disabled tile receives no clicks, so the contracts and business cases cannot be
        // reached while the respect limit holds.
        switch (v.getId()) {
            case R.id.workMainButton:
                MainPages.worksPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.contractsMainButton:
                MainPages.labelsPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.businessButton:
                MainPages.buisinesPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.upturnMarketButton:
                MainPages.upgradePage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.itemsMatketButton:
                MainPages.allMarketsPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
        }
    }
}
