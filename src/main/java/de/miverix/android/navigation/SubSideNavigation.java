/*
 * Lists the sub-menu destinations, each with a distinct integer code from 0 to 2.
 */
package de.miverix.android.navigation;

public enum SubSideNavigation {
    SCHEDULE_INSTRUCTION(0),
    NEW_INSTRUCTION(1),
    STANDARD_INSTRUCTION(2);

    private int code;

    SubSideNavigation(final int code){
        this.code = code;
    }

    public int intValue(){
        return this.code;
    }
}
