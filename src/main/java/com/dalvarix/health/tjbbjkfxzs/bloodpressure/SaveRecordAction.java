/*
 * A Kotlin zero-argument function object that Java code can pass wherever a () -> Unit is
 * expected. Each invoke calls AddXueYaActivity.requestSave on the stored activity and returns
 * Unit.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;


public final class SaveRecordAction extends Lambda<Unit> implements Function0<Unit> {
    public final AddXueYaActivity activity;

    public SaveRecordAction(AddXueYaActivity activity) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Runs after PermissionNavigator lets the save through.
        AddXueYaActivity.requestSave(activity);
        return Unit.INSTANCE;
    }
}
