/*
 * Looks up display resources for a numeric instruction id: text, color, icon, label, background
 * state drawable and a simplified Instruction category. The constructor only creates empty tables;
 * initialize fills them from hard-coded id groups. So context must be set before initialize, and
 * initialize must run before any getter is used. Ids 0, 1 and 11 to 17 map to FORWARD_NONE; ids 2,
 * 6 and 7 map to FORWARD_VIP; ids 3, 5 and 8 to 10 map to FORWARD_ALL. Ids 17 and 7 differ from
 * their groups only in text and label. Getters return 0 or null for an unmapped id such as 4.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.Instruction;

public class InstructionResolver {

    /**
     * Set by InstructionResolver_ before initialize runs. It is used to read the label array and
     * to resolve colors.
     */
    protected Context context;

    // we will need some mapping from instruction id to important resources
    private SparseIntArray instructionColors;
    /**
     * Each of these tables maps an instruction id to a resource id. SparseIntArray.get returns 0
     * for an absent key.
     */
    private SparseIntArray instructionIcons;
    private SparseIntArray instructionNoBGIcons;
    private SparseIntArray instructionBGStateResource;
    private SparseIntArray instructionTexts;
    /**
     * Labels are stored as strings resolved once in initialize, so they reflect the resources as
     * they were at that moment.
     */
    private SparseArray<String> instructionLabels;
    /**
     * Maps each id to one of three Instruction constants.
     */
    private SparseArray<Instruction> instructions;

    /**
     * Only allocates empty tables; no id can be resolved until initialize runs.
     */
    public InstructionResolver() {
        instructionColors = new SparseIntArray();
        instructionIcons = new SparseIntArray();
        instructionNoBGIcons = new SparseIntArray();
        instructionBGStateResource = new SparseIntArray();
        instructionTexts = new SparseIntArray();
        instructionLabels = new SparseArray<>();
        instructions = new SparseArray<>();
    }

    protected void initialize() {

        // The callhandlinglist array must hold at least 17 entries, since indexes up to 16 are
        // read below; a shorter array throws ArrayIndexOutOfBoundsException. Only indexes 0, 1, 2,
        // 15 and 16 are used.
        final String[] callHandlingLabels = context.getResources().getStringArray(R.array.callhandlinglist);

        //no forwarding
        instructionColors.put(0, R.color.forwarding_none);
        instructionIcons.put(0, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(0, R.drawable.state_none);
        instructionTexts.put(0, R.string.forward_none);
        instructionLabels.put(0, callHandlingLabels[0]);
        instructions.put(0, Instruction.FORWARD_NONE);

        // Ids 1 and 11 through 16 carry exactly the same resources as id 0, so no getter can tell
        // them apart.
        instructionColors.put(1, R.color.forwarding_none);
        instructionIcons.put(1, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(1, R.drawable.state_none);
        instructionTexts.put(1, R.string.forward_none);
        instructionLabels.put(1, callHandlingLabels[0]);
        instructions.put(1, Instruction.FORWARD_NONE);

        instructionColors.put(11, R.color.forwarding_none);
        instructionIcons.put(11, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(11, R.drawable.state_none);
        instructionTexts.put(11, R.string.forward_none);
        instructionLabels.put(11, callHandlingLabels[0]);
        instructions.put(11, Instruction.FORWARD_NONE);

        instructionColors.put(12, R.color.forwarding_none);
        instructionIcons.put(12, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(12, R.drawable.state_none);
        instructionTexts.put(12, R.string.forward_none);
        instructionLabels.put(12, callHandlingLabels[0]);
        instructions.put(12, Instruction.FORWARD_NONE);

        instructionColors.put(13, R.color.forwarding_none);
        instructionIcons.put(13, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(13, R.drawable.state_none);
        instructionTexts.put(13, R.string.forward_none);
        instructionLabels.put(13, callHandlingLabels[0]);
        instructions.put(13, Instruction.FORWARD_NONE);

        instructionColors.put(14, R.color.forwarding_none);
        instructionIcons.put(14, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(14, R.drawable.state_none);
        instructionTexts.put(14, R.string.forward_none);
        instructionLabels.put(14, callHandlingLabels[0]);
        instructions.put(14, Instruction.FORWARD_NONE);

        instructionColors.put(15, R.color.forwarding_none);
        instructionIcons.put(15, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(15, R.drawable.state_none);
        instructionTexts.put(15, R.string.forward_none);
        instructionLabels.put(15, callHandlingLabels[0]);
        instructions.put(15, Instruction.FORWARD_NONE);

        instructionColors.put(16, R.color.forwarding_none);
        instructionIcons.put(16, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(16, R.drawable.state_none);
        instructionTexts.put(16, R.string.forward_none);
        instructionLabels.put(16, callHandlingLabels[0]);
        instructions.put(16, Instruction.FORWARD_NONE);

        //no forwarding, provide information
        instructionColors.put(17, R.color.forwarding_none);
        instructionIcons.put(17, R.drawable.ic_dp_forwarding_none);
        instructionBGStateResource.put(17, R.drawable.state_none);
        // Id 17 keeps the no-forwarding color, icon, state and category, but uses the provide_info
        // text and the label at index 15.
        instructionTexts.put(17, R.string.provide_info);
        instructionLabels.put(17, callHandlingLabels[15]);
        instructions.put(17, Instruction.FORWARD_NONE);

        //vip
        instructionColors.put(2, R.color.forwarding_vip);
        instructionIcons.put(2, R.drawable.ic_dp_forwarding_vip);
        instructionBGStateResource.put(2, R.drawable.state_yellow);
        instructionTexts.put(2, R.string.forward_some);
        instructionLabels.put(2, callHandlingLabels[1]);
        instructions.put(2, Instruction.FORWARD_VIP);

        // Id 6 is registered with exactly the same entries as id 2.
        instructionColors.put(6, R.color.forwarding_vip);
        instructionIcons.put(6, R.drawable.ic_dp_forwarding_vip);
        instructionBGStateResource.put(6, R.drawable.state_yellow);
        instructionTexts.put(6, R.string.forward_some);
        instructionLabels.put(6, callHandlingLabels[1]);
        instructions.put(6, Instruction.FORWARD_VIP);

        //vip (certain time)
        instructionColors.put(7, R.color.forwarding_vip);
        instructionIcons.put(7, R.drawable.ic_dp_forwarding_vip);
        instructionBGStateResource.put(7, R.drawable.state_yellow);
        // Id 7 shares the VIP color, icon, state and category. Only its text and its label at
        // index 16 differ from ids 2 and 6.
        instructionTexts.put(7, R.string.forward_certain_time);
        instructionLabels.put(7, callHandlingLabels[16]);
        instructions.put(7, Instruction.FORWARD_VIP);

        //everyone
        instructionColors.put(3, R.color.forwarding_all);
        instructionIcons.put(3, R.drawable.ic_dp_forwarding_all);
        instructionBGStateResource.put(3, R.drawable.state_green);
        instructionTexts.put(3, R.string.forward_all);
        instructionLabels.put(3, callHandlingLabels[2]);
        instructions.put(3, Instruction.FORWARD_ALL);

        // Ids 5 and 8 to 10 repeat id 3's entries. Id 4 is registered nowhere, so every getter
        // returns 0 or null for it.
        instructionColors.put(5, R.color.forwarding_all);
        instructionIcons.put(5, R.drawable.ic_dp_forwarding_all);
        instructionBGStateResource.put(5, R.drawable.state_green);
        instructionTexts.put(5, R.string.forward_all);
        instructionLabels.put(5, callHandlingLabels[2]);
        instructions.put(5, Instruction.FORWARD_ALL);

        instructionColors.put(8, R.color.forwarding_all);
        instructionIcons.put(8, R.drawable.ic_dp_forwarding_all);
        instructionBGStateResource.put(8, R.drawable.state_green);
        instructionTexts.put(8, R.string.forward_all);
        instructionLabels.put(8, callHandlingLabels[2]);
        instructions.put(8, Instruction.FORWARD_ALL);

        instructionColors.put(9, R.color.forwarding_all);
        instructionIcons.put(9, R.drawable.ic_dp_forwarding_all);
        instructionBGStateResource.put(9, R.drawable.state_green);
        instructionTexts.put(9, R.string.forward_all);
        instructionLabels.put(9, callHandlingLabels[2]);
        instructions.put(9, Instruction.FORWARD_ALL);

        instructionColors.put(10, R.color.forwarding_all);
        instructionIcons.put(10, R.drawable.ic_dp_forwarding_all);
        instructionBGStateResource.put(10, R.drawable.state_green);
        instructionTexts.put(10, R.string.forward_all);
        instructionLabels.put(10, callHandlingLabels[2]);
        instructions.put(10, Instruction.FORWARD_ALL);
    }

    /**
     * Returns a string resource id, not the text itself, and 0 for an unmapped id. For example, 17
     * gives R.string.provide_info and 12 gives R.string.forward_none.
     */
    public int getInstructionText(int iID) {
        return instructionTexts.get(iID);
    }

    /**
     * Resolves the stored color resource to a color int through ContextCompat. For an unmapped id,
     * the lookup passes resource id 0.
     */
    public int getInstructionColor(int iID) {
        return ContextCompat.getColor(context, instructionColors.get(iID));
    }

    /**
     * Returns null for an unmapped id, since SparseArray.get returns null. For example, 7 gives
     * callHandlingLabels[16].
     */
    public String getInstructionLabel(int iID) {
        return instructionLabels.get(iID);
    }

    public int getInstructionIcon(int iID) {
        return instructionIcons.get(iID);
    }

    /**
     * Reads the no-background icon table and returns 0 for any id not in it.
     * InstructionButtonInitializer passes this value straight to setImageResource.
     */
    public int getInstructionNoBGIcons(int iID) {
        return instructionNoBGIcons.get(iID);
    }

    /**
     * Collapses a detailed id into one of three categories, for example 12 to FORWARD_NONE, 7 to
     * FORWARD_VIP and 9 to FORWARD_ALL. Returns null for an unmapped id.
     */
    public Instruction toSimpleInstruction(int instructionID) {
        return instructions.get(instructionID);
    }

}
