package de.telrelin.mobile.bottom.nav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps one fragment back stack per bottom tab in a single container. The top fragment of the
 * selected tab is attached; the fragments of the other tabs stay detached until their tab is
 * selected again. Each fragment gets a unique tag, so the stacks can be rebuilt from the fragment
 * manager after a restore.
 */
public class BottomNavigator {

    private static final String KEY_SELECTED_TAB = "BottomNavigator:selectedTab";
    private static final String KEY_TAG_COUNT = "BottomNavigator:tagCount";
    private static final String KEY_STACK = "BottomNavigator:stack";

    /**
     * How a fragment came on screen.
     */
    public enum TransitionType {
        PUSH, POP
    }

    /**
     * Told about every fragment that comes on screen.
     */
    public interface NavigationListener {
        void onFragmentChanged(Fragment fragment, int index);

        void showFragment(Fragment fragment, TransitionType transitionType);
    }

    /**
     * Creates the root fragment of a tab that has none.
     */
    public interface FragmentListener {
        Fragment createTabFragment(int index);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final NavigationListener navigationListener;
    private final FragmentListener fragmentListener;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    private int selectedTab;
    private int tagCount;
    private boolean executingTransactions;

    BottomNavigator(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        navigationListener = builder.navigationListener;
        fragmentListener = builder.fragmentListener;
        int tabCount = builder.rootFragments != null ? builder.rootFragments.size() : builder.tabCount;
        for (int i = 0; i < tabCount; i++) {
            stacks.add(new Stack<>());
        }
        if (builder.savedInstanceState != null && builder.savedInstanceState.containsKey(KEY_SELECTED_TAB)) {
            restoreState(builder.savedInstanceState, builder.rootFragments);
            if (builder.tabListener != null) {
                builder.tabListener.notifyTabChanged(selectedTab, new TabSelection(selectedTab));
            }
        } else {
            selectedTab = builder.selectedTab;
            if (builder.rootFragments != null) {
                for (int i = 0; i < tabCount; i++) {
                    stacks.get(i).push(builder.rootFragments.get(i));
                }
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tabCount; i++) {
                if (i == selectedTab || builder.eagerLoading) {
                    Fragment root = rootOf(i);
                    transaction.add(containerId, root, newTag());
                    if (i != selectedTab) {
                        transaction.detach(root);
                    }
                }
            }
            commit(transaction);
        }
    }

