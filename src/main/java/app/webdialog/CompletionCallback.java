/*
 * Callback that receives a result bundle and an error, which is null on success.
 */
package app.webdialog;

import android.os.Bundle;

import com.facebook.FacebookException;

public interface CompletionCallback {
    void onComplete(Bundle bundle, FacebookException dialogError);
}
