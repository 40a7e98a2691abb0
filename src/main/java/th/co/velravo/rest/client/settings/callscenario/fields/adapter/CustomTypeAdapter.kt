/*
 * An ArrayAdapter that lists TypeModel entries, each as a title next to an icon. getCount, getItem
 * and getView all read the datas property directly rather than the adapter's own storage. Rows are
 * reused when a convertView is supplied and inflated from layoutResource otherwise.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import th.co.velravo.rest.R
import th.co.velravo.rest.client.settings.callscenario.fields.model.TypeModel

class CustomTypeAdapter(private val mContext: Context,
                        private val layoutResource: Int,
                        var datas: List<TypeModel>
) : ArrayAdapter<TypeModel>(
    mContext,
    layoutResource,
    datas
) {
    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): TypeModel? {
        return datas[position]
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResource, parent, false)
        }
        val item = datas[position]
        if (convertView != null) {
            val mTitle = convertView.findViewById<TextView>(R.id.title)
            val mIcon = convertView.findViewById<ImageView>(R.id.icon)
            mTitle.text = item.title

            // item.icon is passed as a drawable resource id and resolved through
            // AppCompatResources.
            mIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, item.icon))
        }
        return convertView!!
    }

}
