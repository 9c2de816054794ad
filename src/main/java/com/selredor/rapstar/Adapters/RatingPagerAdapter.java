/*
 * Builds six rating pages for a fragment pager, each a RatingPageFragment created from its index.
 * getPageTitle maps the same index to a title string through the stored Context.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selredor.rapstar.PageFragmentAdapters.RatingPageFragment;
import com.selredor.rapstar.R;

public class RatingPagerAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * Indices 0 to 4 each have their own title branch; index 5 uses the final return in
     * getPageTitle.
     */
    int PAGE_COUNT = 6;

    public RatingPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment receives only the index, so its contents must follow the same index order
        // as the titles below.
        return RatingPageFragment.newInstance(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {

        if (i == 0) {
            return context.getString(R.string.rating_players_button);
        } else if (i == 1) {
            return context.getString(R.string.top_rating_track_name);
        } else if (i == 2) {
            return context.getString(R.string.top_rating_track_year_name);
        } else if (i == 3) {
            return context.getString(R.string.top_sales_track_name);
        } else if (i == 4) {
            return context.getString(R.string.rating_album_button);
        }
        // Reached for index 5, the last page, and for any index not matched above.
        return context.getString(R.string.top_sales_album_name);
    }
}
