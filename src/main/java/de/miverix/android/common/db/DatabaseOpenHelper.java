/*
 * Opens the app's SQLite database, builds every table on a fresh install and migrates older
 * databases step by step. Each Table object listed by init() creates its own schema and applies
 * its own version changes. onCreate walks that list. onUpgrade first runs fixed SQL steps keyed on
 * the stored version, then hands the original version to every table. init() has to run before the
 * database is first opened, because both callbacks iterate the array it fills.
 */
package de.miverix.android.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.miverix.android.accounts.db.PhoneTable;
import de.miverix.android.answering.db.AnsweringTable;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberTable;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberTable;
import de.miverix.android.callforwardingnumber.db.ReachabilityTable;
import de.miverix.android.callinstruction.db.AgendaMessageTable;
import de.miverix.android.callinstruction.db.AgendaTable;
import de.miverix.android.callinstruction.db.ProfileTable;
import de.miverix.android.calls.db.CalendarEntryTable;
import de.miverix.android.calls.db.CalleeTable;
import de.miverix.android.calls.db.CallerTable;
import de.miverix.android.calls.db.ConflictMessageEntryTable;
import de.miverix.android.calls.db.FeedbackTable;
import de.miverix.android.calls.db.FlagTable;
import de.miverix.android.calls.db.FormFieldTable;
import de.miverix.android.calls.db.MessageEntryTable;
import de.miverix.android.login.db.UserAccountTable;
import de.miverix.android.services.accountplan.db.AccountPlanDetailTable;
import de.miverix.android.services.accountplan.db.AccountPlanTable;
import de.miverix.android.services.callforwarding.db.ContactTable;
import de.miverix.android.services.contactsync.db.SynchronizedContactsTable;
import de.miverix.android.settings.db.SettingTable;
import de.miverix.android.vip.db.VipDetailTable;
import de.miverix.android.vip.db.VipTable;
import de.miverix.android.wizard.db.WizardStateTable;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's databases directory; changing it makes the helper open a new,
     * empty database instead of migrating the existing one.
     */
    public static final String DATABASE_NAME = "ebueroapp.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file, calls onCreate or
     * onUpgrade, and records this value once the callback succeeds.
     */
    public static final int DATABASE_VERSION = 31;
    protected Context context;
    /**
     * Null until init() runs; the order here is the order in which onCreate creates tables and
     * onUpgrade calls updateTable.
     */
    private Table[] tables;

    /**
     * Version the file had before the current upgrade, kept because onUpgrade moves its local
     * oldVersion forward; stays 0 when no upgrade has run on this instance.
     */
    public int DATABASE_OLD_VERSION;

    /**
     * The null cursor factory makes queries return the default cursor type.
     */
    DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Must be called before getWritableDatabase or getReadableDatabase first opens the file;
     * otherwise onCreate or onUpgrade iterates a null array and throws NullPointerException.
     */
    protected void init() {
        tables = new Table[]{
                new UserAccountTable(),
                new SettingTable(),
                new CallerTable(),
                new CalleeTable(),
                new CalendarEntryTable(),
                new FormFieldTable(),
                new ProfileTable(),
                new FlagTable(),
                new AgendaTable(),
                new AgendaMessageTable(),
                new FeedbackTable(),
                new PhoneTable(),
                new MessageEntryTable(),
                new ConflictMessageEntryTable(),
                new SynchronizedContactsTable(),
                new VipTable(),
                new VipDetailTable(),
                new AnsweringTable(),
                new ContactTable(),
                new WizardStateTable(),
                new CallForwardingNumberTable(),
                new CallCenterNumberTable(),
                new ReachabilityTable(),
                new AccountPlanTable(),
                new AccountPlanDetailTable()
        };
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this inside a transaction, so a failing createTable leaves no
        // partly built database and no version is recorded.
        for (Table table : tables) {
            table.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Saved before the blocks below change the local value, so the final per-table loop still
        // sees the version actually stored on disk.
        DATABASE_OLD_VERSION = oldVersion;

        // Each block tests the local counter and then moves it forward, so the blocks chain. A
        // database at 24 runs the steps for 25, 26, 28, 29, 30 and 31 in turn, while one at 30
        // runs only the last.
        if (oldVersion < 3) {
            SynchronizedContactsTable synchronizedContactsTable = new SynchronizedContactsTable();
            synchronizedContactsTable.createTable(db);
            // These drops have no IF EXISTS, so the named table must exist or execSQL throws and
            // the whole upgrade rolls back.
            db.execSQL("DROP TABLE tblConflictCallNote");
            oldVersion++;
        }

        // Only a counter of exactly 3 enters here; a database stored at version 2 reaches it
        // through the previous block's increment.
        if (oldVersion == 3) {
            db.execSQL("DROP TABLE AccountsToSync");
            oldVersion++;
        }

        // Sets the counter straight to 7 rather than incrementing, so databases at 4, 5 or 6 all
        // land on the same point; the blocks for 11 and 19 jump the same way.
        if (oldVersion < 7) {
            AgendaTable agendaTable = new AgendaTable();
            agendaTable.createTable(db);

            AgendaMessageTable agendaMessageTable = new AgendaMessageTable();
            agendaMessageTable.createTable(db);

            oldVersion = 7;
        }
        if (oldVersion < 11) {
            PhoneTable phoneTable = new PhoneTable();
            phoneTable.createTable(db);

            oldVersion = 11;
        }
        if (oldVersion < 19) {
            VipTable vipTable = new VipTable();
            vipTable.createTable(db);

            VipDetailTable vipDetailTable = new VipDetailTable();
            vipDetailTable.createTable(db);

            oldVersion = 19;
        }
        // Increments instead of jumping: a database at 19 becomes 20, and any lower start has
        // already been set to 19 by the block above.
        if (oldVersion < 20) {
            MessageEntryTable messageEntryTable = new MessageEntryTable();
            messageEntryTable.createTable(db);

            ConflictMessageEntryTable conflictMessageEntryTable = new ConflictMessageEntryTable();
            conflictMessageEntryTable.createTable(db);

            // IF EXISTS lets these drops pass on databases where the old note tables were never
            // created.
            db.execSQL("DROP TABLE IF EXISTS CallNote");
            db.execSQL("DROP TABLE IF EXISTS ConflictCallNote");

            oldVersion++;
        }
        if (oldVersion < 21) {
            ContactTable table = new ContactTable();
            table.createTable(db);

            oldVersion++;
        }
        if (oldVersion < 22) {
            // DROP Answering and forwarding info
            db.execSQL("DROP TABLE IF EXISTS tblAnswering");
            // Dropping and then creating recreates each table empty, with the schema its Table
            // class now defines, so any rows it held are discarded.
            AnsweringTable answeringTable = new AnsweringTable();
            answeringTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS CallForwardingNumber");
            CallForwardingNumberTable callForwardingNumberTable = new CallForwardingNumberTable();
            callForwardingNumberTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS CallCenterNumber");
            CallCenterNumberTable callCenterNumberTable = new CallCenterNumberTable();
            callCenterNumberTable.createTable(db);


            db.execSQL("DROP TABLE IF EXISTS Reachability");
            ReachabilityTable reachabilityTable = new ReachabilityTable();
            reachabilityTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS AgendaMessage");
            AgendaMessageTable agendaMessageTable = new AgendaMessageTable();
            agendaMessageTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS WizardState");
            WizardStateTable wizardStateTable = new WizardStateTable();
            wizardStateTable.createTable(db);

            oldVersion++;
        }

        // A database at 21 passes through both this block and the previous one; this second round
        // drops and recreates the same tables again, ending with them empty in their current
        // schema.
        if (oldVersion < 23) {
            // DROP Answering and forwarding info
            db.execSQL("DROP TABLE IF EXISTS tblAnswering");
            AnsweringTable answeringTable = new AnsweringTable();
            answeringTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS CallForwardingNumber");
            CallForwardingNumberTable callForwardingNumberTable = new CallForwardingNumberTable();
            callForwardingNumberTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS CallCenterNumber");
            CallCenterNumberTable callCenterNumberTable = new CallCenterNumberTable();
            callCenterNumberTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS Reachability");
            ReachabilityTable reachabilityTable = new ReachabilityTable();
            reachabilityTable.createTable(db);

            db.execSQL("DROP TABLE IF EXISTS WizardState");
            WizardStateTable wizardStateTable = new WizardStateTable();
            wizardStateTable.createTable(db);

            // Removes every row but keeps the MessageEntry table and its schema.
            db.execSQL("DELETE FROM MessageEntry");

            // SQLite accepts a column added with no declared type, and existing rows get NULL in
            // it.
            db.execSQL("ALTER TABLE Setting ADD lastSyncDate");

            // rebuild SynchronizedContacts through a temporary copy with only the kept columns
            db.execSQL("CREATE TABLE TEMPTABLE (_id INTEGER PRIMARY KEY,contactId INTEGER,version INTEGER,userId INTEGER)");
            // Copies _id with each row, so existing ids survive the rebuild; any column not named
            // here is lost.
            db.execSQL("INSERT INTO TEMPTABLE (_id, contactId, version, userId) SELECT _id, contactId, version, userId FROM SynchronizedContacts");
            db.execSQL("DROP TABLE IF EXISTS SynchronizedContacts");
            // Renaming frees the TEMPTABLE name, which the version 26 block uses again; its CREATE
            // TABLE would fail if a TEMPTABLE were still present.
            db.execSQL("ALTER TABLE TEMPTABLE RENAME TO SynchronizedContacts");

            oldVersion++;
        }

        if (oldVersion < 24) {
            db.execSQL("DROP TABLE IF EXISTS CallCenterNumber");
            CallCenterNumberTable callCenterNumberTable = new CallCenterNumberTable();
            callCenterNumberTable.createTable(db);

            oldVersion++;
        }
        if (oldVersion < 25) {
            // add column to userTable
            db.execSQL("ALTER TABLE tblUser ADD dEnddate");
            oldVersion++;
        }
        if (oldVersion < 26) {
            // add column to userTable
            db.execSQL("ALTER TABLE tblUser ADD cCustomerId");

            // rebuild tblUser through a temporary copy with only the kept columns
            db.execSQL("CREATE TABLE TEMPTABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT,bIsActive INTEGER,dCreateDate TEXT,dLastActiveDate TEXT,cUsername TEXT,cPassword TEXT,cTicket TEXT,cAvatarPath TEXT,bMainAccountId INTEGER,dStartTimestamp INTEGER,bIsDefaultAccount INTEGER,cCustomerId INTEGER)");
            // Reads cCustomerId from tblUser, which has that column only because of the ALTER
            // above; without it this SELECT fails on an unknown column. Every copied row gets NULL
            // there, since the column was just added.
            db.execSQL("INSERT INTO TEMPTABLE (_id, bIsActive, dCreateDate, dLastActiveDate, cUsername, cPassword, cTicket, cAvatarPath, bMainAccountId, dStartTimestamp, bIsDefaultAccount, cCustomerId) SELECT _id, bIsActive, dCreateDate, dLastActiveDate, cUsername, cPassword,  cTicket, cAvatarPath, bMainAccountId, dStartTimestamp, bIsDefaultAccount, cCustomerId FROM tblUser");
            db.execSQL("DROP TABLE IF EXISTS tblUser");
            db.execSQL("ALTER TABLE TEMPTABLE RENAME TO tblUser");

            // Creates the account plan tables so databases from before 26 have them before the
            // per-table updates run.
            AccountPlanTable apt = new AccountPlanTable();
            apt.createTable(db);
            AccountPlanDetailTable apdt = new AccountPlanDetailTable();
            apdt.createTable(db);

            oldVersion++;
        }

        // A database starting at 26 or 27 enters here, and after this increment the next three
        // blocks run as well.
        if (oldVersion < 28) {
            // add columns to message entry and form field tables
            db.execSQL("ALTER TABLE MessageEntry ADD isContentLoaded");
            db.execSQL("ALTER TABLE MessageEntry ADD attachmentId");
            db.execSQL("ALTER TABLE FormField ADD type");
            oldVersion++;
        }

        if (oldVersion < 29) {
            // add column to caller table
            db.execSQL("ALTER TABLE tblCaller ADD cVip");
            oldVersion++;
        }

        if (oldVersion < 30) {
            // add columns to message entry table
            db.execSQL("ALTER TABLE MessageEntry ADD channel");
            db.execSQL("ALTER TABLE MessageEntry ADD chatterChannelIdentifier");
            db.execSQL("ALTER TABLE MessageEntry ADD addressbookPersonId");
            db.execSQL("ALTER TABLE MessageEntry ADD chatterUserAccountId");
            db.execSQL("ALTER TABLE MessageEntry ADD exitStatus");
            db.execSQL("ALTER TABLE MessageEntry ADD chatterNote");
            // From here on the added columns declare INTEGER; the ones above have no declared
            // type.
            db.execSQL("ALTER TABLE MessageEntry ADD createdTime INTEGER");
            db.execSQL("ALTER TABLE MessageEntry ADD chatStartTime INTEGER");
            db.execSQL("ALTER TABLE MessageEntry ADD chatEndTime INTEGER");
            db.execSQL("ALTER TABLE MessageEntry ADD handlingStartTime INTEGER");
            db.execSQL("ALTER TABLE MessageEntry ADD handlingEndTime INTEGER");
            oldVersion++;
        }

        // The last step leaves the counter alone; nothing after it reads the local value.
        if (oldVersion < 31) {
            // Empties MessageEntry before adding chatId, so no existing entry keeps NULL in the
            // new column.
            db.execSQL("DELETE FROM MessageEntry");
            db.execSQL("ALTER TABLE MessageEntry ADD chatId INTEGER");
        }

        // Runs after every fixed step and gets the original stored version, so each table can
        // apply its own changes for the whole span up to newVersion.
        for (Table table : tables) {
            table.updateTable(db, DATABASE_OLD_VERSION, newVersion);
        }
    }
}
