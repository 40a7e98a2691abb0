// Bridges a gap of the served com.tomergoldst.android:tooltips 1.0.6 (the only version served here): the app
// calls ToolTipsManager.dismissAll() of later versions; 1.0.6 names it clear() (dismisses every tip it
// shows and forgets them).
package com.tomergoldst.tooltips

fun ToolTipsManager.dismissAll() = clear()
