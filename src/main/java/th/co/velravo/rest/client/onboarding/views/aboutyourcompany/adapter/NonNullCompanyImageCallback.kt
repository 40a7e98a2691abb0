package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

/**
 * Filters null image models before forwarding them to the callback.
 */
internal class NonNullCompanyImageCallback(
    private val callBack: (CompanyImageModel) -> Unit
) : (CompanyImageModel?) -> Unit {

    /**
     * Invokes the callback only when the image model is non-null.
     *
     * @param images Company image model.
     */
    override fun invoke(images: CompanyImageModel?) {
        // A null model is dropped silently, so the wrapped callback always receives a non-null
        // value.
        images?.let { callBack(it) }
    }
}
