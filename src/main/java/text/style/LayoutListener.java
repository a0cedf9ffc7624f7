package text.style;

import callback.ValueCallback;

import java.util.ArrayList;

/**
 * Both methods must be implemented, since neither has a default body.
 */
public interface LayoutListener {
   void onBatch(ElementPath path, int depth, ArrayList matches, ElementPath currentPath);

   void onEvent(ValueCallback callback, Object value);
}
