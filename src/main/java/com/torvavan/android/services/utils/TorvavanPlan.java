/*
 * Splits a range of 240 units, numbered from 1, into consecutive portions called wirds, and maps
 * each one to its first and last SuraAyah through QuranInfo.QUARTERS. One of the two setup methods
 * must run before getWirdRange, since they fill wirdSizes and wirdStarts. The begin index is
 * multiplied by 8, so begin 1 starts at unit 9.
 */
package com.torvavan.android.services.utils;

import com.garvalix.labs.androidquran.common.QuranInfo;
import com.garvalix.labs.androidquran.common.SuraAyah;

import java.util.Arrays;

public final class TorvavanPlan {

    public long startDate;
    public int startPage;
    public int currentWird;
    public boolean finished;

    public int wirdCount;
    public int[] wirdStarts;
    public int pagesPerWird;

    public int lastWirdPages;
    public int remainder;
    public int[] wirdSizes;

    /**
     * Steps back one ayah. At ayah 1 it moves to the last ayah of the previous sura, read from the
     * zero-based SURA_NUM_AYAHS. At sura 1 ayah 1 it returns the same object.
     */
    public static SuraAyah previousAyah(SuraAyah ayah) {

        if (ayah.ayah > 1) {

            return new SuraAyah(ayah.sura, ayah.ayah - 1);

        } else if (ayah.sura > 1) {
            int suranum = ayah.sura - 1;
            return new SuraAyah(suranum, QuranInfo.SURA_NUM_AYAHS[suranum - 1]);
        }

        return ayah;
    }

    public SuraAyah[] getWirdRange(int wirdNum /*0 based index*/){
        int start = wirdStarts[wirdNum];
        int wird = wirdSizes[wirdNum];
        // Starts are 1-based unit numbers, hence the minus one when indexing QUARTERS.
        SuraAyah wirdStart = new SuraAyah(QuranInfo.QUARTERS[start - 1]);
        SuraAyah wirdEnd;
        // A range passing unit 240 ends at sura 114 ayah 6. Otherwise it ends just before the next
        // unit's first ayah: start 1 with size 8 ends before QUARTERS[8].
        if(start + wird > 240){
            //pass quran
            wirdEnd = new SuraAyah(114, 6);
        }else {
            wirdEnd = previousAyah(new SuraAyah(QuranInfo.QUARTERS[start + wird -1]));
        }

        SuraAyah[] ayahs = new SuraAyah[2];
        ayahs[0] = wirdStart;
        ayahs[1] = wirdEnd;
        return ayahs;
    }

    /**
     * totalWirds must be positive because it divides. Leftover units go one each to the first
     * wirds: begin 1 leaves 232 units, and 30 wirds get 22 of size 8 then 8 of size 7, starting at
     * 9, 17 and so on.
     */
    public void setupByLength(int wirdBegin, int totalWirds) {
        startPage = wirdBegin * 8;
        wirdCount = totalWirds;
        int totalPages = 240 - startPage;

        // ideal pages per wird, ignoring leftovers
        pagesPerWird = totalPages / totalWirds;

        // leftovers
        remainder = totalPages % totalWirds;

        // sizes
        lastWirdPages = 0;
        wirdSizes = new int[totalWirds];
        Arrays.fill(wirdSizes, pagesPerWird);

        for (int leftWardsWird = 0; leftWardsWird < remainder; leftWardsWird++) {
            wirdSizes[leftWardsWird]++;
        }

        // starts
        wirdStarts = new int[totalWirds];
        wirdStarts[0] = startPage + 1;
        for (int wirdStart = 1; wirdStart < wirdStarts.length; wirdStart++) {
            wirdStarts[wirdStart] = wirdStarts[wirdStart - 1]
                    + wirdSizes[wirdStart - 1];
        }
    }

    /**
     * Begin 0 with size 7 gives 34 full wirds and a 35th of 2 units starting at 239. In this mode
     * remainder stays 0 and lastWirdPages holds the short tail.
     */
    public void setupByWirdSize(int wirdBegin, int wirdSize) {
        startPage = wirdBegin * 8;
        int totalPages = 240 - startPage;

        // ideal pages per wird, ignoring leftovers
        pagesPerWird = wirdSize;

        lastWirdPages = totalPages % wirdSize;

        // leftovers
        remainder = 0;

        // sizes
        wirdCount = totalPages / wirdSize;
        wirdCount += lastWirdPages > 0 ? 1 : 0;
        wirdSizes = new int[wirdCount];
        Arrays.fill(wirdSizes, wirdSize);
        if (lastWirdPages > 0)
            wirdSizes[wirdCount - 1] = lastWirdPages;

        // starts
        wirdStarts = new int[wirdCount];
        wirdStarts[0] = startPage + 1;
        for (int wirdStart = 1; wirdStart < wirdStarts.length; wirdStart++) {
            wirdStarts[wirdStart] = wirdStarts[wirdStart - 1]
                    + wirdSizes[wirdStart - 1];
        }
    }
}
