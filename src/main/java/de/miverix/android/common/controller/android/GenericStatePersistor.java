/*
 * Entry point for storing one value with a type marker in a Bundle or Intent and reading it back;
 * by default the value sits under GENERIC_DATA and its type name under GENERIC_DATA plus "_TYPE".
 */
package de.miverix.android.common.controller.android;

import android.content.Intent;
import android.os.Bundle;

public class GenericStatePersistor {

    public static final String GENERIC_DATA = "GENERICALLY_SAVED_DATA";
    public static final String TYPE = "_TYPE";
    public static final String GENERIC_TYPE = GENERIC_DATA + TYPE;

    /**
     * Entry method, just to have an entry method.
     * This is exactly the same as new GenericStateWriter(data).
     */
    public GenericStateWriter write(Object data) {
        return new GenericStateWriter(data);
    }

    public Object readFrom(Bundle source) {
        return new GenericStateReader(GENERIC_DATA).from(source);
    }

    public Object readFrom(Intent source) {
        return new GenericStateReader(GENERIC_DATA).from(source);
    }

    /**
     * Pairs with write(data).as(key): reading "entry" looks for the type name under "entry_TYPE".
     */
    public GenericStateReader read(String key) {
        return new GenericStateReader(key);
    }

}
