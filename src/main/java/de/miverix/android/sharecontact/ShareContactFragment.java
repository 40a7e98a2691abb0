/*
 * Shows one row per active account with a switch that turns contact sync on or off, and a fallback
 * panel when the contacts read permission is missing. The generated subclass binds the views and
 * then calls initViews. initViews builds the adapter over contactSyncList and fills it from the
 * account and settings stores. Switch changes come back through OnContactSyncStateChanged and go
 * to the presenter, which writes them to settings. Each resume re-checks the permission and, if it
 * is missing, turns sync off for every loaded account.
 */
package de.miverix.android.sharecontact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.recycleview.DividerItemDecoration;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.settings.db.SettingsDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for switching contact sync on or off per account
 *
 */

public class ShareContactFragment extends BaseFragment implements ShareContactContract.View, ShareContactAdapter.OnContactSyncStateChangedListener {


    /**
     * The generated subclass injects this before onCreate runs, so it is non-null there.
     */
    ShareContactPresenter mPresenter;

    protected LinearLayout llContent;

    protected RelativeLayout rlNoPermission;

    protected Button btnGoToSetting;

    protected TextView shareContactTextView;

    protected TextView accountTitleTextView;

    protected TextView shareContactDes;


    protected RecyclerView recyclerView;

    protected Toaster mToaster;


    private ShareContactAdapter mAdapter;

    private Boolean isPermissionGranted = false;
    private Boolean isFromSetting = false;
    protected UserAccountDAO userAccountDAO;

    protected SettingsDAO settingsDAO;

    /**
     * setupAccount fills this list and onResume walks it, so it is empty until the views have been
     * set up.
     */
    List<UserAccount> accounts = new ArrayList<>();
    /**
     * Shared with the adapter by reference; it is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<ContactSync> contactSyncList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this view attached here only when the permission is already granted;
        // otherwise onResume attaches it once the permission appears.
        if (PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.READ_CONTACTS) != PermissionChecker.PERMISSION_GRANTED) {
            isPermissionGranted = false;
        } else {
            isPermissionGranted = true;
            mPresenter.setUp(this);
        }
    }

    public void initViews() {

        setDisplayHome(true);
        setTitle(R.string.share_contacts_title);
        // Must run before setupAccount, which fills the list and notifies the mAdapter created
        // here.
        initRecycleView();

        // Without permission the account list is hidden and the panel with the settings button is
        // shown instead; onResume reverses this once permission is granted.
        if (!isPermissionGranted) {
            llContent.setVisibility(android.view.View.GONE);
            rlNoPermission.setVisibility(android.view.View.VISIBLE);
        }
        setupAccount();
        shareContactDes.setText(String.format(getResources().getString(R.string.share_contact_description), getResources().getString(R.string.app_name)));
    }

    private void setupAccount() {
        accounts = userAccountDAO.getAllActiveAccounts();
        // With two or more accounts the heading switches to the plural string; with one or none
        // the layout's own text stays.
        if (accounts.size() > 1) {
            accountTitleTextView.setText(getString(R.string.accounts));
        }
        for(UserAccount account : accounts) {
            int userId = account.getId();
            ContactSync contactSync = new ContactSync();
            contactSync.setUserId(account.getId());
            contactSync.setAccountName(account.getUsername());
            // Ids are widened to long for both settings lookups, and String.valueOf turns the last
            // sync date into text.
            contactSync.setLastSync(String.valueOf(settingsDAO.getLastSyncDate((long) userId)));
            contactSync.setSync(settingsDAO.isContactSyncActive((long) userId));
            contactSyncList.add(contactSync);

        }
        mAdapter.notifyDataSetChanged();
    }


    private void initRecycleView() {
        // The instance is retained, so fields survive view recreation; clearing here keeps a
        // second initViews from appending duplicate rows.
        contactSyncList.clear();
        mAdapter = new ShareContactAdapter(contactSyncList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setContactSyncStateChangedListener(this);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Keeps this fragment object, and so its lists and flags, across configuration changes;
        // the generated subclass drops its view references in onDestroyView.
        setRetainInstance(true);
    }

    @Override
    public void setContactSyncState(boolean sync) {

    }

    @Override
    public void setPresenter(final ShareContactContract.Presenter presenter) {
    }

    @Override
    public void showMessage(int message) {
        mToaster.showLongToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        isFromSetting = false;
        if (PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.READ_CONTACTS) != PermissionChecker.PERMISSION_GRANTED) {
            isPermissionGranted = false;
        } else {
            isPermissionGranted = true;
            mPresenter.setUp(this);
            llContent.setVisibility(android.view.View.VISIBLE);
            rlNoPermission.setVisibility(android.view.View.GONE);
        }

        // A missing permission, including one revoked in system settings while the user was away,
        // switches sync off for each loaded account.
        if (!isPermissionGranted) {
            for(UserAccount account : accounts) {
                mPresenter.enableContactSync(account.getId(),false);
            }
        }

        for(UserAccount account : accounts) {

            LogUtil.Companion.d("test","ContactSync for " + account.getUsername() + ": " + mPresenter.getContactSyncCurrentState(account.getId()) );
        }

    }

    public void openAppSettingClicked() {
        isFromSetting = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app opens its system details page, where the user can grant
        // the permission; onResume re-checks it on return.
        Uri uri = Uri.fromParts("package", "de.miverix.android", null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Records an analytics event with the new switch state before persisting it for that user.
     */
    @Override
    public void OnContactSyncStateChanged(int userId, boolean isChecked) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_checked", isChecked);
        trackEvent("contact_sync_switch", bundle);
        mPresenter.enableContactSync(userId, isChecked);
    }
}
