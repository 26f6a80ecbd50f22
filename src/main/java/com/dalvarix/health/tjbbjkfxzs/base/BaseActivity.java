package com.dalvarix.health.tjbbjkfxzs.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: sets the content from setLayoutId(), then calls initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    private final Map<Integer, View> viewCache = new HashMap<>();

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initView(savedInstanceState);
        initData();
    }

    /** Looks a view up once and keeps it; subclasses may keep their own cache. */
    @Nullable
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
