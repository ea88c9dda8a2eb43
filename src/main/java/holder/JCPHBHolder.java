package holder;

import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

/** The sub-category row of a JCPHBCommonFragment: a tap on a child type selects it in the fragment. */
public final class JCPHBHolder {
    public final JCPHBCommonFragment fragment;

    public JCPHBHolder(JCPHBCommonFragment fragment) {
        this.fragment = fragment;
    }
}
