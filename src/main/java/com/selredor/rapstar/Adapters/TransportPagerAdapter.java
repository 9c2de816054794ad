/*
 * Feeds six transport pages to a pager. Each position becomes a TransportPageFragment from
 * newInstance, and its tab title comes from a string resource.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selredor.rapstar.R;

public class TransportPagerAdapter extends FragmentPagerAdapter {

    int PAGE_COUNT = 6;
    Context context;

    public TransportPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return TransportPageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title order must match the page-to-id order in TransportPageFragment.onCreate, or
        // tabs and contents disagree. Any position past 4 gets the airplane title.
        if (position == 0) return  context.getString(R.string.bikes_title);
        if (position == 1) return  context.getString(R.string.motobikes_title);
        if (position == 2) return  context.getString(R.string.auto_title);
        if (position == 3) return  context.getString(R.string.jeep_title);
        if (position == 4) return  context.getString(R.string.yacht_title);
        return  context.getString(R.string.airplane_title);
    }
}
