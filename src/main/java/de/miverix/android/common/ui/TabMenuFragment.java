/*
 * BaseFragment variant for screens inside MainActivity: finish removes this fragment and pops the
 * back stack instead of closing the activity, and finishActionMode forwards to MainActivity only
 * when hosted there.
 */
package de.miverix.android.common.ui;

import de.miverix.android.main.MainActivity;

public class TabMenuFragment extends BaseFragment {

    @Override
    protected void finish() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        getFragmentManager().popBackStack();
    }

    protected MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    protected void showPermissionDeniedMessage(int id) {
        super.showPermissionDeniedMessage(id);
    }

    protected void finishActionMode() {
        if (getActivity() instanceof MainActivity) {
            getMainActivity().finishActionMode();
        }
    }
}
