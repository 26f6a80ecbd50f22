/*
 * Recycles resources either at once or by posting them to a main-looper Handler. A call made while
 * another recycle is running, or flagged as busy by the caller, is deferred to a later message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Recycler {
    public final Handler handler = new Handler(Looper.getMainLooper(), new RecyclerCallback());
    public boolean recycling;

    public synchronized void recycle(Resource<?> recyclable, boolean hasBusyRecyclable) {
        if (recycling || hasBusyRecyclable) {
            handler.obtainMessage(RecyclerCallback.WHAT_RECYCLE, recyclable).sendToTarget();
        } else {
            // The flag is raised around recycle(), so a nested call on the same thread re-enters
            // the lock, sees it, and is posted instead.
            recycling = true;
            recyclable.recycle();
            recycling = false;
        }
    }

    public static final class RecyclerCallback implements Handler.Callback {
        public static final int WHAT_RECYCLE = 1;

        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == WHAT_RECYCLE) {
                ((Resource<Object>) message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
