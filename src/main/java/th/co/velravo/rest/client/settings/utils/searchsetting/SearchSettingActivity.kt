/*
 * Shows a searchable list of navigation settings built from the menus passed in the launching
 * Intent: each main menu and its enabled sub menus. The full list in items is never changed, and
 * every search rebuilds the shown list from it through updateData. Picking a row or going back
 * first logs a setting_search_submit event with the typed keyword. A picked row closes the screen
 * only once the navigation menu repository calls back.
 */
package th.co.velravo.rest.client.settings.utils.searchsetting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.SearchSettingActivityBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.useraccount.UserAccount

class SearchSettingActivity : BaseActivity() {

    companion object {
        const val NAVIGATION_MENU_LIST = "NAVIGATION_MENU_LIST"
        const val NAVIGATION_MENU_MAIN_ID = "NAVIGATION_MENU_MAIN_ID"
        const val NAVIGATION_SUB_MENU = "NAVIGATION_SUB_MENU"
        const val NAVIGATION_CHANGE_ITEM_LIST = "NAVIGATION_CHANGE_ITEM_LIST"
        const val NAVIGATION_IS_MAIN = "NAVIGATION_IS_MAIN"
    }

    lateinit var binding: SearchSettingActivityBinding
    private lateinit var adapter: SearchSettingResultAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchSettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // May be null when the extra is missing, in which case every analytics bundle carries a
        // null username.
        val account = intent.extras?.getParcelable<UserAccount>("intent_extra_account")

        // Back is logged with action back and an empty destination before the screen closes.
        binding.backBtn.setOnClickListener {
            val bundle = Bundle().apply {
                putString("username", account?.username)
                putString("keyword", binding.searchInput.text.toString())
                putString("action", "back")
                putString("destination", "")
            }
            AnalyticsHelper.trackEvent("setting_search_submit", bundle)
            finish()
        }



        // Null when the extra is absent, which leaves the list empty.
        val navigationMenus = intent.extras?.getParcelableArrayList<NavigationMenu>(NAVIGATION_MENU_LIST)

        val items = mutableListOf<SearchSettingModel>()

        // Each main menu is listed, followed by its enabled sub menus
        navigationMenus?.forEach { navigationMenu ->
            val parentId = navigationMenu.id
            // A main menu enters with its own menu in both menu slots and the flag true, while
            // each sub menu below gets its parent, itself and false.
            items.add(
                SearchSettingModel(
                    parentId,
                    navigationMenu,
                    navigationMenu,
                    true
                )
            )

            // Disabled sub menus are skipped, so search can never find them.
            navigationMenu.subMenus?.forEach { subMenu ->
                if (subMenu.isEnable) {
                    val subId = subMenu.id
                    items.add(
                        SearchSettingModel(
                            subId,
                            navigationMenu,
                            subMenu,
                            false
                        )
                    )
                }
            }
        }



        // The sort uses ids alone, so a sub row sits under its parent only where the ids fall in
        // that order.
        val sortedItems = items.sortedBy { it.id }
        adapter = SearchSettingResultAdapter(applicationContext, sortedItems, object : SearchSettingResultAdapter.EmployeeClickListener {

            override fun onSettingHeadMenuClick(selectedMenu: NavigationMenu) {
                // The destination label comes from the menu with the same id in the passed list,
                // and if none matches the bundle has no destination key.
                val menu = navigationMenus?.firstOrNull { it.id == selectedMenu.id }
                val bundle = Bundle().apply {
                    putString("username", account?.username)
                    putString("keyword", binding.searchInput.text.toString())
                    putString("action", "selected")
                    if (menu != null) {
                        putString("destination", getString(menu.name))
                    }
                }
                AnalyticsHelper.trackEvent("setting_search_submit", bundle)
                // finish runs inside the repository callback, so the screen stays open until the
                // repository calls back after updating the selection.
                Injection.provideNavigationMenuRepository(this@SearchSettingActivity)
                    .updateNavigationMenuSelection(selectedMenu.id) { finish() }
            }

            override fun onSettingMeuClick(subMenu: NavigationMenu, mainId: Int) {

                val bundle = Bundle().apply {
                    putString("username", account?.username)
                    putString("keyword", binding.searchInput.text.toString())
                    putString("action", "selected")
                    // name is a string resource id, so the logged destination is the label in the
                    // current language.
                    putString("destination", getString(subMenu.name))
                }
                AnalyticsHelper.trackEvent("setting_search_submit", bundle)

                Injection.provideNavigationMenuRepository(this@SearchSettingActivity)
                    .updateNavigationMenuSelection(subMenu.id) { finish() }

            }

        })

        binding.recyclerView.apply {
            adapter = this@SearchSettingActivity.adapter
            layoutManager = LinearLayoutManager(this@SearchSettingActivity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
        }


        binding.searchInput.hint = getString(R.string.search)

        binding.clearBtn.setOnClickListener {
            binding.searchInput.setText("")
            // Restores the whole list in id order, and setText above also fires afterTextChanged,
            // which does the same.
            adapter.updateData(items.sortedBy { it.id })
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val isEmpty = binding.searchInput.text == null || binding.searchInput.text?.length == 0
                if (isEmpty) {
                    adapter.updateData(items.sortedBy { it.id })
                } else {
                    // Each change filters the full items list, so deleting characters widens the
                    // results again. The test is a case-insensitive substring match on the item's
                    // navigationMenu name, so typing noti matches Notifications.
                    val filteredItems = items.filter {
                        getString(it.navigationMenu.name).lowercase().contains(binding.searchInput.text.toString().lowercase())
                    }
                    // Matches are ordered by their displayed name, not by id as in the unfiltered
                    // list.
                    adapter.updateData(filteredItems.sortedBy { getString(it.navigationMenu.name) }.toMutableList())
                }
            }

        })
        }
    }
