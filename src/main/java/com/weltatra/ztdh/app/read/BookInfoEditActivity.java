package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Edits a book's details; its cover can be replaced by an image the user picks. */
public class BookInfoEditActivity extends AppCompatActivity {
    public String coverPath;
    private TextView coverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverView = new TextView(this);
        coverView.setText(coverPath);
        setContentView(coverView);
    }

    public void setCoverPath(String path) {
        coverPath = path;
        if (coverView != null) {
            coverView.setText(path);
        }
    }
}
