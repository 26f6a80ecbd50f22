package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStarter;

public final class KepuFragment$2$1 extends Lambda implements Function0 {
    public final KepuFragment fragment;

    public KepuFragment$2$1(KepuFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Passed to BannerHelper.performAction by the profile-list click handler; Function0 must
        // return a value, so Unit is returned.
        openProfileList();
        return Unit.INSTANCE;
    }

    public final void openProfileList() {
        Fragment receiver = this.fragment;
        Pair[] pairs = new Pair[0];
        // requireActivity throws IllegalStateException if the fragment is detached by the time
        // this runs.
        FragmentActivity requireActivity = receiver.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ActivityStarter.start(requireActivity, ProfileListActivity.class, pairs);
    }
}
