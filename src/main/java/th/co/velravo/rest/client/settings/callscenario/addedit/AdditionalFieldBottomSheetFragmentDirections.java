/*
 * Provides the two navigation actions leaving AdditionalFieldBottomSheetFragment, each as a
 * NavDirections object that pairs a fixed action resource ID with its arguments. Both action
 * constructors are private, so the static factory methods are the only way to create them, and
 * they store every passed value, null included, in a raw map. Setters replace one entry and return
 * the same object for chaining. getArguments turns the map into a Bundle at navigation time, and
 * equals and hashCode cover both the arguments and the action ID.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.model.useraccount.UserFeature;

/**
 * The private constructor leaves the class as a holder for the static factory methods and nested
 * action types only.
 */
public class AdditionalFieldBottomSheetFragmentDirections {
  private AdditionalFieldBottomSheetFragmentDirections() {
  }

  /**
   * Both IDs are stored exactly as passed; a null additionalID is kept and later written to the
   * Bundle as a null string.
   */
  @NonNull
  public static ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment actionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(
      @Nullable String additionalID, @NonNull String callScenariosID) {
    return new ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(additionalID, callScenariosID);
  }

  /**
   * All six values go into the action unchanged; the two booleans are boxed, and nullable ones
   * stay null until getArguments writes them.
   */
  @NonNull
  public static ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment actionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment(
      boolean isFallBack, @Nullable String scenarioId,
      @Nullable String fallbackForwardingInstruction, @Nullable CallScenario fallBackScenario,
      @Nullable UserFeature showExHandling, boolean extHandlingBookable) {
    return new ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment(isFallBack, scenarioId, fallbackForwardingInstruction, fallBackScenario, showExHandling, extHandlingBookable);
  }

  /**
   * Navigation action carrying two string IDs; both keys are always present because the
   * constructor puts them, even when a value is null.
   */
  public static class ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(
        @Nullable String additionalID, @NonNull String callScenariosID) {
      this.arguments.put("additionalID", additionalID);
      this.arguments.put("callScenariosID", callScenariosID);
    }

    /**
     * Overwrites the entry in place and returns this same object, so chained calls change one
     * action rather than making copies.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment setAdditionalID(
        @NonNull String additionalID) {
      this.arguments.put("additionalID", additionalID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment setCallScenariosID(
        @NonNull String callScenariosID) {
      this.arguments.put("callScenariosID", callScenariosID);
      return this;
    }

    /**
     * Builds a new Bundle on each call from the current map, so setter calls made before
     * navigating are reflected.
     */
    @Override
    @SuppressWarnings("unchecked")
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

