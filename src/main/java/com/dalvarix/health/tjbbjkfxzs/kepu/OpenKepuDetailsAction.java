/*
 * A no-argument Kotlin function object that opens KepuDetailsActivity for one KepuFragment row.
 * invoke() runs openKepuDetails and returns Unit, because Function0 must return a value. The
 * fragment and the row's KPBean are kept from construction until the action runs.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.dalvarix.health.tjbbjkfxzs.bean.KPBean;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStarter;

public final class OpenKepuDetailsAction extends Lambda implements Function0 {
    public final KepuFragment fragment;
    public final KPBean item;

    public OpenKepuDetailsAction(KepuFragment fragment, KPBean item) {
        // Lambda's arity, 0 to match Function0.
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
        // The "id" extra carries the tapped row's KPBean id, 1 to 8 as filled in by setupData. The
        // item is captured when the row is bound, so it matches the row tapped.
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        ActivityStarter.start(fragment.requireActivity(), KepuDetailsActivity.class,
                new Pair[] {new Pair<Object, Object>("id", item.getId())});
    }
}
