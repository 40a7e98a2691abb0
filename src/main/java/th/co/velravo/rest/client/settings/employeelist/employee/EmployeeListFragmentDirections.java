/*
 * Builds the navigation actions that leave the employee list screen, each carrying its arguments
 * for the Navigation component. Two static factories return action objects that keep their
 * arguments in a private map keyed by argument name; chained setters overwrite entries, and
 * getArguments turns the map into a Bundle when NavController navigates with the action. The
 * employee and account objects go into the Bundle as Parcelable or Serializable, depending on
 * their declared class, while the flags and the contact id go in as primitives. equals and
 * hashCode compare the same argument values plus the destination id, so two actions built with the
 * same values are interchangeable.
 */
package th.co.velravo.rest.client.settings.employeelist.employee;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import de.miverix.android.R;

import java.io.Serializable;
import java.util.HashMap;

import th.co.velravo.rest.client.settings.employeelist.data.Employee;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * Holds only factory methods; the private constructor prevents instances.
 */
public class EmployeeListFragmentDirections {
  private EmployeeListFragmentDirections() {
  }

  /**
   * All three arguments are required at creation; the returned object can still be changed through
   * its setters before navigating.
   */
  @NonNull
  public static ActionEmployeeListFragmentToAddEmployeeDepartment actionEmployeeListFragmentToAddEmployeeDepartment(
      Employee employee, boolean isEdit, boolean isPerson) {
    return new ActionEmployeeListFragmentToAddEmployeeDepartment(employee, isEdit, isPerson);
  }

  /**
   * contactId is a primitive int, so this action always carries a number, never null.
   */
  @NonNull
  public static ActionEmployeeListFragmentToAddEditEmployeeContact actionEmployeeListFragmentToAddEditEmployeeContact(
      boolean isEdit, boolean isPerson, UserAccount account, int contactId) {
    return new ActionEmployeeListFragmentToAddEditEmployeeContact(isEdit, isPerson, account, contactId);
  }