    private void restoreState(Bundle state, List<Fragment> rootFragments) {
        selectedTab = state.getInt(KEY_SELECTED_TAB);
        tagCount = state.getInt(KEY_TAG_COUNT);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = state.getStringArrayList(KEY_STACK + i);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        stacks.get(i).push(fragment);
                    }
                }
            }
            if (stacks.get(i).isEmpty() && rootFragments != null) {
                stacks.get(i).push(rootFragments.get(i));
            }
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_SELECTED_TAB, selectedTab);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : stacks.get(i)) {
                if (fragment.getTag() != null) {
                    tags.add(fragment.getTag());
                }
            }
            outState.putStringArrayList(KEY_STACK + i, tags);
        }
    }

    /**
     * Shows the top fragment of the tab; selecting the shown tab again does nothing.
     */
    public void selectTab(int index) {
        if (index == selectedTab && currentFragment() != null && currentFragment().isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = currentFragment();
        if (current != null && current.isAdded()) {
            transaction.detach(current);
        }
        selectedTab = index;
        Fragment next = currentFragment();
        show(transaction, next);
        commit(transaction);
        if (navigationListener != null) {
            navigationListener.onFragmentChanged(next, index);
        }
    }

    public void pushFragment(Fragment fragment) {
        addFragment(fragment, fragmentManager.beginTransaction());
    }

    /**
     * Pushes the fragment on the stack of the selected tab through the given transaction, which may
     * carry animations.
     */
    public void addFragment(Fragment fragment, FragmentTransaction transaction) {
        Fragment current = currentFragment();
        if (current != null && current.isAdded()) {
            transaction.detach(current);
        }
        transaction.add(containerId, fragment, newTag());
        // On the stack before its transaction runs, so a push it makes on coming on screen lands
        // above it.
        currentStack().push(fragment);
        commit(transaction);
        notifyShown(fragment, TransitionType.PUSH);
    }

    /**
     * Pops the top fragment of the selected tab; returns false when the tab is at its root.
     */
    public boolean popBackStack() {
        if (isAtRoot()) {
            return false;
        }
        popBackStackBy(1);
        return true;
    }

    /**
     * Pops up to count fragments of the selected tab; the root stays.
     */
    public void popBackStackBy(int count) {
        Stack<Fragment> stack = currentStack();
        int pops = Math.min(count, stack.size() - 1);
        if (pops <= 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pops; i++) {
            transaction.remove(stack.pop());
        }
        Fragment top = currentFragment();
        show(transaction, top);
        commit(transaction);
        notifyShown(top, TransitionType.POP);
    }

    /**
     * Pops the selected tab back to its root.
     */
    public void resetStack() {
        popBackStackBy(currentStack().size() - 1);
    }

    /**
     * Takes the fragment off whichever tab holds it; a root fragment stays.
     */
    public void removeFragment(Fragment fragment) {
        for (int tab = 0; tab < stacks.size(); tab++) {
            Stack<Fragment> stack = stacks.get(tab);
            int index = stack.indexOf(fragment);
            if (index > 0) {
                if (tab == selectedTab && index == stack.size() - 1) {
                    popBackStackBy(1);
                } else {
                    stack.remove(index);
                    if (fragment.isAdded() || fragment.isDetached()) {
                        commit(fragmentManager.beginTransaction().remove(fragment));
                    }
                }
                return;
            }
        }
    }

    public Fragment currentFragment() {
        Stack<Fragment> stack = currentStack();
        if (stack.isEmpty()) {
            return rootOf(selectedTab);
        }
        return stack.peek();
    }

    public Stack<Fragment> getBackStack() {
        return currentStack();
    }

    /**
     * The root fragment of the tab.
     */
    public Fragment getTabFragment(int index) {
        return rootOf(index);
    }

    public boolean isAtRoot() {
        return currentStack().size() <= 1;
    }

    private Stack<Fragment> currentStack() {
        return stacks.get(selectedTab);
    }

    private Fragment rootOf(int index) {
        Stack<Fragment> stack = stacks.get(index);
        if (stack.isEmpty() && fragmentListener != null) {
            stack.push(fragmentListener.createTabFragment(index));
        }
        return stack.isEmpty() ? null : stack.get(0);
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, newTag());
        }
    }

    private void notifyShown(Fragment fragment, TransitionType transitionType) {
        if (navigationListener != null && fragment != null) {
            navigationListener.showFragment(fragment, transitionType);
        }
    }

    private String newTag() {
        return "BottomNavigator" + (tagCount++);
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commit();
        // A commit from inside a running transaction (a fragment that comes on screen and
        // navigates at once) is left to the fragment manager, which runs it after the current one.
        if (!executingTransactions) {
            executingTransactions = true;
            try {
                fragmentManager.executePendingTransactions();
            } finally {
                executingTransactions = false;
            }
        }
    }

    /**
     * Collects the settings of a BottomNavigator.
     */
    public static final class Builder {
        final Bundle savedInstanceState;
        final FragmentManager fragmentManager;
        final int containerId;
        NavigationListener navigationListener;
        FragmentListener fragmentListener;
        int tabCount;
        int selectedTab;
        TabListener tabListener;
        List<Fragment> rootFragments;
        boolean eagerLoading;

        Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder setNavigationListener(NavigationListener navigationListener) {
            this.navigationListener = navigationListener;
            return this;
        }

        /**
         * The listener creates the root of each tab that is given no root fragment; tabCount is the
         * number of tabs when no root fragments are given.
         */
        public Builder setFragmentListener(FragmentListener fragmentListener, int tabCount) {
            this.fragmentListener = fragmentListener;
            this.tabCount = tabCount;
            return this;
        }

        public Builder setSelectedTab(int selectedTab) {
            this.selectedTab = selectedTab;
            return this;
        }

        /**
         * Told which tab is selected after a restore, so the tab bar can follow.
         */
        public Builder setOnTabChangedListener(TabListener tabListener) {
            this.tabListener = tabListener;
            return this;
        }

        public Builder setRootFragments(List<Fragment> rootFragments) {
            this.rootFragments = rootFragments;
            return this;
        }

        /**
         * Adds the roots of all tabs at once instead of each when its tab is first selected.
         */
        public Builder setEagerLoading(boolean eagerLoading) {
            this.eagerLoading = eagerLoading;
            return this;
        }

        public BottomNavigator build() {
            return new BottomNavigator(this);
        }
    }

    public static final class BuilderFactory {
        private BuilderFactory() {
        }

        public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            return new Builder(savedInstanceState, fragmentManager, containerId);
        }
    }
}
