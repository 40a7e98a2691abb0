/*
 * Hosts a single BaseFragment in R.id.fragment_placeholder, chosen by the class passed under
 * "FRAGMENT" in the starting intent, as BaseFragment builds it. onCreate locks the orientation,
 * applies an optional theme and reads the fragment class only on a fresh start. initialize then
 * creates and adds the fragment. Back presses and activity results go to the hosted fragment.
 */
package de.miverix.android.common.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentTransaction;

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

import de.miverix.android.R;
import de.miverix.android.common.controller.androidannotations.AnnotatedClassInstantiator;

public class SubScreenActivity extends LocaleAwareCompatActivity {

    private BaseFragment fragment;
    private Class<? extends BaseFragment> fragmentClass;
    /**
     * Passed to the fragment as the "data" argument.
     */
    protected int data;
    /**
     * Creates the fragment in showFragment and must be set before initialize runs.
     */
    protected AnnotatedClassInstantiator instantiator;

    /**
     * Shows the fragment whose class was passed with the starting intent.
     */
    protected void initialize() {
        showFragment();
    }

    @CallSuper
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks to the orientation at launch: landscape allows either landscape side, anything
        // else forces portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 0 means no theme was passed.
        int theme = getIntent().getIntExtra("THEME", 0);
        if (theme != 0) setTheme(theme);
        // On recreation fragmentClass stays null, so showFragment adds nothing and the fragment
        // restored by the fragment manager is not duplicated.
        if (savedInstanceState == null) {
            fragmentClass = (Class<? extends BaseFragment>) getIntent().getSerializableExtra("FRAGMENT");
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs unless the fragment shown here consumes the press. After
        // recreation the fragment manager holds the restored fragment.
        BaseFragment shown = fragment != null ? fragment
                : (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        if (shown == null || !shown.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void showFragment() {
        if (fragmentClass == null) return;
        fragment = instantiator.newInstance(fragmentClass, this);
        Bundle b = new Bundle();
        b.putInt("data", data);
        fragment.setArguments(b);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_placeholder, fragment);
        // Commits even if state was already saved, without throwing; the add may be lost if the
        // activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Looks the fragment up by container rather than the field, so a fragment restored after
        // recreation also receives the result; super is not called.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }
}
