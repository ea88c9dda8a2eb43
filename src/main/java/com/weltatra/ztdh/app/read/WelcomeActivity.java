package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.task.TaskRunner;

/** The reader's welcome screen: after a short pause it opens the home screen (TaskRunner kind 19). */
public class WelcomeActivity extends AppCompatActivity {
    private static final long WELCOME_MILLIS = 600L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        getWindow().getDecorView().postDelayed(new TaskRunner(this, 19), WELCOME_MILLIS);
    }
}
