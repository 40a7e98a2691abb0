/*
 * Subclassing TypeToken captures ForwardedInfo as a reflected Type for Gson deserialization.
 */
package th.co.velravo.rest.client.onboarding.source

import com.google.gson.reflect.TypeToken
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo

class ForwardedInfoType : TypeToken<ForwardedInfo>()
