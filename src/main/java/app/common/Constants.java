package app.common;

/**
 * Screen size in pixels, set by PrayerMainFragment when the prayer tab is created: the width, and
 * the usable height (screen height minus the bottom bar) that the prayer tab and its rows are
 * sized from.
 */
public final class Constants {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    private Constants() {
    }
}
