package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Debugs a book source with a search key; a scanned code result becomes the key. */
public class BookSourceDebugActivity extends AppCompatActivity {
    public String debugKey;
    private TextView keyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyView = new TextView(this);
        setContentView(keyView);
    }

    public void handleResult(String text) {
        debugKey = text;
        if (keyView != null) {
            keyView.setText(text);
        }
    }
}
