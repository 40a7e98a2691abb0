package th.co.velravo.rest.client.migration

import android.content.Context
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.calls.db.MessageEntryDAO_
import de.miverix.android.common.utils.LogUtil
import de.miverix.android.login.db.UserAccountDAO_
import de.miverix.android.login.model.UserAccount
import de.miverix.android.services.contactsync.db.SynchronizedContactsDAO_
import de.miverix.android.settings.db.SettingsDAO_
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.account.data.source.local.IAccountsDao
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.UserAccount as AppUserAccount

class SQLiteMigrationHelper(
    val context: Context,
    val accountManager: AccountManager,
    val database: AppDatabase,
    val appExecutors: AppExecutors
) {

    /**
     * A single migration step that reports its result through the callback.
     */
    interface MigrationOrderCommand {
        /**
         * Implementations must invoke the callback exactly once. If it is never invoked, the
         * CommandProcessor waiting on it never moves on to the next command or reports a result.
         */
        fun execute(callback: (isSuccessful: Boolean) -> Unit)
    }

    /**
     * Executes the queued {@code MigrationOrderCommand}s one by one, removing each command
     * from the queue once it has succeeded.
     */
    inner class CommandProcessor {

        /**
         * Holds the commands still to run. The head is the one currently executing; later commands
         * wait until it reports success.
         */
        private val queue: MutableList<MigrationOrderCommand> = mutableListOf()

        fun addToQueue(orderCommand: MigrationOrderCommand): CommandProcessor {
            queue.add(orderCommand)
            return this
        }

        /**
         * Runs the head command and, on success, recurses for the next one. The first failure
         * stops the chain. The failed command and everything after it stay queued, so calling this
         * again resumes from the failed command.
         */
        fun processCommands(callback: (isSuccessful: Boolean) -> Unit): CommandProcessor {

            // An invoker that calls the commands.
            if (queue.isEmpty()) {
                // Reached both for a processor that never had commands and after the last command
                // has been removed, so an empty queue counts as success.
                callback(true)
            } else {
                val orderCommand = queue[0]
                orderCommand.execute {
                    if (it) {
                        // The head is removed only after it succeeds, so the queue always starts
                        // with the command still to be done.
                        queue.remove(orderCommand)
                        processCommands(callback)
                    } else {
                        callback(false)
                    }
                }
            }
            // Returns before the queued commands finish. The result arrives only through the
            // callback.
            return this
        }
    }

    /**
     * Authenticates a single old user account and loads its account information.
     */
    inner class MigrateUserAccountSubCommand(val userAccount: UserAccount) :
        MigrationOrderCommand {

        /**
         * Fetch and store data from remote database of the current user into local database.
         */
        override fun execute(callback: (Boolean) -> Unit) {
            LogUtil.d(
                javaClass.simpleName,
                "Start MigrateUserAccountSubCommand for account ${userAccount.username}"
            )
            // Authentication is started off the main thread. Every outcome is posted back to the
            // main thread, so the processor continues there.
            appExecutors.diskIO.execute {
                accountManager.authenticateAccount(
                    userAccount.username,
                    userAccount.password,
                    false,
                    object :
                        AccountsDataSource.GetDataCallback<AppUserAccount> {
                        override fun onDataLoaded(result: AppUserAccount) {
                            // Account information is loaded only for an account that
                            // authenticated. An authentication error skips this and reports
                            // failure.
                            accountManager.getNecessaryAccountInfo(
                                result,
                                object :
                                    AccountsDataSource.GetDataCallback<AppUserAccount> {
                                    override fun onDataLoaded(result: AppUserAccount) {
                                        appExecutors.mainThread.execute {
                                            LogUtil.d(
                                                TAG,
                                                "MigrateUserAccountSubCommand for account ${userAccount.username} successfully."
                                            )
                                            callback(true)
                                        }
                                    }

                                    override fun onError(error: String?) {
                                        appExecutors.mainThread.execute {
                                            LogUtil.d(
                                                TAG,
                                                "MigrateUserAccountSubCommand for account ${userAccount.username} failed."
                                            )
                                            callback(false)
                                        }
                                    }

                                })
                        }

                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute {
                                LogUtil.d(
                                    TAG,
                                    "MigrateUserAccountSubCommand for account ${userAccount.username} failed."
                                )
                                callback(false)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * A client used to create instances for MigrateUserAccountSubCommand then execute them.
     */
    inner class MigrateUserAccountsCommand : MigrationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {

            /**
             * Start the first command MigrateUserAccountCommand to fetch and store
             * user account information from remote database into local database.
             */
            appExecutors.diskIO.execute {

                // Init MigrateUserAccountSubCommands for all active accounts
                val activeAccounts = sqliteUserAccountDao.allActiveAccounts
                // No active accounts means there is nothing to migrate. The step succeeds without
                // switching to a main account.
                if (activeAccounts.isEmpty()) {
                    appExecutors.mainThread.execute {
                        callback.invoke(true)
                    }
                    return@execute
                }
                val commandProcessor = CommandProcessor()
                activeAccounts.forEach { userAccount ->
                    commandProcessor.addToQueue(MigrateUserAccountSubCommand(userAccount))
                }

                // Switch to the old main account once all accounts have been processed
                commandProcessor.processCommands {
                    // The result of the sub commands is not read here, so this step runs once the
                    // processor has stopped, whatever the outcome. The overall result depends only
                    // on finding and switching to the old main account.
                    val mainAccount = sqliteUserAccountDao.mainUserAccount
                    // If there is no old main account, the whole step reports failure, even if
                    // every account was authenticated.
                    if (mainAccount == null) {
                        appExecutors.mainThread.execute {
                            callback(false)
                        }
                        return@processCommands
                    }
                    accountManager.getAccount(
                        mainAccount.username,
                        object : AccountsDataSource.GetDataCallback<AppUserAccount> {
                            override fun onDataLoaded(result: AppUserAccount) {
                                // The step completes only after the switch has reported back.
                                accountManager.switchAccount(result) {
                                    appExecutors.mainThread.execute {
                                        callback(true)
                                    }
                                }
                            }

                            override fun onError(error: String?) {
                                appExecutors.mainThread.execute {
                                    callback(false)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Copies the contact sync flag of a single old user account into its account setting.
     */
    inner class MigrateSynchronizedContactsSubCommand(val userAccount: UserAccount) :
        MigrationOrderCommand {

        override fun execute(callback: (Boolean) -> Unit) {
            LogUtil.d(
                TAG,
                "Start MigrateSynchronizedContactsSubCommand for account ${userAccount.username}"
            )
            appExecutors.diskIO.execute {
                // Finds the account by username, so it relies on the user accounts step having run
                // first. If either lookup returns null (e.g. an old account that no longer signs
                // in, which the user accounts step skips), there is nothing to copy and the
                // account is skipped.
                val user = roomAccountDao.getAccountByUsername(userAccount.username)
                user?.let {
                    val accountSetting: AccountSetting? = roomSettingDao.getAccountSetting(user.userAccountId)
                    accountSetting?.let {
                        // The old flag is keyed by the old account id, while the setting is keyed
                        // by the new userAccountId.
                        if (sqliteSettingDao.isContactSyncActive(userAccount.id.toLong())) {
                            accountSetting.contactSyncEnable = 1
                        } else {
                            accountSetting.contactSyncEnable = 0
                        }
                        // Set to 0 whether or not contact sync is active.
                        accountSetting.lastSyncDate = 0

                        // Save this account settings into local database
                        roomSettingDao.update(accountSetting)
                        // Called on the disk thread, unlike the other sub commands.
                        callback.invoke(true)
                    } ?: callback.invoke(true)
                } ?: callback.invoke(true)
            }
        }
    }

    /**
     * Migrates the contact sync settings of all active old user accounts.
     */
    inner class MigrateSynchronizedContactsCommand : MigrationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {

            /**
             * For every active account, the contact sync flag of the old settings table is
             * written into its account setting and the last sync date is reset.
             */
            appExecutors.diskIO.execute {

                // Init MigrateSynchronizedContactsSubCommand for all active accounts
                val activeAccounts = sqliteUserAccountDao.allActiveAccounts
                if (activeAccounts.isEmpty()) {
                    appExecutors.mainThread.execute {
                        callback.invoke(true)
                    }
                    return@execute
                }
                val commandProcessor = CommandProcessor()
                activeAccounts.forEach { userAccount ->
                    commandProcessor.addToQueue(MigrateSynchronizedContactsSubCommand(userAccount))
                }

                commandProcessor.processCommands {
                    appExecutors.mainThread.execute {
                        callback.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Deletes the old message entries of a single user account.
     */
    inner class MigrateMessageEntriesSubCommand(val userAccount: UserAccount) :
        MigrationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            LogUtil.d(
                javaClass.simpleName,
                "Start MigrateMessageEntriesSubCommand for account ${userAccount.username}"
            )
            appExecutors.diskIO.execute {
                // Old message entries are deleted, not copied. There is no failure path, so this
                // always reports success.
                sqliteMessageEntryDao.deleteByUserId(userAccount.id.toLong())

                appExecutors.mainThread.execute {
                    callback.invoke(true)
                }
            }
        }
    }

    /**
     * Deletes the old message entries of all active user accounts.
     */
    inner class MigrateMessageEntriesCommand : MigrationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {

            /**
             * The old message entries are not migrated; they are only deleted
             * from the local database.
             */
            appExecutors.diskIO.execute {

                // Init MigrateMessageEntriesSubCommand for all active accounts
                val activeAccounts = sqliteUserAccountDao.allActiveAccounts
                if (activeAccounts.isEmpty()) {
                    appExecutors.mainThread.execute {
                        callback.invoke(true)
                    }
                    return@execute
                }
                val commandProcessor = CommandProcessor()
                activeAccounts.forEach { userAccount ->
                    commandProcessor.addToQueue(MigrateMessageEntriesSubCommand(userAccount))
                }

                // The processor result is not passed on, so this step always reports success.
                commandProcessor.processCommands {
                    appExecutors.mainThread.execute {
                        callback.invoke(true)
                    }
                }
            }
        }
    }

    /**
     * Entry point for the migration tasks
     */
    fun startMigration(callback: (isSuccessful: Boolean) -> Unit) {
        // The order is significant. The user accounts step runs first because the contact sync
        // step looks up accounts by username. Any step that reports failure stops the remaining
        // steps.
        CommandProcessor()
            .addToQueue(MigrateUserAccountsCommand())
            .addToQueue(MigrateMessageEntriesCommand())
            .addToQueue(MigrateSynchronizedContactsCommand())
            .processCommands {
                callback(it)
            }
    }

    /**
     * Each DAO is created on first use, which here is mostly on the disk thread.
     */
    private val sqliteUserAccountDao: UserAccountDAO_ by lazy {
        UserAccountDAO_.getInstance_(context)
    }

    private val sqliteMessageEntryDao: MessageEntryDAO_ by lazy {
        MessageEntryDAO_.getInstance_(context)
    }

    private val sqliteSynchronizedContactsDAO: SynchronizedContactsDAO_ by lazy {
        SynchronizedContactsDAO_.getInstance_(context)
    }

    private val sqliteSettingDao: SettingsDAO_ by lazy {
        SettingsDAO_.getInstance_(context)
    }

    private val roomAccountDao: IAccountsDao by lazy {
        database.accountDao()
    }

    private val roomContactReferenceDao: IContactReferencesDao by lazy {
        database.contactReferenceDao()
    }

    private val roomSettingDao: IAccountSettingsDao by lazy {
        database.accountSettingDao()
    }

    private val pref: ApplicationPreferences_ by lazy {
        ApplicationPreferences_(context)
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}
