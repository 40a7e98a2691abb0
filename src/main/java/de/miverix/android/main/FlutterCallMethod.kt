package de.miverix.android.main

// All flutter methods that will launch in some situation
enum class FlutterCallMethod {
    /**
     * Names follow method-name casing. Renaming a constant changes the name it stands for.
     */
    setLanguage,
    setAccountToken,
    endChatButtonClicked,
    startChatButtonClicked,
    muteChatNotificationButtonClicked,
    setRoute,
    setChatData, // set data from pending chat message to chat
    refreshAddressBookIfNeeded,
    onContactSyncProgressUpdated, // inform contact sync progress
    onUserLogout,
    onContactPermissionAction,
    setForwardChatStatus,
}
