/*
 * Reads back a value stored by GenericStateWriter. It first looks up the type name saved under the
 * data key plus "_TYPE" and turns it into a DataType, then uses the matching typed getter on the
 * data key. A missing source or a missing type marker yields null rather than an error.
 */
package de.miverix.android.common.controller.android;

import android.content.Intent;
import android.os.Bundle;

import de.miverix.android.common.ui.DataType;

public class GenericStateReader {

    /**
     * The constructor always replaces this default, deriving the type key from the given data key.
     */
    private String typeKey = GenericStatePersistor.GENERIC_TYPE;

    private String dataKey;

    public GenericStateReader(String dataKey) {
        this.dataKey = dataKey;
        typeKey = dataKey + GenericStatePersistor.TYPE;
    }

    public Object from(Intent intent) {
        Object result = null;

        if (intent != null && intent.hasExtra(typeKey)) {
            // An unknown type name makes the enum's valueOf throw IllegalArgumentException, so the
            // stored name must be one the writer produced.
            DataType type = DataType.valueOf(intent.getStringExtra(typeKey));
            switch (type) {
                case PARCELABLE:
                    result = intent.getParcelableExtra(dataKey);
                    break;
                case SERIALIZABLE:
                    result = intent.getSerializableExtra(dataKey);
                    break;
                case STRING:
                    result = intent.getStringExtra(dataKey);
                    break;
                case INTEGER:
                    // If the type marker exists but the value is missing, INTEGER reads as 0 and
                    // BOOLEAN as false, and both come back boxed as Object.
                    result = intent.getIntExtra(dataKey, 0);
                    break;
                case BOOLEAN:
                    result = intent.getBooleanExtra(dataKey, false);
                    break;
                case ARRAY_LIST_OF_PARCELABLES:
                    result = intent.getParcelableArrayListExtra(dataKey);
                    break;
            };
        }

        return result;
    }

    public Object from(Bundle bundle) {
        Object result = null;

        if (bundle != null && bundle.containsKey(typeKey)) {
            DataType type = DataType.valueOf(bundle.getString(typeKey));
            switch (type) {
                case PARCELABLE:
                    result = bundle.getParcelable(dataKey);
                    break;
                case SERIALIZABLE:
                    result = bundle.getSerializable(dataKey);
                    break;
                case STRING:
                    result = bundle.getString(dataKey);
                    break;
                case INTEGER:
                    // Bundle getters fall back the same way, to 0 and false, when the data key is
                    // absent.
                    result = bundle.getInt(dataKey);
                    break;
                case BOOLEAN:
                    result = bundle.getBoolean(dataKey);
                    break;
                case ARRAY_LIST_OF_PARCELABLES:
                    result = bundle.getParcelableArrayList(dataKey);
                    break;
            };
        }

        return result;
    }

}
