/*
 * RecyclerView adapter that lists poem titles and decides on each tap which screen to open.
 * onBindViewHolder captures the item's article id, sabk and state and sets a click listener. A
 * state of "8" shows a dialog whose button opens About_book. Any other state lets the length of
 * sabk choose between ShowPoem and ShowRawPoem, and both receive the position, id and state as
 * extras.
 */
package com.ixranix.sahbaye_hosseini.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.sahbaye_hosseini.About_book;
import com.ixranix.sahbaye_hosseini.R;
import com.ixranix.sahbaye_hosseini.ShowPoem;
import com.ixranix.sahbaye_hosseini.ShowRawPoem;
import com.ixranix.sahbaye_hosseini.model.PoemItem;

import java.util.List;

public class PoemAdapter extends RecyclerView.Adapter<PoemAdapter.PoemViewHolder> {

    List<PoemItem> poems;
    Context context;


    public PoemAdapter(List<PoemItem> poems, Context context) {
        this.poems = poems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return poems.size();
    }

    @Override
    public void onBindViewHolder(PoemViewHolder holder, final int position) {
        final PoemItem poem = poems.get(position);
        final String article_id = poem.getArticleId();
        final String sabk = poem.getSabk();
        // state must not be null, because the click handler calls compareTo on it.
        final String state = poem.getState();
        holder.title.setText(poem.getTitle());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                // This is checked first, so items in state "8" never open a poem screen, whatever
                // their sabk.
                if (state.compareTo("8") == 0) {

                    showFreeVersionDialog(context);
                }
                else if(sabk!=null && sabk.length()>4) {
                    i = new Intent(context, ShowPoem.class);
                    // The position is the one captured when the row was bound and is not re-read
                    // at click time.
                    i.putExtra("Pos", position);
                    i.putExtra("article_id", article_id);
                    i.putExtra("state", state);
                    i.putExtra("sabk", sabk);
                    context.startActivity(i);
                }
                else{
                    i = new Intent(context, ShowRawPoem.class);
                    i.putExtra("Pos", position);
                    i.putExtra("article_id", article_id);
                    i.putExtra("state", state);
                    context.startActivity(i);
                }

            }

        });
    }


    @Override
    public PoemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.poem_list_row, parent, false);
        return new PoemViewHolder(view);
    }


    public class PoemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView poetName;
        public RelativeLayout container;


        public PoemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            poetName = itemView.findViewById(R.id.poet_name);
            container = itemView.findViewById(R.id.rltv);
        }
    }

    /**
     * Creates a new Dialog on each call and shows it without keeping a reference. Its button
     * starts About_book and leaves the dialog open.
     */
    public void showFreeVersionDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_about_book);
        dialog.setTitle("نسخه رایگان");
        Button link = dialog.findViewById(R.id.btn_buy_app);
        link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, About_book.class);
                context.startActivity(i);
            }
        });
        dialog.show();
    }


}
