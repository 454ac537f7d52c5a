/*
 * Plain stand-in for an outside UI framework's dialog fragment, which no registry serves: a
 * DialogFragment whose view is its content layout, when it has one.
 */
package mvvmcross.platforms.android.views.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MvxDialogFragment extends DialogFragment {
    private final int contentLayoutId;

    public MvxDialogFragment() {
        this(0);
    }

    public MvxDialogFragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }
}
