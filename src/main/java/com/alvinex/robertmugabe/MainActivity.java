/*
 * Shows the quote feed. The RecyclerView's adapter is built over the items list. A background
 * thread downloads quotes.json from Preference.MAIN_URL and parses it with Gson. The quotes are
 * then added to items on the UI thread, just before the adapter is told to redraw. Any failure
 * leaves the list empty.
 */
package com.alvinex.robertmugabe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvinex.robertmugabe.adapter.FeedListAdapter;
import com.alvinex.robertmugabe.model.Feed;
import com.alvinex.robertmugabe.utils.Preference;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {

    /**
     * Handed to FeedListAdapter and changed only on the UI thread, always followed by
     * notifyDataSetChanged.
     */
    private final List<Feed> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FeedListAdapter adapter = new FeedListAdapter(this, items);
        recyclerView.setAdapter(adapter);

        new Thread(() -> {
            // MAIN_URL is read when the thread runs, so it must be set before the activity is
            // created.
            try (InputStreamReader reader = new InputStreamReader(
                    new URL(Preference.MAIN_URL + "quotes.json").openStream(), "UTF-8")) {
                // Gson returns null for an empty body, which Arrays.asList rejects; the catch
                // below covers that too.
                List<Feed> quotes = Arrays.asList(new Gson().fromJson(reader, Feed[].class));
                runOnUiThread(() -> {
                    items.addAll(quotes);
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                // Without the quotes the feed stays empty.
            }
        }).start();
    }
}
