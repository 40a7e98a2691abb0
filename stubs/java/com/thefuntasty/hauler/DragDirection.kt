// Stand-in for com.thefuntasty.hauler.DragDirection (Hauler, not served here): which way a HaulerView's
// content was dragged off.
package com.thefuntasty.hauler

enum class DragDirection {
    UP,
    DOWN
}
