/*
 * Binds each Comment to a row. The author's picture is loaded either from a resource id or,
 * through Glide, from a link, and the delete icon appears only on rows whose uid matches the
 * signed-in user. A delete tap passes the comment's key to the listener, so the list's owner
 * decides what to remove; the adapter keeps the caller's list and never changes it.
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

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Lists a lesson's comments. The signed-in user's own comments offer delete.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    Context mContext;
    List<Comment> mData;
    OnRecyclerViewClickListener listener;

    public interface OnRecyclerViewClickListener {
        void OnItemClick(String key);
    }

    /**
     * Sets the receiver of delete taps; rows call it when their icon is tapped.
     */
    public void OnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    public CommentAdapter(Context mContext, List<Comment> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        final Comment comment = mData.get(position);
        holder.name.setText(comment.getUname());
        holder.content.setText(comment.getContent());
        String uimg = comment.getUimg();
        // A guest's picture is stored as "drawable://<resource id>".
        if (uimg != null && uimg.startsWith("drawable://")) {
            // The prefix is 11 characters long, and everything after it is parsed as the resource
            // id.
            holder.img.setImageResource(Integer.parseInt(uimg.substring("drawable://".length())));
        } else {
            // Any other value goes to Glide, which shows add_image when the load fails.
            Glide.with(mContext).load(uimg).error(R.drawable.add_image).into(holder.img);
        }
        // When signed out, me is null and no row shows delete.
        String me = FirebaseAuth.getInstance().getUid();
        holder.delete.setVisibility(me != null && me.equals(comment.getUid()) ? View.VISIBLE : View.GONE);
        // The listener is reset on every bind, even while the icon is hidden, so a recycled row
        // always carries the key of the comment it now shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(comment.getKey());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img;
        TextView name, content;
        ImageView delete;

        public CommentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.comment_user_img);
            name = itemView.findViewById(R.id.comment_username);
            content = itemView.findViewById(R.id.comment_content);
            delete = itemView.findViewById(R.id.comment_delete);
        }
    }
}
