/*
 * Holds no state. Every call goes straight to RecordRepository's static methods, so all instances
 * see the same records.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.manager;

import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean;

import java.util.List;

import unnamed.RecordRepository;

/** Reads and writes the blood sugar records through the one store, RecordRepository. */
public final class BloodSugarDataManager {

    public List<RecordXueTangBean> getRecords() {
        return RecordRepository.getRecords();
    }

    /** True while no record has been saved. */
    public boolean isFirstTimeUser() {
        // Loads the whole list just to test whether it is empty.
        return getRecords().isEmpty();
    }

    public boolean saveRecord(RecordXueTangBean record) {
        // Returns RecordRepository's success flag unchanged; the add screen shows its failure
        // toast when it is false.
        return RecordRepository.save(record);
    }

    public boolean deleteRecord(RecordXueTangBean record) {
        return RecordRepository.delete(record);
    }
}
