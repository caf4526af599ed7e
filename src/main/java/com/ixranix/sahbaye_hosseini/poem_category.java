/*
 * Lists poem categories read through DatabaseHelper in a RecyclerView. onCreate builds the adapter
 * on the items list, opens the database, copies every category row into memory through
 * loadCategories, and then closes the cursor and the database. Next to the CategoryItem list,
 * titles, subtitles and ids hold the same values in parallel lists, one entry per row at matching
 * indexes.
 */
package com.ixranix.sahbaye_hosseini;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.sahbaye_hosseini.adapter.CategoryAdapter;
import com.ixranix.sahbaye_hosseini.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class poem_category extends AppCompatActivity {



    private List<CategoryItem> items=new ArrayList<>();
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    DatabaseHelper database;
    private Cursor cursor;
    String currentTitle,currentId,currentSubtitle;
    public ArrayList<String> titles;
    public  ArrayList<String> subtitles;
    public ArrayList<String> ids;
    public String mode;
    private void loadCategories() {

        // An empty result only shows a toast and leaves the list empty; otherwise the cursor
        // starts before the first row, so moveToNext visits each row once.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No data to show", Toast.LENGTH_SHORT).show();
        } else {
            // columns: 0 = id, 1 = title, 4 = subtitle
            while (cursor.moveToNext()){
                currentTitle=cursor.getString(1);
                currentSubtitle=cursor.getString(4);
                currentId=cursor.getString(0);
                items.add(new CategoryItem(currentTitle,currentId,currentSubtitle));
                titles.add(currentTitle);
                subtitles.add(currentSubtitle);
                ids.add(currentId);

            }
            // Called once after all rows are added; the adapter was given this same items list in
            // onCreate.
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_category);
        titles=new ArrayList<>();
        subtitles=new ArrayList<>();
        ids=new ArrayList<>();
        Bundle bundle=getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a "mode" extra.
        mode=bundle.getString("mode");

        recyclerView=findViewById(R.id.poem_category_layout);
        adapter=new CategoryAdapter(items,this,mode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView.setAdapter(adapter);
        database = new DatabaseHelper(getApplicationContext());
        database.createDatabase();
        database.openDatabase();
        // The cursor has to stay open until loadCategories has read it; it is closed right after.
        cursor = database.getCategories();
        loadCategories();
        cursor.close();
        database.close();
    }


}
