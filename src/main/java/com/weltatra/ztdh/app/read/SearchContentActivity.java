package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Searches a book's text; a stop button and a progress bar show while a search runs. */
public class SearchContentActivity extends AppCompatActivity {
    /** A progress bar that spins only while told it is loading. */
    public static final class RefreshProgressBar extends ProgressBar {
        private boolean autoLoading;

        public RefreshProgressBar(Context context) {
            super(context);
        }

        public boolean isAutoLoading() {
            return autoLoading;
        }

        public void setAutoLoading(boolean autoLoading) {
            this.autoLoading = autoLoading;
            setIndeterminate(autoLoading);
        }
    }

    /** The screen's views. */
    public static final class Binding {
        public final TextView fbStop;
        public final RefreshProgressBar refreshProgressBar;

        Binding(TextView fbStop, RefreshProgressBar refreshProgressBar) {
            this.fbStop = fbStop;
            this.refreshProgressBar = refreshProgressBar;
        }
    }

    private Binding binding;

    public Binding activityBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        binding = new Binding(new TextView(this), new RefreshProgressBar(this));
        root.addView(binding.refreshProgressBar);
        root.addView(binding.fbStop);
        setContentView(root);
    }
}
