/*
 * Signs a user in on the device alone. A non-empty trimmed email is hashed into a user id, which
 * is stored through Preference before the screen closes; an empty email only shows an error.
 * floorMod keeps the hash between 0 and Integer.MAX_VALUE - 1, so the id is at least 1 and never
 * the 0 that means signed out: a hash of -5 gives 2147483642 + 1 = 2147483643.
 */
package com.alvinex.robertmugabe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.alvinex.robertmugabe.utils.Preference;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText email = findViewById(R.id.email);
        findViewById(R.id.sign_in).setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (address.isEmpty()) {
                email.setError(getString(R.string.email_required));
                return;
            }
            // No account server here: the id is derived from the email.
            Preference.setUserId(this, Math.floorMod(address.hashCode(), Integer.MAX_VALUE) + 1);
            finish();
        });
    }
}
