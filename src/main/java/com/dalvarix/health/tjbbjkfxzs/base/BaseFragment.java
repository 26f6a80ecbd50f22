/*
 * Tab pages build their view from one layout id. They get initView and initData after every view
 * creation, and this happens again whenever the view is rebuilt. findCachedViewById goes through
 * getView, so it returns null whenever no view exists.
 */
package com.dalvarix.health.tjbbjkfxzs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: inflates setLayoutResId(), then calls initView and initData once the
 * view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Public no-argument constructor, which the fragment manager needs in order to recreate the
     * fragment.
     */
    public BaseFragment() {
    }

    public abstract int setLayoutResId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Nullable
    public View findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void clearViewCache() {
    }
}
