package app.chat4;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.logging.Logger2;

public final class ChatLifecycleObserver implements DefaultLifecycleObserver {
   /**
    * Stays false until a() first runs. a() sets it true and e() sets it back to false.
    */
   public boolean resumed;

   @Override
   public final void a(LifecycleOwner owner) {
      this.resumed = true;
      Logger2.log(new Object[0]);
   }

   /**
    * The remaining callbacks leave resumed unchanged.
    */
   @Override
   public final void b(LifecycleOwner owner) {
   }

   @Override
   public final void e(LifecycleOwner owner) {
      this.resumed = false;
      Logger2.log(new Object[0]);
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
