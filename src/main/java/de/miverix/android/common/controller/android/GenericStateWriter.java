/*
 * Stores one value plus its DataType name in a Bundle or Intent so GenericStateReader can restore
 * it with the right getter. Callers create it with the value, may call as(key) to choose the key,
 * then call to(target). The type is derived from the value, and when DataType yields none, nothing
 * is written.
 */
package de.miverix.android.common.controller.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import de.miverix.android.common.ui.DataType;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericStateWriter {

    /**
     * These defaults match GenericStatePersistor.readFrom, so a writer used without as() is read
     * back by it.
     */
    private String dataKey = GenericStatePersistor.GENERIC_DATA;
    private String typeKey = GenericStatePersistor.GENERIC_TYPE;

    private Object data;

    public GenericStateWriter(Object data) {
        this.data = data;
    }

    /**
     * Renames both keys together and returns this for chaining; as("entry") writes the value under
     * "entry" and the type under "entry_TYPE". It must be called before to() to take effect.
     */
    public GenericStateWriter as(String dataKey) {
        this.dataKey = dataKey;
        typeKey = dataKey + GenericStatePersistor.TYPE;

        return this;
    }

    public void to(Bundle target) {
        DataType type = DataType.valueOf(data);
        // Returning here leaves the target untouched, so a later reader finds no type key and
        // returns null.
        if (type == null) {
            return;
        }

        // The type marker is written before the value, and the casts below rely on DataType having
        // classified the data by its runtime type.
        target.putString(typeKey, type.name());

        switch (type) {
            case PARCELABLE:
                target.putParcelable(dataKey, (Parcelable)data);
                break;
            case SERIALIZABLE:
                target.putSerializable(dataKey, (Serializable)data);
                break;
            case STRING:
                target.putString(dataKey, (String)data);
                break;
            case INTEGER:
                target.putInt(dataKey, (Integer)data);
                break;
            case BOOLEAN:
                target.putBoolean(dataKey, (Boolean)data);
                break;
            case ARRAY_LIST_OF_PARCELABLES:
                target.putParcelableArrayList(dataKey, (ArrayList<? extends Parcelable>)data);
                break;
        };
    }

    public void to(Intent target) {
        DataType type = DataType.valueOf(data);
        if (type == null) {
            return;
        }

        target.putExtra(typeKey, type.name());

        switch (type) {
            case PARCELABLE:
                target.putExtra(dataKey, (Parcelable)data);
                break;
            case SERIALIZABLE:
                target.putExtra(dataKey, (Serializable)data);
                break;
            case STRING:
                target.putExtra(dataKey, (String)data);
                break;
            case INTEGER:
                target.putExtra(dataKey, (Integer)data);
                break;
            case BOOLEAN:
                target.putExtra(dataKey, (Boolean)data);
                break;
            case ARRAY_LIST_OF_PARCELABLES:
                target.putParcelableArrayListExtra(dataKey, (ArrayList<? extends Parcelable>)data);
                break;
        };
    }

}
