package com.garvalix.labs.androidquran.common;

/**
 * One ayah of the Quran by sura (1..114) and ayah number (1-based), written from its callers
 * (TorvavanPlan, WirdFragment, WirdListFragment, app.qibla.WirdClickListener). The pair form is
 * what QuranInfo.QUARTERS holds.
 */
public class SuraAyah {

  public final int sura;
  public final int ayah;

  public SuraAyah(int sura, int ayah) {
    this.sura = sura;
    this.ayah = ayah;
  }

  /** From a {sura, ayah} pair such as an entry of QuranInfo.QUARTERS. */
  public SuraAyah(int[] suraAyah) {
    this(suraAyah[0], suraAyah[1]);
  }

  /** The mushaf page (1..604) this ayah starts on. */
  public int getPage() {
    return QuranInfo.getPageFromSuraAyah(sura, ayah);
  }
}
