/*
 * Shows one quote full screen. The JSON in the "quote" extra is parsed back into a Feed, and its
 * body is set as the text. Its photo path, taken relative to Preference.MAIN_URL, is loaded into
 * the image through GlideApp.
 */
package com.alvinex.robertmugabe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.robertmugabe.adapter.GlideApp;
import com.alvinex.robertmugabe.model.Feed;
import com.alvinex.robertmugabe.utils.Preference;
import com.google.gson.Gson;

public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Feed feed = new Gson().fromJson(getIntent().getStringExtra("quote"), Feed.class);
        ((TextView) findViewById(R.id.text_content)).setText(feed.getBody());
        GlideApp.with(this).load(Preference.MAIN_URL + feed.getPhoto())
                .into((ImageView) findViewById(R.id.photo_content));
    }
}
