/*
 * Checks the mushaf tables behind QuranInfo and SuraAyah against fixed counts and page numbers,
 * then the reader's page-to-position mapping and its localized titles, and then how TorvavanPlan
 * splits a reading range into daily portions of quarters. The plan tests read each portion through
 * getWirdRange, whose two ends give pages, sura and ayah. They also inspect the plan's wirdStarts,
 * wirdSizes and wirdCount fields directly.
 */
package com.torvavan.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.garvalix.labs.androidquran.common.QuranInfo;
import com.garvalix.labs.androidquran.common.SuraAyah;
import com.torvavan.android.services.utils.TorvavanPlan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class QuranDataTest {

  /**
   * Reduces a portion's start and end to their pages, so a whole range compares in one
   * assertArrayEquals.
   */
  private static int[] pages(SuraAyah[] range) {
    return new int[] {range[0].getPage(), range[1].getPage()};
  }

  @Test
  public void mushafTablesHoldKnownFacts() {
    int ayahs = 0;
    for (int n : QuranInfo.SURA_NUM_AYAHS) ayahs += n;
    // The per-sura ayah counts must add up to the whole Quran; one wrong entry shifts every later
    // sura and fails here.
    assertEquals(6236, ayahs);
    assertEquals(604, QuranInfo.PAGE_STARTS.length);
    assertEquals(240, QuranInfo.QUARTERS.length);
    assertEquals(2, new SuraAyah(2, 1).getPage());
    assertEquals(582, new SuraAyah(78, 1).getPage());
    assertEquals(604, new SuraAyah(114, 6).getPage());
    assertEquals(30, QuranInfo.getJuzFromPage(582));
    assertEquals(29, QuranInfo.getJuzFromPage(581));
    // every sura starts on its page, every juz (quarter 8k+1) on the juz page
    for (int s = 1; s <= 114; s++) {
      assertEquals("sura " + s, QuranInfo.SURA_PAGE_START[s - 1], new SuraAyah(s, 1).getPage());
    }
    for (int j = 0; j < 30; j++) {
      assertEquals("juz " + (j + 1), QuranInfo.JUZ_PAGE_START[j],
          new SuraAyah(QuranInfo.QUARTERS[j * 8]).getPage());
    }
    // page starts and quarters lie inside their sura
    for (int[] start : QuranInfo.PAGE_STARTS) {
      assertTrue(start[1] <= QuranInfo.SURA_NUM_AYAHS[start[0] - 1]);
    }
    for (int[] quarter : QuranInfo.QUARTERS) {
      assertTrue(quarter[1] <= QuranInfo.SURA_NUM_AYAHS[quarter[0] - 1]);
    }
  }

  @Test
  public void readerPositionsRunBackwardsAndTitlesNameSuraAndJuz() {
    // Positions run backwards: position 0 shows page 604 and page 1 sits at 603, so position = 604
    // - page.
    assertEquals(604, QuranInfo.getPageFromPos(0, false));
    assertEquals(603, QuranInfo.getPosFromPage(1, false));
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(114, context.getResources().getStringArray(0x7f030024).length);
    assertEquals("Surah Al-Baqarah", QuranInfo.getSuraNameFromPage(context, 22, true));
    assertEquals("Juz' 2", QuranInfo.getJuzString(context, 22));
  }

  @Test
  @Config(qualifiers = "ar")
  public void suraNamesFollowArabic() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("الكهف", QuranInfo.getSuraNameFromPage(context, 294, false));
  }

  @Test
  public void planByLengthSplitsFromTheStartJuzAndEndsAtTheLastAyah() {
    // 30 days from juz 1: 240 quarters, 8 each, one juz a day
    TorvavanPlan plan = new TorvavanPlan();
    // The first argument is a 0-based juz index, where 0 is juz 1; the second is the number of
    // days.
    plan.setupByLength(0, 30);
    assertArrayEquals(new int[] {1, 21}, pages(plan.getWirdRange(0)));
    assertEquals(2, plan.getWirdRange(0)[1].sura);
    // Day 1 stops at 2:141, the ayah before the next portion's first quarter, so its last page is
    // 21 and day 2 picks up on page 22.
    assertEquals(141, plan.getWirdRange(0)[1].ayah);
    assertArrayEquals(new int[] {22, 41}, pages(plan.getWirdRange(1)));
    assertArrayEquals(new int[] {582, 604}, pages(plan.getWirdRange(29)));

    // 30 days from juz 2: 232 quarters, the first 22 portions take 8, the rest 7
    plan.setupByLength(1, 30);
    assertEquals(9, plan.wirdStarts[0]);
    assertEquals(17, plan.wirdStarts[1]);
    // Check: 22 × 8 + 8 × 7 = 232, so the last of the 30 portions, at index 29, holds 7.
    assertEquals(7, plan.wirdSizes[29]);
    SuraAyah end = plan.getWirdRange(29)[1];
    assertEquals(114, end.sura);
    assertEquals(6, end.ayah);
  }

  @Test
  public void planByPortionSizeLeavesAShortLastPortion() {
    TorvavanPlan plan = new TorvavanPlan();
    plan.setupByWirdSize(28, 3); // juz 29 and 30: 16 quarters in portions of 3, then 1
    // 16 = 5 × 3 + 1, so wirdCount is 6 and the size at index 5 is the single leftover quarter.
    assertEquals(6, plan.wirdCount);
    assertEquals(1, plan.wirdSizes[5]);
    SuraAyah[] last = plan.getWirdRange(5);
    assertEquals(100, last[0].sura);
    // The sixth portion is the Quran's final quarter, which begins at 100:9 and runs to page 604.
    assertEquals(9, last[0].ayah);
    assertEquals(604, last[1].getPage());
    // a portion ends on the ayah before the next portion, here the last ayah of sura 86
    SuraAyah end = plan.getWirdRange(3)[1];
    assertEquals(86, end.sura);
    assertEquals(17, end.ayah);
  }
}
