/*
 * Fills a row of three image buttons from one instruction using the resolver's no-background
 * icons. The middle button shows the current instruction; the left and right buttons show the
 * first two entries of its getTheRest array.
 */
package de.miverix.android.callinstruction.utils;

import android.widget.ImageView;

import de.miverix.android.callinstruction.model.Instruction;

/**
 * This class provides capability to initialize three buttons with instructions.
 */
public class InstructionButtonInitializer {

    /**
     * Makes the first instruction the main instruction and the rest
     * of the instruction array as the rest
     */
    public static void initAndDisplayInstructionButtons(
            final InstructionResolver resolver,
            final Instruction currentInstruction,
            final ImageView middleInstructionButton,
            final ImageView leftInstructionButton,
            final ImageView rightInstructionButton) {

        // getTheRest must return at least two elements, or the access at index 1 throws
        // ArrayIndexOutOfBoundsException. Any further elements are ignored.
        final Instruction[] contactCategories = currentInstruction.getTheRest();

        int instruction = currentInstruction.getInstructionId();
        middleInstructionButton.setImageResource(resolver.getInstructionNoBGIcons(instruction));
        // Each button's tag holds its instruction id as a boxed Integer, which can be read back
        // later with getTag.
        middleInstructionButton.setTag(instruction);

        instruction = contactCategories[0].getInstructionId();
        leftInstructionButton.setImageResource(resolver.getInstructionNoBGIcons(instruction));
        leftInstructionButton.setTag(instruction);

        instruction = contactCategories[1].getInstructionId();
        rightInstructionButton.setImageResource(resolver.getInstructionNoBGIcons(instruction));
        rightInstructionButton.setTag(instruction);

        // Only the middle button is marked selected; the selection state of the left and right
        // buttons is not touched here.
        middleInstructionButton.setSelected(true);
    }
}
