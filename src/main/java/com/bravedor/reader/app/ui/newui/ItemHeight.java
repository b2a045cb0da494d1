/*
 * Mutable record of one list row's measured height and top offset, stored by adapter position.
 */
package com.bravedor.reader.app.ui.newui;

class ItemHeight {
    int height;
    final ScrollTitleListener owner;
    int top;

    ItemHeight(ScrollTitleListener scrollTitleListener) {
        this.owner = scrollTitleListener;
        this.height = 0;
        this.top = 0;
    }
}
