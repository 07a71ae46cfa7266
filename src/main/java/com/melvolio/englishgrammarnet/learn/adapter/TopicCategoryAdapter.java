/*
 * Shows topic categories as a vertical list of cards, where each card holds the category title
 * above its own nested RecyclerView of topics. Every time a row is bound, the adapter builds a new
 * TopicAdapter from that category's child topics and title. The nested list's contents therefore
 * come entirely from the TopicCategory at that position.
 */
package com.melvolio.englishgrammarnet.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.model.TopicCategory;

import java.util.List;

public class TopicCategoryAdapter extends
        RecyclerView.Adapter<TopicCategoryAdapter.ViewHolder> {

    /**
     * The adapter keeps a reference to this list rather than a copy, and both the item count and
     * each bind read it directly. Changes to the list show only after the adapter is notified.
     */
    private List<TopicCategory> topicCategories;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView topicList;
        private TextView itemName;

        ViewHolder(View v) {
            super(v);
            topicList = v.findViewById(R.id.topicList);
            itemName = v.findViewById(R.id.itemName);
        }
    }

    public TopicCategoryAdapter(Context context, List<TopicCategory> topicCategories) {
        this.topicCategories = topicCategories;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topic_caegory_card, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TopicCategoryAdapter.ViewHolder holder, final int position) {

        // The holder is marked non-recyclable, so a row's nested list and adapter are never handed
        // over to another position.
        holder.setIsRecyclable(false);
        holder.itemName.setText(topicCategories.get(position).getTitle());

        // A fresh nested adapter and layout manager are created on every bind, because holders are
        // not reused.
        TopicAdapter topcAdapter = new TopicAdapter(context,
                topicCategories.get(position).getChild(),
                topicCategories.get(position).getTitle());

        holder.topicList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        holder.topicList.setAdapter(topcAdapter);
        holder.topicList.setHasFixedSize(true);
    }

    @Override
    public int getItemCount() {
        return topicCategories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
