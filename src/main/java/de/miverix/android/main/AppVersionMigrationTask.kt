/*
 * Runs a fixed series of post-update migration steps one after another and reports a single
 * success flag. startMigration queues five command objects into a CommandProcessor, which starts
 * each command only after the previous one has reported true. Each command does its work only when
 * currentVersion contains its own version string, ignoring case. Otherwise it reports true at
 * once. The account and notification work in each step is reached through asynchronous callbacks.
 * A step's result is whatever its last callback passes on.
 */
package de.miverix.android.main

import android.content.Context
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Migration task to run migrations when app version is updated
 */

class AppVersionMigrationTask(val context: Context, val currentVersion: String, val previousVersion: String) {

    /**
     * The queue order sets the run order (5.3.6, 5.3.7, 5.7.1, 5.7.2, 5.8.2), not the order in
     * which the properties are declared. The properties are all set while the object is
     * constructed, so they exist by the time this runs. The callback gets true only if every
     * queued command reports true.
     */
    fun startMigration(callback: (Boolean) -> Unit) {
        CommandProcessor().addToQueue(MIGRATION_VERSION_5_3_6)
            .addToQueue(MIGRATION_VERSION_5_3_7)
            .addToQueue(MIGRATION_VERSION_5_7_1)
            .addToQueue(MIGRATION_VERSION_5_7_2)
            .addToQueue(MIGRATION_VERSION_5_8_2)
            .processCommands(callback)
    }

    /**
     * The processor moves on only from inside the callback given to execute. A command that never
     * invokes it leaves the rest of the queue and the final callback waiting forever.
     */
    interface AppVersionMigrationOrderCommand {
        fun getMigrationVersion(): String
        fun execute(callback: (Boolean) -> Unit)
    }

    /**
     * The async commands are cued and processed one after the other.
     * Each command cannot handle any information about the outcome of previous commands in the queue, all data must be included in the command.
     */
    inner class CommandProcessor {
        /**
         * Holds the pending commands. The head is removed only after it reports success, so after
         * a failure the failed command is still at index 0.
         */
        private val queue = ArrayList<AppVersionMigrationOrderCommand>()

        /**
         * Returns the same processor so that calls can be chained, as startMigration does.
         */
        fun addToQueue(orderCommand: AppVersionMigrationOrderCommand): CommandProcessor {
            queue.add(orderCommand)
            return this
        }

        /**
         * This is recursive: each success calls processCommands again from inside the command's
         * callback. Example: with five commands that all report true, five removals empty the
         * queue and callback(true) fires once. If the third reports false, callback(false) fires
         * and the last two never run. An empty queue reports true at once. The returned processor
         * comes back as soon as the first command has started, not when processing ends.
         */
        fun processCommands(callback: (Boolean) -> Unit): CommandProcessor {
            if(queue.isEmpty()) {
                callback(true)
            } else {
                val command = queue[0]
                command.execute {
                    if(it) {
                        // The finished command is removed by reference before recursing, so the
                        // next call sees the following command at index 0.
                        queue.remove(command)
                        // process the next command
                        processCommands(callback)
                    } else {
                        // stop all command processing when one command fails
                        callback(false)
                    }
                }
            }
            return this
        }

    }

    /**
     * Runs only when currentVersion contains "5.7.1" in any letter case, so a suffixed name such
     * as "5.7.1-rc" also matches. It refreshes the account tokens and then, for the returned
     * accounts, calls registers and after that encryptions.
     */
    private val MIGRATION_VERSION_5_7_1 = object : AppVersionMigrationOrderCommand {
        override fun getMigrationVersion(): String {
            return "5.7.1"
        }

        override fun execute(callback: (Boolean) -> Unit) {
            // run the step only if the current app version matches this version
            if (currentVersion.contains( getMigrationVersion(), true)) {
                // here goes the steps for migration
                val accountManager = Injection.provideAccountManager(context)
                val notificationsRepository = Injection.provideNotificationsRepository(context)
                // The refreshed list may be null or empty, and both cases count as success with
                // nothing to migrate.
                accountManager.refreshAccountsToken { userAccounts ->
                    if (!userAccounts.isNullOrEmpty()) {
                        // encryptions is called only after registers succeeds. An error from
                        // either step reports false and stops the whole migration chain.
                        notificationsRepository.registers(userAccounts, object : NotificationsCallBack<Any> {
                            override fun onSuccess(result: Any) {
                                notificationsRepository.encryptions(userAccounts, object : NotificationsCallBack<Any> {
                                    override fun onSuccess(result: Any) {
                                        callback(true)
                                    }

                                    override fun onError(error: String?) {
                                        callback(false)
                                    }

                                })
                            }

                            override fun onError(error: String?) {
                                callback(false)
                            }

                        })
                    } else {
                        // no accounts to migrate
                        callback(true)
                    }
                }
            } else {
                // nothing to do, so call the callback
                callback(true)
            }

        }
    }

