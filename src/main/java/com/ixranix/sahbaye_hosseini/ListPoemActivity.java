/*
 * Shows every poem's title in a plain list and routes taps to a poem viewer. onCreate loads all
 * rows from getAllPoems into four parallel lists of ids, titles, sabk values and states, then
 * closes the cursor and database. The click handler works only from those lists, indexed by the
 * tapped position. Before opening anything it refuses rows whose state is "8". Otherwise it picks
 * ShowPoem or ShowRawPoem by the length of the sabk value.
 */
package com.ixranix.sahbaye_hosseini;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ListPoemActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_list_poem);

        titles = new ArrayList<>();
        sabks = new ArrayList<>();
        ids = new ArrayList<>();
        states = new ArrayList<>();
        listView = findViewById(R.id.listView_poem);
        dbHelper = new DatabaseHelper(this);
        dbHelper.createDatabase();
        dbHelper.openDatabase();
        cursor = dbHelper.getAllPoems();
        loadPoems();
        cursor.close();
        dbHelper.close();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String DisplayID = listView.getItemAtPosition(position).toString();
                String id_selected = ids.get(position);
                String sabk_selected = sabks.get(position);
                String state_selected = states.get(position);
                // compareTo returns 0 only when the state equals "8" exactly; such a row shows a
                // toast and starts no activity. A state of "08" or "8 " does not match and goes on
                // to open normally.
                if ((state_selected.compareTo("8"))==0)
                {
                    Toast.makeText(getApplicationContext(),"شما از نسخه رایگان این برنامه استفاده می کنید " +
                            "برای دسترسی به این محتوا نسخه اصلی را تهیه کنید ",Toast.LENGTH_LONG).show();
                    return;
                }
                // Same rule as the favorites list: a sabk of more than 4 characters (for example
                // 5) goes to ShowPoem with the sabk extra. A sabk of 4 or fewer goes to
                // ShowRawPoem.
                if (sabk_selected.length() > 4) {
                    Intent intent1 = new Intent(ListPoemActivity.this, ShowPoem.class);
                    intent1.putExtra("DisplayID", DisplayID);
                    intent1.putExtra("Pos", position);
                    intent1.putExtra("sabk", sabk_selected);
                    intent1.putExtra("article_id", id_selected);
                    intent1.putExtra("state", state_selected);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(ListPoemActivity.this, ShowRawPoem.class);
                    intent1.putExtra("DisplayID", DisplayID);
                    intent1.putExtra("Pos", position);
                    intent1.putExtra("article_id", id_selected);
                    intent1.putExtra("state", state_selected);
                    startActivity(intent1);
                }
            }
        });
    }

    private void loadPoems() {
        // An empty cursor leaves the adapter unset, so nothing is shown or clickable.
        if (cursor.getCount() == 0)
        {
            Toast.makeText(this,"No data to show", Toast.LENGTH_SHORT).show();
            return;
        }
        while(cursor.moveToNext())
        {
            titles.add(cursor.getString(1));
            // Columns read are 0 id, 1 title, 9 sabk and 10 state. Each row appends to all four
            // lists in the same pass, so a given position means the same row in every list.
            states.add(cursor.getString(10));
            sabk = cursor.getString(9);
            sabks.add(sabk);
            ids.add(cursor.getString(0));
            // Only sabk values longer than 4 characters are logged, which are the rows that will
            // open in ShowPoem.
            if ((!TextUtils.isEmpty(sabk)) && sabk.length()>0)
            {
                if (sabk.length() > 4) {
                    Log.i("info", "SAbk=" + sabk);
                }
            }
        }
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
    }
}
