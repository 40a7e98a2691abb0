/*
 * Shows one shared, non-cancelable progress fragment under the tag "progress" and hides it once
 * every show request has been matched by a dismiss. isShowing counts the open requests: show and
 * showDelayed raise it, and dismiss lowers it but never below zero. Because a fragment should not
 * be dismissed while its host is stopped, the host must forward onStop and onResume. While
 * stopped, a due close is recorded in isDismiss and a due delayed show in showOnResume, and
 * onResume carries them out.
 */
package de.miverix.android.common.ui.dialogs;

import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ProgressDialog
{
    private boolean isInBackground = false;
    private boolean isDismiss = false;
    private boolean showOnResume = false;
    /**
     * This is a count, not a flag. Two show calls need two dismiss calls before the dialog closes.
     */
    private volatile int isShowing;
    private ProgressDialogFragment dialog;
    private FragmentManager fragmentManager;
    private Handler handler;
    private Runnable delayedShowTask;

    public ProgressDialog(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
        this.handler = new Handler();
    }

    public DialogFragment show()
    {
        isShowing++;
        return doShow();
    }
     public void dismiss()
     {
         // Floors at zero, so a dismiss with no open request leaves the count at 0 rather than -1.
         isShowing = Math.max(0, --isShowing);
         if (isShowing == 0 && dialog != null && dialog.isShowing())
         {
             if (!isInBackground)
             {
                 dialog.dismiss();
                 dialog = null;
                 isDismiss = false;
             } else
             {
                 isDismiss = true;
             }
         } else if (isShowing == 0 && dialog != null)
         {
             // The fragment exists but has no dialog yet, so the close is retried 40 ms later by
             // forceDismiss, which does nothing if a new show came in meanwhile.
             handler.postDelayed(new DelayedDismissTask(), 40);
         } else if (isShowing == 0 && dialog == null)
         {
             // With no dialog held, a fragment may still be registered under the tag, and it is
             // closed the same way.
             dialog = (ProgressDialogFragment)fragmentManager.findFragmentByTag("progress");
             if (dialog != null)
             {
                 if (!isInBackground)
                 {
                     dialog.dismiss();
                     dialog = null;
                     isDismiss = false;
                 } else
                 {
                     isDismiss = true;
                 }
             }
         }
         // Any pending delayed show is cancelled on every dismiss, even when the count is still
         // above zero.
         removeDelayedShowTask();
     }
    public void onStop()
    {
        isInBackground = true;
    }
    public void onResume()
    {
        isInBackground = false;
        // A close deferred while stopped is carried out only if no show request has come in since.
        if (isDismiss && dialog != null && isShowing == 0)
        {
            dialog.dismiss();
            dialog = null;
            isDismiss = false;
        }
        // showOnResume is set when the delayed task fired in the background; delayedShowTask is
        // still non-null then because doShow has not yet cleared it.
        if (showOnResume && delayedShowTask != null)
        {
            showOnResume = false;
            doShow();
        }
    }
    /**
     * Counts as an open request at once, before the dialog appears, so a dismiss before the delay
     * ends cancels the pending show. A second call while a task is pending raises the count but
     * does not reschedule.
     */
    public void showDelayed(long millis)
    {
        isShowing++;
        synchronized(this)
        {
            if (this.delayedShowTask != null)
            {
                return;
            }
            this.delayedShowTask = new DelayedShowTask();
            handler.postDelayed(this.delayedShowTask, millis);
        }
    }
        /**
         * Returns the held dialog if there is one, so repeated show calls reuse a single fragment.
         * Otherwise it cancels any pending delayed show before creating and showing a new
         * fragment.
         */
        private synchronized DialogFragment doShow()
    {
        if (dialog != null)
        {
            return dialog;
        }
        removeDelayedShowTask();
        dialog = new ProgressDialogFragment();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "progress");
        return dialog;
    }

    /**
     * Closes only if no show request came in during the delay. If dismiss fails, the close is
     * deferred to onResume.
     */
    private void forceDismiss()
    {
        if (isShowing == 0)
        {
            try
            {
                dialog.dismiss();
                dialog = null;
            }
            catch(Exception e)
            {
                isDismiss = true;
            }
        }
    }

    private class DelayedDismissTask implements Runnable
    {
        @Override
        public void run()
        {
            forceDismiss();
        }
    }

    private class DelayedShowTask implements Runnable
    {
        @Override
        public void run()
        {
            // If the host is stopped, the show waits for onResume instead of running now.
            if (isInBackground)
            {
                showOnResume = true;
                return;
            }
            doShow();
        }
    }
    private void removeDelayedShowTask()
    {
        synchronized(this)
        {
            if (this.delayedShowTask != null)
            {
                handler.removeCallbacks(this.delayedShowTask);
                this.delayedShowTask = null;
                showOnResume = false;
            } // if has task
        }
    }
}
