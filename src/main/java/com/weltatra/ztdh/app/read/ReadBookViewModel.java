package com.weltatra.ztdh.app.read;

import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds what a reader screen shows: the name and the lines of the book file named by the intent's
 * "bookUrl" extra. initData reads the file and tells the listener.
 */
public final class ReadBookViewModel {
    public interface Listener {
        void onBookLoaded(ReadBookViewModel viewModel);
    }

    public String name;
    public final List<String> lines = new ArrayList<>();
    public String error;
    private final Listener listener;

    public ReadBookViewModel(Listener listener) {
        this.listener = listener;
    }

    public static void initData(ReadBookViewModel viewModel, Intent intent) {
        viewModel.name = intent.getStringExtra("name");
        viewModel.lines.clear();
        viewModel.error = null;
        String bookUrl = intent.getStringExtra("bookUrl");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(Uri.parse(bookUrl).getPath()), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                viewModel.lines.add(line);
            }
        } catch (IOException e) {
            viewModel.error = e.getMessage();
        }
        viewModel.listener.onBookLoaded(viewModel);
    }
}
