/*
 * Sets the header title from the "book_name" extra, then loads the book with the "book_id" extra
 * and fills in its name and cover. Back closes the screen.
 */
package com.leon.test.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lansato.lxhmjk.R;
import com.leon.core.base.BaseActivity;
import com.leon.test.listener.OnHeaderViewListener;
import com.leon.test.model.Book;
import com.leon.test.utils.DBUtils;
import com.leon.test.widget.HeaderView;

import org.xutils.x;

/**
 * Shows a saved diary book (extras "book_id", "book_name"): its name and cover.
 */
public class BookInfoActivity extends BaseActivity implements OnHeaderViewListener {

    @Override
    protected int getViewId() {
        return R.layout.activity_book_info;
    }

    @Override
    protected void initViews() {
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setOnHeaderViewListener(this);
        headerView.setTitle(getIntent().getStringExtra("book_name"));
        // A missing id reads as 0. getBook returns null when there is no such row or the read
        // fails, and then the views keep their layout defaults.
        Book book = DBUtils.getInstance().getBook(getIntent().getIntExtra("book_id", 0));
        if (book != null) {
            ((TextView) findViewById(R.id.book_name_tv)).setText(book.getName());
            // xUtils loads the cover from its url into the view.
            x.image().bind((ImageView) findViewById(R.id.book_cover_iv), book.getCover_url());
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * The header's right text does nothing on this screen.
     */
    @Override
    public void onRight() {
    }
}
