/*
 * Holds the state of one spring animation of a float property on a target object. The constructor
 * picks minVisibleChange from the property constant it is given. Handlers are created once per
 * thread. doAnimationFrame writes a new value to the target, then removes null end listeners.
 */
package unnamed;

import java.util.ArrayList;

public final class PhysicsAnimation {
   public static final ViewProperty FIRST_PROPERTY = new ViewProperty(1);
   public static final ViewProperty SECOND_PROPERTY = new ViewProperty(2);
   public static final ViewProperty THIRD_PROPERTY = new ViewProperty(3);
   public static final ViewProperty FOURTH_PROPERTY = new ViewProperty(4);
   public static final ViewProperty FIFTH_PROPERTY = new ViewProperty(5);
   public static final ViewProperty UNSET_PROPERTY = new ViewProperty(0);
   public float value = 0.0F;
   public float maxValue = Float.MAX_VALUE;
   public boolean startValueIsSet = false;
   public long lastFrameTime = 0L;
   public final ArrayList startListeners = new ArrayList<>();
   public final ArrayList endListeners = new ArrayList<>();
   public final AnimatedObject target;
   public final FloatPropertyCompat property;
   public final float minVisibleChange;
   public SpringForce spring;
   public float pendingValue;
   public boolean running;

   public PhysicsAnimation(final AnimatedObject object, final FloatPropertyCompat property) {
      this.target = object;
      this.property = property;
      // Properties are compared by identity. THIRD, FOURTH or FIFTH give 0.1, FIRST or SECOND give
      // 0.002, and UNSET gives 0.00390625. Any other object, even an equal one, gives 1.0.
      if (property != PhysicsAnimation.THIRD_PROPERTY && property != PhysicsAnimation.FOURTH_PROPERTY && property != PhysicsAnimation.FIFTH_PROPERTY) {
         if (property == PhysicsAnimation.UNSET_PROPERTY) {
            this.minVisibleChange = 0.00390625f;
         } else if (property != PhysicsAnimation.FIRST_PROPERTY && property != PhysicsAnimation.SECOND_PROPERTY) {
            this.minVisibleChange = 1.0f;
         } else {
            this.minVisibleChange = 0.002f;
         }
      } else {
         this.minVisibleChange = 0.1f;
      }
      this.spring = null;
      this.pendingValue = Float.MAX_VALUE;
      this.running = false;
   }

   /**
    * Lazily stores one AnimationHandler per thread in the shared ThreadLocal, so callers on
    * different threads get different handlers.
    */
   public static AnimationHandler getAnimationHandler() {
      final ThreadLocal handlers = AnimationHandler.i;
      if (handlers.get() == null) {
         handlers.set(new AnimationHandler(new FrameCallbackScheduler(2)));
      }
      return (AnimationHandler) handlers.get();
   }

   public final void doAnimationFrame(final float newValue) {
      this.property.F(this.target, newValue);
      // A non-null end listener makes ObjectUtil.f build a throwable that is thrown, so the frame
      // finishes only when every entry is null. The second loop then removes those nulls from the
      // end backward, so each removal leaves the indices still to visit unshifted.
      for (int i = 0; i < this.endListeners.size(); ++i) {
         if (this.endListeners.get(i) != null) {
            throw ObjectUtil.f(i, this.endListeners);
         }
      }
      for (int j = this.endListeners.size() - 1; j >= 0; --j) {
         if (this.endListeners.get(j) == null) {
            this.endListeners.remove(j);
         }
      }
   }

}
