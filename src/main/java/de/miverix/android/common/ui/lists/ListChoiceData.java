/*
 * A list entry holding a resolved label and image, plus an arbitrary value that is passed through
 * unchanged.
 */
package de.miverix.android.common.ui.lists;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ListChoiceData
{
    public String label;
    public Drawable image;
    public Object value;

    public ListChoiceData(String label, Drawable image, Object value)
    {
        this.label = label;
        this.image = image;
        this.value = value;
    }

    public ListChoiceData() {}

    /**
     * Overwrites all three fields from the raw resource ids, resolving the image and label through
     * the given context. The value reference is taken over as is.
     */
    public void fromRawData(ListChoiceRawData listChoiceData, Context context)
    {
        image = ContextCompat.getDrawable(context, listChoiceData.imageId);
        label = context.getResources().getString(listChoiceData.labelId);
        value = listChoiceData.value;
    }
}
