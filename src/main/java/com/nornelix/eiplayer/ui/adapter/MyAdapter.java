package com.nornelix.eiplayer.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter with one page per fragment of the given list, in list order. The list is kept
 * by reference, so the caller fills it before setting the adapter.
 */
public class MyAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MyAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                     @NonNull List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fragments == null ? 0 : fragments.size();
    }
}
