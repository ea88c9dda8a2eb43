package com.weltatra.ztdh.app.read;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.weltatra.ztdh.app.data.entities.Book;
import com.weltatra.ztdh.app.databinding.DialogSelectSectionExportBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the local books it is handed (extra "bookUrls") and exports a book's file into a chosen
 * folder; the request code of the folder picker is the book's position.
 */
public class CacheActivity extends AppCompatActivity {
    public final CacheViewModel viewModel = new CacheViewModel();
    public final String exportKey = "exportBookPath";
    public String customTemplate = "";

    public static final class CacheViewModel {
        public final List<Book> bookList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra("bookUrls");
        List<String> names = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                Book book = new Book(url);
                viewModel.bookList.add(book);
                names.add(ResultAnalyzer.bookName(book));
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }

    /** A template is usable when the name it gives has no character that file names forbid. */
    public static boolean isValidFileName(DialogSelectSectionExportBinding binding, String template) {
        String name = template.replace("{name}", "").replace("{epubIndex}", "");
        for (char c : "\\/:*?\"<>|".toCharArray()) {
            if (name.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    public void startExport(int requestCode, String path) {
        export(requestCode, path, "");
    }

    public void startCustomExport(int requestCode, String path) {
        export(requestCode, path, customTemplate);
    }

    private void export(int position, String path, String template) {
        if (position < 0 || position >= viewModel.bookList.size()) {
            return;
        }
        Book book = viewModel.bookList.get(position);
        String source = book.getBookUrl();
        String extension = source.lastIndexOf('.') > source.lastIndexOf('/') ? source.substring(source.lastIndexOf('.')) : "";
        String fileName = ResultAnalyzer.parseFileName(book, 1, template) + extension;
        try (InputStream in = openBook(source); OutputStream out = openTarget(path, fileName)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            FileUtils.toast(this, "导出成功: " + fileName);
        } catch (IOException e) {
            FileUtils.toast(this, "导出失败: " + e.getLocalizedMessage());
        }
    }

    private InputStream openBook(String url) throws IOException {
        if (url.startsWith("content://")) {
            InputStream in = getContentResolver().openInputStream(Uri.parse(url));
            if (in == null) {
                throw new IOException(url);
            }
            return in;
        }
        return new FileInputStream(url);
    }

    private OutputStream openTarget(String path, String fileName) throws IOException {
        if (path.startsWith("content://")) {
            DocumentFile folder = DocumentFile.fromTreeUri(this, Uri.parse(path));
            DocumentFile file = folder == null ? null : folder.createFile("application/octet-stream", fileName);
            OutputStream out = file == null ? null : getContentResolver().openOutputStream(file.getUri());
            if (out == null) {
                throw new IOException(path);
            }
            return out;
        }
        return new FileOutputStream(new File(path, fileName));
    }
}
