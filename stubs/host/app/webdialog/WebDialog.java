/*
 * Stand-in for the Facebook SDK's WebDialog (the Facebook SDK is not served): a plain Dialog, whose
 * cancel() DialogCancelListener calls.
 */
package app.webdialog;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {

    public WebDialog(Context context) {
        super(context);
    }
}
