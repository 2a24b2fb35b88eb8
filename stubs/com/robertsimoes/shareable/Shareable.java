// Stand-in for the Shareable library, which no registry here serves: a chooser for plain text.
package com.robertsimoes.shareable;

import android.content.Context;
import android.content.Intent;

public class Shareable {
    private final Context context;
    private String message;
    private String url;

    private Shareable(Context context) {
        this.context = context;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message + " " + url);
        context.startActivity(Intent.createChooser(send, null));
    }

    public static class Builder {
        private final Shareable shareable;

        public Builder(Context context) {
            shareable = new Shareable(context);
        }

        public Builder message(String message) {
            shareable.message = message;
            return this;
        }

        public Builder url(String url) {
            shareable.url = url;
            return this;
        }

        public Shareable build() {
            return shareable;
        }
    }
}
