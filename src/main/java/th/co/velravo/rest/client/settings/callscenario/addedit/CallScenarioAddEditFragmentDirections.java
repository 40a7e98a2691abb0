/*
 * Defines the navigation actions that lead out of the call-scenario add/edit screen. One action,
 * with no arguments, returns to the scenarios list. Two others carry arguments, one to an
 * additional-field bottom sheet and one to a field add/edit screen. Each argument-carrying action
 * keeps its values in a name-keyed map and lets setters replace them after creation. It converts
 * them to a fresh Bundle in getArguments and reports its R.id action through getActionId. Static
 * factory methods are the only way to get an action.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.util.HashMap;

public class CallScenarioAddEditFragmentDirections {
  /**
   * Private, so no instance exists. The class serves only as a holder for the static factories and
   * nested action types.
   */
  private CallScenarioAddEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCallScenarioAddEditFragmentToCallScenariosFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_callScenarioAddEditFragment_to_callScenariosFragment);
  }

  /**
   * The argument is keyed "scenarioID", with upper-case ID. That is not the same as the
   * "scenarioId" key the add/edit screen's own arguments use, so renaming one does not carry over
   * to the other.
   */
  @NonNull
  public static ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment actionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment(
      String scenarioID, boolean isFallBack) {
    return new ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment(scenarioID, isFallBack);
  }

  @NonNull
  public static ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment actionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(
      String additionalID, String callScenariosID) {
    return new ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(additionalID, callScenariosID);
  }

  /**
   * Action to the additional-field bottom sheet, carrying a scenario id and a fallback flag.
   */
  public static class ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, and it puts both keys, so every instance has "scenarioID" and "isFallBack" present
     * from the start.
     */
    @SuppressWarnings("unchecked")
    private ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment(
        String scenarioID, boolean isFallBack) {
      this.arguments.put("scenarioID", scenarioID);
      this.arguments.put("isFallBack", isFallBack);
    }

    /**
     * Setters overwrite one entry and return this, so they can be chained on the object the
     * factory returns.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment setScenarioID(
        String scenarioID) {
      this.arguments.put("scenarioID", scenarioID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment setIsFallBack(
        boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    /**
     * Builds a new Bundle on every call. Both keys are always present, so both are always written,
     * and a null scenarioID is written as a null string.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("scenarioID")) {
        String scenarioID = (String) arguments.get("scenarioID");
        __result.putString("scenarioID", scenarioID);
      }
      if (arguments.containsKey("isFallBack")) {
        boolean isFallBack = (boolean) arguments.get("isFallBack");
        __result.putBoolean("isFallBack", isFallBack);
      }
      return __result;
    }

    /**
     * Navigation resolves the destination from this action id, and equals and hashCode include it
     * too.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_callScenarioAddEditFragment_to_additionalFieldBottomSheetFragment;
    }

    @SuppressWarnings("unchecked")
    public String getScenarioID() {
      return (String) arguments.get("scenarioID");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFallBack() {
      // Unboxes the stored Boolean. The constructor and setter take a primitive, so the value is
      // never null.
      return (boolean) arguments.get("isFallBack");
    }

    /**
     * Compares presence and value for each argument, then the action id. Only instances of exactly
     * this class can be equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment that = (ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment) object;
      if (arguments.containsKey("scenarioID") != that.arguments.containsKey("scenarioID")) {
        return false;
      }
      if (getScenarioID() != null ? !getScenarioID().equals(that.getScenarioID()) : that.getScenarioID() != null) {
        return false;
      }
      if (arguments.containsKey("isFallBack") != that.arguments.containsKey("isFallBack")) {
        return false;
      }
      if (getIsFallBack() != that.getIsFallBack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-multiplier pattern as the argument holder, with null as 0, and the action id is
     * added last. Example: a null scenarioID and false give 31 × (31 × 1 + 0) + 0, which is 961,
     * then 961 × 31 plus the id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getScenarioID() != null ? getScenarioID().hashCode() : 0);
      result = 31 * result + (getIsFallBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCallScenarioAddEditFragmentToAdditionalFieldBottomSheetFragment(actionId=" + getActionId() + "){"
          + "scenarioID=" + getScenarioID()
          + ", isFallBack=" + getIsFallBack()
          + "}";
    }
  }

  /**
   * Action to the field add/edit screen, carrying an additional-field id and a call-scenario id.
   * Both are strings and either can be null.
   */
  public static class ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Puts both keys, so getArguments always writes both "additionalID" and "callScenariosID".
     */
    @SuppressWarnings("unchecked")
    private ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(
        String additionalID, String callScenariosID) {
      this.arguments.put("additionalID", additionalID);
      this.arguments.put("callScenariosID", callScenariosID);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment setAdditionalID(
        String additionalID) {
      this.arguments.put("additionalID", additionalID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment setCallScenariosID(
        String callScenariosID) {
      this.arguments.put("callScenariosID", callScenariosID);
      return this;
    }

    /**
     * Returns a new Bundle each time, so changes made to it do not reach this action's map.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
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

    @Override
    @IdRes
    public int getActionId() {
      // Shares its action id with no other action in this file, and equals compares it along with
      // the two ids.
      return R.id.action_callScenarioAddEditFragment_to_callScenarioFieldAddEditFragment;
    }

    @SuppressWarnings("unchecked")
    public String getAdditionalID() {
      return (String) arguments.get("additionalID");
    }

    @SuppressWarnings("unchecked")
    public String getCallScenariosID() {
      return (String) arguments.get("callScenariosID");
    }

    /**
     * Two actions are equal when both ids match, with null equal to null, and the action ids
     * match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment that = (ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds additionalID and then callScenariosID, null counting as 0, and then adds the action
     * id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAdditionalID() != null ? getAdditionalID().hashCode() : 0);
      result = 31 * result + (getCallScenariosID() != null ? getCallScenariosID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCallScenarioAddEditFragmentToCallScenarioFieldAddEditFragment(actionId=" + getActionId() + "){"
          + "additionalID=" + getAdditionalID()
          + ", callScenariosID=" + getCallScenariosID()
          + "}";
    }
  }
}
