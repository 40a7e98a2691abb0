package th.co.velravo.rest.client.settings.infodoc.viewmodel

/**
 * Key of the infos filter in the saved state
 */
const val INFOS_FILTER_SAVED_STATE_KEY = "INFOS_FILTER_SAVED_STATE_KEY"
