package com.weltatra.ztdh.app.read;

import androidx.fragment.app.DialogFragment;

/** Lists the replace rules in effect; changed is set once a rule was edited from it. */
public class EffectiveReplacesDialog extends DialogFragment {
    public boolean changed;
}
