package th.co.velravo.rest.client.component

/**
 * Interface for all presenter classes.
 */
interface BasePresenter {
    /**
     * Called to begin the presenter's work.
     */
    fun start()
}
