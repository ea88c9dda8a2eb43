package com.weltatra.ztdh.app.read.config;

import androidx.fragment.app.DialogFragment;

/** The reader's auto-page settings dialog. */
public class AutoReadDialog extends DialogFragment {
}
