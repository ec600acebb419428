/*
 * Lets the user pick a cover for a new book whose name comes from the "book_name" extra. On start
 * it requests materials over HTTP. The callback wraps the outcome in a MaterialEvent and posts it
 * on the default EventBus. materialEvent receives it on the main thread and either fills the
 * two-column cover grid or shows the error text. The header's right action saves a Book with the
 * selected cover through DBUtils, opens BookInfoActivity with that book's id and name, and closes
 * this screen.
 */
package com.leon.test.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leon.core.base.BaseActivity;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.utils.GsonUtil;
import com.leon.test.adapter.BookCoverAdapter;
import com.leon.test.event.MaterialEvent;
import com.leon.test.listener.OnHeaderViewListener;
import com.leon.test.model.Book;
import com.leon.test.model.Material;
import com.leon.test.result.MaterialResult;
import com.leon.test.utils.DBUtils;
import com.leon.test.utils.DiaryHttpUtils;
import com.leon.test.widget.HeaderView;
import com.leon.test.widget.MyToast;
import com.lansato.lxhmjk.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBookActivity extends BaseActivity implements OnHeaderViewListener {
    @BindView(R.id.header_view)
    HeaderView header_view;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private BookCoverAdapter adapter;

    private List<Material> list;
    private String bookName;

    @Override
    protected int getViewId() {
        return R.layout.activity_add_book;
    }

    @Override
    protected void initViews() {
        header_view.setOnHeaderViewListener(this);
        // This is null if the extra is absent; the value is copied unchanged into the saved book.
        bookName = getIntent().getStringExtra("book_name");
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(manager);
        adapter = new BookCoverAdapter(this);
        recycler_view.setAdapter(adapter);
        coverMaterial();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRight() {
        String cover = adapter.getSelectedCover();
        // TextUtils.isEmpty treats both null and "" as no selection, so nothing is saved until a
        // cover is chosen.
        if (TextUtils.isEmpty(cover)) {
            MyToast.show(this, "请选择手账本封面图片");
            return;
        }
        Book book = new Book();
        book.setCover_url(cover);
        book.setName(bookName);
        DBUtils.getInstance().saveBook(book);
        MyToast.show(this, "手账本创建完成!");
        Intent intent = new Intent(this, BookInfoActivity.class);
        // The id is read after saveBook, so the extra carries whatever id the book holds once it
        // has been saved.
        intent.putExtra("book_id", book.getId());
        intent.putExtra("book_name", book.getName());
        startActivity(intent);
        // Closing here means going back from BookInfoActivity does not return to the cover picker.
        finish();
    }

    private void coverMaterial() {
        // A single event object is filled by whichever callback runs and is then posted once.
        MaterialEvent materialEvent = new MaterialEvent();
        DiaryHttpUtils.getInstance().material(1, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                MaterialResult materialResult = GsonUtil.stringToObject(result, MaterialResult.class);
                // Only a parsed result with code 0 counts as success; a response that fails to
                // parse yields null and takes the error branch.
                if (materialResult != null && materialResult.getCode() == 0) {
                    materialEvent.setList(materialResult.getData());
                    materialEvent.setSuccess(true);
                } else {
                    materialEvent.setSuccess(false);
                    // 解析失败时没有结果对象，使用原始响应作为提示
                    materialEvent.setMessage(materialResult != null ? materialResult.getMsg() : result);
                }
                // Views are not touched here; the subscriber updates them on the main thread,
                // whatever thread this callback runs on.
                EventBus.getDefault().post(materialEvent);
            }

            @Override
            public void onError(Throwable t) {
                materialEvent.setSuccess(false);
                materialEvent.setMessage(t.toString());
                EventBus.getDefault().post(materialEvent);
            }
        });
    }

    /**
     * EventBus calls this on the main thread, which allows it to update the adapter and show
     * toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(MaterialEvent materialEvent) {
        if (materialEvent.isSuccess()) {
            adapter.setList(materialEvent.getList());
        } else {
            MyToast.show(AddBookActivity.this, materialEvent.getMessage());
        }
    }
}
