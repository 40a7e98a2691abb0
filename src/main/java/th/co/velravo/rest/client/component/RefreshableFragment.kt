/*
 * Declares one argument-free refresh() call for implementers to provide.
 */
package th.co.velravo.rest.client.component

interface RefreshableFragment {
    fun refresh()
}
