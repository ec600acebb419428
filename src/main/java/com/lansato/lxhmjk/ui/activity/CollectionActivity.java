/*
 * Lists the questions saved to favourites. initViews reads the Collect rows from DBUtils once,
 * copies the fields WrongAdapter needs into SubjectEntity objects, and shows them in a vertical
 * RecyclerView. An empty-state view appears when nothing was copied. The list is built only in
 * initViews and does not refresh while the screen stays open.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.ui.adapter.WrongAdapter;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;
import com.leon.core.base.BaseActivity;
import com.leon.core.model.Collect;
import com.leon.core.utils.DBUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My favourites: the collected questions, listed by their text.
 */
public class CollectionActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("我的收藏");

        List<SubjectEntity> list = new ArrayList<>();
        List<Collect> collects = DBUtils.getInstance().getCollectList();
        // A null result from the database is treated like having no favourites, so the empty view
        // appears instead of a crash.
        if (collects != null) {
            for (Collect collect : collects) {
                // Only these seven fields are copied; anything else on the entity, such as its id
                // or reply, keeps its default.
                SubjectEntity entity = new SubjectEntity();
                entity.setType(collect.getType());
                entity.setSubjectMatter(collect.getSubjectMatter());
                entity.setOptionContent(collect.getOptionContent());
                entity.setAnswer(collect.getAnswer());
                entity.setFileUrl(collect.getFileUrl());
                entity.setTitleCode(collect.getTitleCode());
                entity.setExaminationType(collect.getExaminationType());
                list.add(entity);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.rv_collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WrongAdapter adapter = new WrongAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // This checks the size of the copied list, so a null result and an empty one both show the
        // empty text.
        findViewById(R.id.tv_collection_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
