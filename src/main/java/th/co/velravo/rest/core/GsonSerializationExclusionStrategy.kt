package th.co.velravo.rest.core

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class GsonSerializationExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.getAnnotation(Exclude::class.java)?.serialize ?: false

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
