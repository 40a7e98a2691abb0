package de.miverix.android.calls.source

/**
 * The enum for folder type
 */
enum class FolderType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    INBOX, //Inbox type
    CUSTOM, //Custom folders
    TRASHBOX, //Trashbox type
}
