/*
 * Shows the fragment1 layout and keeps a reference to its msg text view in messageView.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quwang.readToday.R;

public class PlaceholderFragment1 extends Fragment {
    TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the top view's layout_ attributes are dropped, so the container gives
        // it default layout params.
        View view = inflater.inflate(R.layout.fragment1, null);
        messageView = (TextView) view.findViewById(R.id.msg);
        return view;
    }
}
