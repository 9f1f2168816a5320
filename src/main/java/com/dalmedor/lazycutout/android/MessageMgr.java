package com.dalmedor.lazycutout.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide message bus keyed by message id (msg.what). sendMessage delivers synchronously when
 * sent on the main thread; one sent from another thread (worker, HTTP callback) is posted to the
 * main thread, since most listeners change views. Listeners get it in the order they were added.
 * A listener may add or remove listeners (itself included) while a message is being delivered:
 * one added then waits for the next send, and one removed before its turn does not get the message.
 */
public class MessageMgr {
    private static MessageMgr instance;

    private final Map<Integer, List<MessageHandler>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageMgr() {
    }

    public static synchronized MessageMgr getInstance() {
        if (instance == null) {
            instance = new MessageMgr();
        }
        return instance;
    }

    public synchronized void addMessageListener(int what, MessageHandler handler) {
        List<MessageHandler> list = listeners.get(what);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(what, list);
        }
        // A second add of the same listener would deliver each message to it twice.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public synchronized void removeMessageListener(int what, MessageHandler handler) {
        List<MessageHandler> list = listeners.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    public void sendMessage(int what) {
        sendMessage(what, 0, 0, null);
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(what, 0, 0, obj);
    }

    public void sendMessage(int what, int arg1) {
        sendMessage(what, arg1, 0, null);
    }

    public void sendMessage(int what, int arg1, Object obj) {
        sendMessage(what, arg1, 0, obj);
    }

    public void sendMessage(int what, int arg1, int arg2) {
        sendMessage(what, arg1, arg2, null);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        dispatch(Message.obtain(null, what, arg1, arg2, obj));
    }

    private void dispatch(Message msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(msg));
            return;
        }
        // Copied under the lock, then delivered outside it, so handlers may send further messages
        // or change the listeners without deadlock or ConcurrentModificationException.
        int what = msg.what;
        List<MessageHandler> copy;
        synchronized (this) {
            List<MessageHandler> list = listeners.get(what);
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (MessageHandler handler : copy) {
            if (isListening(what, handler)) {
                handler.handleMessage(msg);
            }
        }
    }

    private synchronized boolean isListening(int what, MessageHandler handler) {
        List<MessageHandler> list = listeners.get(what);
        return list != null && list.contains(handler);
    }
}
