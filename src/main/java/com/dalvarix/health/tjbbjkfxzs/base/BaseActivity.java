/*
 * The fixed order in onCreate lets initView find views in the layout that was just set, and lets
 * initData fill views that initView has already wired. Subclasses supply only the three hooks.
 */
package com.dalvarix.health.tjbbjkfxzs.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: sets the content from setLayoutId(), then calls initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Receives the saved state, so a subclass can tell a first start (null) from a recreation,
        // as MainActivity does.
        initView(savedInstanceState);
        initData();
    }

    /** The view-cache hook: a plain lookup here; screens that cache their views override it. */
    @Nullable
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }
}
