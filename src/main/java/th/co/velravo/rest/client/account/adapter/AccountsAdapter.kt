/*
 * Shows a list of user accounts, each with a remove button, followed by one add-account action
 * row. Assigning accounts turns each account into a row model, appends the action row and
 * refreshes the whole list. The RecyclerView then creates holders by view type and binds them from
 * that list. Clicks go out through the optional listener: the remove button passes the account and
 * its bound position, and the add row makes a plain call.
 */
package th.co.velravo.rest.client.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R

import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountsAdapter(
    private val context: Context,
    accounts: List<UserAccount>,
    private val listener: AccountItemListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for row clicks; with a null listener the buttons and the add row still show but
     * their clicks do nothing.
     */
    interface AccountItemListener {
        fun onAddAccountItemClicked()

        fun onRemoveButtonClicked(account: UserAccount, position: Int)
    }

    /**
     * Stays null until accounts is assigned after construction; while null, getItemCount reports 0
     * and no row is bound.
     */
    private var dataSource: List<AccountViewModel>? = null

    /**
     * The constructor value only fills the backing field and does not run this setter, so callers
     * must assign accounts before any rows exist.
     */
    var accounts: List<UserAccount> = accounts
        set(value) {
            field = value
            generateViewModel(value)
        }

    private fun setDataSource(value: List<AccountViewModel>?) {
        dataSource = value
        notifyDataSetChanged()
    }

    /**
     * Builds one row per account in list order and appends the add row last, so 2 accounts give 3
     * rows at positions 0, 1 and 2. An empty list still yields the add row alone.
     */
    private fun generateViewModel(accounts: List<UserAccount>) {

        val viewModels = ArrayList<AccountViewModel>()

        for (account in accounts) {
            val viewModel = AccountViewModel()
            viewModel.account = account
            viewModel.viewType = AccountViewModel.VIEW_TYPE_ACCOUNT_ITEM
            viewModels.add(viewModel)
        }

        run {

            val viewModel = AccountViewModel()
            viewModel.viewType = AccountViewModel.VIEW_TYPE_ACTION_ADD_ACCOUNT_ITEM
            viewModel.title = context.getString(R.string.add_another_account)
            viewModel.icon = ContextCompat.getDrawable(context, R.drawable.ic_add_account)
            viewModels.add(viewModel)
        }

        setDataSource(viewModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 1 is VIEW_TYPE_ACCOUNT_ITEM; every other type, here only the add row, gets the action
        // layout and holder.
        return if (viewType == 1) {
            AccountItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.account_dialog_item_view,
                    parent,
                    false
                )
            )
        } else {
            ActionItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_action_item_view, parent, false)
            )
        }
    }


    override fun getItemCount(): Int {

        dataSource?.let {
            return it.size
        }

        return 0
    }


    override fun getItemViewType(position: Int): Int {

        dataSource?.let {
            return it[position].viewType
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        dataSource?.let { items ->
            val viewModel = items[position]

            viewModel?.let {

                if (it.viewType == AccountViewModel.VIEW_TYPE_ACCOUNT_ITEM) {

                    // The safe cast relies on onCreateViewHolder having built this holder for the
                    // same view type; a mismatched holder just skips binding.
                    val accountViewHolder = holder as? AccountItemViewHolder
                    val account = it.account

                    account?.let { acc ->

                        accountViewHolder?.accountButton?.text = DisplayNameUtils.getPlaceHolderName(acc)
                        accountViewHolder?.titleTextView?.text = DisplayNameUtils.getDisplayName(context, acc)
                        accountViewHolder?.detailTextView?.text = acc.username

                        // The listener is replaced on each bind, so a recycled holder reports the
                        // account it now shows, with the position from this bind.
                        accountViewHolder?.removeButton?.apply {
                            visibility = View.VISIBLE
                        }?.setOnClickListener {
                            listener?.onRemoveButtonClicked(acc, position)
                        }
                    }

                } else {

                    val actionViewHolder = holder as? ActionItemViewHolder

                    // A null icon leaves whatever drawable the view already holds.
                    it.icon?.let { drawable ->
                        actionViewHolder?.icon?.setImageDrawable(drawable)
                    }

                    actionViewHolder?.titleTextView?.text = it.title

                    // Only the add row gets a click listener; other action types would be bound
                    // with text and icon only.
                    if (it.viewType == AccountViewModel.VIEW_TYPE_ACTION_ADD_ACCOUNT_ITEM) {
                        actionViewHolder?.itemView?.setOnClickListener {
                            listener?.onAddAccountItemClicked()
                        }
                    }
                }
            }
        }
    }
}