    /**
     * The constant comes from the app's R.id resources and identifies which action in the
     * navigation graph is taken.
     */
    @Override
    public int getActionId() {
      return R.id.action_additionalFieldBottomSheetFragment_to_callScenarioFieldAddEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAdditionalID() {
      return (String) arguments.get("additionalID");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCallScenariosID() {
      return (String) arguments.get("callScenariosID");
    }

    /**
     * Besides the two IDs, the action ID is compared too; since it is one fixed constant per
     * class, two instances of this class always match on it.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment that = (ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment) object;
      if (arguments.containsKey("additionalID") != that.arguments.containsKey("additionalID")) {
        return false;
      }
      // A null getter result on both sides counts as equal; otherwise String.equals decides.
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAdditionalID() != null ? getAdditionalID().hashCode() : 0);
      result = 31 * result + (getCallScenariosID() != null ? getCallScenariosID().hashCode() : 0);
      // Example with additionalID null and callScenariosID "a": 31*1+0 = 31, then 31*31+97 = 1058,
      // then 31*1058 + actionId = 32798 + actionId, with int overflow wrapping silently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAdditionalFieldBottomSheetFragmentToCallScenarioFieldAddEditFragment(actionId=" + getActionId() + "){"
          + "additionalID=" + getAdditionalID()
          + ", callScenariosID=" + getCallScenariosID()
          + "}";
    }
  }

  /**
   * Navigation action carrying six arguments: two booleans, two nullable strings, and nullable
   * CallScenario and UserFeature objects that getArguments must put into a Bundle according to
   * their type.
   */
  public static class ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Every key is inserted here, so all containsKey checks later in this class find their key for
     * any instance made by the factory method.
     */
    @SuppressWarnings("unchecked")
    private ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment(boolean isFallBack,
        @Nullable String scenarioId, @Nullable String fallbackForwardingInstruction,
        @Nullable CallScenario fallBackScenario, @Nullable UserFeature showExHandling,
        boolean extHandlingBookable) {
      this.arguments.put("isFallBack", isFallBack);
      this.arguments.put("scenarioId", scenarioId);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallBackScenario", fallBackScenario);
      this.arguments.put("showExHandling", showExHandling);
      this.arguments.put("extHandlingBookable", extHandlingBookable);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setIsFallBack(
        boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setScenarioId(
        @Nullable String scenarioId) {
      this.arguments.put("scenarioId", scenarioId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setFallbackForwardingInstruction(
        @Nullable String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    /**
     * The object is stored as the reference given, not copied, so changes made to it before
     * navigation show up in getArguments.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setFallBackScenario(
        @Nullable CallScenario fallBackScenario) {
      this.arguments.put("fallBackScenario", fallBackScenario);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setShowExHandling(
        @Nullable UserFeature showExHandling) {
      this.arguments.put("showExHandling", showExHandling);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment setExtHandlingBookable(
        boolean extHandlingBookable) {
      this.arguments.put("extHandlingBookable", extHandlingBookable);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFallBack")) {
        boolean isFallBack = (boolean) arguments.get("isFallBack");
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
        // The Parcelable test is on the declared class, not the value. A null value also takes
        // this branch, because Parcelable.class.cast(null) returns null and putParcelable accepts
        // it.
        if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
          __result.putParcelable("fallBackScenario", Parcelable.class.cast(fallBackScenario));
        } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
          __result.putSerializable("fallBackScenario", Serializable.class.cast(fallBackScenario));
        } else {
          throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // UserFeature follows the same order as fallBackScenario above: Parcelable first, then
      // Serializable, otherwise an exception.
      if (arguments.containsKey("showExHandling")) {
        UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
        if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
          __result.putParcelable("showExHandling", Parcelable.class.cast(showExHandling));
        } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
          __result.putSerializable("showExHandling", Serializable.class.cast(showExHandling));
        } else {
          throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("extHandlingBookable")) {
        boolean extHandlingBookable = (boolean) arguments.get("extHandlingBookable");
        __result.putBoolean("extHandlingBookable", extHandlingBookable);
      }
      return __result;
    }

    /**
     * Fixed resource ID for this action; equals compares it and hashCode adds it last.
     */
    @Override
    public int getActionId() {
      return R.id.action_additionalFieldBottomSheetFragment_to_callScenarioAddEditFragment;
    }

    /**
     * Unboxes the stored Boolean, which is present for every factory-made instance because the
     * constructor inserts it.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFallBack() {
      return (boolean) arguments.get("isFallBack");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getScenarioId() {
      return (String) arguments.get("scenarioId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    /**
     * Returns the stored reference, which is null when the factory or setter was given null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public CallScenario getFallBackScenario() {
      return (CallScenario) arguments.get("fallBackScenario");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserFeature getShowExHandling() {
      return (UserFeature) arguments.get("showExHandling");
    }

    @SuppressWarnings("unchecked")
    public boolean getExtHandlingBookable() {
      return (boolean) arguments.get("extHandlingBookable");
    }

    /**
     * Checks each of the six keys for presence and then value, in constructor order, and finally
     * the action ID; the two object arguments are compared with the equals of CallScenario and
     * UserFeature.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment that = (ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans contribute 1 or 0. With isFallBack true, every nullable argument null and
      // extHandlingBookable false, the first six steps give 32, 992, 30752, 953312, 29552672 and
      // 916132832. The last step, 31*916132832 plus the action ID, exceeds the int range and
      // wraps.
      result = 31 * result + (getIsFallBack() ? 1 : 0);
      result = 31 * result + (getScenarioId() != null ? getScenarioId().hashCode() : 0);
      result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
      result = 31 * result + (getFallBackScenario() != null ? getFallBackScenario().hashCode() : 0);
      result = 31 * result + (getShowExHandling() != null ? getShowExHandling().hashCode() : 0);
      result = 31 * result + (getExtHandlingBookable() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads through the getters, so null objects print as "null" and the action ID appears before
     * the braces.
     */
    @Override
    public String toString() {
      return "ActionAdditionalFieldBottomSheetFragmentToCallScenarioAddEditFragment(actionId=" + getActionId() + "){"
          + "isFallBack=" + getIsFallBack()
          + ", scenarioId=" + getScenarioId()
          + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
          + ", fallBackScenario=" + getFallBackScenario()
          + ", showExHandling=" + getShowExHandling()
          + ", extHandlingBookable=" + getExtHandlingBookable()
          + "}";
    }
  }
}
