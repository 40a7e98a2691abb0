/*
 * Carries the four navigation arguments of the contact add/edit screen in one string-keyed map:
 * two flags, a nullable UserAccount and an int contact id. It converts them to and from an Android
 * Bundle or a SavedStateHandle. An instance comes either from a static reader, which fills all
 * four keys or throws, or from a Builder, whose constructors start with all four keys. That is why
 * the getters can unbox without checking presence. The writers, equals, hashCode and toString all
 * read back through those getters or the same keys.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.model.useraccount.UserAccount;

public class AddEditEmployeeContactFragmentArgs implements NavArgs {
  /**
   * Values are kept boxed under their argument names; the raw map type means each read must cast,
   * which the getters do.
   */
  private final HashMap arguments = new HashMap();

  private AddEditEmployeeContactFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddEditEmployeeContactFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder that supplied the map do not reach
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddEditEmployeeContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddEditEmployeeContactFragmentArgs __result = new AddEditEmployeeContactFragmentArgs();
    // Set before any get so that a UserAccount held in parcelled form can be rebuilt with the
    // app's classes.
    bundle.setClassLoader(AddEditEmployeeContactFragmentArgs.class.getClassLoader());
    // Keys are checked in this order, so when several are missing the exception names the first; a
    // Bundle holding only account and contactId reports isEdit.
    if (bundle.containsKey("isEdit")) {
      boolean isEdit = bundle.getBoolean("isEdit");
      __result.arguments.put("isEdit", isEdit);
    } else {
      throw new IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isPerson")) {
      boolean isPerson = bundle.getBoolean("isPerson");
      __result.arguments.put("isPerson", isPerson);
    } else {
      throw new IllegalArgumentException("Required argument \"isPerson\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("account")) {
      UserAccount account;
      // Tests the declared class, not the stored value, so the outcome is the same on every call;
      // a null stored under account passes through as null.
      if (Parcelable.class.isAssignableFrom(UserAccount.class) || Serializable.class.isAssignableFrom(UserAccount.class)) {
        account = (UserAccount) bundle.get("account");
      } else {
        throw new UnsupportedOperationException(UserAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("account", account);
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contactId")) {
      int contactId = bundle.getInt("contactId");
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddEditEmployeeContactFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddEditEmployeeContactFragmentArgs __result = new AddEditEmployeeContactFragmentArgs();
    // No class loader step here; the values are taken as the objects the handle already holds, and
    // each missing key throws the same IllegalArgumentException as fromBundle.
    if (savedStateHandle.contains("isEdit")) {
      boolean isEdit = savedStateHandle.get("isEdit");
      __result.arguments.put("isEdit", isEdit);
    } else {
      throw new IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isPerson")) {
      boolean isPerson = savedStateHandle.get("isPerson");
      __result.arguments.put("isPerson", isPerson);
    } else {
      throw new IllegalArgumentException("Required argument \"isPerson\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("account")) {
      UserAccount account = savedStateHandle.get("account");
      __result.arguments.put("account", account);
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("contactId")) {
      int contactId = savedStateHandle.get("contactId");
      __result.arguments.put("contactId", contactId);
    } else {
      throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsEdit() {
    // Unboxes without a presence check, relying on every creation path having stored all four
    // keys.
    return (boolean) arguments.get("isEdit");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPerson() {
    return (boolean) arguments.get("isPerson");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public UserAccount getAccount() {
    // Can be null, because the Builder and both readers accept a null account.
    return (UserAccount) arguments.get("account");
  }

  @SuppressWarnings("unchecked")
  public int getContactId() {
    return (int) arguments.get("contactId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isEdit")) {
      boolean isEdit = (boolean) arguments.get("isEdit");
      __result.putBoolean("isEdit", isEdit);
    }
    if (arguments.containsKey("isPerson")) {
      boolean isPerson = (boolean) arguments.get("isPerson");
      __result.putBoolean("isPerson", isPerson);
    }
    if (arguments.containsKey("account")) {
      UserAccount account = (UserAccount) arguments.get("account");
      // A null account takes the Parcelable branch whatever the class implements, since casting
      // null succeeds and putParcelable then stores null.
      if (Parcelable.class.isAssignableFrom(UserAccount.class) || account == null) {
        __result.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(UserAccount.class)) {
        __result.putSerializable("account", (Serializable) Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(UserAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Absent keys are skipped rather than written as defaults, though every creation path fills
    // them.
    if (arguments.containsKey("contactId")) {
      int contactId = (int) arguments.get("contactId");
      __result.putInt("contactId", contactId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isEdit")) {
      boolean isEdit = (boolean) arguments.get("isEdit");
      __result.set("isEdit", isEdit);
    }
    if (arguments.containsKey("isPerson")) {
      boolean isPerson = (boolean) arguments.get("isPerson");
      __result.set("isPerson", isPerson);
    }
    // Mirrors toBundle so fromSavedStateHandle can read the same four keys back; the account is
    // stored as an object, not flattened.
    if (arguments.containsKey("account")) {
      UserAccount account = (UserAccount) arguments.get("account");
      if (Parcelable.class.isAssignableFrom(UserAccount.class) || account == null) {
        __result.set("account", (Parcelable) Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(UserAccount.class)) {
        __result.set("account", (Serializable) Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(UserAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("contactId")) {
      int contactId = (int) arguments.get("contactId");
      __result.set("contactId", contactId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddEditEmployeeContactFragmentArgs that = (AddEditEmployeeContactFragmentArgs) object;
    // Each argument is compared first by key presence, then by value: account with a null-safe
    // equals, the others with ==.
    if (arguments.containsKey("isEdit") != that.arguments.containsKey("isEdit")) {
      return false;
    }
    if (getIsEdit() != that.getIsEdit()) {
      return false;
    }
    if (arguments.containsKey("isPerson") != that.arguments.containsKey("isPerson")) {
      return false;
    }
    if (getIsPerson() != that.getIsPerson()) {
      return false;
    }
    if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
      return false;
    }
    if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
      return false;
    }
    if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
      return false;
    }
    if (getContactId() != that.getContactId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the four values in order with multiplier 31, matching the fields equals compares; for
    // example isEdit true, isPerson false, account null and contactId 5 give 1 → 32 → 992 → 30752
    // → 953317.
    result = 31 * result + (getIsEdit() ? 1 : 0);
    result = 31 * result + (getIsPerson() ? 1 : 0);
    result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
    result = 31 * result + getContactId();
    return result;
  }

  @Override
  public String toString() {
    // A null account prints as "null" through string concatenation.
    return "AddEditEmployeeContactFragmentArgs{"
        + "isEdit=" + getIsEdit()
        + ", isPerson=" + getIsPerson()
        + ", account=" + getAccount()
        + ", contactId=" + getContactId()
        + "}";
  }

  /**
   * Mutable staging copy of the arguments; build() snapshots it, so setter calls made afterwards
   * affect only later builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AddEditEmployeeContactFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isEdit, boolean isPerson, @Nullable UserAccount account,
        int contactId) {
      this.arguments.put("isEdit", isEdit);
      this.arguments.put("isPerson", isPerson);
      // A null account is accepted here and carried unchanged through toBundle and
      // toSavedStateHandle.
      this.arguments.put("account", account);
      this.arguments.put("contactId", contactId);
    }

    @NonNull
    public AddEditEmployeeContactFragmentArgs build() {
      AddEditEmployeeContactFragmentArgs result = new AddEditEmployeeContactFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @NonNull
    public Builder setIsPerson(boolean isPerson) {
      this.arguments.put("isPerson", isPerson);
      return this;
    }

    @NonNull
    public Builder setAccount(@Nullable UserAccount account) {
      this.arguments.put("account", account);
      return this;
    }

    @NonNull
    public Builder setContactId(int contactId) {
      this.arguments.put("contactId", contactId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEdit() {
      return (boolean) arguments.get("isEdit");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPerson() {
      return (boolean) arguments.get("isPerson");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserAccount getAccount() {
      return (UserAccount) arguments.get("account");
    }

    @SuppressWarnings("unchecked")
    public int getContactId() {
      // Both constructors store this key, so the unboxing never meets a missing entry.
      return (int) arguments.get("contactId");
    }
  }
}
