/*
 * Shows the comments on one quote and lets the user add to them. The quote arrives as JSON in the
 * "quote" extra, and its id selects the node quotes/comments/<id>. A value listener refills a
 * plain list adapter on every change to that node. The send button pushes the trimmed text as a
 * new child, so a new comment reaches the list only through the listener, never by adding to the
 * adapter directly.
 */
package com.alvinex.robertmugabe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alvinex.robertmugabe.model.Feed;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

public class CommentsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Gson returns null for a missing extra, and getId() below would then throw, so the caller
        // must always put a "quote" extra.
        Feed feed = new Gson().fromJson(getIntent().getStringExtra("quote"), Feed.class);
        DatabaseReference comments = FirebaseDatabase.getInstance().getReference()
                .child("quotes").child("comments").child(String.valueOf(feed.getId()));

        ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.comments)).setAdapter(adapter);
        comments.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each change delivers the whole node, so the list is cleared and rebuilt rather
                // than appended to; rows follow the children's key order.
                adapter.clear();
                for (DataSnapshot comment : snapshot.getChildren()) {
                    adapter.add(comment.getValue());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        EditText text = findViewById(R.id.comment);
        findViewById(R.id.send).setOnClickListener(v -> {
            String comment = text.getText().toString().trim();
            // Blank input such as a single space trims to empty and posts nothing.
            if (!comment.isEmpty()) {
                comments.push().setValue(comment);
                text.setText("");
            }
        });
    }
}
