/*
 * Builds the navigation requests that leave the call scenarios screen for either the add/edit
 * screen or the templates screen. Each request object keeps its argument values in a HashMap keyed
 * by argument name. A static factory fills every key, and chained setters can overwrite single
 * values before navigating. getArguments copies the map into a Bundle, choosing putParcelable or
 * putSerializable for object values by testing the declared class at runtime. getActionId names
 * the navigation action, and equals, hashCode and toString all work from the current map values
 * plus that action id.
 */
package th.co.velravo.rest.client.settings.callscenario.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.model.useraccount.UserFeature;

/**
 * Holds only static factories, and the private constructor below stops it from being instantiated.
 */
public class CallScenariosFragmentDirections {
  private CallScenariosFragmentDirections() {
  }

  /**
   * Returns a new request holding all six values as given, with nulls stored as they are for the
   * String and object arguments; the caller can still change any value through the chained setters
   * before handing it to navigation.
   */
  public static ActionCallScenariosFragmentToCallScenarioAddEditFragment actionCallScenariosFragmentToCallScenarioAddEditFragment(
      boolean isFallBack, String scenarioId, String fallbackForwardingInstruction,
      CallScenario fallBackScenario, UserFeature showExHandling, boolean extHandlingBookable) {
    return new ActionCallScenariosFragmentToCallScenarioAddEditFragment(isFallBack, scenarioId, fallbackForwardingInstruction, fallBackScenario, showExHandling, extHandlingBookable);
  }

  /**
   * Same pattern for the templates screen with three values; callScenarioSize is passed and stored
   * as a String, unchanged.
   */
  public static ActionCallScenariosFragmentToCallScenarioTemplatesFragment actionCallScenariosFragmentToCallScenarioTemplatesFragment(
      String callScenarioSize, String fallbackForwardingInstruction,
      CallScenario fallbackCallScenario) {
    return new ActionCallScenariosFragmentToCallScenarioTemplatesFragment(callScenarioSize, fallbackForwardingInstruction, fallbackCallScenario);
  }

  /**
   * Describes one navigation to the add/edit destination: the map holds the argument values,
   * getArguments turns them into a Bundle and getActionId supplies the action resource id that
   * goes with them.
   */
  public static class ActionCallScenariosFragmentToCallScenarioAddEditFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the booleans go in as Boolean through autoboxing
     * and the getters cast them back. The constructor puts every key and nothing removes one, so
     * each key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method, which puts all six keys even
     * when a value is null.
     */
    private ActionCallScenariosFragmentToCallScenarioAddEditFragment(boolean isFallBack,
        String scenarioId, String fallbackForwardingInstruction, CallScenario fallBackScenario,
        UserFeature showExHandling, boolean extHandlingBookable) {
      this.arguments.put("isFallBack", isFallBack);
      this.arguments.put("scenarioId", scenarioId);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallBackScenario", fallBackScenario);
      this.arguments.put("showExHandling", showExHandling);
      this.arguments.put("extHandlingBookable", extHandlingBookable);
    }

