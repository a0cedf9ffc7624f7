package app.chat4;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger2;

public final class ChatLifecycleObserver implements DefaultLifecycleObserver {
   /**
    * Stays false until onResume() first runs. onResume() sets it true and onPause() sets it back to false.
    */
   public boolean resumed;

   @Override
   public final void onResume(LifecycleOwner owner) {
      this.resumed = true;
      Logger2.debug(new Object[0]);
   }

   /**
    * The remaining callbacks leave resumed unchanged.
    */
   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
      this.resumed = false;
      Logger2.debug(new Object[0]);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }
}
