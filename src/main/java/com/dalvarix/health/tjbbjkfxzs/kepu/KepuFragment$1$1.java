package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStarter;

public final class KepuFragment$1$1 extends Lambda implements Function0 {
    public final KepuFragment fragment;

    public KepuFragment$1$1(KepuFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Passed to BannerHelper.performAction by the read-profile click handler; Function0 must
        // return a value, so Unit is returned.
        openProfileRead();
        return Unit.INSTANCE;
    }

    public final void openProfileRead() {
        Fragment receiver = this.fragment;
        Pair[] pairs = new Pair[0];
        // requireActivity throws IllegalStateException if the fragment is detached by the time
        // this runs.
        FragmentActivity requireActivity = receiver.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ActivityStarter.start(requireActivity, ProfileReadActivity.class, pairs);
    }
}
