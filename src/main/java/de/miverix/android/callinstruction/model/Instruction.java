package de.miverix.android.callinstruction.model;

/**
 * The three ways of handling calls: forward all, forward only VIPs, forward none. Several
 * instruction ids of the server stand for each (see InstructionResolver).
 */
public enum Instruction {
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
     * The instruction an id of the server stands for: 2, 6, 7 forward VIPs; 3, 5, 8, 9, 10 forward
     * all; every other id forwards none.
     */
    public static Instruction instructionFromId(int id) {
        switch (id) {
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
        Instruction[] rest = new Instruction[2];
        int i = 0;
        for (Instruction instruction : values()) {
            if (instruction != this) {
                rest[i++] = instruction;
            }
        }
        return rest;
    }
}
