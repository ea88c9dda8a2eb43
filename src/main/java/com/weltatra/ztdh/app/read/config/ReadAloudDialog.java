/*
 * Builds the read-aloud dialog's view in code. onCreateView makes a single seek bar, wraps it in a
 * Binding and keeps that Binding for dialogBinding().
 */
package com.weltatra.ztdh.app.read.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** The reader's read-aloud dialog; its seek bar sets the sleep timer in minutes. */
public class ReadAloudDialog extends DialogFragment {
    /** The dialog's views. */
    public static final class Binding {
        public final SeekBar seekTimer;

        Binding(SeekBar seekTimer) {
            this.seekTimer = seekTimer;
        }
    }

    private Binding binding;

    /**
     * Returns null until onCreateView has run, so callers must wait until the dialog's view
     * exists.
     */
    public Binding dialogBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SeekBar seekTimer = new SeekBar(inflater.getContext());
        // The bar runs from 0 to 180.
        seekTimer.setMax(180);
        binding = new Binding(seekTimer);
        // The seek bar itself is the dialog's whole root view.
        return seekTimer;
    }
}
