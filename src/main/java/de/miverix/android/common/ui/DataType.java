/*
 * Chooses a storage kind for a value, testing Parcelable, String, Integer, Boolean, a non-empty
 * ArrayList of Parcelables, then Serializable in that order; null or anything else yields null.
 */
package de.miverix.android.common.ui;

import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public enum DataType {
    PARCELABLE,
    SERIALIZABLE,
    STRING,
    INTEGER,
    BOOLEAN,
    ARRAY_LIST_OF_PARCELABLES;

    /**
     * String is Serializable, so order matters. An empty ArrayList falls through to SERIALIZABLE.
     * A String-typed argument binds to the enum's built-in valueOf(String) name lookup instead.
     */
    public static DataType valueOf(final Object value) {
        if (value instanceof Parcelable) {
            return PARCELABLE;
        } else if (value instanceof String) {
            return STRING;
        } else if (value instanceof Integer) {
            return INTEGER;
        } else if (value instanceof Boolean) {
            return BOOLEAN;
        } else if (isArrayListOfParcelables(value)) {
            return ARRAY_LIST_OF_PARCELABLES;
        } else if (value instanceof Serializable) {
            return SERIALIZABLE;
        } else {
            return null;
        }
    }

    private static boolean isArrayListOfParcelables(Object value) {
        return (value instanceof ArrayList<?>) && !((ArrayList<?>) value).isEmpty()
            && (((ArrayList<?>) value).get(0) instanceof Parcelable);
    }

}
