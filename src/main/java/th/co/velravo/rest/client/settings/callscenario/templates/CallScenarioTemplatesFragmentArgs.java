/*
 * Holds the three navigation arguments a call scenario templates screen needs: a size string, a
 * fallback forwarding instruction string and a fallback CallScenario, all in one untyped map keyed
 * by argument name. Instances come from fromBundle or fromSavedStateHandle, which throw
 * IllegalArgumentException if any key is absent, or from the nested Builder. toBundle and
 * toSavedStateHandle write the map back out under the same keys. The typed getters cast map
 * entries, so the key strings must match across every method here. equals, hashCode and toString
 * work from the values of the three arguments.
 */
package th.co.velravo.rest.client.settings.callscenario.templates;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;

public class CallScenarioTemplatesFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; each value's type is fixed only by the casts in the getters,
   * so a wrong type stored under a key fails with ClassCastException when it is read.
   */
  private final HashMap arguments = new HashMap();

  private CallScenarioTemplatesFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so later builder changes do not alter
   * this instance.
   */
  private CallScenarioTemplatesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CallScenarioTemplatesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CallScenarioTemplatesFragmentArgs __result = new CallScenarioTemplatesFragmentArgs();
    // Gives the bundle this app's class loader before reading, so a parcelled CallScenario can be
    // turned back into an object of that class.
    bundle.setClassLoader(CallScenarioTemplatesFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order and the first missing one throws, so a bundle lacking all
    // three reports only callScenarioSize. A key that is present with a null value passes the
    // check and stores null.
    if (bundle.containsKey("callScenarioSize")) {
      String callScenarioSize;
      callScenarioSize = bundle.getString("callScenarioSize");
      __result.arguments.put("callScenarioSize", callScenarioSize);
    } else {
      throw new IllegalArgumentException("Required argument \"callScenarioSize\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction;
      fallbackForwardingInstruction = bundle.getString("fallbackForwardingInstruction");
      __result.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackForwardingInstruction\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fallbackCallScenario")) {
      CallScenario fallbackCallScenario;
      // Checks at run time that CallScenario can travel in a Bundle at all; if it cannot, reading
      // fails with UnsupportedOperationException instead of a cast error.
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || Serializable.class.isAssignableFrom(CallScenario.class)) {
        // Bundle.get returns the value however it was stored, so this reads entries written by
        // either putParcelable or putSerializable.
        fallbackCallScenario = (CallScenario) bundle.get("fallbackCallScenario");
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("fallbackCallScenario", fallbackCallScenario);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackCallScenario\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CallScenarioTemplatesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CallScenarioTemplatesFragmentArgs __result = new CallScenarioTemplatesFragmentArgs();
    // Mirrors fromBundle key for key, with the same order of checks and the same exceptions, but
    // reads values straight from the handle.
    if (savedStateHandle.contains("callScenarioSize")) {
      String callScenarioSize;
      callScenarioSize = (String) savedStateHandle.get("callScenarioSize");
      __result.arguments.put("callScenarioSize", callScenarioSize);
    } else {
      throw new IllegalArgumentException("Required argument \"callScenarioSize\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction;
      fallbackForwardingInstruction = (String) savedStateHandle.get("fallbackForwardingInstruction");
      __result.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackForwardingInstruction\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fallbackCallScenario")) {
      CallScenario fallbackCallScenario;
      // There is no Parcelable or Serializable check on this path, so a wrong type under this key
      // surfaces only as ClassCastException at this cast.
      fallbackCallScenario = (CallScenario) savedStateHandle.get("fallbackCallScenario");
      __result.arguments.put("fallbackCallScenario", fallbackCallScenario);
    } else {
      throw new IllegalArgumentException("Required argument \"fallbackCallScenario\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getCallScenarioSize() {
    // Reads straight from the map; callers get the same object the map holds.
    return (String) arguments.get("callScenarioSize");
  }

  @NonNull
  public String getFallbackForwardingInstruction() {
    return (String) arguments.get("fallbackForwardingInstruction");
  }

  @NonNull
  public CallScenario getFallbackCallScenario() {
    return (CallScenario) arguments.get("fallbackCallScenario");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so fromBundle followed by toBundle yields the same
    // three keys.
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
      // The null test sends a null scenario down the Parcelable branch: casting null to Parcelable
      // succeeds, so null is stored under the key whether or not CallScenario is Parcelable.
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallbackCallScenario == null) {
        __result.putParcelable("fallbackCallScenario", (Parcelable) Parcelable.class.cast(fallbackCallScenario));
      } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
        __result.putSerializable("fallbackCallScenario", (Serializable) Serializable.class.cast(fallbackCallScenario));
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Fills a fresh handle using the same keys and branch rules as toBundle, so the values written
    // here read back through fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("callScenarioSize")) {
      String callScenarioSize = (String) arguments.get("callScenarioSize");
      __result.set("callScenarioSize", callScenarioSize);
    }
    if (arguments.containsKey("fallbackForwardingInstruction")) {
      String fallbackForwardingInstruction = (String) arguments.get("fallbackForwardingInstruction");
      __result.set("fallbackForwardingInstruction", fallbackForwardingInstruction);
    }
    if (arguments.containsKey("fallbackCallScenario")) {
      CallScenario fallbackCallScenario = (CallScenario) arguments.get("fallbackCallScenario");
      if (Parcelable.class.isAssignableFrom(CallScenario.class) || fallbackCallScenario == null) {
        __result.set("fallbackCallScenario", (Parcelable) Parcelable.class.cast(fallbackCallScenario));
      } else if (Serializable.class.isAssignableFrom(CallScenario.class)) {
        __result.set("fallbackCallScenario", (Serializable) Serializable.class.cast(fallbackCallScenario));
      } else {
        throw new UnsupportedOperationException(CallScenario.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    CallScenarioTemplatesFragmentArgs that = (CallScenarioTemplatesFragmentArgs) object;
    // For each argument, key presence is compared before the value. An instance lacking a key
    // therefore differs from one holding null under it, even though both getters return null.
    if (arguments.containsKey("callScenarioSize") != that.arguments.containsKey("callScenarioSize")) {
      return false;
    }
    // Values are compared with equals, and null counts as equal only to null.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three values in with the multiply-by-31 scheme, null counting as 0. For example,
    // all three null gives 1*31 = 31, then 31*31 = 961, then 961*31 = 29791. Key presence is left
    // out of the hash, which still agrees with equals because equal instances hold equal values.
    result = 31 * result + (getCallScenarioSize() != null ? getCallScenarioSize().hashCode() : 0);
    result = 31 * result + (getFallbackForwardingInstruction() != null ? getFallbackForwardingInstruction().hashCode() : 0);
    result = 31 * result + (getFallbackCallScenario() != null ? getFallbackCallScenario().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CallScenarioTemplatesFragmentArgs{"
        + "callScenarioSize=" + getCallScenarioSize()
        + ", fallbackForwardingInstruction=" + getFallbackForwardingInstruction()
        + ", fallbackCallScenario=" + getFallbackCallScenario()
        + "}";
  }

  /**
   * The first constructor requires all three arguments up front, so an instance built from it
   * holds every key that fromBundle demands.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String callScenarioSize, @NonNull String fallbackForwardingInstruction,
        @NonNull CallScenario fallbackCallScenario) {
      this.arguments.put("callScenarioSize", callScenarioSize);
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      this.arguments.put("fallbackCallScenario", fallbackCallScenario);
    }

    public Builder(@NonNull CallScenarioTemplatesFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CallScenarioTemplatesFragmentArgs build() {
      // Each build hands the map to a new args instance, which copies it; building twice gives two
      // independent instances.
      CallScenarioTemplatesFragmentArgs result = new CallScenarioTemplatesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCallScenarioSize(@NonNull String callScenarioSize) {
      // Returns this so setter calls can be chained before build.
      this.arguments.put("callScenarioSize", callScenarioSize);
      return this;
    }

    @NonNull
    public Builder setFallbackForwardingInstruction(
        @NonNull String fallbackForwardingInstruction) {
      this.arguments.put("fallbackForwardingInstruction", fallbackForwardingInstruction);
      return this;
    }

    @NonNull
    public Builder setFallbackCallScenario(@NonNull CallScenario fallbackCallScenario) {
      this.arguments.put("fallbackCallScenario", fallbackCallScenario);
      return this;
    }

    @NonNull
    public String getCallScenarioSize() {
      // Lets callers read back what has been set before calling build.
      return (String) arguments.get("callScenarioSize");
    }

    @NonNull
    public String getFallbackForwardingInstruction() {
      return (String) arguments.get("fallbackForwardingInstruction");
    }

    @NonNull
    public CallScenario getFallbackCallScenario() {
      return (CallScenario) arguments.get("fallbackCallScenario");
    }
  }
}
