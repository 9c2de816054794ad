/*
 * Builds the ten market pages for a fragment pager. Each page is a MarketPageFragment created from
 * nothing but its position index. getPageTitle maps the same index to a localized title through
 * the Context stored at construction, so page content and tab text line up only by index.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selredor.rapstar.PageFragmentAdapters.MarketPageFragment;
import com.selredor.rapstar.R;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Ten pages means indices 0 to 9: indices 0 to 8 each have their own title branch in
     * getPageTitle, and index 9 falls through to the final return.
     */
    int PAGE_COUNT = 10;

    /**
     * Used only to resolve title strings in getPageTitle.
     */
    Context context;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int i) {
        // Hands over only the index, so MarketPageFragment must pick its market category from that
        // number alone.
        return MarketPageFragment.newInstance(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return context.getString(R.string.micro_name);
        } else if (i == 1) {
            return context.getString(R.string.sound_card_name);
        } else if (i == 2) {
            return context.getString(R.string.market_monitors);
        } else if (i == 3) {
            return context.getString(R.string.market_headphones);
        } else if (i == 4) {
            return context.getString(R.string.item_microPreamp);
        } else if (i == 5) {
            return context.getString(R.string.market_compressors);
        } else if (i == 6) {
            return context.getString(R.string.market_soundproofing);
        } else if (i == 7) {
            return context.getString(R.string.market_keyboards);
        } else if (i == 8) {
            return context.getString(R.string.item_market_mixer);
        }

        // Reached for index 9, the last page, and for any index no branch above matched.
        return context.getString(R.string.item_controller);
    }
}