    /**
     * Each setter overwrites one key and returns this, so calls chain, e.g.
     * factory(...).setScenarioId("x").setIsFallBack(true); the object is changed in place, not
     * copied.
     */
    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setIsFallBack(boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setScenarioId(String scenarioId) {
      this.arguments.put("scenarioId", scenarioId);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setFallbackForwardingInstruction(
        String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setFallBackScenario(
        CallScenario fallBackScenario) {
      this.arguments.put("fallBackScenario", fallBackScenario);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setShowExHandling(
        UserFeature showExHandling) {
      this.arguments.put("showExHandling", showExHandling);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioAddEditFragment setExtHandlingBookable(
        boolean extHandlingBookable) {
      this.arguments.put("extHandlingBookable", extHandlingBookable);
      return this;
    }

    /**
     * Builds a new Bundle on every call from the current map contents, so setter calls made
     * earlier are reflected; each key is copied only if present, which for objects built here is
     * always the case.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFallBack")) {
        // Unboxes the stored Boolean, which cannot be null because it was put from a primitive.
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
        // The type test is on the declared class, not on the instance, so the same branch is taken
        // for every non-null value; a null value always goes through putParcelable, which stores a
        // null entry under the key.
        if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
          __result.putParcelable("fallBackScenario", (Parcelable) Parcelable.class.cast(fallBackScenario));
        } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
          __result.putSerializable("fallBackScenario", (Serializable) Serializable.class.cast(fallBackScenario));
        } else {
          // Reached only for a non-null value whose class is neither Parcelable nor Serializable,
          // so the failure appears when the Bundle is built, not when the request is created.
          throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showExHandling")) {
        UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
        // Same rule as for fallBackScenario, applied to UserFeature.
        if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
          __result.putParcelable("showExHandling", (Parcelable) Parcelable.class.cast(showExHandling));
        } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
          __result.putSerializable("showExHandling", (Serializable) Serializable.class.cast(showExHandling));
        } else {
          throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Copied last, mirroring the constructor's key order; the order has no effect on the
      // Bundle's contents.
      if (arguments.containsKey("extHandlingBookable")) {
        boolean extHandlingBookable = (boolean) arguments.get("extHandlingBookable");
        __result.putBoolean("extHandlingBookable", extHandlingBookable);
      }
      return __result;
    }

    /**
     * The id is fixed for this class, so in equals and hashCode it never tells two instances of
     * this class apart.
     */
    @Override
    public int getActionId() {
      return R.id.action_callScenariosFragment_to_callScenarioAddEditFragment;
    }

    /**
     * Casts and unboxes; a NullPointerException could only come from a null value, which the
     * constructor and setter cannot store because both take a primitive.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFallBack() {
      return (boolean) arguments.get("isFallBack");
    }

    @SuppressWarnings("unchecked")
    public String getScenarioId() {
      return (String) arguments.get("scenarioId");
    }

    @SuppressWarnings("unchecked")
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    @SuppressWarnings("unchecked")
    public CallScenario getFallBackScenario() {
      // Returns the stored reference itself, so changes made to that object later also show in
      // what getArguments writes.
      return (CallScenario) arguments.get("fallBackScenario");
    }

    @SuppressWarnings("unchecked")
    public UserFeature getShowExHandling() {
      return (UserFeature) arguments.get("showExHandling");
    }

    public boolean getExtHandlingBookable() {
      return (boolean) arguments.get("extHandlingBookable");
    }

    /**
     * Compares the arguments in declaration order and returns false at the first difference; for
     * each one it first checks that both maps agree on whether the key exists, then compares the
     * values.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass rather than using instanceof means an instance of a subclass never
      // equals an instance of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCallScenariosFragmentToCallScenarioAddEditFragment that = (ActionCallScenariosFragmentToCallScenarioAddEditFragment) object;
      if (arguments.containsKey("isFallBack") != that.arguments.containsKey("isFallBack")) {
        return false;
      }
      // Booleans compare with !=, and both keys are known to be present for objects built by the
      // factory.
      if (getIsFallBack() != that.getIsFallBack()) {
        return false;
      }
      if (arguments.containsKey("scenarioId") != that.arguments.containsKey("scenarioId")) {
        return false;
      }
      // Null-safe comparison: two nulls match, null against non-null differs, otherwise
      // String.equals decides.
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
      // Relies on CallScenario's own equals; if it does not override Object.equals, only the same
      // instance matches.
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

    /**
     * Folds each value into a running total with multiplier 31, using 0 for null and 1 or 0 for
     * booleans; int overflow wraps without error. It skips the containsKey checks that equals
     * makes, which stays consistent because every key is always present.
     */
    @Override
    public int hashCode() {
      int result = 1;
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
     * Concatenation prints null references as "null" and calls toString on CallScenario and
     * UserFeature, so their output shapes this text.
     */
    @Override
    public String toString() {
      return "ActionCallScenariosFragmentToCallScenarioAddEditFragment(actionId=" + getActionId() + "){"
          + "isFallBack=" + getIsFallBack()
          + ", scenarioId=" + getScenarioId()
          + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
          + ", fallBackScenario=" + getFallBackScenario()
          + ", showExHandling=" + getShowExHandling()
          + ", extHandlingBookable=" + getExtHandlingBookable()
          + "}";
    }
  }

  /**
   * Same design as the add/edit request, with three arguments for the templates destination and no
   * boolean values.
   */
  public static class ActionCallScenariosFragmentToCallScenarioTemplatesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; all three keys are put here, nulls included, so later containsKey checks always
     * succeed.
     */
    private ActionCallScenariosFragmentToCallScenarioTemplatesFragment(String callScenarioSize,
        String fallbackForwardingInstruction, CallScenario fallbackCallScenario) {
      this.arguments.put("callScenarioSize", callScenarioSize);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallbackCallScenario", fallbackCallScenario);
    }

    /**
     * Overwrites the stored String and returns this for chaining.
     */
    public ActionCallScenariosFragmentToCallScenarioTemplatesFragment setCallScenarioSize(
        String callScenarioSize) {
      this.arguments.put("callScenarioSize", callScenarioSize);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioTemplatesFragment setFallbackForwardingInstruction(
        String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    public ActionCallScenariosFragmentToCallScenarioTemplatesFragment setFallbackCallScenario(
        CallScenario fallbackCallScenario) {
      this.arguments.put("fallbackCallScenario", fallbackCallScenario);
      return this;
    }

    /**
     * Copies the two Strings directly and sends the CallScenario through the same class-based
     * choice between Parcelable and Serializable as the add/edit request.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("callScenarioSize")) {
        String callScenarioSize = (String) arguments.get("callScenarioSize");
        __result.putString("callScenarioSize", callScenarioSize);
      }
      if (arguments.containsKey("fallbackForwardingInstruction")) {
        String fallbackForwardingInstruction = (String) arguments.get("fallbackForwardingInstruction");
        __result.putString("fallbackForwardingInstruction", fallbackForwardingInstruction);
      }
      if (arguments.containsKey("fallbackCallScenario")) {
        CallScenario fallbackCallScenario = (CallScenario) arguments.get("fallbackCallScenario");
        // A null value takes the putParcelable branch whatever CallScenario implements.
        if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallbackCallScenario == null) {
          __result.putParcelable("fallbackCallScenario", (Parcelable) Parcelable.class.cast(fallbackCallScenario));
        } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
          __result.putSerializable("fallbackCallScenario", (Serializable) Serializable.class.cast(fallbackCallScenario));
        } else {
          // Thrown only for a non-null value whose class supports neither interface.
          throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Points at the templates action resource rather than the add/edit one.
     */
    @Override
    public int getActionId() {
      return R.id.action_callScenariosFragment_to_callScenarioTemplatesFragment;
    }

    @SuppressWarnings("unchecked")
    public String getCallScenarioSize() {
      return (String) arguments.get("callScenarioSize");
    }

    @SuppressWarnings("unchecked")
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    @SuppressWarnings("unchecked")
    public CallScenario getFallbackCallScenario() {
      return (CallScenario) arguments.get("fallbackCallScenario");
    }

    /**
     * Checks key presence and then value for each argument, with null-safe String and CallScenario
     * comparison, and finally the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCallScenariosFragmentToCallScenarioTemplatesFragment that = (ActionCallScenariosFragmentToCallScenarioTemplatesFragment) object;
      if (arguments.containsKey("callScenarioSize") != that.arguments.containsKey("callScenarioSize")) {
        return false;
      }
      if (getCallScenarioSize() != null ? !getCallScenarioSize().equals(that.getCallScenarioSize()) : that.getCallScenarioSize() != null) {
        return false;
      }
      if (arguments.containsKey("fallbackForwardingInstruction") != that.arguments.containsKey("fallbackForwardingInstruction")) {
        return false;
      }
      if (getFallbackForwardingInstruction() != null ? !getFallbackForwardingInstruction().equals(that.getFallbackForwardingInstruction()) : that.getFallbackForwardingInstruction() != null) {
        return false;
      }
      if (arguments.containsKey("fallbackCallScenario") != that.arguments.containsKey("fallbackCallScenario")) {
        return false;
      }
      if (getFallbackCallScenario() != null ? !getFallbackCallScenario().equals(that.getFallbackCallScenario()) : that.getFallbackCallScenario() != null) {
        return false;
      }
      // Both instances of this class return the same action id, so this test never fails between
      // them.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the three values and the action id in a fixed order, so swapping two equal-hashing
     * values still changes the result.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCallScenarioSize() != null ? getCallScenarioSize().hashCode() : 0);
      result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
      result = 31 * result + (getFallbackCallScenario() != null ? getFallbackCallScenario().hashCode() : 0);
      // With all three values null, the lines above take result from 1 to 31, 961 and 29791, so
      // this step returns 923521 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads the current values through the getters, so it reflects any setter calls made before
     * it.
     */
    @Override
    public String toString() {
      return "ActionCallScenariosFragmentToCallScenarioTemplatesFragment(actionId=" + getActionId() + "){"
          + "callScenarioSize=" + getCallScenarioSize()
          + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
          + ", fallbackCallScenario=" + getFallbackCallScenario()
          + "}";
    }
  }
}
