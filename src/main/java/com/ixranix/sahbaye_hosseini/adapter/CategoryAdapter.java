/*
 * RecyclerView adapter that shows one row per category title and opens a poem list when a row is
 * tapped. onCreateViewHolder inflates the row layout, and the holder looks up its title and
 * container views. onBindViewHolder then sets the title and a click listener. The mode string
 * given to the constructor picks the target screen and is passed on to that screen together with
 * the category id.
 */
package com.ixranix.sahbaye_hosseini.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.sahbaye_hosseini.R;
import com.ixranix.sahbaye_hosseini.RecyclerPoem;
import com.ixranix.sahbaye_hosseini.RecyclerPoemFree;
import com.ixranix.sahbaye_hosseini.model.CategoryItem;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
    /**
     * The list is stored without copying and is read on every bind, so changes to it show only
     * after the adapter is notified.
     */
    List<CategoryItem> categories;
    Context context;
    String mode;


    public CategoryAdapter(List<CategoryItem> categories, Context context, String mode) {
        this.categories = categories;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final CategoryItem category = categories.get(position);
        final String catId = category.getCatId();
        final String title = category.getTitle();
        holder.titleText.setText(title);


      holder.container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent i;
              // Only the exact value "all" opens RecyclerPoem, and any other mode, including an
              // empty one, opens RecyclerPoemFree. compareTo throws if mode is null.
              if(mode.compareTo("all")==0) {
                  i = new Intent(context, RecyclerPoem.class);
              }
              else{
                  i = new Intent(context, RecyclerPoemFree.class);
              }
              // The same category id is sent under both the catid and gid keys.
              i.putExtra("catid", catId);
              i.putExtra("gid", catId);
              i.putExtra("mode", mode);
              context.startActivity(i);
          }
      });

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new CategoryViewHolder(view);
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RelativeLayout container;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title_cat);
            container = itemView.findViewById(R.id.rltv_cat);
        }
    }


}
