/*
 * Declines a forwarded chat request when the user taps the decline action on a notification. For
 * the "decline_forwarding_chat" action, it reads the request details from the intent extras,
 * cancels the app's notifications and loads the user account. It then checks the request
 * document's status in Firestore, sends the decline to the server, and only afterwards marks the
 * document DECLINED. Each step runs in the callback of the step before it, so a failed account
 * lookup, Firestore read or server call stops the chain and leaves the document as it was.
 */
package de.miverix.android.main

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.flutter.source.FlutterDataSource
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.useraccount.UserAccount

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action does nothing.
        if (intent?.action == "decline_forwarding_chat") {
            Log.d("forwardChat", "DECLINE_FORWARDING_CHAT")
            // get details of forwarding request from intent
            val chatId = intent.getIntExtra("chatId", 0)
            val forwardChatRequestId = intent.getStringExtra("forwardChatRequestId").toString()
            val endUserId = intent.getStringExtra("endUserId").toString()
            // Missing int extras fall back to 0 and are passed on unchanged.
            val userAccountId = intent.getIntExtra("userAccountId", 0)
            val notificationId = intent.getIntExtra("notificationId", 0)

            Log.d("forwardChat", "decline chat \n chatId: "+chatId+"\n forwardChatRequestId: "+forwardChatRequestId+"\n endUserId: "+endUserId+"\n userAccountId: "+userAccountId)

            // Without a context, no notification is cancelled and no request is made.
            if (context != null) {
                val accountManager = Injection.provideAccountManager(context)
                // clear all notifications
                Log.d("forwardChat", notificationId.toString())
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

                // get account details of user id
                accountManager.getAccount(userAccountId,object : AccountsDataSource.GetDataCallback<UserAccount> {
                    override fun onDataLoaded(userAccount: UserAccount) {
                        // The loaded account is needed for the server call made later in
                        // updateForwardChatStatus.
                        updateForwardChatStatus(context, userAccount, endUserId, chatId, forwardChatRequestId)
                    }

                    override fun onError(errorMessage: String?) {
                        // A failed account lookup ends the flow here, with only a toast shown.
                        context.makeToast(errorMessage.toString())
                    }
                })
            }

        }
    }

    /**
     * Reads users/{endUserId}/forwardChatRequest/{forwardChatRequestId} and acts only on an open
     * request. For example, status "PENDING" leads to the server decline and then the DECLINED
     * write. Status "ACCEPTED" or "DECLINED" is only logged, so a request that was already
     * answered is neither re-sent nor overwritten.
     */
    private fun updateForwardChatStatus(context: Context,userAccount: UserAccount, endUserId: String, chatId: Int, forwardChatRequestId: String) {
        val flutterRepository = Injection.provideFlutterRepository(context)

        // get firestore reference
        val db = Firebase.firestore

        // Get the forwardChatRequest document reference
        val forwardChatRequestRef = db.collection("users")
            .document(endUserId)
            .collection("forwardChatRequest")
            .document(forwardChatRequestId)

        Log.d("forwardChat", forwardChatRequestRef.toString())

        // check the status in firestore first
        forwardChatRequestRef.get().addOnSuccessListener { document ->
            if (document.exists()) {
                val status = document.getString("status")
                Log.d("forwardChat", "Status: $status")
                // A missing status field reads as null, so it counts as open and is declined.
                if ((status != "DECLINED") && (status != "ACCEPTED")) {
                    Log.d("forwardChat", "update status")

                    // first send the decline response to the server
                    flutterRepository.sendForwardResponse(userAccount, chatId, false, object : FlutterDataSource.GetDataCallBack<ResponseBody> {
                        override fun onDataLoaded(data: ResponseBody) {
                            Log.d("forwardChat", "Success send forward response")
                            // Perform the update
                            val updateTask = forwardChatRequestRef.update("status", "DECLINED")

                            // Listen for the update task
                            updateTask.addOnSuccessListener {
                                // Update was successful
                                Log.d("forwardChat", "Nested field successfully updated!")
                            }.addOnFailureListener { e ->
                                // Update failed
                                Log.w("forwardChat", "Error updating nested field", e)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            try {
                                // If the throwable is not an HttpException, this cast throws and
                                // the catch below shows the throwable's own message instead.
                                // Invalid JSON also lands there. A body like {"messages":["Already
                                // taken"]} shows "Already taken". A body without a messages array
                                // shows no toast.
                                val httpException = throwable as HttpException
                                val errorBody = httpException.response()?.errorBody()?.string()
                                // Parse error as JSON Object
                                if (errorBody != null) {
                                    val jsonObject = JSONObject(errorBody)
                                    val messagesArray = jsonObject.optJSONArray("messages")
                                    val firstMessage = messagesArray?.optString(0)
                                    firstMessage?.let { context.makeToast(it) }
                                }
                            } catch (e: Exception) {
                                // If there is no localized message, the error is dropped with no
                                // feedback.
                                throwable.localizedMessage?.let { context.makeToast(it) }
                            }
                        }
                    })

                } else {
                    Log.d("forwardChat", "not update status")
                }
            } else {
                Log.d("forwardChat", "Document does not exist")
            }
        }.addOnFailureListener { exception ->
            Log.e("forwardChat", "Error getting document: $exception")
        }
    }
}
