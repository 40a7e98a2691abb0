package th.co.velravo.rest.client.component

/**
 * Base interface for all views.
 */
interface BaseView<T> {
    /**
     * T is the presenter type this view is bound to.
     */
    var presenter: T
}
