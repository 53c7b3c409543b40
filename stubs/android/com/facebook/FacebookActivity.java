// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The sign-in screen (built in code). No Facebook service is reached: the person signing in
 * types an email, and OK returns an identity derived from it (RESULT_OK):
 * user id = decimal of the first 7 bytes of SHA-256(lower-case email),
 * token = "standin." + URL-safe unpadded Base64 of the lower-case email (so a server stand-in can
 * read the email back), name = the part before '@'. Cancel or back returns RESULT_CANCELED.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_EMAIL = "com.facebook.email";
    public static final String EXTRA_NAME = "com.facebook.name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Sign in with Facebook (stand-in): enter your email");
        form.addView(title);
        final EditText email = new EditText(this);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint("Email");
        form.addView(email);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String address = email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.setError("Enter a valid email");
                return;
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, "standin." + Base64.encodeToString(address.getBytes(StandardCharsets.UTF_8),
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))
                    .putExtra(EXTRA_USER_ID, userId(address))
                    .putExtra(EXTRA_EMAIL, address)
                    .putExtra(EXTRA_NAME, address.substring(0, address.indexOf('@')))
                    .putExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
            finish();
        });
        form.addView(ok);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        form.addView(cancel);
        setContentView(form);
        setResult(RESULT_CANCELED);
    }

    private static String userId(String email) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(email.getBytes(StandardCharsets.UTF_8));
            long id = 0;
            for (int i = 0; i < 7; i++) {
                id = (id << 8) | (hash[i] & 0xff);
            }
            return Long.toString(id);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
