/*
 * Carries the three navigation arguments of the department add/edit screen in a string-keyed map:
 * a nullable Employee and two boolean flags. It converts them to and from an Android Bundle or a
 * SavedStateHandle. Instances come only from the two static readers, which fill every key or
 * throw, or from a Builder, whose constructors start with every key set. The writers, equality,
 * hashing and toString read through getters that rely on those keys being present.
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

import th.co.velravo.rest.client.settings.employeelist.data.Employee;

public class AddEditEmployeeDepartmentFragmentArgs implements NavArgs {
  /**
   * Values are kept boxed under the argument names, so every read casts and unboxes them.
   */
  private final HashMap arguments = new HashMap();

  private AddEditEmployeeDepartmentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddEditEmployeeDepartmentFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the Builder that supplied the map can keep changing without affecting
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddEditEmployeeDepartmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddEditEmployeeDepartmentFragmentArgs __result = new AddEditEmployeeDepartmentFragmentArgs();
    // Must run before the get below so an Employee held in parcelled form can be rebuilt with the
    // app's classes.
    bundle.setClassLoader(AddEditEmployeeDepartmentFragmentArgs.class.getClassLoader());
    // Checks run as employee, then isEdit, then isPerson, and the first missing key decides the
    // message; a Bundle holding only isPerson reports employee.
    if (bundle.containsKey("employee")) {
      Employee employee;
      // The test is on the declared Employee class, so it either passes on every call or throws on
      // every call; a stored null is kept as null.
      if (Parcelable.class.isAssignableFrom(Employee.class) || Serializable.class.isAssignableFrom(Employee.class)) {
        employee = (Employee) bundle.get("employee");
      } else {
        throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("employee", employee);
    } else {
      throw new IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue");
    }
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddEditEmployeeDepartmentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddEditEmployeeDepartmentFragmentArgs __result = new AddEditEmployeeDepartmentFragmentArgs();
    // Reads the stored objects directly without a class loader; each of the three keys is
    // required, as in fromBundle.
    if (savedStateHandle.contains("employee")) {
      Employee employee = savedStateHandle.get("employee");
      __result.arguments.put("employee", employee);
    } else {
      throw new IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue");
    }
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Employee getEmployee() {
    // Returns null when a null Employee was given to the Builder or stored under employee.
    return (Employee) arguments.get("employee");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsEdit() {
    // Unboxes without a presence check, relying on every creation path having stored this key.
    return (boolean) arguments.get("isEdit");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPerson() {
    return (boolean) arguments.get("isPerson");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("employee")) {
      Employee employee = (Employee) arguments.get("employee");
      // A null employee always takes this branch, since casting null to Parcelable succeeds.
      if (Parcelable.class.isAssignableFrom(Employee.class) || employee == null) {
        __result.putParcelable("employee", (Parcelable) Parcelable.class.cast(employee));
      } else if (Serializable.class.isAssignableFrom(Employee.class)) {
        __result.putSerializable("employee", (Serializable) Serializable.class.cast(employee));
      } else {
        throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isEdit")) {
      boolean isEdit = (boolean) arguments.get("isEdit");
      // Written with putBoolean so that fromBundle's getBoolean reads the same value back.
      __result.putBoolean("isEdit", isEdit);
    }
    if (arguments.containsKey("isPerson")) {
      boolean isPerson = (boolean) arguments.get("isPerson");
      __result.putBoolean("isPerson", isPerson);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Produces the shape fromSavedStateHandle expects: the employee as an object, the flags as
    // boxed booleans.
    if (arguments.containsKey("employee")) {
      Employee employee = (Employee) arguments.get("employee");
      if (Parcelable.class.isAssignableFrom(Employee.class) || employee == null) {
        __result.set("employee", (Parcelable) Parcelable.class.cast(employee));
      } else if (Serializable.class.isAssignableFrom(Employee.class)) {
        __result.set("employee", (Serializable) Serializable.class.cast(employee));
      } else {
        throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isEdit")) {
      boolean isEdit = (boolean) arguments.get("isEdit");
      __result.set("isEdit", isEdit);
    }
    if (arguments.containsKey("isPerson")) {
      boolean isPerson = (boolean) arguments.get("isPerson");
      __result.set("isPerson", isPerson);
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
    AddEditEmployeeDepartmentFragmentArgs that = (AddEditEmployeeDepartmentFragmentArgs) object;
    // Each argument is compared first by key presence, then by value: employee with a null-safe
    // equals, the flags with ==.
    if (arguments.containsKey("employee") != that.arguments.containsKey("employee")) {
      return false;
    }
    if (getEmployee() != null ? !getEmployee().equals(that.getEmployee()) : that.getEmployee() != null) {
      return false;
    }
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the values in equals' order with multiplier 31; for example a null employee with both
    // flags true gives 1 → 31 → 962 → 29823.
    result = 31 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
    result = 31 * result + (getIsEdit() ? 1 : 0);
    result = 31 * result + (getIsPerson() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddEditEmployeeDepartmentFragmentArgs{"
        + "employee=" + getEmployee()
        + ", isEdit=" + getIsEdit()
        + ", isPerson=" + getIsPerson()
        + "}";
  }

  /**
   * Mutable staging copy of the three arguments; each build() takes a snapshot of it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Sets all three keys up front, which the built instance's getters depend on.
     */
    public Builder(@Nullable Employee employee, boolean isEdit, boolean isPerson) {
      this.arguments.put("employee", employee);
      this.arguments.put("isEdit", isEdit);
      this.arguments.put("isPerson", isPerson);
    }

    public Builder(AddEditEmployeeDepartmentFragmentArgs original) {
      // Copies the entries, so setters here leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AddEditEmployeeDepartmentFragmentArgs build() {
      // The constructor copies the map, so later setter calls do not alter this result.
      AddEditEmployeeDepartmentFragmentArgs result = new AddEditEmployeeDepartmentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEmployee(@Nullable Employee employee) {
      // A null Employee is accepted and later written through the Parcelable branch of the
      // writers.
      this.arguments.put("employee", employee);
      return this;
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

    @SuppressWarnings("unchecked")
    @Nullable
    public Employee getEmployee() {
      return (Employee) arguments.get("employee");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEdit() {
      // Both constructors store this key, so the unboxing never meets a missing entry.
      return (boolean) arguments.get("isEdit");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPerson() {
      return (boolean) arguments.get("isPerson");
    }
  }
}
