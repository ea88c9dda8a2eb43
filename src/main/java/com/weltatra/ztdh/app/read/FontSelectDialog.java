package com.weltatra.ztdh.app.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Lists the font files (.ttf, .otf) of the chosen font folder. */
public class FontSelectDialog extends DialogFragment {
    public final List<String> fontNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, fontNames);
        listView.setAdapter(adapter);
        return listView;
    }

    public void loadFontsFromDoc(DocumentFileHelper.FileDoc doc) {
        fontNames.clear();
        DocumentFile folder = DocumentFile.fromTreeUri(requireContext(), doc.uri);
        if (folder != null) {
            for (DocumentFile file : folder.listFiles()) {
                addIfFont(file.getName());
            }
        }
        refresh();
    }

    public void loadFontsFromPath(String path) {
        fontNames.clear();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                addIfFont(file.getName());
            }
        }
        refresh();
    }

    private void addIfFont(String name) {
        if (name == null) {
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
            fontNames.add(name);
        }
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
