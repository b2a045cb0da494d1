package com.a.a.a;

/** Stand-in for Android-PullToRefresh's PullToRefreshBase.Mode: the two modes the callers set. */
public enum i {
    DISABLED, PULL_FROM_START
}
