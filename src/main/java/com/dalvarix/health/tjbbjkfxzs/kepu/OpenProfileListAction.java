/*
 * A no-argument function object that opens ProfileListActivity, with no extras, from the activity
 * that hosts KepuFragment. It holds only the fragment, so the activity is looked up when the
 * action runs, not when it is created.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStarter;

public final class OpenProfileListAction extends Lambda implements Function0 {
    public final KepuFragment fragment;

    public OpenProfileListAction(KepuFragment fragment) {
        // Arity 0, matching Function0.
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
        // requireActivity throws IllegalStateException if the fragment is detached by the time
        // this runs.
        ActivityStarter.start(fragment.requireActivity(), ProfileListActivity.class, new Pair[0]);
    }
}
