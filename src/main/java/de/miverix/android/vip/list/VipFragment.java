/*
 * Shows the device contacts on two pages of a swipeable pager, VIP contacts on page 0 and all
 * contacts on page 1, and lets the user mark or unmark VIPs, filter both lists with one search,
 * expand one row at a time and add contacts through the system pick and insert screens. Data flows
 * from mPresenter back into updateAllContacts and updateVipContacts, which refill the adapters'
 * backing lists in place, while user toggles go out through onContactChanged. READ_CONTACTS
 * permission gates the pager, the refresh and the search, and the contact-sync state gates marking
 * and adding behind a dialog that enables sync. onCreate binds the presenter before initialize
 * builds the pager, search and floating menu and then loads or restores data.
 */
package de.miverix.android.vip.list;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.PermissionChecker;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.calls.ui.SearchAndSelectActionMode;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.interfaces.UpdatableFragment;
import de.miverix.android.common.permission.PermissionUtil;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.SubScreenActivity;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.sharecontact.ShareContactPresenter;
import de.miverix.android.vip.CustomTabStrip;
import de.miverix.android.vip.CustomViewPager;
import th.co.velravo.rest.client.vip.adapter.VipListViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends BaseFragment implements VipListContract.View, UpdatableFragment, RefreshableFragment {

    /**
     * The two request codes tell apart the results in onActivityResult: picking returns a phone
     * data row, inserting returns a newly created contact.
     */
    private static int REQUEST_PICK_CONTACT = 1100;
    private static int REQUEST_INSERT_CONTACT = 1111;
    /**
     * True only between the search-started and search-finished events; seperateCache does nothing
     * outside that window.
     */
    private boolean isSearching = false;
    /**
     * Scroll anchor for the expanded row: kept in step with the list while nothing is selected and
     * fixed on click, so moving more than one row away collapses the selection (anchor 10, scroll
     * to 12 gives a distance of 2 and deselects; scroll to 11 keeps it).
     */
    private int firstVisibleItem = 0;

    private ListView vipList;
    private ListView allList;
    protected VipPresenter mPresenter;
    protected SwipeRefreshLayout vipListSwiipRefreshLayout;
    protected SwipeRefreshLayout allListSwipeRefreshLayout;
    private VipAdapter vipAdapter;
    private VipAdapter allAdapter;
    /**
     * Backing lists of allAdapter and vipAdapter; they are cleared and refilled in place so each
     * adapter keeps seeing the same instance.
     */
    List<Contact> allContacts;
    List<Contact> vipContacts;
    /**
     * The single expanded row, or null when none is expanded.
     */
    private View selectedView;
    private SearchAndSelectActionMode search;
    private MenuItem searchMenu;
    /**
     * Result of the READ_CONTACTS check; search, refresh and the initial load only run while it is
     * true.
     */
    private boolean isPermissionGranted = false;
    protected RelativeLayout rlNoPermission;
    protected CustomViewPager pager;
    protected CustomTabStrip tab;
    private TextView tvVipText;

    protected FloatingActionButton fabAddMenu;
    protected FloatingActionMenu fabsMenu;
    protected Drawable addDrawable;
    protected Drawable addContactDrawable;
    protected String newContactText;
    protected Drawable addressBookDrawable;
    protected String addressBookText;

    // Application state
    protected ApplicationState applicationState;

    protected Toaster mToaster;
    protected ShareContactPresenter shareContactPresenter;
    /**
     * Copy of the current user's contact-sync setting, read in onCreate and again each time the
     * fragment becomes visible; when false, marking and adding first show a dialog that turns sync
     * on.
     */
    private boolean isContactSyncGranted = true;

    /**
     * Lists filled by onRestoreInstanceState; initInstance shows them instead of fetching when
     * both are non-empty.
     */
    ArrayList<Contact> allContactsList;
    ArrayList<Contact> vipContactsList;

    /**
     * hasInstanceState and hasVipContacts keep the search menu enabled; hasFetched stops onResume
     * from starting the presenter a second time.
     */
    private boolean hasInstanceState = false;
    private boolean hasVipContacts = false;
    private boolean hasFetched = false;
    private boolean isVisibleToUser = false;

    static {
        // Lets AppCompat load vector drawables from resources, which the floating menu icons may
        // use, before any instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An active search is ended before the state is saved so the search mode and list filter
        // are not carried into the saved state.
        if(allContacts!=null && search.isSearchModeActive()) {
            search.dispatchEvent("SEARCH_FINISHED");
        }

        if(vipContacts!=null && search.isSearchModeActive()) {
            search.dispatchEvent("SEARCH_FINISHED");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied to the host activity before super.onCreate so views inflated later
        // pick up the VIP list styling.
        getActivity().setTheme(R.style.VipListViewTheme);
        super.onCreate(savedInstanceState);
        // A retained instance keeps the contact lists, adapters and presenter across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);
        if (getActivity() instanceof SubScreenActivity) {
            this.setDisplayHome(true);
        } else {
            this.setDisplayHome(false);
        }
        // Records the READ_CONTACTS state in isPermissionGranted; inside a SubScreenActivity a
        // missing or previously denied permission is requested at once.
        checkReadContact();

        // When opened from a sub screen the fragment counts as visible from the start rather than
        // waiting for setUserVisibleHint.
        if (getIntent().getBooleanExtra("isFromSubScreen", false)) {
            isVisibleToUser = true;
        }
        // The presenter is bound to this view before any start or refresh call reaches it.
        mPresenter.setup(this);

        if (!shareContactPresenter.getContactSyncCurrentState(applicationState.currentUserId)) {
            isContactSyncGranted = false;
        } else {
            isContactSyncGranted = true;
        }
        
    }

    /**
     * Reads the two saved lists and clears the bundle so the same data is not restored twice.
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
        allContactsList = savedInstanceState.getParcelableArrayList("allContactsList");
        vipContactsList = savedInstanceState.getParcelableArrayList("vipContactsList");

        savedInstanceState.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_vip, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item is kept so updateVipContacts can enable it later when VIP data arrives.
        searchMenu = menu.findItem(R.id.menu_item_search);

        // Search stays disabled until either restored lists were shown or the presenter has
        // delivered the VIP list.
        if (!hasInstanceState && !hasVipContacts) {
            searchMenu.setEnabled(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked again on resume because the user may have granted it in the app
        // settings screen; the UI is unlocked only while the VIP list is still empty, so a filled
        // list is left untouched, and nothing changes while permission is still denied.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            if (vipAdapter == null || vipAdapter.getCount() <= 0) {
                isPermissionGranted = true;
                vipListSwiipRefreshLayout.setEnabled(true);
                allListSwipeRefreshLayout.setEnabled(true);
                tab.setEnabled(true);
                pager.setPagingEnabled(true);
                pager.setVisibility(View.VISIBLE);
                rlNoPermission.setVisibility(View.GONE);
                fabsMenu.setVisibility(View.VISIBLE);

                // Without this guard every resume with an empty VIP list would start a new load.
                if (!hasFetched) {
                    initInstance(true);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Order matters: initPager creates the lists, adapters and refresh layouts that the search
     * listeners and initInstance use, and initInstance runs last because it either fills those
     * adapters or hides the pager.
     */
    protected void initialize() {
        this.setTitle(R.string.vip_list);
        this.initPager();
        this.initSearchListener();
        this.initFab();
        initInstance(isPermissionGranted);
    }

    /**
     * With permission, restored lists are reused only when both hold entries; for example 50
     * contacts and 0 VIPs still leads to a presenter load. Without permission the pager, tabs,
     * refresh and floating menu are disabled and the no-permission layout is shown.
     */
    private void initInstance(boolean isPermissionGranted) {
        if (isPermissionGranted) {
            if (allContactsList != null && vipContactsList != null) {
                if (allContactsList.size() > 0 && vipContactsList.size() > 0) {
                    updateAllContacts(allContactsList);
                    updateVipContacts(vipContactsList);
                    hasInstanceState = true;
                } else {
                    hasFetched = true;
                    mPresenter.start();
                }
            } else {
                hasFetched = true;
                mPresenter.start();
            }
        } else {
            vipListSwiipRefreshLayout.setEnabled(false);
            allListSwipeRefreshLayout.setEnabled(false);
            tab.setEnabled(false);
            pager.setPagingEnabled(false);
            pager.setVisibility(View.GONE);
            rlNoPermission.setVisibility(View.VISIBLE);
            fabsMenu.setVisibility(View.GONE);
        }

    }

    private void initFab() {
        // The string array needs at least two entries: index 0 labels the address-book button,
        // index 1 labels the main button while the menu is open.
        String[] fabOpstions = getResources().getStringArray(R.array.callforwardingselection);
        fabsMenu.setVisibility(View.VISIBLE);
        fabsMenu.setMenuButtonColorNormalResId(R.color.colorPrimary);
        fabsMenu.setMenuButtonColorPressedResId(R.color.colorPrimaryDark);
        fabsMenu.setClosedOnTouchOutside(true);
        fabsMenu.setIconAnimated(false);
        fabAddMenu.setImageDrawable(addressBookDrawable);
        fabAddMenu.setColorPressedResId(R.color.colorPrimaryDark);
        fabAddMenu.setColorNormalResId(R.color.colorPrimary);
        fabAddMenu.setLabelText(fabOpstions[0]);

        // The main button works in two stages: the first tap opens the menu and switches its icon
        // and label to new-contact, a second tap while open creates a contact and closes the menu
        // without animation after 500 ms.
        fabsMenu.setOnMenuButtonClickListener(v -> {
            if (fabsMenu.isOpened()) {
                fabsMenu.postDelayed(() -> fabsMenu.close(false), 500);
                createContact();
            } else {
                fabsMenu.setMenuButtonLabelText(fabOpstions[1]);
                fabsMenu.getMenuIconView().setImageDrawable(addContactDrawable);
                fabsMenu.open(true);
            }
        });

        // The plain add icon comes back whenever the menu closes, however it was closed.
        fabsMenu.setOnMenuToggleListener(isOpen -> {
            if (!isOpen) {
                fabsMenu.getMenuIconView().setImageDrawable(addDrawable);
            }
        });

        // The secondary button closes the menu and opens the system contact picker.
        fabAddMenu.setOnClickListener(view -> {
            fabsMenu.close(true);
            pickContact();
        });
    }


    /**
     * Any active search is stopped before leaving the screen. The finishActivityOnSaveCompleted
     * extra asks the contacts app to return after saving, so onActivityResult receives the new
     * contact's URI; without sync the same insert starts only after the user confirms enabling it.
     */
    private void createContact() {
        if (isContactSyncGranted) {
            if (search.isSearchModeActive()) {
                search.stopSearchMode();
            }
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForResult(intent, REQUEST_INSERT_CONTACT);
        } else {
            if (search.isSearchModeActive()) {
                search.stopSearchMode();
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            dialogBuilder.setMessage(R.string.contact_sync_require_dialog_message);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, i) -> {
                shareContactPresenter.enableContactSync(applicationState.currentUserId, true);
                isContactSyncGranted = true;
                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                intent.putExtra("finishActivityOnSaveCompleted", true);
                startActivityForResult(intent, REQUEST_INSERT_CONTACT);

            });
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

            AlertDialog mAlertDialog = dialogBuilder.create();
            mAlertDialog.show();
        }

    }

    /**
     * Picks from phone data rows, so the returned URI names a phone entry, which onActivityResult
     * hands to the presenter; without sync the picker opens only after the confirmation dialog
     * turns sync on.
     */
    private void pickContact() {
        if (isContactSyncGranted) {
            if (search.isSearchModeActive()) {
                search.stopSearchMode();
            }
            Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(pickContact, REQUEST_PICK_CONTACT);
        } else {
            if (search.isSearchModeActive()) {
                search.stopSearchMode();
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            dialogBuilder.setMessage(R.string.contact_sync_require_dialog_message);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, i) -> {
                shareContactPresenter.enableContactSync(applicationState.currentUserId, true);
                isContactSyncGranted = true;
                Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(pickContact, REQUEST_PICK_CONTACT);
            });
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

            AlertDialog mAlertDialog = dialogBuilder.create();
            mAlertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the instance is retained, this runs when the fragment is really removed, not on
        // rotation, so the presenter is released once.
        mPresenter.finish();
    }

    private void initPager() {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Both pages inflate the same layout, so swipe_refresh, vip_list and empty_layout are
        // looked up inside each page's own root; the pager adapter attaches them later.
        View vipListView = inflater.inflate(R.layout.vip_list, null);
        View allListView = inflater.inflate(R.layout.vip_list, null);

        initVipList(vipListView);
        initAllList(allListView);


        // Page order is fixed: index 0 is the VIP list and index 1 the full list, which
        // setLoadingIndicator and onPageSelected rely on.
        pager.setAdapter(new VipListViewPagerAdapter(getActivity(), new View[]{vipListView, allListView}));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                Bundle bundle = new Bundle();
                // The floating menu only belongs to the VIP page, so it is hidden on the full list
                // and shown again on return.
                if (position == 1) {
                    bundle.putString("tab", "all_contact");
                    fabsMenu.setVisibility(View.GONE);

                } else {
                    bundle.putString("tab", "vip");
                    fabsMenu.setVisibility(View.VISIBLE);
                }

                trackEvent("vip_switch_tab", bundle);

                // The expanded row lives on the other page, so it is collapsed on every page
                // switch.
                setSelected(null);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                                       final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        tab.setViewPager(pager);

    }

    private void initAllList(View layout) {

        allContacts = new ArrayList<Contact>();
        allAdapter = new VipAdapter(getActivity(), allContacts);

        // The toggled contact is found in the backing list by equality and its VIP flag copied,
        // then the presenter receives the whole list; seperateCache keeps the VIP search cache in
        // step when a toggle happens during a search.
        allAdapter.setOnChangedListener(contact -> {
            if (!isContactSyncGranted) {
                showRequireContactSyncDialog(contact, false);
            } else {
                int contactIndex = allContacts.indexOf(contact);

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_mark", true);

                trackEvent("vip_mark_vip", bundle);

                allContacts.get(contactIndex).setVip(contact.isVip());
                mPresenter.onContactChanged(contact, allContacts);
                allAdapter.notifyDataSetChanged();
                seperateCache();
            }

        });

        // Pull-to-refresh on either page asks the presenter to reload both lists.
        allListSwipeRefreshLayout = (SwipeRefreshLayout) layout
                .findViewById(R.id.swipe_refresh);
        allListSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.refresh());

        allList = (ListView) layout.findViewById(R.id.vip_list);
        // The empty layout is shown by the list whenever its adapter holds no rows.
        allList.setEmptyView(layout.findViewById(R.id.empty_layout));
        allList.setAdapter(allAdapter);

        allList.setOnItemClickListener((adapterView, view, i, l) -> {
            // the scroll position the selection is measured from is this list's own
            firstVisibleItem = adapterView.getFirstVisiblePosition();
            setSelected(view);
        });

        allList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {
                // While nothing is expanded the anchor simply follows the list, so a later
                // selection is measured from the current position.
                if (selectedView == null) {
                    VipFragment.this.firstVisibleItem = firstVisibleItem;
                } else if (Math.abs(VipFragment.this.firstVisibleItem - firstVisibleItem) > 1) {
                    setSelected(null);
                }
            }
        });

    }

    private void initVipList(View layout) {
        tvVipText = (TextView) layout.findViewById(R.id.tvVipText);

        vipContacts = new ArrayList<Contact>();
        hasVipContacts = false;
        vipAdapter = new VipAdapter(getActivity(), vipContacts);

        vipAdapter.setOnChangedListener(contact -> {
            if (!isContactSyncGranted) {
                showRequireContactSyncDialog(contact, true);
            } else {
                int contactIndex = vipContacts.indexOf(contact);

                vipContacts.get(contactIndex).setVip(contact.isVip());

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_mark", false);

                trackEvent("vip_mark_vip", bundle);

                mPresenter.onContactChanged(contact, allContacts);
                allAdapter.notifyDataSetChanged();
            }


        });

        vipListSwiipRefreshLayout = (SwipeRefreshLayout) layout
                .findViewById(R.id.swipe_refresh);
        vipListSwiipRefreshLayout.setOnRefreshListener(() -> mPresenter.refresh());

        vipList = (ListView) layout.findViewById(R.id.vip_list);
        vipList.setEmptyView(layout.findViewById(R.id.empty_layout));
        vipList.setAdapter(vipAdapter);

        vipList.setOnItemClickListener((adapterView, view, i, l) -> {
            // the scroll position the selection is measured from is this list's own
            firstVisibleItem = adapterView.getFirstVisiblePosition();
            setSelected(view);
        });

        vipList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // A touch scroll or fling cancels any running animation and slides the menu 400 px
                // further down; once scrolling stops it animates back to a translation equal to
                // the menu's scrollY, which is 0 unless the menu itself was scrolled.
                final int state = scrollState;
                final int scrollY = fabsMenu.getScrollY();

                if (state == SCROLL_STATE_TOUCH_SCROLL || state == SCROLL_STATE_FLING) {
                    fabsMenu.animate().cancel();
                    fabsMenu.animate().translationYBy(400);
                } else {
                    fabsMenu.animate().cancel();
                    fabsMenu.animate().translationY(scrollY);
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {
                if (selectedView == null) {
                    VipFragment.this.firstVisibleItem = firstVisibleItem;
                } else if (Math.abs(VipFragment.this.firstVisibleItem - firstVisibleItem) > 1) {
                    setSelected(null);
                }
            }
        });

    }


    /**
     * Ends the spinner of the given refresh layout.
     */
    protected void stopRefreshing(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Only acts while the fragment is visible; starting shows the spinner on the current page
        // only, while stopping clears both pages because the load covers both lists.
        if (isVisible()) {
            if (active) {
                if (pager != null) {
                    if (pager.getCurrentItem() == 0) {
                        vipListSwiipRefreshLayout.setRefreshing(true);
                    }
                    if (pager.getCurrentItem() == 1) {
                        allListSwipeRefreshLayout.setRefreshing(true);
                    }
                }

            } else {
                allListSwipeRefreshLayout.setRefreshing(false);
                vipListSwiipRefreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void showMessage(final int errrorMessage) {
        mToaster.showLongToast(errrorMessage);
    }

    @Override
    public void updateAllContacts(List<Contact> contacts) {
        // The list is refilled rather than replaced so allAdapter keeps working on the same
        // instance.
        allContacts.clear();
        allContacts.addAll(contacts);
        allAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateVipContacts(List<Contact> contacts) {
        // Receiving VIP data enables search now and, through hasVipContacts, on later menu
        // preparations.
        hasVipContacts = true;
        if (searchMenu != null) {
            searchMenu.setEnabled(true);
        }

        this.vipContacts.clear();
        this.vipContacts.addAll(contacts);
        this.vipAdapter.notifyDataSetChanged();

    }

    @Override
    public void addVip(Contact localContact, boolean isContactCreate) {
        // Each contact whose search value equals the picked contact's and is not yet VIP is marked
        // and reported to the presenter. A null contact shows the error and stops the loop on its
        // first pass.
        for (Contact contact : allContacts) {
            if (localContact != null) {
                if(contact.getSearch().equals(localContact.getSearch())){
                    if (!contact.isVip()) {
                        contact.setVip(true);

                        int contactIndex = allContacts.indexOf(contact);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_mark", true);

                        trackEvent("vip_mark_vip", bundle);

                        allContacts.get(contactIndex).setVip(contact.isVip());
                        mPresenter.onContactChanged(contact, allContacts);
                        allAdapter.notifyDataSetChanged();
                        seperateCache();

                    }
                }

            } else {
                showContactEror();
                break;
            }
        }
        // A newly created contact is not in the list yet, so it is appended already marked as VIP.
        if (isContactCreate) {
            if (localContact != null) {
                localContact.setVip(true);

                allContacts.add(localContact);

                mPresenter.onContactChanged(localContact, allContacts);
                allAdapter.notifyDataSetChanged();
                seperateCache();
            } else {
                showContactEror();
            }
        }

        // Runs on every call, even when nothing matched.
        mPresenter.prepareUpdate();
    }

    /**
     * The search event is tracked before the permission check, so taps without permission are
     * still counted.
     */
    protected void onSearchClicled() {
        trackEvent("vip_search", null);

        if (!isPermissionGranted)
            return;
        if (fabsMenu != null && fabsMenu.isOpened()) {
            fabsMenu.close(true);
        }
        search.startSearchMode();
    }

    protected void onRefreshClicked() {
        if (!isPermissionGranted)
            return;
        trackEvent("vip_refresh", null);

        if (fabsMenu != null && fabsMenu.isOpened()) {
            fabsMenu.close(true);
        }
        // The expanded row is collapsed because the refreshed data may no longer match it.
        setSelected(null);

        mPresenter.refresh();
    }


    /**
     * hasFetched is reset so that, after permission is granted in the settings screen, the next
     * resume starts a fresh load.
     */
    public void openAppSettingClicked() {
        hasFetched = false;
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", "de.miverix.android", null));
        startActivity(i);
    }

    private void checkReadContact() {
        // Outside a SubScreenActivity a missing or previously denied permission is only recorded,
        // and initInstance then shows the no-permission layout.
        PermissionUtil.checkPermission(getActivity(), Manifest.permission.READ_CONTACTS, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                if (getActivity() instanceof SubScreenActivity) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
                } else {
                    isPermissionGranted = false;
                }

            }

            @Override
            public void onPermissionPreviouslyDenied() {
                if (getActivity() instanceof SubScreenActivity) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
                } else {
                    isPermissionGranted = false;
                }
            }

            @Override
            public void onPermissionDisabled() {
                isPermissionGranted = false;
            }

            @Override
            public void onPermissionGranted() {
                isPermissionGranted = true;

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            final int result = grantResults[0];
        }
    }

    /**
     * Only one view is selected (i.e. the contact details expanded) at one
     * point of time- this method unselects the last and selects the provided
     * view
     */
    private void setSelected(final View v) {
        // FrameLayout views are never treated as selectable rows, neither as the old selection nor
        // as the new one. Tapping A expands it, tapping A again collapses it and clears the
        // selection, and tapping B while A is open collapses A and expands B.
        if (selectedView != null && !(selectedView instanceof FrameLayout)) {
            selectedView.setBackgroundResource(R.drawable.selector_listitem_unactive);

            collapseSelected(selectedView);
            // selecting the already selected view only deselects it
            if (selectedView.equals(v)) {
                selectedView = null;
                return;

            }
            selectedView = null;

        }

        if (v != null && !(v instanceof FrameLayout)) {
            // we can expand the view since it would have been
            // collapsed when unselected

            v.setBackgroundColor(getResources().getColor(R.color.highlight_bg));

            expandSelected(v);
            selectedView = v;
        }
    }

    private void collapseSelected(final View v) {
        // Collapsing hides the details at once, with no animation.
        v.findViewById(R.id.details).setVisibility(View.GONE);
    }

    private void expandSelected(final View v) {

        // Each expansion is reported as an analytics event before the row grows.
        trackEvent("vip_expand_contact", null);
        v.findViewById(R.id.details).setVisibility(View.VISIBLE);

        // Measure the expanded height to animate towards
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The row grows from the small item height to its measured full height; for example from
        // 72 to 200 px, halfway through the animation the height is 72 + 128 * 0.5 = 136 px.
        final int initialHeight = this.getResources().getDimensionPixelSize(R.dimen.list_item_height_small);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = initialHeight;
        final Animation a = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT so later changes to the
                // row's content can still resize it.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = (int) (initialHeight
                            + (targetHeight - initialHeight) * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Uses the platform's short animation duration.
        a.setDuration(this.getResources().getInteger(android.R.integer.config_shortAnimTime));
        v.startAnimation(a);
    }

    private void initCache() {
        // Called when a search starts, asking both adapters to set up their caches before
        // filtering begins.
        allAdapter.initCache();
        vipAdapter.initCache();
    }

    private void initSearchListener() {
        // The search action mode needs the host to be an AppCompatActivity, since the context is
        // cast to one.
        search = new SearchAndSelectActionMode((AppCompatActivity) this.getContext());

        // While searching, pull-to-refresh is turned off so a reload cannot replace the lists
        // mid-filter, and the expanded row is collapsed.
        search.addOnSearchStarted(event -> {
            allListSwipeRefreshLayout.setEnabled(false);
            vipListSwiipRefreshLayout.setEnabled(false);
            VipFragment.this.setSelected(null);
            initCache();
            isSearching = true;

        });

        search.addOnSearchFinishedListener(event -> {
            // On finish the presenter receives the VIP adapter's cache to separate again, then
            // refresh is re-enabled and an empty query removes the filter.
            mPresenter.seperate(vipAdapter.getCache());
            allListSwipeRefreshLayout.setEnabled(true);
            vipListSwiipRefreshLayout.setEnabled(true);

            VipFragment.this.setSearch("");
            isSearching = false;

        });

        // Each query collapses the expanded row and applies the same text to both lists.
        search.addOnSearchListener(event -> {
            VipFragment.this.setSelected(null);
            VipFragment.this.setSearch((String) event.getData());
        });
    }

    private void setSearch(final String search) {
        allAdapter.setSearch(search);
        vipAdapter.setSearch(search);

    }

    /**
     * OK enables sync for the current user and then applies the pending toggle through markVip;
     * Cancel only closes the dialog.
     */
    private void showRequireContactSyncDialog(Contact contact, Boolean isVip) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        dialogBuilder.setMessage(R.string.contact_sync_require_dialog_message);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, id) -> {
            shareContactPresenter.enableContactSync(applicationState.currentUserId, true);
            isContactSyncGranted = true;
            markVip(contact, isVip);
        });
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, id) -> {
        });

        AlertDialog mAlertDialog = dialogBuilder.create();
        mAlertDialog.show();
    }

    @Override
    public void markVip(Contact contact, Boolean isVip) {

        // isVip tells which page the toggle came from: true for the VIP page, false for the full
        // list. The is_mark event value is false for the VIP page and true for the full list, as
        // in the adapters' own listeners.
        if (isVip) {
            int contactIndex = vipContacts.indexOf(contact);

            vipContacts.get(contactIndex).setVip(contact.isVip());

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_mark", false);

            trackEvent("vip_mark_vip", bundle);

            mPresenter.onContactChanged(contact, allContacts);
            allAdapter.notifyDataSetChanged();
        } else {
            // Only toggles from the full list re-split the search cache.
            int contactIndex = allContacts.indexOf(contact);

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_mark", true);

            trackEvent("vip_mark_vip", bundle);

            allContacts.get(contactIndex).setVip(contact.isVip());
            mPresenter.onContactChanged(contact, allContacts);
            allAdapter.notifyDataSetChanged();
            seperateCache();
        }

    }

    @Override
    public void showContactEror() {
        // Text shown when a picked or created contact could not be turned into a VIP.
        Toast.makeText(getContext(), "Can not add to VIP List", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked phone row is resolved by the presenter; with RESULT_OK the intent is expected
        // to carry the URI.
        if (requestCode == REQUEST_PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.getLocalContacts(getContext(), data.getData(), getActivity().getContentResolver());
            }
        }
        if (requestCode == REQUEST_INSERT_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                // The last path segment of the returned contact URI is the new contact's id, which
                // the presenter uses to load the contact.
                String toBeCreatedId = data.getData().getLastPathSegment();
                mPresenter.getLocalContactFromContactId(toBeCreatedId, getContentResolver());
            }
        }
    }

    protected void seperateCache() {
        // During a search the VIP cache is rebuilt from the full list's cache by VIP flag; for
        // example a cache holding A (VIP), B and C (VIP) gives a VIP cache of [A, C].
        if (isSearching) {
            List<Contact> vipCache = new ArrayList<>();
            List<Contact> allCache = new ArrayList<>();

            for (Contact contact : allAdapter.getCache()) {
                if (contact.isVip()) {
                    vipCache.add(contact);
                } else {
                    allCache.add(contact);
                }
            }

            vipAdapter.setCache(vipCache);

        }
    }


    @Override
    public void refreshContent() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateFragment(Object updateObject) {

    }

    /**
     * The presenter passed here is not stored; the fragment keeps working through mPresenter,
     * bound in onCreate.
     */
    @Override
    public void setPresenter(VipListContract.Presenter presenter) {

    }


    @Override
    public void restartFragment() {
        // The null check lets this be called before the presenter exists.
        if (mPresenter != null) {
            mPresenter.prepareUpdate();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        // Becoming visible reloads the lists when permission is held and re-reads the sync
        // setting, which may have changed elsewhere; becoming hidden closes an open floating menu.
        if (visible) {
            if (isPermissionGranted) {
                mPresenter.refresh();
            }
            isContactSyncGranted = shareContactPresenter.getContactSyncCurrentState(applicationState.currentUserId);
        } else {
            if (fabsMenu != null && fabsMenu.isOpened()) {
                fabsMenu.close(true);
            }
        }
    }
}
