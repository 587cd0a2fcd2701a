/*
 * Carries one SupportFragment as the target to start, kept in a public non-final field set by the
 * constructor.
 */
package com.zd.tv.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * description: 同level的Fragment之间 startBrother
 */
public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
