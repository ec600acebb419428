/*
 * Drives two of the app's screens as Robolectric activities. The add-book test waits for the
 * server's cover list to load. It then checks that confirming with no cover chosen only shows a
 * toast and saves nothing. Next it picks the second cover and confirms, which should save a Book
 * with that cover, start BookInfoActivity with the name and id, and finish the screen. The about
 * test checks the version label and that the back icon finishes the activity.
 */
package com.leon.test;

import static com.lansato.lxhmjk.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.leon.test.activity.AboutActivity;
import com.leon.test.activity.AddBookActivity;
import com.leon.test.activity.BookInfoActivity;
import com.leon.test.adapter.BookCoverAdapter;
import com.leon.test.model.Book;
import com.leon.test.utils.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Opens the database named by the app's dbName string through xUtils and counts every stored
     * Book; a null result from findAll counts as 0.
     */
    private static int bookCount() throws Exception {
        List<Book> all = x.getDb(new DbManager.DaoConfig().setDbName(x.app().getString(R.string.dbName)))
                .findAll(Book.class);
        return all == null ? 0 : all.size();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, as the start class draws them
    public void addBookListsServerCoversAndSavesOnlyAChosenOne() throws Exception {
        Intent start = new Intent(x.app(), AddBookActivity.class).putExtra("book_name", "旅行手账");
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class, start).setup().get();
        RecyclerView list = add.findViewById(R.id.recycler_view);
        // the server offers four covers of type 1
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            ImageView cover = list.getChildAt(i).findViewById(R.id.cover_iv);
            // Each cover image loads on its own, so the test waits until every cover holds a
            // bitmap.
            waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        }
        // The baseline is taken here so that the later checks compare against it, whatever rows
        // earlier tests left in the database.
        int books = bookCount();

        add.findViewById(R.id.header_right_tv).performClick();
        assertEquals("请选择手账本封面图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(books, bookCount());
        assertFalse(add.isFinishing());

        // Child 1 is the second cover, hence the expected "img/cover2.png" suffix.
        list.getChildAt(1).performClick();
        String cover = ((BookCoverAdapter) list.getAdapter()).getSelectedCover();
        assertTrue(cover.endsWith("img/cover2.png"));
        add.findViewById(R.id.header_right_tv).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旅行手账", next.getStringExtra("book_name"));
        // A missing book_id extra would read as 0 here.
        Book saved = DBUtils.getInstance().getBook(next.getIntExtra("book_id", 0));
        assertEquals(cover, saved.getCover_url());
        assertEquals(books + 1, bookCount());
        assertTrue(add.isFinishing());

        // Starting the captured intent checks that its extras alone are enough for the next screen
        // to show the book name.
        BookInfoActivity info = Robolectric.buildActivity(BookInfoActivity.class, next).setup().get();
        assertEquals("旅行手账", ((TextView) info.findViewById(R.id.book_name_tv)).getText().toString());
    }

    @Test
    public void aboutShowsVersionAndBackFinishes() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The expected version is a fixed string, so this check must change with the app's
        // version.
        assertEquals("1.0.3", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        about.findViewById(R.id.header_back_iv).performClick();
        assertTrue(about.isFinishing());
    }
}
