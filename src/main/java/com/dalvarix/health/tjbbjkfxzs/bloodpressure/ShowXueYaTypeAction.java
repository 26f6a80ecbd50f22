/*
 * A Kotlin zero-argument function object holding the activity, usable wherever a () -> Unit is
 * expected. Every invoke builds a new XueYaTypeDialog for that activity, shows it and returns
 * Unit.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import unnamed.XueYaTypeDialog;

public final class ShowXueYaTypeAction extends Lambda<Unit> implements Function0<Unit> {
    public final AddXueYaActivity activity;

    public ShowXueYaTypeAction(AddXueYaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Opens the blood pressure type dialog when the level title is tapped.
        new XueYaTypeDialog(activity).show();
        return Unit.INSTANCE;
    }
}
