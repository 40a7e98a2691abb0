/*
 * Declares the two callbacks that report a loaded advertisement set or an error message.
 */
package th.co.velravo.rest.client.advertisement

import th.co.velravo.rest.model.advertisement.AllAdvertisement

interface AdvertisementCallBack {
    fun onLoaded(ads: AllAdvertisement)

    fun onError(error: String)
}
