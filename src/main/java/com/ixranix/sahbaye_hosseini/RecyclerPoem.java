/*
 * Shows all poems in a RecyclerView. onCreate sets up the adapter over the items list, reads every
 * row from getAllPoems into PoemItem objects and parallel title, id, sabk and state lists, then
 * closes the cursor and database. The adapter is told about the new items once, after the whole
 * cursor has been read.
 */
package com.ixranix.sahbaye_hosseini;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.sahbaye_hosseini.adapter.PoemAdapter;
import com.ixranix.sahbaye_hosseini.model.PoemItem;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPoem extends AppCompatActivity {
    private RecyclerView recycler;
    private PoemAdapter adapter;
    DatabaseHelper dbHelper;
    private Cursor cursor;
    public ArrayList<String> titles;
    public ArrayList<String> ids;
    public ArrayList<String> sabks;
    public ArrayList<String> states;
    private List<PoemItem> items = new ArrayList<>();
    /**
     * Scratch fields overwritten for each cursor row; after loading they hold the last row's
     * values.
     */
    String title, state, sabk, id, poetName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_poem);

        titles = new ArrayList<>();
        sabks = new ArrayList<>();
        ids = new ArrayList<>();
        states = new ArrayList<>();
        recycler = findViewById(R.id.poem_recycler);

        // The adapter receives the items list before it is filled. loadRecyclerPoems appends to
        // that same field and then calls notifyDataSetChanged.
        adapter = new PoemAdapter(items, this);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler.setAdapter(adapter);
        // getExtras is dereferenced without a check, so the intent that starts this screen must
        // carry extras. The paid path from the home screen supplies mode "all".
        Bundle bundle = getIntent().getExtras();
        String catid = bundle.getString("catid");
        String gid = bundle.getString("gid");
        String mode = bundle.getString("mode");
        dbHelper = new DatabaseHelper(getApplicationContext());
        dbHelper.createDatabase();
        dbHelper.openDatabase();
        // loadRecyclerPoems assumes this column order: 0 id, 1 title, 4 poet's name, 9 sabk,
        // 10 state.
        cursor = dbHelper.getAllPoems();
        loadRecyclerPoems();
        cursor.close();
        dbHelper.close();
    }
    private void loadRecyclerPoems() {
        // With no rows, a toast is shown and notifyDataSetChanged is skipped, leaving the list
        // empty.
        if (cursor.getCount() == 0)
        {
            Toast.makeText(this,"No data to show", Toast.LENGTH_SHORT).show();
            return;
        }
        while(cursor.moveToNext())
        {
            title = cursor.getString(1);
            state = cursor.getString(10);
            sabk = cursor.getString(9);
            id = cursor.getString(0);
            poetName = cursor.getString(4);
            items.add(new PoemItem(title,sabk,poetName,id,state));
            titles.add(title);
            states.add(state);
            sabks.add(sabk);
            ids.add(id);
        }
        adapter.notifyDataSetChanged();
    }
}
