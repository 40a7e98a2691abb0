/*
 * Stores and reads InfoDocument rows in the SQLite table info_doc through Room. The constructor
 * builds three write helpers over one RoomDatabase: an insert that fails on key conflicts, an
 * upsert that pairs a plain insert with an update keyed by id, and a shared DELETE statement. Each
 * write method runs its helper inside its own transaction. The two read methods return coroutine
 * Flows that rerun their SELECT whenever Room reports a change to info_doc. Every write binds the
 * same 33 columns in the same order, and both reads rebuild a document from those columns by name,
 * using one shared TypeTransformations for the three structured fields and 1/0 integers for the
 * Boolean flags.
 */
package th.co.velravo.rest.client.settings.infodoc.source.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import th.co.velravo.rest.client.database.TypeTransformations;
import th.co.velravo.rest.model.infodoc.Attachments;
import th.co.velravo.rest.model.infodoc.FolderDetails;
import th.co.velravo.rest.model.infodoc.InfoDocument;

/**
 * Implements InfoDocDao on top of the RoomDatabase passed to the constructor. Every helper is
 * created once there and reused by every later call, so one instance serves all DAO calls for as
 * long as that database is used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoDocDao_Impl implements InfoDocDao {
    // Database that every adapter, statement and query is bound to. The write methods open their
    // transactions on it, and its change tracking for info_doc is what makes the Flows from
    // observeAll and getById emit again.
    private final RoomDatabase __db;

    // One converter instance shared by all three write adapters and both read queries. It turns
    // FolderDetails, the labels list and the attachments list into text for storage and back
    // again. Writes and reads call paired methods on it, so any change to the text format on one
    // side has to be matched on the other, or rows already stored stop converting back into the
    // same objects.
    private final TypeTransformations __typeTransformations = new TypeTransformations();

    // Used only by insertAll. Its statement is INSERT OR ABORT, so a document whose key already
    // exists in info_doc makes the insert throw instead of replacing the stored row.
    private final EntityInsertionAdapter<InfoDocument> __insertionAdapterOfInfoDocument;

    // Reusable DELETE statement for deleteAll. It has to be acquired before use and released
    // afterwards, so the compiled statement can be handed out again on the next call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Used by upsert and upsertAll. It holds two adapters: it first tries the insert and, when
    // that insert fails on a unique-key conflict, it runs the update that matches on id. An
    // existing document is therefore overwritten in place instead of causing an error.
    private final EntityUpsertionAdapter<InfoDocument> __upsertionAdapterOfInfoDocument;

    // Only builds the helpers; no SQL runs until a DAO method uses one. All helpers share the same
    // database and the same converter field, which is already initialised when this constructor
    // body runs.
    public InfoDocDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list and the 33 placeholders must stay in step with the bind indexes below:
        // placeholder n receives the value bound at index n. Adding a column in the middle of the
        // list therefore means renumbering every later bind call in all three bind methods.
        this.__insertionAdapterOfInfoDocument = new EntityInsertionAdapter<InfoDocument>(__db) {
            @Override
            public String createQuery() {
                // Backquotes let column names such as from and to, which are SQL keywords, be used
                // as plain identifiers. Without them the statement would fail to compile.
                return "INSERT OR ABORT INTO `info_doc` (`id`,`from`,`to`,`shortContent`,`userAccountId`,`phoneServiceId`,`type`,`color`,`created`,`lastChange`,`priority`,`status`,`folderDetails`,`read`,`urgent`,`inTrash`,`deleted`,`phoneServiceName`,`customerCompany`,`attachmentAmount`,`size`,`labels`,`attachments`,`description`,`sendByLetter`,`sendByFax`,`sendByEmail`,`printMode`,`visibility`,`validFrom`,`validUntil`,`changedBy`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one InfoDocument into the statement, one index per column. Every nullable
            // field becomes SQL NULL rather than a default value, so a document that carries only
            // an id stores NULL in the other 32 columns.
            @Override
            public void bind(SupportSQLiteStatement statement, InfoDocument entity) {
                // A null id is bound as SQL NULL, like every other field. Whether the table
                // accepts that row is decided by the table's own constraints, not here.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTo());
                }
                if (entity.getShortContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShortContent());
                }
                if (entity.getUserAccountId() == null) {
                    statement.bindNull(5);
                } else {
                    // Integer fields are bound with bindLong, and the Integer is unboxed and
                    // widened on the way. For example, a userAccountId of 42 is stored as the
                    // SQLite integer 42.
                    statement.bindLong(5, entity.getUserAccountId());
                }
                if (entity.getPhoneServiceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getPhoneServiceId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCreated());
                }
                if (entity.getLastChange() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLastChange());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(11);
                } else {
                    // Priority follows the same Integer rule: null becomes NULL, any other value
                    // is stored as a number so SQL comparisons and sorting on the column work
                    // numerically.
                    statement.bindLong(11, entity.getPriority());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getStatus());
                }
                // FolderDetails has no SQL type, so it is stored as the text produced by the
                // shared converter. When the converter returns null, the column is set to NULL.
                final String _tmp = __typeTransformations.folderDetailsToString(entity.getFolderDetails());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                // Boolean flags are stored as integers: true becomes 1, false becomes 0, and a
                // null Boolean becomes NULL, so an unknown value stays distinct from false. The
                // same three-way rule is repeated for urgent, inTrash, deleted and the three
                // sendBy flags.
                final Integer _tmp_1;
                if (entity.getRead() == null) {
                    _tmp_1 = null;
                } else {
                    // getRead() is called a second time and unboxed. The null case has already
                    // gone to the other branch, so this unboxing does not throw.
                    _tmp_1 = entity.getRead() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getUrgent() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getUrgent() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.getInTrash() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getInTrash() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.getDeleted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.getDeleted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_4);
                }
                if (entity.getPhoneServiceName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getPhoneServiceName());
                }
                if (entity.getCustomerCompany() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCustomerCompany());
                }
                if (entity.getAttachmentAmount() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getAttachmentAmount());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getSize());
                }
                // The labels list is stored through linkedCallCenterNumberIdsToString, and both
                // read queries decode this column with stringToLinkedCallCenterNumberIds. Those
                // two methods must stay a matching pair.
                final String _tmp_5 = __typeTransformations.linkedCallCenterNumberIdsToString(entity.getLabels());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                // Attachments are stored as converter text. The read side decodes the same column
                // with fromAttachmentsToString, so both must agree on one format.
                final String _tmp_6 = __typeTransformations.attachmentsToString(entity.getAttachments());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDescription());
                }
                final Integer _tmp_7;
                if (entity.getSendByLetter() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = entity.getSendByLetter() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, _tmp_7);
                }
                final Integer _tmp_8;
                if (entity.getSendByFax() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getSendByFax() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getSendByEmail() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getSendByEmail() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_9);
                }
                if (entity.getPrintMode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getPrintMode());
                }
                if (entity.getVisibility() == null) {
                    statement.bindNull(29);
                } else {
                    // Visibility is an Integer like priority and is read back with getInt, so the
                    // value written here is the value a later read returns.
                    statement.bindLong(29, entity.getVisibility());
                }
                if (entity.getValidFrom() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getValidFrom());
                }
                if (entity.getValidUntil() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getValidUntil());
                }
                if (entity.getChangedBy() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getChangedBy());
                }
                // Version is the 33rd and last placeholder. Any column appended to the table has
                // to follow it in the query text and in this bind order.
                if (entity.getVersion() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getVersion());
                }
            }
        };
        // Compiled once and reused by deleteAll. Because the DELETE has no WHERE clause, it
        // removes every row of info_doc.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM info_doc";
                return _query;
            }
        };
        // The first adapter passed in supplies the insert attempt; the second one, further down,
        // supplies the fallback update. Both receive the same InfoDocument for each upsert.
        this.__upsertionAdapterOfInfoDocument = new EntityUpsertionAdapter<InfoDocument>(new EntityInsertionAdapter<InfoDocument>(__db) {
            @Override
            public String createQuery() {
                // A plain INSERT, whose default conflict action in SQLite is ABORT, so a duplicate
                // key throws. The upsertion adapter relies on that exception to switch to the
                // update adapter below.
                return "INSERT INTO `info_doc` (`id`,`from`,`to`,`shortContent`,`userAccountId`,`phoneServiceId`,`type`,`color`,`created`,`lastChange`,`priority`,`status`,`folderDetails`,`read`,`urgent`,`inTrash`,`deleted`,`phoneServiceName`,`customerCompany`,`attachmentAmount`,`size`,`labels`,`attachments`,`description`,`sendByLetter`,`sendByFax`,`sendByEmail`,`printMode`,`visibility`,`validFrom`,`validUntil`,`changedBy`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds exactly as the insert adapter above. A change to any column has to be made in
            // all three bind methods, each in the order of its own query.
            @Override
            public void bind(SupportSQLiteStatement statement, InfoDocument entity) {
                // For the upsert insert, a key conflict is an expected outcome rather than a
                // failure. These binds must produce the same values that the update adapter binds
                // at indexes 1 to 33.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTo());
                }
                if (entity.getShortContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShortContent());
                }
                if (entity.getUserAccountId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUserAccountId());
                }
                if (entity.getPhoneServiceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getPhoneServiceId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCreated());
                }
                if (entity.getLastChange() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLastChange());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPriority());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getStatus());
                }
                // Same converter call as in the plain insert, so a document written by insertAll
                // and one written by upsert store identical text in folderDetails.
                final String _tmp = __typeTransformations.folderDetailsToString(entity.getFolderDetails());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                final Integer _tmp_1;
                if (entity.getRead() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getRead() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getUrgent() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getUrgent() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.getInTrash() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getInTrash() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.getDeleted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.getDeleted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_4);
                }
                if (entity.getPhoneServiceName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getPhoneServiceName());
                }
                if (entity.getCustomerCompany() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCustomerCompany());
                }
                if (entity.getAttachmentAmount() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getAttachmentAmount());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getSize());
                }
                // Labels go through the same converter method as in insertAll, keeping both write
                // paths decodable by the one read method.
                final String _tmp_5 = __typeTransformations.linkedCallCenterNumberIdsToString(entity.getLabels());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                final String _tmp_6 = __typeTransformations.attachmentsToString(entity.getAttachments());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDescription());
                }
                final Integer _tmp_7;
                if (entity.getSendByLetter() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = entity.getSendByLetter() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, _tmp_7);
                }
                final Integer _tmp_8;
                if (entity.getSendByFax() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getSendByFax() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getSendByEmail() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getSendByEmail() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_9);
                }
                if (entity.getPrintMode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getPrintMode());
                }
                if (entity.getVisibility() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getVisibility());
                }
                if (entity.getValidFrom() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getValidFrom());
                }
                if (entity.getValidUntil() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getValidUntil());
                }
                if (entity.getChangedBy() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getChangedBy());
                }
                // Last bind of the upsert insert, matching the final column of its query. The
                // update below binds one extra index after this one.
                if (entity.getVersion() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getVersion());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<InfoDocument>(__db) {
            // Sets all 33 columns, including id itself, and picks the row with the 34th
            // placeholder. The row is replaced as a whole, not merged field by field, so a null
            // field in the new document clears the value stored before.
            @Override
            public String createQuery() {
                return "UPDATE `info_doc` SET `id` = ?,`from` = ?,`to` = ?,`shortContent` = ?,`userAccountId` = ?,`phoneServiceId` = ?,`type` = ?,`color` = ?,`created` = ?,`lastChange` = ?,`priority` = ?,`status` = ?,`folderDetails` = ?,`read` = ?,`urgent` = ?,`inTrash` = ?,`deleted` = ?,`phoneServiceName` = ?,`customerCompany` = ?,`attachmentAmount` = ?,`size` = ?,`labels` = ?,`attachments` = ?,`description` = ?,`sendByLetter` = ?,`sendByFax` = ?,`sendByEmail` = ?,`printMode` = ?,`visibility` = ?,`validFrom` = ?,`validUntil` = ?,`changedBy` = ?,`version` = ? WHERE `id` = ?";
            }

            // Indexes 1 to 33 follow the insert column order. Index 34 repeats the id for the
            // WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement statement, InfoDocument entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFrom() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTo());
                }
                if (entity.getShortContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShortContent());
                }
                if (entity.getUserAccountId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUserAccountId());
                }
                if (entity.getPhoneServiceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getPhoneServiceId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCreated());
                }
                if (entity.getLastChange() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLastChange());
                }
                if (entity.getPriority() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPriority());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getStatus());
                }
                // Same converter calls as the two insert adapters, so updating a document and
                // inserting it leave identical text in the structured columns.
                final String _tmp = __typeTransformations.folderDetailsToString(entity.getFolderDetails());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                final Integer _tmp_1;
                if (entity.getRead() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getRead() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getUrgent() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getUrgent() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.getInTrash() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getInTrash() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.getDeleted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.getDeleted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_4);
                }
                if (entity.getPhoneServiceName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getPhoneServiceName());
                }
                if (entity.getCustomerCompany() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCustomerCompany());
                }
                if (entity.getAttachmentAmount() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getAttachmentAmount());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getSize());
                }
                final String _tmp_5 = __typeTransformations.linkedCallCenterNumberIdsToString(entity.getLabels());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                final String _tmp_6 = __typeTransformations.attachmentsToString(entity.getAttachments());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDescription());
                }
                final Integer _tmp_7;
                if (entity.getSendByLetter() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = entity.getSendByLetter() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, _tmp_7);
                }
                final Integer _tmp_8;
                if (entity.getSendByFax() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getSendByFax() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getSendByEmail() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getSendByEmail() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_9);
                }
                if (entity.getPrintMode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getPrintMode());
                }
                if (entity.getVisibility() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getVisibility());
                }
                if (entity.getValidFrom() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getValidFrom());
                }
                if (entity.getValidUntil() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getValidUntil());
                }
                if (entity.getChangedBy() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getChangedBy());
                }
                if (entity.getVersion() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getVersion());
                }
                // The id is bound a second time for WHERE `id` = ?. With a null id this binds
                // NULL, and because NULL never equals anything in SQL, the update then changes no
                // row.
                if (entity.getId() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getId());
                }
            }
        });
    }

    // Inserts the whole list in one transaction. If any document collides with an existing key,
    // the OR ABORT insert throws, setTransactionSuccessful is skipped, and endTransaction rolls
    // back the documents already inserted from this list. For example, in a list of three where
    // the second id already exists, the table is left unchanged. An empty list commits an empty
    // transaction.
    @Override
    public void insertAll(final List<InfoDocument> infos) {
        // Fails fast when called from a coroutine that inherited a suspending Room transaction but
        // is not running on that transaction's thread. Otherwise this blocking write would run
        // outside the transaction it appears to belong to.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInfoDocument.insert(infos);
            // Reached only if insert returned normally, so only a fully successful batch is marked
            // for commit.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike. Without the success mark it rolls back; with
            // it, the batch commits.
            __db.endTransaction();
        }
    }

    // Empties info_doc with a single statement inside a transaction. On an empty table it succeeds
    // and deletes nothing. The statement is acquired before the transaction begins and released
    // after the transaction ends.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows. That count is discarded, so
            // callers cannot tell how many documents were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released last, after endTransaction, and inside finally so the shared statement is
            // returned even when the delete throws. Skipping the release would leave it held, and
            // later callers would compile a fresh statement each time.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Writes one document: it is inserted when its key is new, and otherwise the existing row with
    // the same id is overwritten by the update. The transaction makes the insert attempt and the
    // fallback update commit or roll back together.
    @Override
    public void upsert(final InfoDocument info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __upsertionAdapterOfInfoDocument.upsert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Applies the same insert-or-update to each document in list order, all inside one
    // transaction. An error other than a key conflict stops the loop and rolls back every document
    // of the list. If the list holds the same id twice, the later element wins: the first one is
    // inserted and the second falls through to the update, so [x with version 1, x with version 2]
    // leaves version 2 stored.
    @Override
    public void upsertAll(final List<InfoDocument> infos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __upsertionAdapterOfInfoDocument.upsert(infos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns a Flow that runs the SELECT when collected and again each time info_doc changes,
    // emitting a fresh list each time. An empty table yields an empty list, never null.
    @Override
    public Flow<List<InfoDocument>> observeAll() {
        final String _sql = "SELECT * FROM info_doc";
        // The query has no arguments, so it gets 0 bind slots. The same acquired query object is
        // reused by every rerun of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The table-name array ties
        // re-emission to writes on info_doc, so changes to other tables do not trigger a rerun.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"info_doc"}, new Callable<List<InfoDocument>>() {
            @Override
            public List<InfoDocument> call() throws Exception {
                // The cursor is opened without a cancellation signal and is closed in the finally
                // block below on every run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, not once per row. A
                    // missing column throws here, which is how a table lacking any of the 33
                    // expected columns shows up.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                    final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
                    final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
                    final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFolderDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDetails");
                    final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                    final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
                    final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfPhoneServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceName");
                    final int _cursorIndexOfCustomerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCompany");
                    final int _cursorIndexOfAttachmentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentAmount");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSendByLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByLetter");
                    final int _cursorIndexOfSendByFax = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByFax");
                    final int _cursorIndexOfSendByEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByEmail");
                    final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
                    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
                    final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
                    final int _cursorIndexOfChangedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "changedBy");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    // Presized to the row count. moveToNext starts before the first row, so the
                    // loop visits each row exactly once and is skipped entirely when there are no
                    // rows.
                    final List<InfoDocument> _result = new ArrayList<InfoDocument>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InfoDocument _item;
                        final String _tmpId;
                        // Each column is checked for NULL before reading, so absent values come
                        // back as null instead of an empty string or 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFrom;
                        if (_cursor.isNull(_cursorIndexOfFrom)) {
                            _tmpFrom = null;
                        } else {
                            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                        }
                        final String _tmpTo;
                        if (_cursor.isNull(_cursorIndexOfTo)) {
                            _tmpTo = null;
                        } else {
                            _tmpTo = _cursor.getString(_cursorIndexOfTo);
                        }
                        final String _tmpShortContent;
                        if (_cursor.isNull(_cursorIndexOfShortContent)) {
                            _tmpShortContent = null;
                        } else {
                            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
                        }
                        final Integer _tmpUserAccountId;
                        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
                            _tmpUserAccountId = null;
                        } else {
                            // getInt rebuilds the Integer that the write adapters stored with
                            // bindLong.
                            _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
                        }
                        final Integer _tmpPhoneServiceId;
                        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
                            _tmpPhoneServiceId = null;
                        } else {
                            _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        }
                        final String _tmpLastChange;
                        if (_cursor.isNull(_cursorIndexOfLastChange)) {
                            _tmpLastChange = null;
                        } else {
                            _tmpLastChange = _cursor.getString(_cursorIndexOfLastChange);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final FolderDetails _tmpFolderDetails;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFolderDetails)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFolderDetails);
                        }
                        // The stored text, or null, is turned back into a FolderDetails by the
                        // shared converter. What a null input produces is decided by that
                        // converter, not here.
                        _tmpFolderDetails = __typeTransformations.fromFolderDetailsToString(_tmp);
                        final Boolean _tmpRead;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfRead)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                        }
                        // Any non-zero integer reads as true: 1 gives true, 0 gives false, and
                        // NULL gives a null Boolean. A value of 2 written by other code would also
                        // read as true.
                        if (_tmp_1 == null) {
                            _tmpRead = null;
                        } else {
                            _tmpRead = _tmp_1 != 0;
                        }
                        final Boolean _tmpUrgent;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUrgent)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfUrgent);
                        }
                        if (_tmp_2 == null) {
                            _tmpUrgent = null;
                        } else {
                            _tmpUrgent = _tmp_2 != 0;
                        }
                        final Boolean _tmpInTrash;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfInTrash)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfInTrash);
                        }
                        if (_tmp_3 == null) {
                            _tmpInTrash = null;
                        } else {
                            _tmpInTrash = _tmp_3 != 0;
                        }
                        final Boolean _tmpDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpDeleted = null;
                        } else {
                            _tmpDeleted = _tmp_4 != 0;
                        }
                        final String _tmpPhoneServiceName;
                        if (_cursor.isNull(_cursorIndexOfPhoneServiceName)) {
                            _tmpPhoneServiceName = null;
                        } else {
                            _tmpPhoneServiceName = _cursor.getString(_cursorIndexOfPhoneServiceName);
                        }
                        final String _tmpCustomerCompany;
                        if (_cursor.isNull(_cursorIndexOfCustomerCompany)) {
                            _tmpCustomerCompany = null;
                        } else {
                            _tmpCustomerCompany = _cursor.getString(_cursorIndexOfCustomerCompany);
                        }
                        final Integer _tmpAttachmentAmount;
                        if (_cursor.isNull(_cursorIndexOfAttachmentAmount)) {
                            _tmpAttachmentAmount = null;
                        } else {
                            _tmpAttachmentAmount = _cursor.getInt(_cursorIndexOfAttachmentAmount);
                        }
                        final Integer _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        }
                        final List<String> _tmpLabels;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLabels)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfLabels);
                        }
                        // Decodes the labels column with the counterpart of the method the writers
                        // use. An unreadable stored value fails inside the converter during this
                        // run of the query.
                        _tmpLabels = __typeTransformations.stringToLinkedCallCenterNumberIds(_tmp_5);
                        final List<Attachments> _tmpAttachments;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // Attachments are rebuilt from text by the shared converter, mirroring
                        // attachmentsToString on the write side.
                        _tmpAttachments = __typeTransformations.fromAttachmentsToString(_tmp_6);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Boolean _tmpSendByLetter;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfSendByLetter)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfSendByLetter);
                        }
                        if (_tmp_7 == null) {
                            _tmpSendByLetter = null;
                        } else {
                            _tmpSendByLetter = _tmp_7 != 0;
                        }
                        final Boolean _tmpSendByFax;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfSendByFax)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfSendByFax);
                        }
                        if (_tmp_8 == null) {
                            _tmpSendByFax = null;
                        } else {
                            _tmpSendByFax = _tmp_8 != 0;
                        }
                        final Boolean _tmpSendByEmail;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfSendByEmail)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfSendByEmail);
                        }
                        if (_tmp_9 == null) {
                            _tmpSendByEmail = null;
                        } else {
                            _tmpSendByEmail = _tmp_9 != 0;
                        }
                        final String _tmpPrintMode;
                        if (_cursor.isNull(_cursorIndexOfPrintMode)) {
                            _tmpPrintMode = null;
                        } else {
                            _tmpPrintMode = _cursor.getString(_cursorIndexOfPrintMode);
                        }
                        final Integer _tmpVisibility;
                        if (_cursor.isNull(_cursorIndexOfVisibility)) {
                            _tmpVisibility = null;
                        } else {
                            _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                        }
                        final String _tmpValidFrom;
                        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                            _tmpValidFrom = null;
                        } else {
                            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                        }
                        final String _tmpValidUntil;
                        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
                            _tmpValidUntil = null;
                        } else {
                            _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
                        }
                        final Integer _tmpChangedBy;
                        if (_cursor.isNull(_cursorIndexOfChangedBy)) {
                            _tmpChangedBy = null;
                        } else {
                            _tmpChangedBy = _cursor.getInt(_cursorIndexOfChangedBy);
                        }
                        final String _tmpVersion;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        }
                        // Constructor arguments follow the table's column order. Swapping two
                        // arguments of the same type, such as from and to, would still compile but
                        // would silently mix the two fields.
                        _item = new InfoDocument(_tmpId,_tmpFrom,_tmpTo,_tmpShortContent,_tmpUserAccountId,_tmpPhoneServiceId,_tmpType,_tmpColor,_tmpCreated,_tmpLastChange,_tmpPriority,_tmpStatus,_tmpFolderDetails,_tmpRead,_tmpUrgent,_tmpInTrash,_tmpDeleted,_tmpPhoneServiceName,_tmpCustomerCompany,_tmpAttachmentAmount,_tmpSize,_tmpLabels,_tmpAttachments,_tmpDescription,_tmpSendByLetter,_tmpSendByFax,_tmpSendByEmail,_tmpPrintMode,_tmpVisibility,_tmpValidFrom,_tmpValidUntil,_tmpChangedBy,_tmpVersion);
                        // Rows are appended in the order the cursor returns them. The SELECT has
                        // no ORDER BY, so callers should not depend on a particular sequence.
                        _result.add(_item);
                    }
                    // A new list object is built on every run, so each emission hands collectors a
                    // separate instance.
                    return _result;
                } finally {
                    // Closed even if a conversion throws, so a failed run does not leave the
                    // cursor open.
                    _cursor.close();
                }
            }

            // Returns the query object to Room's pool once the callable itself is garbage
            // collected. This ties the release to the lifetime of the Flow rather than to any
            // single collection, because each rerun still needs the query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Same Flow mechanics as observeAll, filtered by id. It emits null while no row matches, and
    // it emits a new result each time info_doc changes, even when the change concerned a different
    // row.
    @Override
    public Flow<InfoDocument> getById(final String id) {
        final String _sql = "SELECT * FROM info_doc WHERE id = ?";
        // One bind slot for the id. The value is bound once, here, so every rerun of the callable
        // looks up the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL. Because id = NULL is never true, a Flow created with a null id
        // only ever emits null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"info_doc"}, new Callable<InfoDocument>() {
            @Override
            public InfoDocument call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looked up on every emission, as in observeAll, because each invalidation
                    // runs the query again with a new cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                    final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
                    final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccountId");
                    final int _cursorIndexOfPhoneServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFolderDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDetails");
                    final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                    final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
                    final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfPhoneServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneServiceName");
                    final int _cursorIndexOfCustomerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCompany");
                    final int _cursorIndexOfAttachmentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentAmount");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSendByLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByLetter");
                    final int _cursorIndexOfSendByFax = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByFax");
                    final int _cursorIndexOfSendByEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendByEmail");
                    final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
                    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
                    final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
                    final int _cursorIndexOfChangedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "changedBy");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final InfoDocument _result;
                    // Only the first row is read; if several rows shared the id, the others would
                    // be ignored. With no matching row the branch is skipped and the result is
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFrom;
                        if (_cursor.isNull(_cursorIndexOfFrom)) {
                            _tmpFrom = null;
                        } else {
                            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                        }
                        final String _tmpTo;
                        if (_cursor.isNull(_cursorIndexOfTo)) {
                            _tmpTo = null;
                        } else {
                            _tmpTo = _cursor.getString(_cursorIndexOfTo);
                        }
                        final String _tmpShortContent;
                        if (_cursor.isNull(_cursorIndexOfShortContent)) {
                            _tmpShortContent = null;
                        } else {
                            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
                        }
                        final Integer _tmpUserAccountId;
                        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
                            _tmpUserAccountId = null;
                        } else {
                            _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
                        }
                        final Integer _tmpPhoneServiceId;
                        if (_cursor.isNull(_cursorIndexOfPhoneServiceId)) {
                            _tmpPhoneServiceId = null;
                        } else {
                            _tmpPhoneServiceId = _cursor.getInt(_cursorIndexOfPhoneServiceId);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        }
                        final String _tmpLastChange;
                        if (_cursor.isNull(_cursorIndexOfLastChange)) {
                            _tmpLastChange = null;
                        } else {
                            _tmpLastChange = _cursor.getString(_cursorIndexOfLastChange);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final FolderDetails _tmpFolderDetails;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFolderDetails)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFolderDetails);
                        }
                        // Same decoding as in observeAll, so a document reads back identically
                        // through either query.
                        _tmpFolderDetails = __typeTransformations.fromFolderDetailsToString(_tmp);
                        final Boolean _tmpRead;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfRead)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
                        }
                        if (_tmp_1 == null) {
                            _tmpRead = null;
                        } else {
                            _tmpRead = _tmp_1 != 0;
                        }
                        final Boolean _tmpUrgent;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUrgent)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfUrgent);
                        }
                        if (_tmp_2 == null) {
                            _tmpUrgent = null;
                        } else {
                            _tmpUrgent = _tmp_2 != 0;
                        }
                        final Boolean _tmpInTrash;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfInTrash)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfInTrash);
                        }
                        if (_tmp_3 == null) {
                            _tmpInTrash = null;
                        } else {
                            _tmpInTrash = _tmp_3 != 0;
                        }
                        final Boolean _tmpDeleted;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                        }
                        if (_tmp_4 == null) {
                            _tmpDeleted = null;
                        } else {
                            _tmpDeleted = _tmp_4 != 0;
                        }
                        final String _tmpPhoneServiceName;
                        if (_cursor.isNull(_cursorIndexOfPhoneServiceName)) {
                            _tmpPhoneServiceName = null;
                        } else {
                            _tmpPhoneServiceName = _cursor.getString(_cursorIndexOfPhoneServiceName);
                        }
                        final String _tmpCustomerCompany;
                        if (_cursor.isNull(_cursorIndexOfCustomerCompany)) {
                            _tmpCustomerCompany = null;
                        } else {
                            _tmpCustomerCompany = _cursor.getString(_cursorIndexOfCustomerCompany);
                        }
                        final Integer _tmpAttachmentAmount;
                        if (_cursor.isNull(_cursorIndexOfAttachmentAmount)) {
                            _tmpAttachmentAmount = null;
                        } else {
                            _tmpAttachmentAmount = _cursor.getInt(_cursorIndexOfAttachmentAmount);
                        }
                        final Integer _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        }
                        final List<String> _tmpLabels;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLabels)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfLabels);
                        }
                        _tmpLabels = __typeTransformations.stringToLinkedCallCenterNumberIds(_tmp_5);
                        final List<Attachments> _tmpAttachments;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _tmpAttachments = __typeTransformations.fromAttachmentsToString(_tmp_6);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Boolean _tmpSendByLetter;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfSendByLetter)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfSendByLetter);
                        }
                        if (_tmp_7 == null) {
                            _tmpSendByLetter = null;
                        } else {
                            _tmpSendByLetter = _tmp_7 != 0;
                        }
                        final Boolean _tmpSendByFax;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfSendByFax)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfSendByFax);
                        }
                        if (_tmp_8 == null) {
                            _tmpSendByFax = null;
                        } else {
                            _tmpSendByFax = _tmp_8 != 0;
                        }
                        final Boolean _tmpSendByEmail;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfSendByEmail)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfSendByEmail);
                        }
                        if (_tmp_9 == null) {
                            _tmpSendByEmail = null;
                        } else {
                            _tmpSendByEmail = _tmp_9 != 0;
                        }
                        final String _tmpPrintMode;
                        if (_cursor.isNull(_cursorIndexOfPrintMode)) {
                            _tmpPrintMode = null;
                        } else {
                            _tmpPrintMode = _cursor.getString(_cursorIndexOfPrintMode);
                        }
                        final Integer _tmpVisibility;
                        if (_cursor.isNull(_cursorIndexOfVisibility)) {
                            _tmpVisibility = null;
                        } else {
                            _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                        }
                        final String _tmpValidFrom;
                        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                            _tmpValidFrom = null;
                        } else {
                            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                        }
                        final String _tmpValidUntil;
                        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
                            _tmpValidUntil = null;
                        } else {
                            _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
                        }
                        final Integer _tmpChangedBy;
                        if (_cursor.isNull(_cursorIndexOfChangedBy)) {
                            _tmpChangedBy = null;
                        } else {
                            _tmpChangedBy = _cursor.getInt(_cursorIndexOfChangedBy);
                        }
                        final String _tmpVersion;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                        }
                        // Same argument order as the constructor call in observeAll. The two
                        // mapping blocks have to be changed together whenever a column is added or
                        // moved.
                        _result = new InfoDocument(_tmpId,_tmpFrom,_tmpTo,_tmpShortContent,_tmpUserAccountId,_tmpPhoneServiceId,_tmpType,_tmpColor,_tmpCreated,_tmpLastChange,_tmpPriority,_tmpStatus,_tmpFolderDetails,_tmpRead,_tmpUrgent,_tmpInTrash,_tmpDeleted,_tmpPhoneServiceName,_tmpCustomerCompany,_tmpAttachmentAmount,_tmpSize,_tmpLabels,_tmpAttachments,_tmpDescription,_tmpSendByLetter,_tmpSendByFax,_tmpSendByEmail,_tmpPrintMode,_tmpVisibility,_tmpValidFrom,_tmpValidUntil,_tmpChangedBy,_tmpVersion);
                    } else {
                        // An empty result maps to null rather than to an exception, so collectors
                        // of this Flow have to handle null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the single-argument query to Room's pool when the callable is
                // collected, as in observeAll.
                _statement.release();
            }
        });
    }

    // Empty because the only converter is built in place by the field initializer, so no converter
    // instance has to be supplied when the database is built.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
