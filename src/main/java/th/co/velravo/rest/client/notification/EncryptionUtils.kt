package th.co.velravo.rest.client.notification

import android.content.Context
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decodes the encrypted fields of a push message: each field comes base64 encoded, encrypted with
 * the account's AES key of this device (AES/CBC, the message's iv); older messages use DES with
 * a fixed key. A field that can't be decoded gives null, and the failure is logged with the
 * field's name; except for AES failures, also with its raw value and the account.
 */
class EncryptionUtils private constructor(val context: Context) {

    fun decode(value: String, field: String, username: String): ByteArray? {
        return try {
            Base64.decode(value, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            logFailure("decode", field, value, username, e)
            null
        }
    }

    fun aesDecrypt(
        data: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        field: String,
        raw: String,
        ivRaw: String,
        keyRaw: String,
        username: String
    ): String? {
        return try {
            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            String(cipher.doFinal(data), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.e(NotificationConstant.LOG_KEY, "aesDecrypt failed for $field: ${e.message}")
            null
        }
    }

    fun desDecrypt(
        data: ByteArray,
        key: ByteArray,
        field: String,
        raw: String,
        keyString: String,
        username: String
    ): String? {
        return try {
            val cipher = Cipher.getInstance(DES_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "DES"))
            String(cipher.doFinal(data), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            logFailure("desDecrypt key=$keyString", field, raw, username, e)
            null
        }
    }

    private fun logFailure(step: String, field: String, raw: String, username: String, e: Exception) {
        Log.e(NotificationConstant.LOG_KEY, "$step failed for $field ($raw) of $username: ${e.message}")
    }

    companion object {
        private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val DES_TRANSFORMATION = "DES/ECB/PKCS5Padding"

        @Volatile
        private var instance: EncryptionUtils? = null

        @JvmStatic
        fun getInstance(context: Context): EncryptionUtils {
            if (instance?.context !== context.applicationContext) {
                instance = EncryptionUtils(context.applicationContext)
            }
            return instance!!
        }
    }
}
