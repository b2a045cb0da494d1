/*
 * Shows the fragment3 layout and keeps a reference to its msg text view in messageView.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quwang.readToday.R;

public class PlaceholderFragment3 extends Fragment {
    TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with false applies its layout params while leaving attachment to the
        // fragment manager.
        View view = inflater.inflate(R.layout.fragment3, container, false);
        messageView = (TextView) view.findViewById(R.id.msg);
        return view;
    }
}
