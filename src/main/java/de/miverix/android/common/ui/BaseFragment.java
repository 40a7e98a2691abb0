/*
 * Base fragment that carries an Object array of screen data through creation, saved state and
 * launch intents, and opens sub-screens hosted in SubScreenActivity_. onCreate resets the action
 * bar's home display, turns on the options menu, then loads the data through
 * GenericStatePersistor. onSaveInstanceState writes the data back. The sub-screen launchers build
 * an intent that names the fragment class under "FRAGMENT" and carries the persisted data, so the
 * child fragment reads it in its own loadData. The toast helpers delegate to the toaster field,
 * which a subclass must assign before they are used.
 */
package de.miverix.android.common.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import de.miverix.android.R;
import de.miverix.android.common.controller.android.GenericStatePersistor;
import de.miverix.android.common.tracking.TrackedFragment;

@Deprecated
public class BaseFragment extends TrackedFragment {

    /**
     * Screen data shared by getData, getDataArray, setData, loadData and onSaveInstanceState; it
     * may be null.
     */
    private Object[] data;

    /**
     * Serialises the data array into a Bundle or Intent and reads it back; loadData casts what it
     * reads to Object[].
     */
    private GenericStatePersistor genericPersistor = new GenericStatePersistor();

    protected Toaster toaster;

    public BaseFragment() {
    }

    /**
     * Passing true only turns the up arrow on and leaves the home icon setting as it was; passing
     * false hides both. It silently does nothing when the fragment is detached or the activity has
     * no support action bar.
     */
    public void setDisplayHome(final boolean inSubScreen) {
        if (getActivity() == null) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (inSubScreen) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Nullable
    public Object getData() {
        // For example, setData("a", 2) makes this return "a". A null array or an empty one from
        // setData() returns null.
        return data != null && data.length > 0 ? data[0] : null;
    }

    @Nullable
    public Object[] getDataArray() {
        return data;
    }

    /**
     * With separate arguments Java builds a new array. An existing Object[] passed directly is
     * stored as that same array reference.
     */
    public void setData(final Object... data) {
        this.data = data;
    }

    /**
     * Unlike setDisplayHome this has no null checks, so it needs an attached AppCompatActivity.
     */
    @SuppressLint("RestrictedApi")
    public ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @CallSuper
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the action bar on every create, so a sub-screen that wants the up arrow must call
        // setDisplayHome(true) after super.onCreate.
        setDisplayHome(false);
        setHasOptionsMenu(true);
        loadData(savedInstanceState);
    }

    private void loadData(final Bundle savedInstanceState) {
        // Saved state wins over data set with setData. The host activity's intent is read only
        // when neither saved state nor earlier setData supplied a value.
        if (savedInstanceState != null) {
            // Not called if your activity is brand new (never paused)
            // Therefore now our data should be restored
            data = (Object[]) genericPersistor.readFrom(savedInstanceState);
        } else if (data == null) {
            data = (Object[]) genericPersistor.readFrom(getIntent());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes even a null array, so a restore yields whatever was current when the state was
        // saved.
        genericPersistor.write(data).to(outState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing before super removes items added by the activity or earlier fragments, so a
        // subclass that inflates after calling super shows only its own items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * This is the target of the action bar up arrow in BaseFragment_. By default it closes the
     * whole host activity.
     */
    protected void home() {
        finish();
    }

    @NonNull
    protected Intent startSubScreen(final Class<? extends BaseFragment> subScreenClass, final Object data) {
        Intent intent = createSubScreenIntent(subScreenClass, data);
        startActivity(intent);
        return intent;
    }

    protected Intent getIntent() {
        return getActivity().getIntent();
    }

    /**
     * Starts from the fragment rather than the activity. Java picks this overload for (class,
     * object, int) before the varargs one, so startSubScreenForResult(c, "x", 5) uses 5 as the
     * request code instead of sending {"x", 5}.
     */
    protected void startSubScreenForResult(final Class<? extends BaseFragment> subScreenClass, final Object data, final int result) {
        startSubScreenForResult(subScreenClass, data, result, false);
    }

    /**
     * Always uses request code 0. The varargs array passes through createSubScreenIntent unwrapped
     * because it is already an Object[].
     */
    protected void startSubScreenForResult(Class<? extends BaseFragment> subScreenClass, Object... data) {
        startActivityForResult(createSubScreenIntent(subScreenClass, data), 0);
    }

    protected ContentResolver getContentResolver() {
        return getActivity().getContentResolver();
    }

    protected void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    protected void setResult(int result, Intent intent) {
        getActivity().setResult(result, intent);
    }

    /**
     * Null-safe, unlike the other activity delegates in this class, which need an attached
     * activity.
     */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void setTitle(final int title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    protected void setTitle(final String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    protected void setSubTitle(int title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(title);
    }

    protected void setSubTitle(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(title);
    }

    protected void showToast(final String text) {
        toaster.showToast(text);
    }

    protected void showLongToast(int id) {
        toaster.showLongToast(id);
    }

    protected void showLongToast(String text) {
        toaster.showLongToast(text);
    }

    protected void showToast(final int id) {
        toaster.showToast(id);
    }

    /**
     * The snackbar is anchored to the activity's content view. Its settings action opens the
     * system app-details screen for the hard-coded package name.
     */
    protected void showPermissionDeniedMessage(int id) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), id, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings, view -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", "de.miverix.android", null));
                startActivity(intent);
            })
            .setActionTextColor(Color.YELLOW)
            .show();
    }

    private Intent createSubScreenIntent(final Class<? extends BaseFragment> subScreenClass, final Object data) {
        // A Class object is Serializable, so SubScreenActivity can read it back with
        // getSerializableExtra("FRAGMENT").
        final Intent intent = new Intent(getActivity(), SubScreenActivity_.class);
        intent.putExtra("FRAGMENT", subScreenClass);
        // Null and Object[] pass as they are, and a single value is wrapped, for example "x"
        // becomes {"x"}. The receiver's cast to Object[] in loadData therefore holds.
        genericPersistor.write(data == null || data instanceof Object[] ? data : new Object[]{data}).to(intent);
        return intent;
    }

    private void startSubScreenForResult(final Class<? extends BaseFragment> subScreenClass, final Object data, int result, final boolean main) {
        final Intent intent = createSubScreenIntent(subScreenClass, data);
        // The only caller in this class passes false, so results come back through the fragment.
        // The activity path would deliver them to the activity with the raw request code.
        if (main) {
            getActivity().startActivityForResult(intent, result);
        } else {
            startActivityForResult(intent, result);
        }
    }

    /**
     * Returning false means the press was not consumed, and SubScreenActivity then runs its
     * default back handling; a subclass returns true to keep the press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
