// Stand-in for the R class of Leku (com.adevinta.android:leku, not served here). The app takes three
// resources from it, all of them Material Components' own (a library's R also holds the resources of the
// libraries it builds on): they are Material's R values here.
package com.adevinta.leku;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int materialCardViewStyle = com.google.android.material.R.attr.materialCardViewStyle;

        private attr() {
        }
    }

    public static final class id {
        public static final int snackbar_action = com.google.android.material.R.id.snackbar_action;
        public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;

        private id() {
        }
    }
}
