/*
 * Shows one recipe taken from the list and index that RecyclerAdapter puts in the intent, and
 * keeps its favourite mark in step with the database. The toolbar title, picture, content and
 * method come from that DataModel. The mark's first state is read from SQLiteHelper.checkExists,
 * and every click writes the flipped value through updateFavorite before it changes the view.
 */
package com.dalvevia.sweet_in_english;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.database.SQLiteHelper;
import com.dalvevia.sweet_in_english.model.DataModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Recipe screen: the recipe at "position" of the "data" list, with its favourite toggle.
 */
public class DescriptionActivity extends AppCompatActivity {

    private SQLiteHelper helper;
    private DataModel dataModel;
    private ImageView favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);

        // The extra is the adapter's whole list, ad cells included, so "position" indexes it the
        // same way the grid does. A missing position falls back to 0.
        ArrayList<DataModel> arrayList = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        dataModel = arrayList.get(getIntent().getIntExtra("position", 0));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(dataModel.getName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        ImageView image = findViewById(R.id.iv_image);
        try {
            // getImage is an asset path. If it can't be opened, the trace is printed and the
            // picture stays empty; the screen still opens.
            image.setImageDrawable(Drawable.createFromStream(getAssets().open(dataModel.getImage()), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(dataModel.getContent());
        ((TextView) findViewById(R.id.tv_method)).setText(dataModel.getMethod());

        helper = new SQLiteHelper(this);
        favourite = findViewById(R.id.iv_favourite);
        // The selected state mirrors the stored flag, so reopening a recipe shows it marked if it
        // was marked before.
        favourite.setSelected(helper.checkExists(dataModel.getId()));
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database is written before the view flips. If updateFavorite throws, the
                // mark keeps showing the old value. The favourites screen reads the new value on
                // its next opening.
                boolean marked = !favourite.isSelected();
                helper.updateFavorite(dataModel.getId(), marked ? 1 : 0);
                favourite.setSelected(marked);
            }
        });
    }
}
