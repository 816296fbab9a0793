/*
 * ContentObserver shared by several owners, with mode choosing the reaction to a change: 0
 * debounces a refresh on a DelayedRefreshBase, 2 sets a FlagHolder's AtomicBoolean, 4 and any
 * unlisted value requery a CursorHolder's cursor, and 1 only checks its DialogBinding. The typed
 * constructors set modes 0, 1 and 4 and pick the Handler that onChange runs on; modes 2 and 3 come
 * only from the general constructor.
 */
package app.ui.callbacks;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.google.android.gms.internal.measurement.E1_2;

import app.io.Checks;

import sorting.FlagHolder;

import app.dialogs.DialogBinding;

import app.cursor.CursorHolder;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DataChangeObserver extends ContentObserver {
    public final Object owner;
    /**
     * Fixed at construction, and owner must have the type this mode casts to, or onChange throws
     * ClassCastException.
     */
    public final int mode;

    @Override
    public boolean deliverSelfNotifications() {
        // Modes 1 and 4 also receive changes this process causes itself.
        switch (this.mode) {
            case 1:
                return true;
            case 4:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    public DataChangeObserver(Object owner, int mode) {
        // A null Handler makes onChange run on a binder thread rather than a Looper.
        super(null);
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.mode) {
            case 0:
                super.onChange(selfChange);
                // Each change clears every pending callback and message and posts a fresh
                // RefreshTask, so a burst collapses into one refresh: with the 3000 ms delay,
                // changes at 0 s and 1 s give a single refresh at 4 s.
                if (!selfChange) {
                    DelayedRefreshBase refreshBase = (DelayedRefreshBase) this.owner;
                    refreshBase.handler.removeCallbacksAndMessages(null);
                    refreshBase.handler.postDelayed(new RefreshTask(refreshBase, 1), refreshBase.delayMillis);
                }
                break;
            case 1:
                DialogBinding binding = (DialogBinding) this.owner;
                // Only throws if the owner is null.
                binding.getClass();
                break;
            case 2:
                ((AtomicBoolean) ((FlagHolder) this.owner).value).set(true);
                break;
            case 3:
                E1_2 helper = (E1_2) this.owner;
                synchronized (helper.g) {
                    helper.h = null;
                    helper.d.run();
                }
                synchronized (helper) {
                    Iterator it = helper.i.iterator();
                    if (it.hasNext()) {
                        Checks.checkCast(it.next());
                        throw null;
                    }
                }
                break;
            default:
                CursorHolder holder = (CursorHolder) this.owner;
                // Requery runs only when the holder allows it and its cursor is open; dataValid
                // stores requery's result, which is false if requery fails.
                if (holder.autoRequery) {
                    Cursor cursor = holder.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        holder.dataValid = holder.cursor.requery();
                    }
                }
                break;
        }
    }

    public DataChangeObserver(DelayedRefreshBase refreshBase, Handler handler) {
        super(handler);
        mode = 0;
        this.owner = refreshBase;
    }

    public DataChangeObserver(DialogBinding binding) {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none.
        super(new Handler());
        mode = 1;
        this.owner = binding;
    }

    public DataChangeObserver(CursorHolder holder) {
        super(new Handler());
        mode = 4;
        this.owner = holder;
    }
}
