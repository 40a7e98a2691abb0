/*
 * Supplies the one outgoing navigation action from this screen, carrying six arguments to the
 * destination reached by its action id. The static factory takes every argument at once. The
 * action object keeps the arguments in a name-keyed map, and setters can overwrite entries before
 * navigation. When getArguments is called, the map is turned into a Bundle, and the two object
 * arguments are stored as Parcelable or Serializable depending on their class. equals and hashCode
 * include the action id as well as the arguments.
 */
package th.co.velravo.rest.client.settings.callscenario.fields;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.model.useraccount.UserFeature;

public class CallScenarioFieldAddEditFragmentDirections {
    /**
     * Private constructor, so the static factory is the only way to obtain an action.
     */
    private CallScenarioFieldAddEditFragmentDirections() {
    }

    /**
     * All six arguments are required and none has a default, so callers pass a value even for an
     * argument they intend to overwrite later with a setter.
     */
    public static ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment actionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment(
            boolean isFallBack, String scenarioId, String fallbackForwardingInstruction,
            CallScenario fallBackScenario, UserFeature showExHandling,
            boolean extHandlingBookable) {
        return new ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment(isFallBack, scenarioId, fallbackForwardingInstruction, fallBackScenario, showExHandling, extHandlingBookable);
    }

    public static class ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment implements NavDirections {
        /**
         * Booleans are stored boxed. The constructor puts every argument, so each key is present
         * from construction onward and the boolean getters never unbox a missing entry.
         */
        private final HashMap arguments = new HashMap();

        private ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment(boolean isFallBack,
                String scenarioId, String fallbackForwardingInstruction,
                CallScenario fallBackScenario, UserFeature showExHandling,
                boolean extHandlingBookable) {
            this.arguments.put("isFallBack", isFallBack);
            this.arguments.put("scenarioId", scenarioId);
            this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
            this.arguments.put("fallBackScenario", fallBackScenario);
            this.arguments.put("showExHandling", showExHandling);
            this.arguments.put("extHandlingBookable", extHandlingBookable);
        }

        /**
         * Each setter overwrites one entry and returns this, so calls can be chained on the
         * factory result before navigating.
         */
        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setIsFallBack(
                boolean isFallBack) {
            this.arguments.put("isFallBack", isFallBack);
            return this;
        }

        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setScenarioId(
                String scenarioId) {
            this.arguments.put("scenarioId", scenarioId);
            return this;
        }

        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setFallbackForwardingInstruction(
                String fallbackForwardingInstruction) {
            this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
            return this;
        }

        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setFallBackScenario(
                CallScenario fallBackScenario) {
            this.arguments.put("fallBackScenario", fallBackScenario);
            return this;
        }

        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setShowExHandling(
                UserFeature showExHandling) {
            this.arguments.put("showExHandling", showExHandling);
            return this;
        }

