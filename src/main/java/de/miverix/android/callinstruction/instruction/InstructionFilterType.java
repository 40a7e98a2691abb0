/*
 * Kinds of instruction a screen can show: new, past, current, future or default.
 */
package de.miverix.android.callinstruction.instruction;

public enum InstructionFilterType {
    NEW_INSTRUCTION,
    PAST_INSTRUCTION,
    CURRENT_INSTRUCTION,
    FUTURE_INSTRUCTION,
    DEFAULT_INSTRUCTION,
}
