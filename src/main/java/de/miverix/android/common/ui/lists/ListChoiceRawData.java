/*
 * Describes a list entry by its label and image resource ids and converts arrays of such entries
 * into ListChoiceData with the resources resolved.
 */
package de.miverix.android.common.ui.lists;

import android.content.Context;

public class ListChoiceRawData
{
    public int labelId;
    public int imageId;
    public Object value;

    public ListChoiceRawData(int labelId, int imageId, Object value)
    {
        this.labelId = labelId;
        this.imageId = imageId;
        this.value = value;
    }

    /**
     * The result has the same length and order as the input, and each entry is resolved through
     * fromRawData. An empty input array gives an empty result.
     */
    public static ListChoiceData[] toFinalData(ListChoiceRawData[] rawDatas, Context context)
    {
        ListChoiceData[] datas = new ListChoiceData[rawDatas.length];
        int counter = 0;
        for (ListChoiceRawData rawData : rawDatas)
        {
            ListChoiceData data = new ListChoiceData();
            data.fromRawData(rawData, context);
            datas[counter] = data;
            counter++;
        }
        return datas;
    }


}
