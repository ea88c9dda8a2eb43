package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** Edits a chapter's text; the view keeps the reader's cursor line at its top. */
public class ContentEditDialog extends DialogFragment {
    /** The dialog's views. */
    public static final class Binding {
        public final EditText contentView;

        Binding(EditText contentView) {
            this.contentView = contentView;
        }
    }

    private Binding binding;

    public Binding dialogBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new Binding(new EditText(inflater.getContext()));
        return binding.contentView;
    }
}
