/*
 * Shows the accounts as tappable rows followed by three fixed actions: add another account, manage
 * accounts on the device and sign out of all accounts. Assigning accounts builds one row model per
 * account, appends the three actions in that order and refreshes the whole list. The RecyclerView
 * then makes holders by view type and binds them. Account rows hide the remove button and
 * separator and report taps with the account and position; each action row calls its own listener
 * method.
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

class AccountsDialogAdapter(
    private val context: Context,
    accounts: List<UserAccount>,
    private val listener: AccountItemListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each method matches one kind of row; a null listener leaves every tap without effect.
     */
    interface AccountItemListener {
        fun onAccountItemClicked(account: UserAccount, position: Int)

        fun onAddAccountItemClicked()

        fun onManageAccountItemClicked()

        fun onSignOutItemClicked()
    }

    /**
     * Null until accounts is assigned after construction; while null, getItemCount reports 0 and
     * nothing is bound.
     */
    private var dataSource: List<AccountViewModel>? = null

    /**
     * The constructor argument fills the backing field without running this setter, so no rows
     * exist until accounts is assigned again.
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
     * Rows come out as the accounts in list order, then add, manage and sign out. With 2 accounts
     * that makes 5 rows, positions 2, 3 and 4 being the actions; an empty list leaves just the
     * three actions.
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

        run {
            val viewModel = AccountViewModel()
            viewModel.viewType = AccountViewModel.VIEW_TYPE_ACTION_MANAGE_ACCOUNT_ITEM
            viewModel.title = context.getString(R.string.manage_account_on_device)
            viewModel.icon = ContextCompat.getDrawable(context, R.drawable.ic_account_settings)
            viewModels.add(viewModel)
        }

        run {
            val viewModel = AccountViewModel()
            viewModel.viewType = AccountViewModel.VIEW_TYPE_ACTION_SIGN_OUT_ITEM
            viewModel.title = context.getString(R.string.sign_out_all_accounts)
            viewModel.icon = ContextCompat.getDrawable(context, R.drawable.ic_sign_out)
            viewModels.add(viewModel)
        }

        setDataSource(viewModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 1 equals VIEW_TYPE_ACCOUNT_ITEM; add, manage and sign out all share the action layout
        // and holder.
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

        // RecyclerView only asks for positions below getItemCount, so the index is in range
        // whenever the list exists; the 0 fallback applies only with no data.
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

                    // The cast holds because the holder was built for this row's view type; on a
                    // mismatch the account fields are simply not set.
                    val accountViewHolder = holder as? AccountItemViewHolder
                    val account = it.account

                    account?.let { acc ->

                        accountViewHolder?.accountButton?.text =
                            DisplayNameUtils.getPlaceHolderName(acc)
                        accountViewHolder?.titleTextView?.text =
                            DisplayNameUtils.getDisplayName(context, acc)
                        accountViewHolder?.detailTextView?.text = acc.username

                        // Hiding the remove button and separator on each bind keeps every account
                        // row free of them, even when the holder is recycled.
                        accountViewHolder?.removeButton?.apply {
                            visibility = View.GONE
                        }

                        accountViewHolder?.separatorLine?.visibility = View.GONE

                        // The whole row is the tap target, and the position passed is the one from
                        // this bind.
                        accountViewHolder?.itemView?.setOnClickListener {
                            listener?.onAccountItemClicked(acc, position)
                        }
                    }

                } else {

                    val actionViewHolder = holder as? ActionItemViewHolder

                    // A null icon keeps the view's current drawable.
                    it.icon?.let { drawable ->
                        actionViewHolder?.icon?.setImageDrawable(drawable)
                    }

                    actionViewHolder?.titleTextView?.text = it.title

                    // Each bind replaces the row's click listener, so a recycled action view calls
                    // the method for the type it now shows.
                    when (it.viewType) {
                        AccountViewModel.VIEW_TYPE_ACTION_ADD_ACCOUNT_ITEM -> {

                            actionViewHolder?.itemView?.setOnClickListener {
                                listener?.onAddAccountItemClicked()
                            }
                        }
                        AccountViewModel.VIEW_TYPE_ACTION_MANAGE_ACCOUNT_ITEM -> {
                            actionViewHolder?.itemView?.setOnClickListener {
                                listener?.onManageAccountItemClicked()
                            }
                        }
                        AccountViewModel.VIEW_TYPE_ACTION_SIGN_OUT_ITEM -> {
                            actionViewHolder?.itemView?.setOnClickListener {
                                listener?.onSignOutItemClicked()
                            }
                        }
                    }
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
