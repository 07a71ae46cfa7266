/*
 * Binds each Topic to a topic_item row that shows its title. A tap stores the topic's position in
 * the shared ContentTrack and then starts Content_Detail_Activity, which reads that position back
 * to pick the content to show. The position must be set before the start, because the detail
 * screen gets no extras and relies only on the shared value.
 */
package com.melvolio.englishgrammarnet.learn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.model.Topic;
import com.melvolio.englishgrammarnet.learn.ui.Content_Detail_Activity;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;

import java.util.List;

/**
 * Lists one category's topics; a tap opens that topic. The category title is not shown.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    /**
     * Kept as given, not copied, so later changes to the list appear only after the adapter is
     * notified.
     */
    private List<Topic> topics;
    /**
     * Used to start the detail screen, so it must be a context that can start activities, such as
     * the hosting activity.
     */
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView topicTitle;

        ViewHolder(View v) {
            super(v);
            topicTitle = v.findViewById(R.id.topicTitle);
        }
    }

    public TopicAdapter(Context context, List<Topic> topics, String categoryTitle) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topic_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Topic topic = topics.get(position);
        holder.topicTitle.setText(topic.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the topic it now
        // shows and not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the topic's own position, not the row index: row 1 of a two-row category
                // can stand for any position in contents.json.
                ContentTrack.Singleton().setCurrentPosition(topic.getPosition());
                context.startActivity(new Intent(context, Content_Detail_Activity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }
}
