package d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import demo.R;

/**
 * The privacy policy. Agreeing records the acceptance; declining only closes it, so it shows
 * again next time. Neither touching outside nor the back key closes it.
 */
public class PrivacyPolicyDialog extends DialogFragment {
    private Activity mActivity;

    public PrivacyPolicyDialog(Activity activity) {
        mActivity = activity;
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mActivity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsHelper.setPrivacyAccepted(mActivity);
                    }
                })
                .setNegativeButton(R.string.privacy_decline, null)
                .create();
    }
}
