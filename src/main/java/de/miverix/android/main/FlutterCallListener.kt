/*
 * Lists the names of method calls that wait for a Flutter response, one constant per call. The
 * lower camel case constant names read directly as method names.
 */
package de.miverix.android.main

// All flutter method call that is waiting for flutter response
enum class FlutterCallListener {
    getAccountToken,
    getChatId,
    getAppLanguage,
    getAppVersion,
    openPaymentData,
    openFollowUpChatScreen,
    getDeviceInfo,
    isChatNotificationEnabled,
    setStartNewChatButtonVisibility,
    getInitialPage,
    isChatFeatureEnabled,
    getBuildType,
    getDeviceType,
    openAddressBookScreen,
    onAddressBookUpdated,
    getContactSyncEnabled,
    enableContactSync,
    isFlutterInitialized,
    isEmbeddedInNative,
    openChatWithUsScreen,
}
