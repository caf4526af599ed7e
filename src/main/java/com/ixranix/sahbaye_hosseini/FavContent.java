/*
 * Lists the user's favorite poems by title and opens the tapped one in one of two viewers.
 * onCreate copies every favorite row from the cursor into four parallel lists (ids, titles, sabk
 * values, states). It then closes the cursor and database before any tap can happen, so the click
 * handler reads only those lists. The row position in the list view serves as the index into all
 * four lists.
 */
package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class FavContent extends AppCompatActivity {

    ListView listView;
    ArrayList<String> titles;
    ArrayList<String> ids;
    ArrayList<String> sabks;
    ArrayList<String> states;
    ArrayAdapter adapter;
    public Cursor cursor;
    DatabaseHelper dbHelper;
    private String sabk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_content);
        titles = new ArrayList<>();
        sabks = new ArrayList<>();
        ids = new ArrayList<>();
        states = new ArrayList<>();
        listView = findViewById(R.id.listView_poem_fav);
        dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        dbHelper.openDatabase();
        // getFavorites rows are read by column index as 0 id, 1 title, 2 sabk, 3 state. That is a
        // narrower layout than the one the poem lists read.
        cursor = dbHelper.getFavorites();
        loadFavorites();
        cursor.close();
        dbHelper.close();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // DisplayID is the tapped title, since the adapter is built over the titles list.
                String DisplayID = listView.getItemAtPosition(position).toString();
                String id_selected = ids.get(position);
                String sabk_selected = sabks.get(position);
                String state_selected = states.get(position);
                // The length of the sabk value picks the viewer. "abcde" (5 characters) opens
                // ShowPoem with the sabk passed along. "abcd" (4) or an empty value opens
                // ShowRawPoem without it.
                if (sabk_selected.length() > 4) {
                    Intent intent1 = new Intent(FavContent.this, ShowPoem.class);
                    intent1.putExtra("DisplayID", DisplayID);
                    intent1.putExtra("Pos", position);
                    intent1.putExtra("sabk", sabk_selected);
                    intent1.putExtra("article_id", id_selected);
                    intent1.putExtra("state", state_selected);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(FavContent.this, ShowRawPoem.class);
                    intent1.putExtra("DisplayID", DisplayID);
                    intent1.putExtra("Pos", position);
                    intent1.putExtra("article_id", id_selected);
                    intent1.putExtra("state", state_selected);
                    startActivity(intent1);
                }
            }
        });
    }

    private void loadFavorites() {
        // With no favorites, the Persian notice is shown and no adapter is set. The list stays
        // empty and can never fire a click.
        if (cursor.getCount() == 0)
        {
            Toast.makeText(this,"هیچ مطلبی برای نمایش وجود ندارد", Toast.LENGTH_LONG).show();
            return;
        }
        while(cursor.moveToNext())
        {
            titles.add(cursor.getString(1));
            sabk = cursor.getString(2);
            sabks.add(sabk);
            ids.add(cursor.getString(0));
            states.add(cursor.getString(3));
            if ((!TextUtils.isEmpty(sabk)) && sabk.length()>0)
            {

            }
        }
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
    }
}
