/*
 * Runs the app's start-up work in a fixed order: loading application state, loading date and time
 * formats, then an APISettingsTask built from context. initialize must run after context is set,
 * and launch runs each task synchronously on the calling thread.
 */
package de.miverix.android.application.launch;

import android.content.Context;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class Launcher {
    @Bean
    protected LoadApplicationStateLaunchTask loadApplicationStateLaunchTask;
    @Bean
    protected LoadDateTimeFormatTask loadDateTimeFormatTask;

    protected Context context;

    private Runnable[] launchTasks;

    @AfterInject
    protected void initialize() {
        launchTasks = new Runnable[] {
                loadApplicationStateLaunchTask, loadDateTimeFormatTask, new APISettingsTask(context)
        };
    }

    public void launch() {
        for(Runnable task : launchTasks) {
            task.run();
        }
    }
}
