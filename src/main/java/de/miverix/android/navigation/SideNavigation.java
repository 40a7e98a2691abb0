/*
 * Lists the side-menu destinations, each with an integer code. INFO_AREA, LIVE_CHAT and
 * ADDRESS_BOOK all carry code 3.
 */
package de.miverix.android.navigation;

public enum SideNavigation {
    DASHBOARD(0),
    CALL_HISTORY(1),
    CALENDAR(2),
    ADDRESS_BOOK(3),
    SETTINGS(4),
    CALL_STATISTIC(5),
    INFO_AREA(3),
    FEEDBACK(6),
    LIVE_CHAT(3);

    private int code;

    SideNavigation(final int code){
        this.code = code;
    }

    public int intValue(){
        return this.code;
    }

}
