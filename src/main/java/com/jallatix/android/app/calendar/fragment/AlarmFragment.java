/*
 * Shows a layout with one button and hands its clicks to the hosting context, which must implement
 * OnChangeFragmentListener. The host is stored when the fragment attaches, before its view is
 * built, so each click can reach it.
 */
package com.jallatix.android.app.calendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;

public class AlarmFragment extends Fragment {


    private OnChangeFragmentListener onChangeFragmentListener;
    Button btn_jobCalendar;

    public interface OnChangeFragmentListener {
        void OnChangeClicked(View v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes this cast throw ClassCastException
        // when the fragment is attached.
        onChangeFragmentListener = (OnChangeFragmentListener) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery.
        View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
        btn_jobCalendar = rootView.findViewById(R.id.btn_jobCalendar);
        btn_jobCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view on, so the host can tell which view fired.
                onChangeFragmentListener.OnChangeClicked(v);
            }
        });
        return rootView;
    }
}
