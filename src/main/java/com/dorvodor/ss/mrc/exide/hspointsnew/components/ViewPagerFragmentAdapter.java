/*
 * Collects fragments and their tab titles for a ViewPager in three parallel lists. addFragment
 * grows all three together, so one index reads a page's fragment, title and id. All pages must be
 * added before the adapter is set on a pager, because addFragment does not notify the pager of new
 * pages.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles, in the order they were added.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    /**
     * Shared by every instance, so ids keep rising across adapters: a first adapter's pages get 0
     * and 1, and the next adapter's pages get 2 and 3.
     */
    private static long nextId = 0;

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        ids.add(nextId++);
    }

    /**
     * Each added fragment has its own id (its tag in the fragment manager), so a new adapter with
     * fresh fragments set on the same pager shows them, not the fragments of the adapter before.
     */
    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than making a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
