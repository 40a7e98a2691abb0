/*
 * Carries two navigation arguments for a bottom sheet, a scenarioID string and an isFallBack flag,
 * in a raw map keyed by argument name. Instances are read from a Bundle or a SavedStateHandle, or
 * made through the nested Builder. When read, both keys must be present or an
 * IllegalArgumentException is thrown. toBundle and toSavedStateHandle write back only the keys the
 * map holds, and equals, hashCode and toString all read through the getters.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class AdditionalFieldBottomSheetFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed, a String under "scenarioID" and a Boolean under "isFallBack". The
   * getters cast them back, so any other type stored under these keys fails with a
   * ClassCastException when read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; the static factory methods fill it key by key after their presence
   * checks.
   */
  private AdditionalFieldBottomSheetFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setter calls do not change
   * an instance already built.
   */
  private AdditionalFieldBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AdditionalFieldBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AdditionalFieldBottomSheetFragmentArgs __result = new AdditionalFieldBottomSheetFragmentArgs();
    // The loader is set before any get call so values unparcelled from the bundle resolve against
    // this application's classes.
    bundle.setClassLoader(AdditionalFieldBottomSheetFragmentArgs.class.getClassLoader());
    // Only presence is checked, not the value: a key stored with a null string passes and null is
    // kept.
    if (bundle.containsKey("scenarioID")) {
      String scenarioID;
      scenarioID = bundle.getString("scenarioID");
      __result.arguments.put("scenarioID", scenarioID);
    } else {
      throw new IllegalArgumentException("Required argument \"scenarioID\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFallBack")) {
      boolean isFallBack;
      isFallBack = bundle.getBoolean("isFallBack");
      __result.arguments.put("isFallBack", isFallBack);
    } else {
      throw new IllegalArgumentException("Required argument \"isFallBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AdditionalFieldBottomSheetFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AdditionalFieldBottomSheetFragmentArgs __result = new AdditionalFieldBottomSheetFragmentArgs();
    if (savedStateHandle.contains("scenarioID")) {
      String scenarioID;
      scenarioID = (String) savedStateHandle.get("scenarioID");
      __result.arguments.put("scenarioID", scenarioID);
    } else {
      throw new IllegalArgumentException("Required argument \"scenarioID\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFallBack")) {
      boolean isFallBack;
      // This reads a boxed object, so a null stored under "isFallBack" throws a
      // NullPointerException when the cast Boolean is unboxed into the local.
      isFallBack = (Boolean) savedStateHandle.get("isFallBack");
      __result.arguments.put("isFallBack", isFallBack);
    } else {
      throw new IllegalArgumentException("Required argument \"isFallBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getScenarioID() {
    return (String) arguments.get("scenarioID");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFallBack() {
    // Unboxes the stored Boolean; a map without this key yields null and a NullPointerException
    // here.
    return (boolean) arguments.get("isFallBack");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, so the output mirrors the map, and fromBundle on the
    // result succeeds only when both keys were present.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("scenarioID")) {
      String scenarioID = (String) arguments.get("scenarioID");
      __result.set("scenarioID", scenarioID);
    }
    if (arguments.containsKey("isFallBack")) {
      boolean isFallBack = (boolean) arguments.get("isFallBack");
      __result.set("isFallBack", isFallBack);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance is never equal to
    // this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AdditionalFieldBottomSheetFragmentArgs that = (AdditionalFieldBottomSheetFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a key holding null are treated
    // as different.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For scenarioID "a" (hash 97) and isFallBack true: 31*1+97 = 128, then 31*128+1 = 3969.
    result = 31 * result + (getScenarioID() != null ? getScenarioID().hashCode() : 0);
    result = 31 * result + (getIsFallBack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdditionalFieldBottomSheetFragmentArgs{"
        + "scenarioID=" + getScenarioID()
        + ", isFallBack=" + getIsFallBack()
        + "}";
  }

  /**
   * Starts either from a copy of an existing instance's map or from both required values. Each
   * setter overwrites one entry and returns the builder for chaining. build may be called more
   * than once, and each call copies the current map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AdditionalFieldBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String scenarioID, boolean isFallBack) {
      this.arguments.put("scenarioID", scenarioID);
      this.arguments.put("isFallBack", isFallBack);
    }

    @NonNull
    public AdditionalFieldBottomSheetFragmentArgs build() {
      AdditionalFieldBottomSheetFragmentArgs result = new AdditionalFieldBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScenarioID(@NonNull String scenarioID) {
      this.arguments.put("scenarioID", scenarioID);
      return this;
    }

    @NonNull
    public Builder setIsFallBack(boolean isFallBack) {
      this.arguments.put("isFallBack", isFallBack);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScenarioID() {
      return (String) arguments.get("scenarioID");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFallBack() {
      return (boolean) arguments.get("isFallBack");
    }
  }
}
