/*
 * Binds a list of Feed quotes to recycled rows of R.layout.item_list_feed. Each row shows the
 * author photo, text, image, body and date, and gets live Firebase listeners on the quote's likes
 * and comments nodes. onCreateViewHolder inflates a row, and onBindViewHolder fills it and swaps
 * the holder's listeners so a recycled row reports only its current quote. Row clicks open
 * PreviewActivity, record a like, open comments or share. The like and comment paths send a user
 * whose stored id is 0 to LoginActivity instead, and every launched screen gets the feed as Gson
 * JSON under the "quote" extra.
 */
package com.alvinex.robertmugabe.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.alvinex.robertmugabe.CommentsActivity;
import com.alvinex.robertmugabe.LoginActivity;
import com.alvinex.robertmugabe.PreviewActivity;
import com.alvinex.robertmugabe.R;
import com.alvinex.robertmugabe.model.Feed;
import com.alvinex.robertmugabe.utils.Preference;
import com.alvinex.robertmugabe.widget.CircleTransform;
import com.robertsimoes.shareable.Shareable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so getItemCount
     * and binding read that same list and see its changes once the adapter is notified.
     */
    private List<Feed> items = new ArrayList<>();

    /**
     * Used to load images, read the stored user id and start every screen launched from a row.
     */
    private Context ctx;

    public FeedListAdapter(Context context, List<Feed> items) {
        this.ctx = context;
        this.items = items;
    }

    /**
     * Besides the row views, keeps the Firebase references and listeners from the last bind; they
     * stay null until the first bind and are then replaced together on each rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView text_name;
        public ImageView photo_content, bt_like, bt_comment, bt_more, bt_share;
        public ReadMoreTextView text_content;
        public TextView text_date;
        public TextView text_likecount,text_comments;
        public LinearLayout lyt_parent;
        public MaterialRippleLayout rippleLiker, rippleCommenter, rippleSharer;
        /**
         * The nodes the current listeners are attached to, kept so the next bind detaches them
         * from the right location.
         */
        public DatabaseReference likes, comments;
        public ValueEventListener likesListener, commentsListener;

        public ViewHolder(View v) {
            super(v);
            photo = v.findViewById(R.id.photo);
            text_name = v.findViewById(R.id.text_name);
            photo_content = v.findViewById(R.id.photo_content);
            bt_like = v.findViewById(R.id.bt_like);
            text_content = v.findViewById(R.id.text_content);
            text_date = v.findViewById(R.id.text_date);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            text_likecount = v.findViewById(R.id.text_like_count);
            text_comments = v.findViewById(R.id.text_comment_count);

            rippleCommenter = v.findViewById(R.id.rippleCommenter);
            rippleLiker = v.findViewById(R.id.rippleLiker);
            rippleSharer=v.findViewById(R.id.rippleSharer);


        }
    }

    @Override
    public FeedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the XML layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_feed, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FeedListAdapter.ViewHolder holder, int position) {
        final Feed feed = items.get(position);
        // A recycled row must hide the photo when this feed has none, otherwise it would keep
        // showing the previous feed's author image; when present, it is resized to 80x80 and
        // passed through CircleTransform.
        if (feed.getPhoto() != null) {
            holder.photo.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(Preference.MAIN_URL + feed.getPhoto())
                    .resize(80, 80)
                    .transform(new CircleTransform())
                    .into(holder.photo);
        } else {
            holder.photo.setVisibility(View.GONE);
        }
        // getText is trimmed without a null check, so every feed needs non-null text.
        holder.text_name.setText(feed.getText().trim());

        holder.photo_content.setVisibility(View.VISIBLE);

        // Both nodes are keyed by the feed id as a string, e.g. id 42 gives quotes/likes/42 and
        // quotes/comments/42.
        DatabaseReference likes = FirebaseDatabase.getInstance().getReference().child("quotes").child("likes").child(String.valueOf(feed.getId()));

        DatabaseReference comments = FirebaseDatabase.getInstance().getReference().child("quotes").child("comments").child(String.valueOf(feed.getId()));

        // A listener is added on each bind, in place of the row's previous ones, and updates the
        // holder captured here whenever the likes node changes.
        if (holder.likes != null) {
            // Without detaching, the listener for the row's earlier feed would keep firing and
            // overwrite this row's count and icon; likes and comments are always assigned
            // together, so one null check covers both.
            holder.likes.removeEventListener(holder.likesListener);
            holder.comments.removeEventListener(holder.commentsListener);
        }
        holder.likes = likes;
        holder.comments = comments;
        holder.likesListener = likes.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Each child of the likes node is one user id, so the child count is the like
                // total and a child named after the current user marks the quote as liked by them.
                long count = snapshot.getChildrenCount();

                if (snapshot.hasChild(String.valueOf(Preference.getUserId(ctx)))) {

                    holder.bt_like.setImageResource(R.drawable.liked);

                } else {

                    holder.bt_like.setImageResource(R.drawable.ic_like);

                }
                // For example, children 5 and 9 give "2 Likes", and the liked icon appears only if
                // the stored user id is 5 or 9.
                holder.text_likecount.setText(count + " Likes");

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }

        });

        holder.commentsListener = comments.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                long count = snapshot.getChildrenCount();

                // One child per comment, so three children show "3 Comments".
                holder.text_comments.setText(count + " Comments");


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The image URL is built from MAIN_URL plus the photo path; DiskCacheStrategy.ALL keeps
        // both the source and the transformed result on disk for later rows.
        GlideUrl url = new GlideUrl(Preference.MAIN_URL + feed.getPhoto());

        GlideApp.with(ctx)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.photo_content);

        // Hidden for a null body so a recycled row does not keep the previous feed's text.
        if (feed.getBody() != null) {
            holder.text_content.setVisibility(View.VISIBLE);
            holder.text_content.setText(feed.getBody().trim());
        } else {
            holder.text_content.setVisibility(View.GONE);
        }

        holder.text_date.setText(feed.getDate());

        // Tapping the body or the image opens the same preview with the feed serialized as JSON.
        holder.text_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx,PreviewActivity.class);
                intent.putExtra("quote",new Gson().toJson(feed));
                ctx.startActivity(intent);
            }
        });

        holder.photo_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ctx,PreviewActivity.class);
                intent.putExtra("quote",new Gson().toJson(feed));
                ctx.startActivity(intent);
            }
        });

        holder.rippleLiker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // A non-zero id writes quotes/likes/<feedId>/<userId> = true, e.g. user 7 on feed
               // 42 writes quotes/likes/42/7. The likes listener then updates the count and icon.
               // Repeated taps write the same entry, so the count stays unchanged.
               if(Preference.getUserId(ctx)!=0) {
                   FirebaseDatabase.getInstance().getReference().child("quotes").child("likes").child(String.valueOf(feed.getId())).child(String.valueOf(Preference.getUserId(ctx))).setValue(true);

               }else{
                   Intent signIn = new Intent(ctx, LoginActivity.class);
                   signIn.putExtra("quote",new Gson().toJson(feed));
                   ctx.startActivity(signIn);
               }

            }
        });


        holder.rippleCommenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same sign-in rule as liking: id 0 goes to LoginActivity with the feed attached;
                // any other id opens CommentsActivity.
                if(Preference.getUserId(ctx)==0) {
                    Intent signIn = new Intent(ctx, LoginActivity.class);
                    signIn.putExtra("quote", new Gson().toJson(feed));
                    ctx.startActivity(signIn);

                }else {
                    Intent comments = new Intent(ctx, CommentsActivity.class);
                    comments.putExtra("quote", new Gson().toJson(feed));
                    ctx.startActivity(comments);
                }

                }

        });

        holder.rippleSharer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the feed body together with the app's store page link through the
                // Shareable builder.
                Shareable shareable = new Shareable.Builder(ctx).message(feed.getBody())
                                                .url("https://play.google.com/store/apps/details?id=com.alvinex.robertmugabe")
                                                .build();

                shareable.share();
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scales by xdpi over DENSITY_DEFAULT (160), so 10 dp on a screen with xdpi 320 gives 20 px,
     * rounded to the nearest pixel.
     */
    private int dpToPx(int dp) {
        Resources r = ctx.getResources();
        return Math.round(dp * (r.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Looks up title, date, image and parent views by id, for a row layout that has them.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView image;
        public LinearLayout lyt_parent;

        public ViewHolderHeader(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

}
