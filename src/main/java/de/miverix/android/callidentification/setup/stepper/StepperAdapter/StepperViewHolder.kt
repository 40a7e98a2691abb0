/*
 * Creates the RecyclerView view holders for four setup steps. Each build function inflates its
 * step's layout against the given parent and wraps the result in the matching holder class. All
 * four holders share the title, subtitle, completion image, number, background image, continue
 * button and contentLL fields. Their other fields are step specific, such as the ListView in step
 * one or the permission layouts in step three.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

/**
 * Holds no state, so its builders only inflate and wrap, and can be called any number of times and
 * in any order.
 */
object StepperViewHolder {
	/**
	 * The parent supplies only the layout parameters. Passing false for attachToRoot leaves adding
	 * the view to RecyclerView, which attaches item views itself.
	 */
	fun buildStepperView1(layoutInflater: LayoutInflater, parent: ViewGroup): Step1TypeViewHolder {
		val view = layoutInflater.inflate(R.layout.item_setup_step1_view, parent, false)
		return Step1TypeViewHolder(view)
	}
	fun buildStepperView2(layoutInflater: LayoutInflater, parent: ViewGroup): Step2TypeViewHolder {
		val view = layoutInflater.inflate(R.layout.item_setup_step2_view, parent, false)
		return Step2TypeViewHolder(view)
	}
	fun buildStepperView3(layoutInflater: LayoutInflater, parent: ViewGroup): Step3TypeViewHolder {
		val view = layoutInflater.inflate(R.layout.item_setup_step3_view, parent, false)
		return Step3TypeViewHolder(view)
	}
	fun buildStepperView4(layoutInflater: LayoutInflater, parent: ViewGroup): Step4TypeViewHolder {
		val view = layoutInflater.inflate(R.layout.item_setup_step6_view, parent, false)
		return Step4TypeViewHolder(view)
	}

	/**
	 * Besides the shared fields, step one's holder has a ListView, a button to save numbers and a
	 * button to add a number.
	 */
	class Step1TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		/**
		 * Each field is looked up once, during construction. If the layout lacks an id,
		 * findViewById returns null, and assigning that to a non-null Kotlin type throws when the
		 * holder is built rather than when it is bound.
		 */
		val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
		val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
		val imgCompleted: ImageView = itemView.findViewById(R.id.img_completed)
		val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
		val imgBackground: ImageView = itemView.findViewById(R.id.img_bg)
		val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
		val buttonSaveNumbers: MaterialButton = itemView.findViewById(R.id.button_save_numbers)
		val listItemStep1: ListView = itemView.findViewById(R.id.list_item_step1)
		val addNumberBtn: MaterialButton = itemView.findViewById(R.id.add_number_btn)

		val contentLL : LinearLayout = itemView.findViewById(R.id.contentLL)

	}

	/**
	 * Step two's holder adds a contact photo, an add button and a LinearLayout for the secretary
	 * contact.
	 */
	class Step2TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
		val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
		val imgCompleted: ImageView = itemView.findViewById(R.id.img_completed)
		val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
		val imgBackground: ImageView = itemView.findViewById(R.id.img_bg)
		val secretaryContactPhoto : ImageView = itemView.findViewById(R.id.secretary_contact_photo)
		val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
		val addBtn : MaterialButton = itemView.findViewById(R.id.btn_add)
		val layoutSecretaryContact: LinearLayout = itemView.findViewById(R.id.layout_secretary_contact)
		val contentLL : LinearLayout = itemView.findViewById(R.id.contentLL)

	}

	/**
	 * Step three's holder has a granted and a not-granted LinearLayout for both phone and draw,
	 * plus buttons to grant the phone item and to go to settings.
	 */
	class Step3TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
		val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
		val imgCompleted: ImageView = itemView.findViewById(R.id.img_completed)
		val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
		val imgBackground: ImageView = itemView.findViewById(R.id.img_bg)
		val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
		val gotoSettingBtn : MaterialButton = itemView.findViewById(R.id.btn_goto_setting)

		val layoutPhoneNotGrant :  LinearLayout = itemView.findViewById(R.id.layout_phone_not_grant)
		val layoutPhoneGrant : LinearLayout = itemView.findViewById(R.id.layout_phone_grant)
		val layoutDrawNotGrant : LinearLayout = itemView.findViewById(R.id.layout_draw_not_grant)
		val layoutDrawGrant : LinearLayout = itemView.findViewById(R.id.layout_draw_grant)
		val btnGrantPhone : MaterialButton = itemView.findViewById(R.id.btn_grant_phone)
		val contentLL : LinearLayout = itemView.findViewById(R.id.contentLL)
	}
	/**
	 * Step four's holder adds a simulate button and a plain View named verticalLine.
	 */
	class Step4TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
		val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
		val imgCompleted: ImageView = itemView.findViewById(R.id.img_completed)
		val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
		val imgBackground: ImageView = itemView.findViewById(R.id.img_bg)
		val buttonContinue: MaterialButton = itemView.findViewById(R.id.button_continue)
		val btnSimulate: MaterialButton = itemView.findViewById(R.id.btn_simulate)
		val contentLL : LinearLayout = itemView.findViewById(R.id.contentLL)
		val verticalLine: View = itemView.findViewById(R.id.verticalLine)
	}

}
