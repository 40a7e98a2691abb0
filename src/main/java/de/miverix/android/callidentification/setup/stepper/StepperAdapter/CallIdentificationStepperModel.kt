package de.miverix.android.callidentification.setup.stepper.StepperAdapter

/**
 * One step of the call identification setup stepper. type picks the step's layout in
 * MultiViewTypeAdapter (0 to 3), description is shown as the step's subtitle and status is
 * "inactive", "active" or "completed".
 */
class CallIdentificationStepperModel(
    val type: Int,
    val title: String,
    description: String,
    var status: String
) {
    val subtitile: String = description
    var isCompleted: Boolean = false
}
