/*
 * Routes clicks on the visibility switch to EditVisibility.toggle.
 */
package com.bravedor.reader.widget;

import android.view.View;

class EditVisibilityClickListener implements View.OnClickListener {
    final EditVisibility editVisibility;

    EditVisibilityClickListener(EditVisibility editVisibility) {
        this.editVisibility = editVisibility;
    }

    @Override
    public void onClick(View v) {
        editVisibility.toggle();
    }
}
