/*
 * Feeds the news screen's pager. getCount fixes two pages, getItem builds each page through
 * NewsPageFragment.newInstance from its position, and getPageTitle picks a string resource using
 * the context kept from construction.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selredor.rapstar.PageFragmentAdapters.NewsPageFragment;
import com.selredor.rapstar.R;

/**
 * Tabs of the news screen: page 0 the news of the month, page 1 all news.
 */
public class NewsPageAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * getPageTitle only tells position 0 apart from the rest, so any page past 1 would reuse the
     * all-news title.
     */
    int PAGE_COUNT = 2;

    public NewsPageAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int i) {
        return NewsPageFragment.newInstance(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return context.getString(R.string.news_page_month);
        }
        return context.getString(R.string.news_page_all);
    }
}
