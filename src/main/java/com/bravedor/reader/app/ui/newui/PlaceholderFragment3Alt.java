/*
 * Shows the same fragment3 layout as PlaceholderFragment3, keeping a reference to its msg text
 * view in messageView.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quwang.readToday.R;

public class PlaceholderFragment3Alt extends Fragment {
    TextView messageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The container supplies layout params only; false leaves adding the view to the
            // fragment manager.
            View view = inflater.inflate(R.layout.fragment3, container, false);
            messageView = (TextView) view.findViewById(R.id.msg);
            return view;
        }

}
