/*
 * The first pager page, with two buttons that report navigation to the host through a callback.
 * The setup button sends 1 and cancel sends -1. newInstance creates the fragment with the callback
 * and builds a presenter, which attaches itself through the presenter property. When the system
 * recreates the fragment through the no-argument constructor, the callback is empty, and taps do
 * nothing until restorePage sets callBack again.
 */
package de.miverix.android.callidentification.setup.start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * callBack is a var so the adapter's restorePage can replace the empty callback on a recreated
 * fragment.
 */
class CallIdentificationStartFragment(var callBack: (position: Int) -> Unit) : BaseFragment(), CallIdentificationStartContract.View {
    /**
     * Gives the framework a no-argument constructor for recreation; the empty lambda makes button
     * taps ignored.
     */
    constructor() : this({})

    private var btn_goto_setup: MaterialButton? = null
    private var btn_cancel: TextView? = null

    private var mediaControls: MediaController? = null
    private var mContext: Context? = null
    /**
     * lateinit: reading it before a presenter has been constructed for this fragment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CallIdentificationStartContract.Presenter

    companion object {

        /**
         * Not assigned by newInstance; each fragment reaches its own presenter through presenter.
         */
        private var callIdentificationStartPresenter: CallIdentificationStartPresenter? = null

        fun newInstance(
            account: UserAccount,
            context: Context,
            callback: (position: Int) -> Unit
        ): CallIdentificationStartFragment {
            val fragment = CallIdentificationStartFragment(callback)
            val accountManager = Injection.provideAccountManager(context)
            // The result is discarded because the presenter's init assigns itself to
            // fragment.presenter, which keeps it alive.
            CallIdentificationStartPresenter(
                account,
                accountManager,
                fragment,
                context
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    private fun init(savedInstanceState: Bundle?) {
        // Runs in onCreate, after the fragment is attached, so context refers to the host.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(
            R.layout.fragment_call_identification_start,
            container, false
        )

        // initInstances must come first; setInstances uses the buttons it finds, and ?.apply skips
        // a listener if the layout lacks that id.
        initInstances(rootView, savedInstanceState)
        setInstances(rootView, savedInstanceState)
        return rootView
    }

    private fun initInstances(rootView: View, savedInstanceState: Bundle?) {
        btn_goto_setup = rootView.findViewById(R.id.btn_goto_setup)
        btn_cancel = rootView.findViewById(R.id.btn_cancel)
    }

    private fun setInstances(rootView: View, savedInstanceState: Bundle?) {
        btn_goto_setup?.apply { 
            setOnClickListener {
                // Sends 1, so the activity slides to the setup page and sets its title.
                callBack(1)
            }
        }
        btn_cancel?.apply {
            setOnClickListener {
                // Sends -1, which makes the activity finish.
                callBack(-1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
