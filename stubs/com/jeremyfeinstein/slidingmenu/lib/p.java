package com.jeremyfeinstein.slidingmenu.lib;

/** Stand-in for SlidingMenu's OnOpenListener: a() = onOpen, called when the secondary menu starts to open. */
public interface p {
    void a();
}
