/*
 * Wraps one Intent in a public, non-final field set by the constructor.
 */
package com.zd.tv.event;

import android.content.Intent;

/**
 * description: 启动srartActivity
 */
public class StartActivityEvent {
    public Intent intent;

    public StartActivityEvent(Intent intent) {
        this.intent = intent;
    }
}
