package holder;

import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

/** The sub-category row of a JCDJFragment: a tap on a child type selects it in the fragment. */
public final class JCDJHolder {
    public final JCDJFragment fragment;

    public JCDJHolder(JCDJFragment fragment) {
        this.fragment = fragment;
    }
}
