package com.dalmedor.lazycutout.android;

import android.os.Message;

/**
 * Listener of the app-wide message bus. It is called on the thread that sent the message.
 */
public interface MessageHandler
{
    void handleMessage(Message msg);
}
