/*
 * Each change loads the whole list from XueYaRecordStore, edits it and saves it back, returning
 * what save returns.
 */
package unnamed;

import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.util.XueYaRecordStore;

import java.util.List;

/**
 * Writes the blood pressure records. The records live in XueYaRecordStore, so what is saved here
 * is what the calendar reads.
 */
public final class BloodPressureDataManager {

    public int nextId() {
        return XueYaRecordStore.INSTANCE.nextId();
    }

    /** Replaces the record with the same id in its place, or adds the record at the end. */
    public boolean saveRecord(RecordXueYaBean record) {
        // The list is edited in place with set, add and remove, so getRecords must return a
        // mutable list.
        List<RecordXueYaBean> records = XueYaRecordStore.INSTANCE.getRecords();
        for (int i = 0; i < records.size(); i++) {
            // Matching is by id only; only the first record with that id is replaced, and it keeps
            // its position.
            if (records.get(i).getId() == record.getId()) {
                records.set(i, record);
                return XueYaRecordStore.INSTANCE.save(records);
            }
        }
        records.add(record);
        return XueYaRecordStore.INSTANCE.save(records);
    }

    /** Removes the record with the same id; false when there is none. */
    public boolean deleteRecord(RecordXueYaBean record) {
        List<RecordXueYaBean> records = XueYaRecordStore.INSTANCE.getRecords();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId() == record.getId()) {
                // As with saving, only the first record with this id is removed.
                records.remove(i);
                return XueYaRecordStore.INSTANCE.save(records);
            }
        }
        return false;
    }
}
