package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** Edits a book group; its cover comes from an image the user picks. */
public class GroupEditDialog extends DialogFragment {
    public String coverPath;
    private TextView coverView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        coverView = new TextView(requireContext());
        coverView.setText(coverPath);
        return coverView;
    }

    public void setCoverPath(String path) {
        coverPath = path;
        if (coverView != null) {
            coverView.setText(path);
        }
    }
}
