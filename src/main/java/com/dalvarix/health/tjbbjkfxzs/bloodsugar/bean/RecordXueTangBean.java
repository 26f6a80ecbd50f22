/*
 * Plain holder. id and xtz can be changed after construction, while data, time and type are fixed;
 * remark is set only through the constructor.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean;

/**
 * One blood sugar reading: data is {year, month (1-based), day}, time is {hour, minute} and xtz
 * the value in mmol/L. An id of 0 marks a record that has not been saved yet.
 */
public final class RecordXueTangBean {

    private int id;
    private int[] data;
    private int[] time;
    private double xtz;
    private int type;
    private String remark;

    public RecordXueTangBean(int id, int[] data, int[] time, double xtz, int type, String remark) {
        this.id = id;
        this.data = data;
        this.time = time;
        this.xtz = xtz;
        this.type = type;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int[] getData() {
        // Returns the stored array itself, so changing its entries changes the record.
        return data;
    }

    public int[] getTime() {
        return time;
    }

    public double getXtz() {
        // A double in mmol/L, for example 6.1; AddXueTangActivity converts it to and from tenths.
        return xtz;
    }

    public void setXtz(double xtz) {
        this.xtz = xtz;
    }

    public int getType() {
        return type;
    }
}
