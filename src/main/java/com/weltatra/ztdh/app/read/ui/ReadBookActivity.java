/*
 * Shows a downloaded book as plain text. initView passes the intent to ReadBookViewModel.initData,
 * and the activity is the view model's listener. onBookLoaded then writes the book's name into the
 * title view and the lines or error into the content view.
 */
package com.weltatra.ztdh.app.read.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcReadBookBinding;
import com.weltatra.ztdh.app.read.ReadBookViewModel;

/** The book reader: shows the book's name and the text of the downloaded file named by "bookUrl". */
public class ReadBookActivity extends BaseActivity<AcReadBookBinding> implements ReadBookViewModel.Listener {
    /**
     * Static, so it counts initHeadView calls across every instance of this activity; nothing
     * shown here resets it.
     */
    public static int initFlag;

    public final ReadBookViewModel viewModel = new ReadBookViewModel(this);

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        initFlag++;
    }

    @Override
    public void initView() {
        ReadBookViewModel.initData(viewModel, getIntent());
    }

    @Override
    public void bodyMethod() {
    }

    @Override
    public void onBookLoaded(ReadBookViewModel viewModel) {
        mViewBinding.tvReadTitle.setText(viewModel.name);
        // A non-null error replaces the content entirely. Otherwise the lines are joined with
        // newlines, so ["a", "b"] shows as "a\nb".
        mViewBinding.tvReadContent.setText(viewModel.error != null ? viewModel.error : TextUtils.join("\n", viewModel.lines));
    }
}
