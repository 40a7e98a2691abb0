/*
 * Binds a list of DocumentNotification to rows inflated from document_notification_source_item,
 * giving each row an icon and a label chosen by the notification's type. Four types are mapped;
 * any other type leaves the row's views as they were.
 */
package th.co.velravo.rest.client.settings.notification.reachability.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

class NotificationAdapter(var datasource: List<DocumentNotification>) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * This is a plain holder that caches no views, so onBindViewHolder looks up the title and icon
     * again on every bind.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.document_notification_source_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return datasource.size
    }

    override fun onBindViewHolder(holder: NotificationAdapter.ViewHolder, position: Int) {
        val documentNotification = datasource[position]
        // The with block makes the findViewById calls run on this row's view; the icon id comes
        // from the app's R class and the title id from the imported library R.
        with(holder.itemView) {
            val textLayout = findViewById<TextView>(R.id.title_textview)
            val iconLayout = findViewById<ImageView>(th.co.velravo.rest.R.id.icon)
            // Types other than the four listed reach the empty else branch, so a recycled row
            // keeps the icon and text of the item it last showed.
            when (documentNotification.type) {
                DocumentNotificationType.CALLNOTES -> {
                    iconLayout.setImageResource(R.drawable.ic_notification_type_call)
                    textLayout.setText(R.string.notification_type_call_note)
                }
                DocumentNotificationType.FAXES -> {
                    iconLayout.setImageResource(R.drawable.ic_notification_type_fax)
                    textLayout.setText(R.string.notification_type_fax)
                }
                DocumentNotificationType.VOICEMAILS -> {
                    iconLayout.setImageResource(R.drawable.ic_notification_type_voicemail)
                    textLayout.setText(R.string.notification_type_voicemail)
                }
                DocumentNotificationType.EMAILS -> {
                    iconLayout.setImageResource(R.drawable.ic_notification_type_email)
                    textLayout.setText(R.string.notification_type_email)
                }
                else -> {
                }
            }
        }
    }
}
