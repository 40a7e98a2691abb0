/*
 * Wires VipContactsManager's collaborators from their getInstance_ factories and runs its
 * background methods on BackgroundExecutor. Construction calls init_, which assigns each bean and
 * the context, then calls initialize() so the REST client exists before any method needs it.
 * rebind swaps the context and repeats that wiring. Each override queues a task that calls the
 * superclass method, so these calls return at once and their results arrive only as events.
 */
package de.miverix.android.vip;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.DeviceUtil_;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.events.EventDispatcher_;
import de.miverix.android.services.contactsync.ContactsReader_;
import de.miverix.android.services.contactsync.db.SynchronizedContactsDAO_;
import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.vip.db.VipDAO_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class VipContactsManager_
    extends VipContactsManager
{

    private Context context_;
    /**
     * Null unless the two-argument factory is used; it is then passed to every collaborator
     * factory.
     */
    private Object rootFragment_;

    private VipContactsManager_(Context context) {
        context_ = context;
        init_();
    }

    private VipContactsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Creates a new manager on each call rather than reusing one.
     */
    public static VipContactsManager_ getInstance_(Context context) {
        return new VipContactsManager_(context);
    }

    public static VipContactsManager_ getInstance_(Context context, Object rootFragment) {
        return new VipContactsManager_(context, rootFragment);
    }

    private void init_() {
        // restClientFactory must be assigned before initialize() runs at the end of this method.
        restClientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        applicationState = ApplicationState_.getInstance_(context_);
        contactsReader = ContactsReader_.getInstance_(context_, rootFragment_);
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        deviceUtil = DeviceUtil_.getInstance_(context_, rootFragment_);
        vipDAO = VipDAO_.getInstance_(context_, rootFragment_);
        synchronizedContactsDAO = SynchronizedContactsDAO_.getInstance_(context_, rootFragment_);
        // Sets the superclass's context field, which readLocal and sort use.
        context = context_;
        initialize();
    }

    /**
     * Keeps rootFragment_ but rebuilds every collaborator and the REST client for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void synchronize() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipContactsManager_.super.synchronize();
                } catch (final java.lang.Throwable e) {
                    // Any Throwable from the superclass method, including runtime exceptions not
                    // caught there, is handed to the thread's default uncaught-exception handler
                    // instead of the caller.
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void update(final List<Contact> contacts) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The list reference is captured and used later on the executor thread, so
                    // changes the caller makes meanwhile are visible to update().
                    VipContactsManager_.super.update(contacts);
                } catch (final java.lang.Throwable e) {
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void read() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipContactsManager_.super.read();
                } catch (final java.lang.Throwable e) {
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void seperate(final List<Contact> contacts, final Boolean isFromRemote) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipContactsManager_.super.seperate(contacts, isFromRemote);
                } catch (final java.lang.Throwable e) {
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }
        });
    }

}
