/*
 * Holds the six arguments of the call-scenario add/edit screen in one name-keyed map, and moves
 * them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the
 * keys in a fixed order and throw IllegalArgumentException at the first one that is absent. The
 * Builder is the other way in, and it fills the map directly. Both paths leave every instance with
 * all six keys. toBundle and toSavedStateHandle write each present key back, choosing Parcelable
 * or Serializable storage for the two object-typed values. The typed getters cast map entries, and
 * equals, hashCode and toString all read through those getters.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.model.useraccount.UserFeature;

public class CallScenarioAddEditFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. The booleans are stored as Boolean, so the getters'
   * (boolean) casts unbox them and throw NullPointerException if such an entry is null.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CallScenarioAddEditFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the Builder that built this instance do
    // not change it.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Starts with an empty map. Only the two static factories use it, and they fill all six keys or
   * throw before returning.
   */
  @SuppressWarnings("unchecked")
  private CallScenarioAddEditFragmentArgs() {
  }

  /**
   * Checks presence with containsKey, not non-null. A key stored with a null value passes, and a
   * String or object argument can then be null.
   */
  public static CallScenarioAddEditFragmentArgs fromBundle(Bundle bundle) {
    CallScenarioAddEditFragmentArgs __result = new CallScenarioAddEditFragmentArgs();
    // Points unparceling at the app's class loader so CallScenario and UserFeature can be rebuilt
    // from the Bundle. Without it, reading custom Parcelable values can fail with
    // ClassNotFoundException.
    bundle.setClassLoader(CallScenarioAddEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFallBack")) {
      boolean isFallBack;
      // getBoolean returns false when the stored value is not a Boolean, so a wrongly typed entry
      // quietly becomes false instead of failing.
      isFallBack = bundle.getBoolean("isFallBack");
      __result.arguments.put("isFallBack", isFallBack);
    } else {
      throw new IllegalArgumentException("Required argument \"isFallBack\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("scenarioId")) {
      String scenarioId;
      scenarioId = bundle.getString("scenarioId");
      __result.arguments.put("scenarioId", scenarioId);
    } else {
      throw new IllegalArgumentException("Required argument \"scenarioId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction;
      fallbackForwardingInstruction = bundle.getString("fallbackForwardingInstruction");
      __result.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackForwardingInstruction\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fallBackScenario")) {
      CallScenario fallBackScenario;
      // The test is on the declared class, not on the stored value, so its outcome is the same on
      // every call. bundle.get returns whatever was stored, and the cast throws ClassCastException
      // if that is some other type.
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || Serializable.class.isAssignableFrom(CallScenario.class)) {
        fallBackScenario = (CallScenario) bundle.get("fallBackScenario");
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("fallBackScenario", fallBackScenario);
    } else {
      throw new IllegalArgumentException("Required argument \"fallBackScenario\" is missing and does not have an android:defaultValue");
    }
    // The "showExHandling" key holds a UserFeature object, not a boolean.
    if (bundle.containsKey("showExHandling")) {
      UserFeature showExHandling;
      if (Parcelable.class.isAssignableFrom(UserFeature.class) || Serializable.class.isAssignableFrom(UserFeature.class)) {
        showExHandling = (UserFeature) bundle.get("showExHandling");
      } else {
        throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("showExHandling", showExHandling);
    } else {
      throw new IllegalArgumentException("Required argument \"showExHandling\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("extHandlingBookable")) {
      boolean extHandlingBookable;
      extHandlingBookable = bundle.getBoolean("extHandlingBookable");
      __result.arguments.put("extHandlingBookable", extHandlingBookable);
    } else {
      throw new IllegalArgumentException("Required argument \"extHandlingBookable\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unlike fromBundle, it sets no class loader and has no Parcelable/Serializable test. Each value
   * comes from the generic get, with its type inferred from the local variable it is assigned to.
   */
  @SuppressWarnings("unchecked")
  public static CallScenarioAddEditFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    CallScenarioAddEditFragmentArgs __result = new CallScenarioAddEditFragmentArgs();
    if (savedStateHandle.contains("isFallBack")) {
      boolean isFallBack;
      // Assigning to a primitive boolean unboxes the stored value, so a null stored under
      // "isFallBack" throws NullPointerException here rather than IllegalArgumentException.
      isFallBack = savedStateHandle.get("isFallBack");
      __result.arguments.put("isFallBack", isFallBack);
    } else {
      throw new IllegalArgumentException("Required argument \"isFallBack\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("scenarioId")) {
      String scenarioId;
      scenarioId = savedStateHandle.get("scenarioId");
      __result.arguments.put("scenarioId", scenarioId);
    } else {
      throw new IllegalArgumentException("Required argument \"scenarioId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction;
      fallbackForwardingInstruction = savedStateHandle.get("fallbackForwardingInstruction");
      __result.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackForwardingInstruction\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fallBackScenario")) {
      CallScenario fallBackScenario;
      // The type is only inferred, so a value of the wrong class shows up as ClassCastException at
      // this assignment.
      fallBackScenario = savedStateHandle.get("fallBackScenario");
      __result.arguments.put("fallBackScenario", fallBackScenario);
    } else {
      throw new IllegalArgumentException("Required argument \"fallBackScenario\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("showExHandling")) {
      UserFeature showExHandling;
      showExHandling = savedStateHandle.get("showExHandling");
      __result.arguments.put("showExHandling", showExHandling);
    } else {
      throw new IllegalArgumentException("Required argument \"showExHandling\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("extHandlingBookable")) {
      boolean extHandlingBookable;
      extHandlingBookable = savedStateHandle.get("extHandlingBookable");
      __result.arguments.put("extHandlingBookable", extHandlingBookable);
    } else {
      throw new IllegalArgumentException("Required argument \"extHandlingBookable\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Each getter returns the map entry cast to its type. On instances from the factories or the
   * Builder every key is present, so only a stored null can make the result null, or make the
   * boolean getters throw.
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
    return (CallScenario) arguments.get("fallBackScenario");
  }

  @SuppressWarnings("unchecked")
  public UserFeature getShowExHandling() {
    return (UserFeature) arguments.get("showExHandling");
  }

  @SuppressWarnings("unchecked")
  public boolean getExtHandlingBookable() {
    return (boolean) arguments.get("extHandlingBookable");
  }

  /**
   * Builds a new Bundle on each call. It writes only the keys present in the map, using the same
   * names that fromBundle reads, so fromBundle(toBundle()) reproduces the values.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
      // A null value also takes the Parcelable branch, because Class.cast(null) returns null and
      // putParcelable accepts it. The key is then kept with a null value instead of reaching the
      // Serializable test.
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
        __result.putParcelable("fallBackScenario", (Parcelable) Parcelable.class.cast(fallBackScenario));
      } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
        __result.putSerializable("fallBackScenario", (Serializable) Serializable.class.cast(fallBackScenario));
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Same choice as for fallBackScenario: Parcelable if the class implements it, otherwise
    // Serializable, otherwise UnsupportedOperationException.
    if (arguments.containsKey("showExHandling")) {
      UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
      if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
        __result.putParcelable("showExHandling", (Parcelable) Parcelable.class.cast(showExHandling));
      } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
        __result.putSerializable("showExHandling", (Serializable) Serializable.class.cast(showExHandling));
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
   * Mirrors toBundle, but it stores into a new SavedStateHandle with set under the same keys, so
   * fromSavedStateHandle can read them back.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isFallBack")) {
      boolean isFallBack = (boolean) arguments.get("isFallBack");
      __result.set("isFallBack", isFallBack);
    }
    if (arguments.containsKey("scenarioId")) {
      String scenarioId = (String) arguments.get("scenarioId");
      __result.set("scenarioId", scenarioId);
    }
    if (arguments.containsKey("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction = (String) arguments.get("fallbackForwardingInstruction");
      __result.set("fallbackForwardingInstruction", fallbackForwardingInstruction);
    }
    if (arguments.containsKey("fallBackScenario")) {
      CallScenario fallBackScenario = (CallScenario) arguments.get("fallBackScenario");
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallBackScenario == null) {
        __result.set("fallBackScenario", (Parcelable) Parcelable.class.cast(fallBackScenario));
      } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
        __result.set("fallBackScenario", (Serializable) Serializable.class.cast(fallBackScenario));
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("showExHandling")) {
      UserFeature showExHandling = (UserFeature) arguments.get("showExHandling");
      if (Parcelable.class.isAssignableFrom(UserFeature.class) || showExHandling == null) {
        __result.set("showExHandling", (Parcelable) Parcelable.class.cast(showExHandling));
      } else if (Serializable.class.isAssignableFrom(UserFeature.class)) {
        __result.set("showExHandling", (Serializable) Serializable.class.cast(showExHandling));
      } else {
        throw new UnsupportedOperationException(UserFeature.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("extHandlingBookable")) {
      boolean extHandlingBookable = (boolean) arguments.get("extHandlingBookable");
      __result.set("extHandlingBookable", extHandlingBookable);
    }
    return __result;
  }

  /**
   * For each key, compares presence first and then the value. Strings and objects use null-aware
   * equals, and the two booleans compare unboxed. Only instances of exactly this class can be
   * equal.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CallScenarioAddEditFragmentArgs that = (CallScenarioAddEditFragmentArgs) object;
    if (arguments.containsKey("isFallBack") != that.arguments.containsKey("isFallBack")) {
      return false;
    }
    // Both getters unbox, so this line is reached only after the presence check, and a null stored
    // on either side throws here.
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
    return true;
  }

  /**
   * Combines the six values in a fixed order with the 31-multiplier pattern, treating null as 0,
   * true as 1 and false as 0. Example: all four objects null and both booleans false give 31^6 =
   * 887503681. With only isFallBack true, the first step gives 31+1 = 32, and the result is 32 ×
   * 31^5 = 916132832.
   */
  @Override
  public int hashCode() {
    // It reads through the getters without checking containsKey. That matches equals only because
    // every instance holds all six keys.
    int result = 1;
    result = 31 * result + (getIsFallBack() ? 1 : 0);
    result = 31 * result + (getScenarioId() != null ? getScenarioId().hashCode() : 0);
    result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
    result = 31 * result + (getFallBackScenario() != null ? getFallBackScenario().hashCode() : 0);
    result = 31 * result + (getShowExHandling() != null ? getShowExHandling().hashCode() : 0);
    result = 31 * result + (getExtHandlingBookable() ? 1 : 0);
    return result;
  }

  /**
   * Calls the boolean getters, so a null stored under a boolean key throws here as well.
   */
  @Override
  public String toString() {
    return "CallScenarioAddEditFragmentArgs{"
        + "isFallBack=" + getIsFallBack()
        + ", scenarioId=" + getScenarioId()
        + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
        + ", fallBackScenario=" + getFallBackScenario()
        + ", showExHandling=" + getShowExHandling()
        + ", extHandlingBookable=" + getExtHandlingBookable()
        + "}";
  }

  /**
   * Holds its own map so arguments can be changed before an instance is built. build can be called
   * again after more setter calls.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CallScenarioAddEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Puts all six keys, null values included. That is how every built instance ends up with the
     * full key set that equals and hashCode depend on.
     */
    @SuppressWarnings("unchecked")
    public Builder(boolean isFallBack, String scenarioId,
        String fallbackForwardingInstruction, CallScenario fallBackScenario,
        UserFeature showExHandling, boolean extHandlingBookable) {
      this.arguments.put("isFallBack", isFallBack);
      this.arguments.put("scenarioId", scenarioId);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallBackScenario", fallBackScenario);
      this.arguments.put("showExHandling", showExHandling);
      this.arguments.put("extHandlingBookable", extHandlingBookable);
    }

    @NonNull
    public CallScenarioAddEditFragmentArgs build() {
      // The constructor copies this map, so each build returns an instance independent of later
      // Builder changes.
      CallScenarioAddEditFragmentArgs result = new CallScenarioAddEditFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter overwrites one entry and returns this, so calls can be chained before build.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFallBack(boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setScenarioId(String scenarioId) {
      this.arguments.put("scenarioId", scenarioId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFallbackForwardingInstruction(
        String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFallBackScenario(CallScenario fallBackScenario) {
      this.arguments.put("fallBackScenario", fallBackScenario);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowExHandling(UserFeature showExHandling) {
      this.arguments.put("showExHandling", showExHandling);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setExtHandlingBookable(boolean extHandlingBookable) {
      this.arguments.put("extHandlingBookable", extHandlingBookable);
      return this;
    }

    /**
     * The Builder's getters read its current map, so they reflect the most recent setter call and
     * not any instance built earlier.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsFallBack() {
      return (boolean) arguments.get("isFallBack");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getScenarioId() {
      return (String) arguments.get("scenarioId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public CallScenario getFallBackScenario() {
      return (CallScenario) arguments.get("fallBackScenario");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public UserFeature getShowExHandling() {
      return (UserFeature) arguments.get("showExHandling");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getExtHandlingBookable() {
      return (boolean) arguments.get("extHandlingBookable");
    }
  }
}
