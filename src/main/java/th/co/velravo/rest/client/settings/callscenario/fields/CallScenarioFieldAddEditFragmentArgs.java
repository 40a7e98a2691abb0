/*
 * Holds the two string arguments, additionalID and callScenariosID, for a navigation destination
 * and moves them between a Bundle or a SavedStateHandle and typed getters. The static readers fill
 * a private map and reject input that lacks either key, while the writers copy back only the keys
 * the map holds. Builder assembles the same map by hand and passes it to the private map
 * constructor. Every path therefore stores values under the same two key strings.
 */
package th.co.velravo.rest.client.settings.callscenario.fields;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CallScenarioFieldAddEditFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. Its keys must match those used by every reader, writer,
     * getter and equals, and a key that is present may still map to null.
     */
    private final HashMap arguments = new HashMap();

    private CallScenarioFieldAddEditFragmentArgs() {
    }

    /**
     * Used only by Builder.build. It copies the builder's entries, so later setter calls on the
     * builder do not change an instance that was already built.
     */
    private CallScenarioFieldAddEditFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static CallScenarioFieldAddEditFragmentArgs fromBundle(Bundle bundle) {
        CallScenarioFieldAddEditFragmentArgs __result = new CallScenarioFieldAddEditFragmentArgs();
        // Sets the class loader on the bundle before reading, so unmarshalled values resolve
        // against this app's classes.
        bundle.setClassLoader(CallScenarioFieldAddEditFragmentArgs.class.getClassLoader());
        // Only the presence of the key is checked, not whether its value is non-null. A key mapped
        // to null passes, and getAdditionalID then returns null.
        if (bundle.containsKey("additionalID")) {
            String additionalID;
            additionalID = bundle.getString("additionalID");
            __result.arguments.put("additionalID", additionalID);
        } else {
            throw new IllegalArgumentException("Required argument \"additionalID\" is missing and does not have an android:defaultValue");
        }
        // additionalID is checked first, so when both keys are missing the exception names
        // additionalID.
        if (bundle.containsKey("callScenariosID")) {
            String callScenariosID;
            callScenariosID = bundle.getString("callScenariosID");
            __result.arguments.put("callScenariosID", callScenariosID);
        } else {
            throw new IllegalArgumentException("Required argument \"callScenariosID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, with the same required keys and the same order of
     * checks. The generic get result is cast to String at the assignment, so a stored value of
     * another type fails with ClassCastException.
     */
    public static CallScenarioFieldAddEditFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        CallScenarioFieldAddEditFragmentArgs __result = new CallScenarioFieldAddEditFragmentArgs();
        if (savedStateHandle.contains("additionalID")) {
            String additionalID;
            additionalID = savedStateHandle.get("additionalID");
            __result.arguments.put("additionalID", additionalID);
        } else {
            throw new IllegalArgumentException("Required argument \"additionalID\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("callScenariosID")) {
            String callScenariosID;
            callScenariosID = savedStateHandle.get("callScenariosID");
            __result.arguments.put("callScenariosID", callScenariosID);
        } else {
            throw new IllegalArgumentException("Required argument \"callScenariosID\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null both when the key maps to null and when it is absent. Instances from
     * fromBundle, fromSavedStateHandle or either Builder constructor always hold the key.
     */
    public String getAdditionalID() {
        return (String) arguments.get("additionalID");
    }

    public String getCallScenariosID() {
        return (String) arguments.get("callScenariosID");
    }

    /**
     * Round-trips with fromBundle. Both keys are present in every instance this class creates, so
     * the bundle carries both of them, null values included.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("additionalID")) {
            String additionalID = (String) arguments.get("additionalID");
            __result.putString("additionalID", additionalID);
        }
        if (arguments.containsKey("callScenariosID")) {
            String callScenariosID = (String) arguments.get("callScenariosID");
            __result.putString("callScenariosID", callScenariosID);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("additionalID")) {
            String additionalID = (String) arguments.get("additionalID");
            __result.set("additionalID", additionalID);
        }
        if (arguments.containsKey("callScenariosID")) {
            String callScenariosID = (String) arguments.get("callScenariosID");
            __result.set("callScenariosID", callScenariosID);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CallScenarioFieldAddEditFragmentArgs that = (CallScenarioFieldAddEditFragmentArgs) object;
        // Key presence is compared before values. An absent key and a key mapped to null both read
        // back as null, but they still make the instances unequal.
        if (arguments.containsKey("additionalID") != that.arguments.containsKey("additionalID")) {
            return false;
        }
        if (getAdditionalID() != null ? !getAdditionalID().equals(that.getAdditionalID()) : that.getAdditionalID() != null) {
            return false;
        }
        if (arguments.containsKey("callScenariosID") != that.arguments.containsKey("callScenariosID")) {
            return false;
        }
        if (getCallScenariosID() != null ? !getCallScenariosID().equals(that.getCallScenariosID()) : that.getCallScenariosID() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the values, which stays consistent with equals because equal instances have
        // equal values. With both values null it gives 31*1+0=31, then 31*31+0=961.
        int result = 1;
        result = 31 * result + (getAdditionalID() != null ? getAdditionalID().hashCode() : 0);
        result = 31 * result + (getCallScenariosID() != null ? getCallScenariosID().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CallScenarioFieldAddEditFragmentArgs{"
                + "additionalID=" + getAdditionalID()
                + ", callScenariosID=" + getCallScenariosID()
                + "}";
    }

    /**
     * Mutable helper for building arguments in code. Its setters return this for chaining, and
     * build copies the map so the builder can be reused.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both values are stored even when null, so build always yields an instance with both keys
         * present.
         */
        public Builder(String additionalID, String callScenariosID) {
            this.arguments.put("additionalID", additionalID);
            this.arguments.put("callScenariosID", callScenariosID);
        }

        /**
         * Starts from an existing instance's entries, so a caller can change one value and keep
         * the other.
         */
        public Builder(CallScenarioFieldAddEditFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public CallScenarioFieldAddEditFragmentArgs build() {
            CallScenarioFieldAddEditFragmentArgs result = new CallScenarioFieldAddEditFragmentArgs(arguments);
            return result;
        }

        public Builder setAdditionalID(String additionalID) {
            this.arguments.put("additionalID", additionalID);
            return this;
        }

        public Builder setCallScenariosID(String callScenariosID) {
            this.arguments.put("callScenariosID", callScenariosID);
            return this;
        }

        public String getAdditionalID() {
            return (String) arguments.get("additionalID");
        }

        public String getCallScenariosID() {
            return (String) arguments.get("callScenariosID");
        }
    }
}
