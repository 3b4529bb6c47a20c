/*
 * Shows lesson rows from titles, urls and descriptions that share one index. Taps are reported by
 * position: OnItemClick for the row and OnItemClick2 for its delete icon. The static inactivity
 * switch is read on each bind, so setting it to "fav" and back to "list" changes the rows of every
 * adapter, not just one.
 */
package com.cymeto.menasat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists lessons from three parallel lists. In "fav" mode (Favorit2) each row also offers delete.
 */
public class CustomAdapter_json extends RecyclerView.Adapter<CustomAdapter_json.MyViewHolder> {
    /**
     * Shared by all instances; any value other than "fav" gives the plain list.
     */
    public static String inactivity = "list";
    Context context;
    /**
     * getItemCount counts titles only, so descriptions needs at least as many entries as titles.
     */
    ArrayList<String> titles, urls, descriptions;
    OnRecyclerViewClickListener listener;

    public interface OnRecyclerViewClickListener {
        void OnItemClick(int position);
        void OnItemClick2(int position);
    }

    public void OnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    public CustomAdapter_json(Context context, ArrayList<String> titles, ArrayList<String> urls, ArrayList<String> descriptions) {
        this.context = context;
        this.titles = titles;
        this.urls = urls;
        this.descriptions = descriptions;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_json, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        boolean fav = inactivity.equals("fav");
        holder.title.setText(titles.get(position));
        holder.description.setText(descriptions.get(position));
        // In fav mode the description is hidden and delete is shown; in list mode it is the
        // reverse.
        holder.description.setVisibility(fav ? View.GONE : View.VISIBLE);
        holder.delete.setVisibility(fav ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so a row still
                // reports its current index after earlier rows are deleted.
                listener.OnItemClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick2(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        ImageView delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
