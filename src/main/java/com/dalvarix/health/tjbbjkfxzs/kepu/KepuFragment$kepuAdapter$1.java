package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvarix.health.tjbbjkfxzs.bean.KPBean;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStarter;

public final class KepuFragment$kepuAdapter$1 extends Lambda implements Function0 {
    public final KepuFragment fragment;
    public final KPBean item;

    public KepuFragment$kepuAdapter$1(KepuFragment fragment, KPBean item) {
        super(0);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke() {
        openKepuDetails();
        return Unit.INSTANCE;
    }

    public final void openKepuDetails() {
        Fragment receiver = this.fragment;
        Pair[] pairs = new Pair[1];
        // The "id" extra carries the tapped row's KPBean id, 1 to 8 as filled in by setupData. The
        // item is captured when the row is bound, so it matches the row tapped.
        pairs[0] = new Pair<Object, Object>("id", this.item.getId());
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        FragmentActivity requireActivity = receiver.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ActivityStarter.start(requireActivity, KepuDetailsActivity.class, pairs);
    }
}
