package app.qibla;

import app.holder.TimeoutTask;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * Runnable whose job is picked by {@code kind}: 0 hides the qibla fragment's
 * placeholder view, 1 calls the held object's {@code c} with its own value,
 * any other kind sends the queued requests of a messenger connection.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object owner;

    public DelayedTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("all")
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((QiblaFragment) owner).binding.placeholderView.setVisibility(View.GONE);
            case 1 -> {
                W3.l_2 call = (W3.l_2) owner;
                call.c(call.a);
            }
            case 3 -> ((com.torvavan.android.ui.views.activities.TorvavanSplashActivity) owner).hideSystemUI();
            default -> {
                // Each pass takes one request under the queue lock and sends it outside the lock.
                // The loop ends when field a is not 2, or once the queue is empty after calling
                // c().
                while (true) {
                    n4.o_2 queue = (n4.o_2) owner;
                    n4.r_2 request;
                    synchronized (queue) {
                        if (queue.a != 2) {
                            return;
                        }
                        if (queue.d.isEmpty()) {
                            queue.c();
                            return;
                        }
                        request = (n4.r_2) queue.d.poll();
                        // The request is registered under request.a, the same value sent as arg1,
                        // and its 30-second TimeoutTask is scheduled before the send.
                        queue.e.put(request.a, request);
                        queue.f.b.schedule(new TimeoutTask(queue, 9, request), 30L, TimeUnit.SECONDS);
                    }

                    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                        "Sending ".concat(String.valueOf(request));
                    }

                    n4.t_2 client = queue.f;
                    Messenger replyTo = queue.b;
                    int what = request.c;
                    Context context = client.a;
                    Message message = Message.obtain();
                    message.what = what;
                    message.arg1 = request.a;
                    message.replyTo = replyTo;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.b());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.d);
                    message.setData(bundle);

                    try {
                        n4.p_2 messengers = queue.c;
                        Messenger messenger = messengers.a;
                        // The held messenger is used first, otherwise the fallback's messenger c.
                        // If both are null, the IllegalStateException is not caught here and
                        // leaves run().
                        if (messenger != null) {
                            messenger.send(message);
                        } else {
                            n4.j fallback = messengers.b;
                            if (fallback == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger fallbackMessenger = fallback.c;
                            fallbackMessenger.send(message);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException goes to queue.a and the loop carries on. The next pass
                        // rechecks the state under the lock.
                        queue.a(e.getMessage());
                    }
                }
            }
        }
    }
}
