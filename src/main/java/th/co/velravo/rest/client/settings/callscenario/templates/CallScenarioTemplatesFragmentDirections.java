/*
 * Describes the two navigation moves out of the call scenario templates screen. One leads to the
 * add/edit screen and carries six arguments; the other leads to the call scenarios list and
 * carries none. The static methods return NavDirections objects: the action id selects the
 * destination, and getArguments supplies the values. The add/edit action keeps its values in a map
 * keyed by argument name and can be changed through chained setters before it is handed to
 * navigation. It compares, hashes and prints by its action id plus those values.
 */
package th.co.velravo.rest.client.settings.callscenario.templates;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.model.useraccount.UserFeature;

public class CallScenarioTemplatesFragmentDirections {
  private CallScenarioTemplatesFragmentDirections() {
  }

  /**
   * All six values are passed through unchanged; scenarioId, fallBackScenario and showExHandling
   * may be null.
   */
  @NonNull
  public static ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment actionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(
      boolean isFallBack, @Nullable String scenarioId, @NonNull String fallbackForwardingInstruction,
      @Nullable CallScenario fallBackScenario, @Nullable UserFeature showExHandling,
      boolean extHandlingBookable) {
    return new ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(isFallBack, scenarioId, fallbackForwardingInstruction, fallBackScenario, showExHandling, extHandlingBookable);
  }

  @NonNull
  public static NavDirections actionCallScenarioTemplatesFragmentToCallScenariosFragment() {
    // No arguments go with this move, so ActionOnlyNavDirections supplies just the action id and
    // an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_callScenarioTemplatesFragment_to_callScenariosFragment);
  }

  public static class ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment implements NavDirections {
    /**
     * The constructor puts all six keys and no method removes any, so every containsKey check
     * below is true for any instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(boolean isFallBack,
        @Nullable String scenarioId, @NonNull String fallbackForwardingInstruction,
        @Nullable CallScenario fallBackScenario, @Nullable UserFeature showExHandling,
        boolean extHandlingBookable) {
      // The two booleans are stored boxed. getIsFallBack and getExtHandlingBookable unbox them,
      // which works because both keys are always filled here and the setters only store
      // primitives.
      this.arguments.put("isFallBack", isFallBack);
      this.arguments.put("scenarioId", scenarioId);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallBackScenario", fallBackScenario);
      this.arguments.put("showExHandling", showExHandling);
      this.arguments.put("extHandlingBookable", extHandlingBookable);
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setIsFallBack(
        boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setScenarioId(
        @Nullable String scenarioId) {
      this.arguments.put("scenarioId", scenarioId);
      return this;
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setFallbackForwardingInstruction(
        @NonNull String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setFallBackScenario(
        @Nullable CallScenario fallBackScenario) {
      this.arguments.put("fallBackScenario", fallBackScenario);
      return this;
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setShowExHandling(
        @Nullable UserFeature showExHandling) {
      this.arguments.put("showExHandling", showExHandling);
      return this;
    }

    @NonNull
    public ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment setExtHandlingBookable(
        boolean extHandlingBookable) {
      this.arguments.put("extHandlingBookable", extHandlingBookable);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter changes made after one call show up in the
      // next.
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
        // A null fallBackScenario takes the Parcelable branch; casting null succeeds, so null is
        // stored without CallScenario needing to be Parcelable. A non-null value goes in as
        // Parcelable if the type allows it, otherwise as Serializable, otherwise the call throws.
        if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
          __result.putParcelable("fallBackScenario", (Parcelable) Parcelable.class.cast(fallBackScenario));
        } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
          __result.putSerializable("fallBackScenario", (Serializable) Serializable.class.cast(fallBackScenario));
        } else {
          throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showExHandling")) {
        UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
        // Follows the same rule for UserFeature: Parcelable when the type is, then Serializable,
        // otherwise UnsupportedOperationException. A null value always goes in as a Parcelable
        // entry.
        if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
          __result.putParcelable("showExHandling", (Parcelable) Parcelable.class.cast(showExHandling));
        } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
          __result.putSerializable("showExHandling", (Serializable) Serializable.class.cast(showExHandling));
        } else {
          throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("extHandlingBookable")) {
        // Casting the map's Object to boolean unboxes the stored Boolean before it is put into the
        // bundle.
        boolean extHandlingBookable = (boolean) arguments.get("extHandlingBookable");
        __result.putBoolean("extHandlingBookable", extHandlingBookable);
      }
      return __result;
    }

    public boolean getIsFallBack() {
      return (boolean) arguments.get("isFallBack");
    }

    @NonNull
    public String getScenarioId() {
      return (String) arguments.get("scenarioId");
    }

    @NonNull
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    @Nullable
    public CallScenario getFallBackScenario() {
      return (CallScenario) arguments.get("fallBackScenario");
    }

    @NonNull
    public UserFeature getShowExHandling() {
      return (UserFeature) arguments.get("showExHandling");
    }

    public boolean getExtHandlingBookable() {
      return (boolean) arguments.get("extHandlingBookable");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment that = (ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment) object;
      // Compares key presence and then value for each argument in turn, and returns false at the
      // first difference.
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
      // The action id is part of equality, so equal argument values alone are not enough.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans count as 1 for true and 0 for false. For example, with isFallBack true the first
      // step gives 31*1 + 1 = 32.
      result = 31 * result + (getIsFallBack() ? 1 : 0);
      result = 31 * result + (getScenarioId() != null ? getScenarioId().hashCode() : 0);
      result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
      result = 31 * result + (getFallBackScenario() != null ? getFallBackScenario().hashCode() : 0);
      result = 31 * result + (getShowExHandling() != null ? getShowExHandling().hashCode() : 0);
      result = 31 * result + (getExtHandlingBookable() ? 1 : 0);
      // The action id is mixed in last, so the hash agrees with equals, which also compares it.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCallScenarioTemplatesFragmentToCallScenarioAddEditFragment(actionId=" + getActionId() + "){"
          + "isFallBack=" + getIsFallBack()
          + ", scenarioId=" + getScenarioId()
          + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
          + ", fallBackScenario=" + getFallBackScenario()
          + ", showExHandling=" + getShowExHandling()
          + ", extHandlingBookable=" + getExtHandlingBookable()
          + "}";
    }

    @Override
    public int getActionId() {
      // This fixed id ties the object to the action leading to the add/edit screen; navigation
      // uses it to find the destination in the graph.
      return R.id.action_callScenarioTemplatesFragment_to_callScenarioAddEditFragment;
    }
  }
}
