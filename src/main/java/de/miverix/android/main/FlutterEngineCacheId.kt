package de.miverix.android.main

// All kind of flutter engines, each per one specific job
enum class FlutterEngineCacheId {
    /**
     * Adding a constant also needs an entry in EngineBindings.mapEntrypoint.
     */
    MainTab,
    FollowUpChat,
    RecentChatMessage,
    AddressBook,
    ChatWithUsChat,
    InfoDocument
}
