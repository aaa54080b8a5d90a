/*
 * One stored prayer time: day, month, a prayer number and the time as text.
 */
package com.torvavan.android.prayer.models.db;

public class KuwaitPrayer {

    public Integer id;

    public Integer day;

    public Integer month;

    public Integer prayer;

    public String time;

}