    /**
     * Does the same work as the 5.7.1 step: refresh tokens, then registers, then encryptions,
     * guarded by its own version string. Like 5.7.1, it runs only when currentVersion contains
     * that string.
     */
    private val MIGRATION_VERSION_5_7_2 = object : AppVersionMigrationOrderCommand {
        override fun getMigrationVersion(): String {
            return "5.7.2"
        }

        override fun execute(callback: (Boolean) -> Unit) {
            // run the step only if the current app version matches this version
            if (currentVersion.contains( getMigrationVersion(), true)) {
                // here goes the steps for migration
                val accountManager = Injection.provideAccountManager(context)
                val notificationsRepository = Injection.provideNotificationsRepository(context)
                // A null or empty account list skips both notification calls and reports true.
                accountManager.refreshAccountsToken { userAccounts ->
                    if (!userAccounts.isNullOrEmpty()) {
                        notificationsRepository.registers(userAccounts, object : NotificationsCallBack<Any> {
                            override fun onSuccess(result: Any) {
                                notificationsRepository.encryptions(userAccounts, object : NotificationsCallBack<Any> {
                                    override fun onSuccess(result: Any) {
                                        callback(true)
                                    }

                                    override fun onError(error: String?) {
                                        callback(false)
                                    }

                                })
                            }

                            override fun onError(error: String?) {
                                callback(false)
                            }

                        })
                    } else {
                        // no accounts to migrate
                        callback(true)
                    }
                }
            } else {
                // nothing to do, so call the callback
                callback(true)
            }

        }
    }

    /**
     * Runs only when currentVersion contains "5.8.2". It loads the stored accounts and resets the
     * contact sync state for all of their ids.
     */
    private val MIGRATION_VERSION_5_8_2 = object : AppVersionMigrationOrderCommand {
        override fun getMigrationVersion(): String {
            return "5.8.2"
        }

        override fun execute(callback: (Boolean) -> Unit) {
            if (currentVersion.contains( getMigrationVersion(), true)) {
                // here goes the steps for migration
                val accountManager = Injection.provideAccountManager(context)
                val contactSyncManager = Injection.provideContactSyncManager(context)
                accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
                    override fun onDataListLoaded(accounts: List<UserAccount>) {
                        // Collects one userAccountId per loaded account. An empty account list
                        // still calls resetSynced, with an empty id list.
                        val accountIds = ArrayList<Int>()
                        for (account in accounts) {
                            accountIds.add(account.userAccountId)
                        }
                        // The completion of resetSynced always reports true. In this step, only a
                        // failure to load the accounts reports false.
                        contactSyncManager.resetSynced(accountIds) {
                            callback(true)
                        }
                    }

                    override fun onError(error: String?) {
                        callback(false)
                    }
                })
            } else {
                // nothing to do, so call the callback
                callback(true)
            }
        }
    }

    /**
     * Runs only when currentVersion contains "5.3.6". Unlike 5.7.1 and 5.7.2, it loads the stored
     * accounts without refreshing tokens, then calls registers and encryptions in sequence.
     */
    private val MIGRATION_VERSION_5_3_6 = object : AppVersionMigrationOrderCommand {
        override fun getMigrationVersion(): String {
            return "5.3.6"
        }

        override fun execute(callback: (Boolean) -> Unit) {
            // run the step only if the current app version matches this version
            if (currentVersion.contains( getMigrationVersion(), true)) {
                // here goes the steps for migration
                val accountManager = Injection.provideAccountManager(context)
                val notificationsRepository = Injection.provideNotificationsRepository(context)
                accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
                    override fun onDataListLoaded(userAccounts: List<UserAccount>) {
                        // No accounts means nothing to register, so the step succeeds without
                        // calling the notifications repository.
                        if (userAccounts.isEmpty()) {
                            callback(true)
                        } else {
                            notificationsRepository.registers(userAccounts, object : NotificationsCallBack<Any> {
                                override fun onSuccess(result: Any) {
                                    // encryptions starts only after registers has succeeded. An
                                    // error from either call reports false.
                                    notificationsRepository.encryptions(userAccounts, object : NotificationsCallBack<Any> {
                                        override fun onSuccess(result: Any) {
                                            callback(true)
                                        }

                                        override fun onError(error: String?) {
                                            callback(false)
                                        }

                                    })
                                }

                                override fun onError(error: String?) {
                                    callback(false)
                                }

                            })

                        }
                    }

                    // A failure to load the accounts also reports false, which ends processing
                    // before the later steps run.
                    override fun onError(error: String?) {
                        callback(false)
                    }
                })
            } else {
                // nothing to do, so call the callback
                callback(true)
            }

        }
    }

    /**
     * Runs only when currentVersion contains "5.3.7". It does the same contact-sync reset as the
     * 5.8.2 step: it loads the accounts, gathers their ids and resets the synced state.
     */
    private val MIGRATION_VERSION_5_3_7 = object : AppVersionMigrationOrderCommand {
        override fun getMigrationVersion(): String {
            return "5.3.7"
        }

        override fun execute(callback: (Boolean) -> Unit) {
            // run the step only if the current app version matches this version
            if (currentVersion.contains( getMigrationVersion(), true)) {
                // here goes the steps for migration
                val accountManager = Injection.provideAccountManager(context)
                val contactSyncManager = Injection.provideContactSyncManager(context)
                accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
                    override fun onDataListLoaded(accounts: List<UserAccount>) {
                        val accountIds = ArrayList<Int>()
                        for (account in accounts) {
                            accountIds.add(account.userAccountId)
                        }
                        // The step reports true once resetSynced completes. It reports false only
                        // when loading the accounts fails.
                        contactSyncManager.resetSynced(accountIds) {
                            callback(true)
                        }
                    }

                    override fun onError(error: String?) {
                        callback(false)
                    }
                })
            } else {
                // nothing to do, so call the callback
                callback(true)
            }

        }
    }

}
