/*
 * Binds a list of ContentModel entries to a RecyclerView. Each row is inflated from R.layout.row
 * and shows the entry's title. Each row also gets its own vertical nested RecyclerView, driven by
 * a ChildAdapter built from that entry's child list and title. The constructor's context is passed
 * to every nested adapter and layout manager.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp.model;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvevan.tosltdpc8.englishbanglagrammerapp.R;

import java.util.List;

public class Adapter extends
        RecyclerView.Adapter<Adapter.ViewHolder>  {
    /**
     * Backing list, read by position on each bind; its size is the row count.
     */
    List<ContentModel> stocks;
    Context ctx;

    public Adapter(Context context, List<ContentModel> stocks) {
        this.stocks = stocks;
        ctx = context;
    }


    /**
     * Looks up the row's views once per inflation; only the nested list and title view are used
     * when binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cv;

        private RecyclerView listView;
        TextView tv;
        ImageButton img;


        ViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cardview1);
            listView = itemView.findViewById(R.id.list);
            tv = itemView.findViewById(R.id.itemName);
        }
    }

    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row, parent, false);
        Adapter.ViewHolder pvh = new Adapter.ViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder holder, int position) {

        // Marks the holder as not recyclable, so the RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        // The title is read once and passed to the child adapter together with the children.
        final String s = stocks.get(position).getTitle();
        holder.setIsRecyclable(false);
        holder.tv.setText(stocks.get(position).getTitle());

        // Each row hosts a nested list of its child entries
        List<child> childlist = stocks.get(position).getChild();
        // A new ChildAdapter and layout manager are built on every bind, so no nested state
        // carries over between positions.
        ChildAdapter childAdapter = new ChildAdapter(ctx, childlist, s);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);

        holder.listView.setLayoutManager(layoutManager);
        holder.listView.setAdapter(childAdapter);
        holder.listView.setHasFixedSize(true);



    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
