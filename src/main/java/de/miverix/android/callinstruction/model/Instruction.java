package de.miverix.android.callinstruction.model;

import java.io.Serializable;

/**
 * The three simple call instructions of the legacy instruction screens: put every call through,
 * only VIP callers, or none. Each carries the instruction id the server and the tables use.
 */
public enum Instruction implements Serializable {

    FORWARD_NONE(1),
    FORWARD_VIP(2),
    FORWARD_ALL(3);

    private final int instructionId;

    Instruction(int instructionId) {
        this.instructionId = instructionId;
    }

    public int getInstructionId() {
        return instructionId;
    }

    /**
     * The instruction of an id; the legacy ids that mean the same (InstructionResolver) map to
     * it, anything unknown to FORWARD_NONE.
     */
    public static Instruction instructionFromId(int instructionId) {
        switch (instructionId) {
            case 2:
            case 6:
            case 7:
                return FORWARD_VIP;
            case 3:
            case 5:
            case 8:
            case 9:
            case 10:
                return FORWARD_ALL;
            default:
                return FORWARD_NONE;
        }
    }

    /**
     * The two other instructions, in declaration order.
     */
    public Instruction[] getTheRest() {
        Instruction[] rest = new Instruction[values().length - 1];
        int i = 0;
        for (Instruction instruction : values()) {
            if (instruction != this) {
                rest[i++] = instruction;
            }
        }
        return rest;
    }
}
