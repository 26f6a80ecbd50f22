/*
 * Single-method callback that takes a status word after a record change.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.listener;

/** Told by the add and history screens that a record was saved ("add") or deleted ("delete"). */
public interface EditXueTangInterface {
    void edit(String status);
}
