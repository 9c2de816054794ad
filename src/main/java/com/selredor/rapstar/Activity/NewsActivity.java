/*
 * Hosts the news pages: it inflates the rating layout, puts a NewsPageAdapter on its pager, and
 * sends back clicks to the host activity, which must be a MainPages.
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

import com.selredor.rapstar.Adapters.NewsPageAdapter;
import com.selredor.rapstar.R;


public class NewsActivity extends Fragment {

    FrameLayout backButton;
    ViewPager pager;
    PagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The news screen is built from activity_rating and its ids backButtonRating and
        // ratingPager, not from a layout of its own.
        View view = inflater.inflate(R.layout.activity_rating, container, false);
        backButton = view.findViewById(R.id.backButtonRating);
        pager = view.findViewById(R.id.ratingPager);
        // Pages go to this fragment's own manager.
        pagerAdapter = new NewsPageAdapter(getChildFragmentManager(), getActivity());
        pager.setAdapter(pagerAdapter);

        // Back clicks call the host's onBackPressed, the same path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages)getActivity()).onBackPressed();
            }
        });

        return view;
    }

}
