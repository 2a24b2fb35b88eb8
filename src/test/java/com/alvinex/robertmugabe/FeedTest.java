/*
 * Robolectric tests of the feed screens, run against a local HTTP server and the in-memory
 * Firebase tree. showFeed starts a server that returns files from stubs/server by request path and
 * points Preference.MAIN_URL at it. It then starts MainActivity and waits for the rows. tap clicks
 * a view in a row, checks which screen opens and with which quote, and starts that screen.
 */
package com.alvinex.robertmugabe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvinex.robertmugabe.model.Feed;
import com.alvinex.robertmugabe.utils.Preference;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A 2000dp-tall screen lets the RecyclerView lay out every row, so getChildAt can reach row 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedTest {
    /**
     * The MainActivity from the latest showFeed call; the helpers below read its rows.
     */
    private MainActivity feed;

    private RecyclerView list() {
        return feed.findViewById(R.id.recyclerView);
    }

    /**
     * With serve false, the server is started and then stopped at once, so the download fails and
     * the feed stays empty. userId is stored after the activity starts but before any click; 0
     * means signed out.
     */
    private void showFeed(boolean serve, int userId) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request for /quotes.json reads stubs/server/quotes.json relative to the working
            // directory.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        if (!serve) server.stop(0);
        // Port 0 above lets the system pick a free port, which is read back here.
        Preference.MAIN_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        feed = Robolectric.setupActivity(MainActivity.class);
        Preference.setUserId(feed, userId);
        // Polls up to 100 times at 50 ms, about 5 seconds. Each pass runs queued main-thread tasks
        // so the download's runOnUiThread post executes, and polling stops once three rows are
        // laid out.
        for (int i = 0; i < 100 && list().getChildCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends View> T view(int row, int id) {
        return list().getChildAt(row).findViewById(id);
    }

    private CharSequence text(int row, int id) {
        return this.<TextView>view(row, id).getText();
    }

    private int likeIcon(int row) {
        // Returns the drawable resource id that the like icon was made from.
        return shadowOf(this.<ImageView>view(row, R.id.bt_like).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks that the click started this screen with quote id row + 1, so row 0 must hold id 1. It
     * then builds the screen from the same intent through create, start and resume.
     */
    private <T extends Activity> T tap(int row, int id, Class<T> screen) {
        view(row, id).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(row + 1, new Gson().fromJson(next.getStringExtra("quote"), Feed.class).getId());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void showsEachQuoteOrNone() throws Exception {
        // First with the server down, so no rows; the second call replaces feed with a fresh
        // MainActivity.
        showFeed(false, 0);
        assertEquals(0, list().getChildCount());
        showFeed(true, 0);
        assertEquals("Robert Mugabe", text(2, R.id.text_name));
        assertEquals("Land is the economy.", text(0, R.id.text_content));
        assertEquals(View.GONE, view(2, R.id.text_content).getVisibility());
        assertEquals("18 April 2000", text(2, R.id.text_date));
        assertEquals(View.GONE, view(2, R.id.photo).getVisibility());
    }

    @Test
    public void likesCountOnceAndLive() throws Exception {
        // Likes for quote id 2, shown in row 1, are user-id keys under quotes/likes/2; user 7's
        // like exists before the feed opens.
        DatabaseReference likes = FirebaseDatabase.getInstance().getReference().child("quotes").child("likes").child("2");
        likes.child("7").setValue(true);
        showFeed(true, 42);
        // The second click by user 42 must neither remove nor repeat the like: users 7, 42 and 8
        // give 3 Likes.
        view(1, R.id.bt_like).performClick();
        view(1, R.id.bt_like).performClick();
        // Written after the clicks, so the count must follow the node live.
        likes.child("8").setValue(true);
        assertEquals("3 Likes", text(1, R.id.text_like_count));
        // Rebinding row 1 to position 0 (quote id 1) must detach it from quote 2: the next like on
        // quote 2 leaves the shown count at 0 Likes.
        list().getAdapter().bindViewHolder(list().getChildViewHolder(list().getChildAt(1)), 0);
        likes.child("9").setValue(true);
        assertEquals("0 Likes", text(1, R.id.text_like_count));
    }

    @Test
    public void signInThenLike() throws Exception {
        showFeed(true, 0);
        // While signed out (user 0), both the comment count and the like button open
        // LoginActivity.
        tap(0, R.id.text_comment_count, LoginActivity.class);
        LoginActivity login = tap(2, R.id.bt_like, LoginActivity.class);
        TextView email = login.findViewById(R.id.email);
        login.findViewById(R.id.sign_in).performClick();
        assertNotNull(email.getError());
        email.setText("ann@example.com");
        login.findViewById(R.id.sign_in).performClick();
        // A valid email closes the screen and stores a positive id, after which the like on row 2
        // shows the liked icon.
        assertTrue(login.isFinishing() && Preference.getUserId(feed) > 0);
        view(2, R.id.bt_like).performClick();
        assertEquals(R.drawable.liked, likeIcon(2));
    }

    @Test
    public void commentsListedAndCounted() throws Exception {
        showFeed(true, 5);
        CommentsActivity comments = tap(0, R.id.text_comment_count, CommentsActivity.class);
        TextView text = comments.findViewById(R.id.comment);
        // The blank entry is dropped, so only First and Second are stored, in push order.
        for (String comment : new String[] {" ", "First", "Second"}) {
            text.setText(comment);
            comments.findViewById(R.id.send).performClick();
        }
        // Position 1 holds Second because push keys sort in creation order.
        assertEquals("Second", comments.<ListView>findViewById(R.id.comments).getItemAtPosition(1));
        // The feed row's count follows the same comments node while the comments screen is open.
        assertEquals("2 Comments", text(0, R.id.text_comment_count));
    }

    @Test
    public void previewShowsQuote() throws Exception {
        showFeed(true, 0);
        // Tapping row 1's photo opens the preview for quote id 2.
        PreviewActivity preview = tap(1, R.id.photo_content, PreviewActivity.class);
        assertEquals("Education is the key.", preview.<TextView>findViewById(R.id.text_content).getText());
    }

    @Test
    public void sharesBodyAndStoreLink() throws Exception {
        showFeed(true, 0);
        this.<ViewGroup>view(0, R.id.rippleSharer).getChildAt(0).performClick();
        // The started intent is the chooser; the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(feed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The text is the quote body, a space, then the store link, as Shareable joins them.
        assertEquals("Land is the economy. https://play.google.com/store/apps/details?id=com.alvinex.robertmugabe",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
