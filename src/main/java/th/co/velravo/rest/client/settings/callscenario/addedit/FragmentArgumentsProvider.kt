/*
 * Lazily supplies the fragment's arguments bundle, throwing IllegalStateException when the lambda
 * is invoked and no arguments were set.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.os.Bundle

import androidx.fragment.app.Fragment

fun Fragment.fragmentArgumentsProvider(): () -> Bundle =
	{ arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
