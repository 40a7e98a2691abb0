package de.miverix.android.main

// List of all possible screen in Flutter screen
enum class FlutterScreenRoute {
    /**
     * Renaming a constant changes its name string, so keep the names stable.
     */
    initial,
    infoArea,
    chat,
    infoDocuments,
    addressBook
}