        public ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment setExtHandlingBookable(
                boolean extHandlingBookable) {
            this.arguments.put("extHandlingBookable", extHandlingBookable);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Builds a fresh Bundle on each call, so setter calls made after an earlier read show
            // up the next time it is read.
            Bundle __result = new Bundle();
            if (arguments.containsKey("isFallBack")) {
                boolean isFallBack = (Boolean) arguments.get("isFallBack");
                __result.putBoolean("isFallBack", isFallBack);
            }
            if (arguments.containsKey("scenarioId")) {
                String scenarioId = (String) arguments.get("scenarioId");
                __result.putString("scenarioId", scenarioId);
            }
            if (arguments.containsKey("fallbackForwardingInstruction")) {
                String fallbackForwardingInstruction = (String) arguments.get("fallbackForwardingInstruction");
                __result.putString("fallbackForwardingInstruction", fallbackForwardingInstruction);
            }
            if (arguments.containsKey("fallBackScenario")) {
                CallScenario fallBackScenario = (CallScenario) arguments.get("fallBackScenario");
                // The Parcelable check is made on the declared class, not on the value. A null
                // value also takes this branch, because Class.cast(null) returns null and the
                // bundle then holds null under the key.
                if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
                    __result.putParcelable("fallBackScenario", Parcelable.class.cast(fallBackScenario));
                } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
                    __result.putSerializable("fallBackScenario", Serializable.class.cast(fallBackScenario));
                } else {
                    throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("showExHandling")) {
                UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
                // Same choice as for fallBackScenario, applied to the UserFeature argument.
                if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
                    __result.putParcelable("showExHandling", Parcelable.class.cast(showExHandling));
                } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
                    __result.putSerializable("showExHandling", Serializable.class.cast(showExHandling));
                } else {
                    throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("extHandlingBookable")) {
                boolean extHandlingBookable = (Boolean) arguments.get("extHandlingBookable");
                __result.putBoolean("extHandlingBookable", extHandlingBookable);
            }
            return __result;
        }

        /**
         * Unboxing cannot meet null here, because the constructor and the setter only ever store a
         * boxed primitive under this key.
         */
        public boolean getIsFallBack() {
            return (Boolean) arguments.get("isFallBack");
        }

        public String getScenarioId() {
            return (String) arguments.get("scenarioId");
        }

        public String getFallbackForwardingInstruction() {
            return (String) arguments.get("fallbackForwardingInstruction");
        }

        public CallScenario getFallBackScenario() {
            return (CallScenario) arguments.get("fallBackScenario");
        }

        public UserFeature getShowExHandling() {
            return (UserFeature) arguments.get("showExHandling");
        }

        public boolean getExtHandlingBookable() {
            return (Boolean) arguments.get("extHandlingBookable");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment that = (ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment) object;
            // Each argument is compared first by key presence and then by value. The booleans are
            // compared as primitives and the objects with null-aware equals.
            if (arguments.containsKey("isFallBack") != that.arguments.containsKey("isFallBack")) {
                return false;
            }
            if (getIsFallBack() != that.getIsFallBack()) {
                return false;
            }
            if (arguments.containsKey("scenarioId") != that.arguments.containsKey("scenarioId")) {
                return false;
            }
            if (getScenarioId() != null ? !getScenarioId().equals(that.getScenarioId()) : that.getScenarioId() != null) {
                return false;
            }
            if (arguments.containsKey("fallbackForwardingInstruction") != that.arguments.containsKey("fallbackForwardingInstruction")) {
                return false;
            }
            if (getFallbackForwardingInstruction() != null ? !getFallbackForwardingInstruction().equals(that.getFallbackForwardingInstruction()) : that.getFallbackForwardingInstruction() != null) {
                return false;
            }
            if (arguments.containsKey("fallBackScenario") != that.arguments.containsKey("fallBackScenario")) {
                return false;
            }
            if (getFallBackScenario() != null ? !getFallBackScenario().equals(that.getFallBackScenario()) : that.getFallBackScenario() != null) {
                return false;
            }
            if (arguments.containsKey("showExHandling") != that.arguments.containsKey("showExHandling")) {
                return false;
            }
            if (getShowExHandling() != null ? !getShowExHandling().equals(that.getShowExHandling()) : that.getShowExHandling() != null) {
                return false;
            }
            if (arguments.containsKey("extHandlingBookable") != that.arguments.containsKey("extHandlingBookable")) {
                return false;
            }
            if (getExtHandlingBookable() != that.getExtHandlingBookable()) {
                return false;
            }
            // The action id is part of equality even though it is a constant for this class.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Booleans contribute 1 or 0. For example, isFallBack true makes the running hash
            // 31*1+1=32 at this step.
            result = 31 * result + (getIsFallBack() ? 1 : 0);
            result = 31 * result + (getScenarioId() != null ? getScenarioId().hashCode() : 0);
            result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
            result = 31 * result + (getFallBackScenario() != null ? getFallBackScenario().hashCode() : 0);
            result = 31 * result + (getShowExHandling() != null ? getShowExHandling().hashCode() : 0);
            result = 31 * result + (getExtHandlingBookable() ? 1 : 0);
            // The action id is added last, matching its use in equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCallScenarioFieldAddEditFragmentToCallScenarioAddEditFragment("
                    + "actionId=" + getActionId()
                    + "){isFallBack=" + getIsFallBack()
                    + ", scenarioId=" + getScenarioId()
                    + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
                    + ", fallBackScenario=" + getFallBackScenario()
                    + ", showExHandling=" + getShowExHandling()
                    + ", extHandlingBookable=" + getExtHandlingBookable()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action. The navigation controller uses it to find the
            // target destination, which receives the Bundle from getArguments.
            return R.id.action_callScenarioFieldAddEditFragment_to_callScenarioAddEditFragment;
        }
    }
}
