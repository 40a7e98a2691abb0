package de.miverix.android.calls.source.local

import androidx.room.Dao

/**
 * DAO layer for documents.
 */
@Dao
interface IDocumentDao
