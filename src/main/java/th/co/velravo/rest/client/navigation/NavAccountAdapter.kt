/*
 * A RecyclerView adapter that lists user accounts. Each row shows the username as its title and
 * the account's first secretary number as its subtitle, which is loaded asynchronously on every
 * bind. A click reports the row position to the listener set through setListener. The account list
 * can be absent, in which case the adapter shows no rows.
 */
package th.co.velravo.rest.client.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class NavAccountAdapter(
    private var mContext: Context
) : RecyclerView.Adapter<NavAccountAdapter.AccountItemViewHolder>() {

    /**
     * A null list means zero items. The bind and getItem methods assume the list is set.
     */
    private var mAccountList: List<UserAccount>? = null

    constructor(context: Context, accountList: List<UserAccount>) : this(context) {
        mAccountList = accountList
    }

    /* notified with the position of the clicked account item */
    interface OnAccountSelectedListener {
        fun onAccountSelected(position: Int)
    }

    private var mListener: OnAccountSelectedListener? = null

    /**
     * This only replaces the backing list; item count and later binds read the new list from then
     * on.
     */
    fun swapAccounts(accounts: List<UserAccount>) {
        mAccountList = accounts
    }

    /**
     * Set account selected listener
     *
     * @param listener [OnAccountSelectedListener] listener notified when an account item is clicked
     */
    fun setListener(listener: OnAccountSelectedListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.account_list_item, parent, false)
        return AccountItemViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: AccountItemViewHolder, position: Int) {
        // This is only reached when getItemCount is above zero, which implies the list is
        // non-null.
        val userAccount = mAccountList!![position]

        holder.tvAccountTitle.text = userAccount.username

        // setListener must be called before any row is clicked, because the listener is
        // dereferenced with !!. The position is the one captured at bind time.
        holder.itemView.setOnClickListener { mListener!!.onAccountSelected(position) }

        val accountManager: th.co.velravo.rest.client.account.AccountManager =
            Injection.provideAccountManager(mContext.applicationContext)
        // Holders are recycled, so the old subtitle is cleared first. The tag records which
        // account this holder currently shows.
        holder.tvAccountSubTitle.text = ""
        holder.tvAccountSubTitle.tag = userAccount
        accountManager.getSecretaryNumbers(
            userAccount,
            false,
            object : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
                override fun onDataListLoaded(numbers: List<SecretaryNumber>) {
                    // This drops stale results. For example, a holder is bound to account A and
                    // then rebound to B before A's numbers arrive. When A's callback runs, the tag
                    // is B, so it returns without overwriting B's row.
                    if (holder.tvAccountSubTitle.tag !== userAccount) return

                    // Only the first number is shown; an empty list shows "-" instead.
                    if (!numbers.isEmpty()) {
                        val phoneNumber = numbers[0].number
                        holder.tvAccountSubTitle.text = phoneNumber
                    } else {
                        holder.tvAccountSubTitle.text ="-"
                    }
                }

                // On error the subtitle keeps the empty text set at bind time.
                override fun onError(error: String?) {}
            })
    }

    override fun getItemCount(): Int {
        return if (null == mAccountList) 0 else mAccountList!!.size
    }

    /**
     * Cache of the children views for an account list item.
     */
    class AccountItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAccountTitle: TextView
        var tvAccountSubTitle: TextView

        init {
            tvAccountTitle = itemView.findViewById(R.id.tv_account_title) as TextView
            tvAccountSubTitle = itemView.findViewById(R.id.tv_account_subtitle) as TextView
        }
    }

    fun getItem(pos: Int): UserAccount {
        // This throws if the list is null or pos is out of range.
        return mAccountList!![pos]
    }
}
