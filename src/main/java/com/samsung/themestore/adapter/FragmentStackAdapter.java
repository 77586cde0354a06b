/*
 * Keeps one back stack of fragments for each ViewPager page and shows the top of each stack, so a
 * page can drill into new fragments and step back out. pushFragment and popFragment change a
 * stack, record the fragment that leaves the screen in replacedFragment, and call
 * notifyDataSetChanged. getItemPosition then reports that fragment as gone, and getItemId, which
 * mixes in the stack depth, gives the page a new id so that FragmentPagerAdapter shows the new top
 * instead of the old one. saveState and restoreState carry the page keys and top fragments across
 * a Bundle.
 */
package com.samsung.themestore.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.samsung.themestore.fragment.ThemeListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragmentStackAdapter extends FragmentPagerAdapter {

    /**
     * Parallel lists: stacks.get(i) and keys.get(i) describe the same page, and a key's page index
     * is its position in keys.
     */
    private List<Stack<Fragment>> stacks;
    private List<String> keys;
    private FragmentManager fragmentManager;
    /**
     * Opened by popFragment and closed by commitTransaction; null while nothing is pending.
     */
    private FragmentTransaction currentTransaction;
    /**
     * The fragment that just left the top of a stack; getItemPosition reports it as POSITION_NONE
     * once and then clears it.
     */
    private Fragment replacedFragment;

    public FragmentStackAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        stacks = new ArrayList<Stack<Fragment>>();
        keys = new ArrayList<String>();
    }

    public void saveState(Bundle state) {
        // Save key information
        state.putStringArrayList("keys", (ArrayList<String>) keys);
        // Only the top fragment of each page is saved, so deeper entries of a stack are not
        // restored.
        for (String key : keys) {
            if (getItem(getPageIndex(key)).getActivity() != null) {
                // If it is still active, save it, otherwise we will just keep
                // the new fragment when restoring
                fragmentManager.putFragment(state, key, getItem(getPageIndex(key)));
            }
        }
    }

    /**
     * Builds one stack of depth one for each saved key and appends it to stacks, so indices match
     * keys only if stacks starts empty. If the bundle holds no key list, keys becomes null and
     * stacks is left unchanged.
     */
    public void restoreState(Bundle state) {
        // Fetch key information
        keys = state.getStringArrayList("keys");
        if (keys != null) {
            for (String key : keys) {
                Stack<Fragment> stack = new Stack<Fragment>();
                // Fetch and add the fragment if it exists, otherwise we will
                // make a new one
                Fragment f = fragmentManager.getFragment(state, key);
                if (f == null) {
                    f = new ThemeListFragment();
                }
                stack.push(f);
                stacks.add(stack);
            }
        }
    }

    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void addPage(String key, Fragment fragment) {
        Stack<Fragment> stack = new Stack<Fragment>();
        stack.push(fragment);
        stacks.add(stack);
        keys.add(key);
    }

    public int getPageIndex(String key) {
        return keys.indexOf(key);
    }

    public List<String> getKeys() {
        return keys;
    }

    public Fragment[] getCurrentFragments() {
        Fragment[] fragments = new Fragment[stacks.size()];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = stacks.get(i).lastElement();
        }
        return fragments;
    }

    public FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // A position past the last page yields null.
        if (position < stacks.size()) {
            f = stacks.get(position).lastElement() == null ? null : stacks.get(position).lastElement();
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void pushFragment(int position, Fragment fragment) {
        // The current top is what the pager is showing, and marking it makes getItemPosition drop
        // it on the refresh below.
        replacedFragment = getItem(position);
        Stack<Fragment> stack = stacks.get(position);
        stack.push(fragment);
        notifyDataSetChanged();
    }

    public Fragment popFragment(int position) {
        // The bottom fragment of a stack is never popped; at depth one nothing changes and null is
        // returned.
        if (stacks.get(position).size() > 1) {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            // The removal is queued before the pop because getItem reads the top of the stack.
            Fragment fragment = getItem(position);
            currentTransaction.remove(fragment);
            replacedFragment = stacks.get(position).pop();
            // Commits now so that the removal is done before notifyDataSetChanged lets the pager
            // run its own transaction.
            commitTransaction();
            notifyDataSetChanged();
            return replacedFragment;
        }
        return null;
    }

    /**
     * Removes only the top fragment of each page from the fragment manager and leaves the stacks
     * unchanged. Does nothing when there is no fragment manager.
     */
    public void removeAllFragments() {
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Stack<Fragment> stack : stacks) {
                ft.remove(stack.get(stack.size() - 1));
            }
            ft.commitAllowingStateLoss();
        }
    }

    private void commitTransaction() {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return stacks.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position;
        // Compares by identity against the fragment just replaced; every other fragment keeps its
        // page.
        if (object == replacedFragment) {
            replacedFragment = null;
            position = POSITION_NONE;
        } else {
            position = POSITION_UNCHANGED;
        }
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Get unique id by inspecting length at position
        return position * 111 + stacks.get(position).size();
    }
}
