/*
 * Keeps the page fragments in a plain list that the pager reads by position. Every add or drop
 * calls notifyDataSetChanged, so the pager asks getCount and getItemPosition again.
 */
package com.cytatia.d591.dalink.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home screen's page fragments, one per six items. Pages are added and dropped at the
 * end only.
 */
public class PagerAdapter extends FragmentStatePagerAdapter
{
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public PagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public List<Fragment> getFragments()
    {
        return fragments;
    }

    public void addFragment(Fragment fragment)
    {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void removeLastFragment()
    {
        // Throws IndexOutOfBoundsException on an empty list, so the caller must only drop a page
        // that exists.
        fragments.remove(fragments.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // A dropped page is removed from the pager; the others keep their place.
        int position = fragments.indexOf(object);
        // Without this override FragmentStatePagerAdapter returns POSITION_UNCHANGED for every
        // page, and a dropped last page would stay on screen.
        return position < 0 ? POSITION_NONE : position;
    }
}
