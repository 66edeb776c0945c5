package com.brivatia.weatherraderforcast.ui;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Screens' base: a plain progress dialog while they load.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void showProgressNewDialog(int type) {
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgressNewDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
