/*
 * Callback interface for a batch of KeyPath matches at a given depth, and for value events
 * carrying a LottieValueCallback.
 */
package text.style;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

public interface LayoutListener {
   void onBatch(KeyPath path, int depth, ArrayList matches, KeyPath currentPath);

   void onEvent(LottieValueCallback callback, Object value);
}
