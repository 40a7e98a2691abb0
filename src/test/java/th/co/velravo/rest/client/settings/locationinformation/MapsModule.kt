package th.co.velravo.rest.client.settings.locationinformation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the maps module of Google Play services (the renderer behind the Maps SDK's MapView
 * and SupportMapFragment; this host has no Play services): off, as on this host, the SDK finds no
 * module and shows no map. A test that plays a device with Play services sets [installed] (and
 * clears it after): each map is then a [Surface] that draws nothing, keeps its camera target,
 * markers and listeners, and is tapped or dragged as a user does. It replaces the SDK's module
 * loader (play-services-maps 19.0.0, whose internal names are obfuscated). Registered for every
 * test in robolectric.properties (one sandbox).
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
class MapsModule {

    companion object {
        @JvmField
        var installed = false

        /** The module's entry point (its "Creator"): makes the delegates of map views and map fragments. */
        @JvmStatic
        @Implementation
        fun zza(context: Context, renderer: MapsInitializer.Renderer?): zzf {
            if (!installed) throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING)
            return plain(zzf::class.java) { method, args ->
                when (method.name) {
                    "zzg" -> Surface(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context).delegate(IMapViewDelegate::class.java)
                    "zzf" -> Surface(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context).delegate(IMapFragmentDelegate::class.java)
                    else -> answer(method, args)
                }
            } as zzf
        }

        /** An interface whose calls [reply] answers. */
        private fun plain(type: Class<*>, reply: (Method, Array<Any?>) -> Any?): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> type.simpleName
                    else -> reply(method, args ?: arrayOf())
                }
            }

        /** What a drawing-free module answers: camera updates and images wrap their argument, other delegates do nothing. */
        private fun answer(method: Method, args: Array<Any?>): Any? = when (val type = method.returnType) {
            IObjectWrapper::class.java -> ObjectWrapper.wrap(args.firstOrNull() ?: Unit)
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            else -> if (type.isInterface) plain(type) { m, a -> answer(m, a) } else null
        }
    }

    /** One map: its view, its camera target, markers and the listeners the app set. */
    class Surface(context: Context) : View(context) {
        var target: LatLng? = null
        val markers = mutableListOf<LatLng>()
        private var onClick: zzan? = null
        private var onIdle: zzp? = null
        private val main = Handler(Looper.getMainLooper())
        private val map: IGoogleMapDelegate = delegate(IGoogleMapDelegate::class.java)

        /** A tap on the map where its camera points. */
        fun tap() = onClick?.zzb(target)

        /** The user drags the map to [to]; the camera then stops there. */
        fun drag(to: LatLng) {
            target = to
            onIdle?.zzb()
        }

        fun <T> delegate(type: Class<T>): T = type.cast(plain(type) { method, args ->
            when (method.name) {
                "getView", "onCreateView" -> ObjectWrapper.wrap(this)
                "getMapAsync" -> main.post { (args[0] as zzat).zzb(map) }
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as? LatLng)?.let { target = it }
                    main.post { onIdle?.zzb() }
                }
                "getCameraPosition" -> CameraPosition(target ?: LatLng(0.0, 0.0), 14f, 0f, 0f)
                "addMarker" -> answer(method, args).also { markers += (args[0] as MarkerOptions).position }
                "clear" -> markers.clear()
                "setOnMapClickListener" -> { onClick = args[0] as zzan?; null }
                "setOnCameraIdleListener" -> { onIdle = args[0] as zzp?; null }
                else -> answer(method, args)
            }
        })
    }
}