  public static class ActionEmployeeListFragmentToAddEmployeeDepartment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the constructor fills every key and nothing
     * removes keys, so every key stays present for the life of the object.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEmployeeListFragmentToAddEmployeeDepartment(Employee employee, boolean isEdit,
        boolean isPerson) {
      // The booleans are autoboxed to Boolean here and unboxed again by the getters and by
      // getArguments.
      this.arguments.put("employee", employee);
      this.arguments.put("isEdit", isEdit);
      this.arguments.put("isPerson", isPerson);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEmployeeDepartment setEmployee(Employee employee) {
      this.arguments.put("employee", employee);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEmployeeDepartment setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEmployeeDepartment setIsPerson(boolean isPerson) {
      this.arguments.put("isPerson", isPerson);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("employee")) {
        Employee employee = (Employee) arguments.get("employee");
        // The check looks at the declared class, not the object: if Employee is Parcelable, or the
        // value is null, putParcelable stores it (null as a null Parcelable); otherwise a
        // Serializable class uses putSerializable, and a class that is neither throws when the
        // Bundle is built.
        if (Parcelable.class.isAssignableFrom(Employee.class) || employee == null) {
          __result.putParcelable("employee", Parcelable.class.cast(employee));
        } else if (Serializable.class.isAssignableFrom(Employee.class)) {
          __result.putSerializable("employee", Serializable.class.cast(employee));
        } else {
          throw new UnsupportedOperationException(Employee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isEdit")) {
        // The cast unboxes the stored Boolean.
        boolean isEdit = (boolean) arguments.get("isEdit");
        __result.putBoolean("isEdit", isEdit);
      }
      if (arguments.containsKey("isPerson")) {
        boolean isPerson = (boolean) arguments.get("isPerson");
        __result.putBoolean("isPerson", isPerson);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Employee getEmployee() {
      return (Employee) arguments.get("employee");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEdit() {
      // The unboxing cast works because the constructor always stores a Boolean under this key.
      return (boolean) arguments.get("isEdit");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPerson() {
      return (boolean) arguments.get("isPerson");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEmployeeListFragmentToAddEmployeeDepartment that = (ActionEmployeeListFragmentToAddEmployeeDepartment) object;
      // Key presence is compared first, then the values; the employee comparison is null-safe, so
      // two null employees count as equal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same fields as equals, so equal actions hash equally. Example: null employee,
      // isEdit true, isPerson false gives 1, then 31, then 31*31+1 = 962, then 31*962 = 29822, and
      // the result is 31*29822 + actionId = 924482 + actionId.
      result = 31 * result + (getEmployee() != null ? getEmployee().hashCode() : 0);
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + (getIsPerson() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEmployeeListFragmentToAddEmployeeDepartment(actionId=" + getActionId() + "){"
          + "employee=" + getEmployee()
          + ", isEdit=" + getIsEdit()
          + ", isPerson=" + getIsPerson()
          + "}";
    }

    @Override
    public int getActionId() {
      // The destination is this resource id from R, which navigation resolves against the
      // navigation graph.
      return R.id.action_employeeListFragment_to_addEmployeeDepartment;
    }
  }

  public static class ActionEmployeeListFragmentToAddEditEmployeeContact implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEmployeeListFragmentToAddEditEmployeeContact(boolean isEdit, boolean isPerson,
        UserAccount account, int contactId) {
      this.arguments.put("isEdit", isEdit);
      this.arguments.put("isPerson", isPerson);
      // account may be null; getArguments then stores a null Parcelable under "account".
      this.arguments.put("account", account);
      this.arguments.put("contactId", contactId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEditEmployeeContact setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEditEmployeeContact setIsPerson(boolean isPerson) {
      this.arguments.put("isPerson", isPerson);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEditEmployeeContact setAccount(UserAccount account) {
      this.arguments.put("account", account);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEmployeeListFragmentToAddEditEmployeeContact setContactId(int contactId) {
      // The int is autoboxed to Integer and cast back in getContactId and getArguments.
      this.arguments.put("contactId", contactId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
        // The same class-based choice as for employee: Parcelable or null goes to putParcelable,
        // Serializable to putSerializable, anything else throws.
        if (Parcelable.class.isAssignableFrom(UserAccount.class) || account == null) {
          __result.putParcelable("account", Parcelable.class.cast(account));
        } else if (Serializable.class.isAssignableFrom(UserAccount.class)) {
          __result.putSerializable("account", Serializable.class.cast(account));
        } else {
          throw new UnsupportedOperationException(UserAccount.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("contactId")) {
        // The cast unboxes the stored Integer.
        int contactId = (int) arguments.get("contactId");
        __result.putInt("contactId", contactId);
      }
      return __result;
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
      // Safe to unbox because the constructor always stores an Integer here.
      return (int) arguments.get("contactId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEmployeeListFragmentToAddEditEmployeeContact that = (ActionEmployeeListFragmentToAddEditEmployeeContact) object;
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
      // A null-safe account comparison; equality is delegated to UserAccount.equals.
      if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
        return false;
      }
      if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
        return false;
      }
      if (getContactId() != that.getContactId()) {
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
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + (getIsPerson() ? 1 : 0);
      result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
      // contactId enters the hash directly. Example: both flags false, null account, contactId 7
      // gives 1, 31, 961, 29791, then 31*29791+7 = 923528, and the result is 31*923528 + actionId
      // = 28629368 + actionId.
      result = 31 * result + getContactId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEmployeeListFragmentToAddEditEmployeeContact(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + ", isPerson=" + getIsPerson()
          + ", account=" + getAccount()
          + ", contactId=" + getContactId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the destination for editing or adding a contact; equals and hashCode
      // both include it.
      return R.id.action_employeeListFragment_to_addEditEmployeeContact;
    }
  }
}
