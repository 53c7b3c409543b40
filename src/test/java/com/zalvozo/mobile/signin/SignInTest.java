/*
 * Robolectric tests that drive the sign-in flows end to end against an API server started fresh
 * for each test: a gated action opening the login screen, field checks, sign-up, forgotten
 * password, and linking a social identity. Each test reaches the login screen from the launcher,
 * either through openLogin or by tapping like with nobody signed in. It then types into the top
 * fragment's views through the Ui helpers and taps buttons. Finally it waits for a toast, a field
 * error or the screen finishing, and checks DataManager or the server's store. setUp must run
 * before any launch so that the app talks to the new server.
 */
package com.zalvozo.mobile.signin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvozo.apistub.ApiStubServer;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.TestApp;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.activity.login.LoginSignupActivity;
import com.zalvozo.mobile.ui.fragment.login.LoginFragment;
import com.zalvozo.mobile.ui.fragment.login.SignUpFragment;
import com.zalvozo.mobile.ui.fragment.main.HomeFragment;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.zalvozo.mobile.signin.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Replaced before each test and stopped after it, so accounts and linked identities one test
     * creates are gone in the next; the social sign-in test reads its store directly.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the top fragment's email and password fields and taps login. The cast assumes the
     * activity is the login screen. Ui.click idles the main looper, so field errors are already
     * set on return, but server answers still need waitFor.
     */
    private static LoginSignupActivity login(Activity a, String email, String password) {
        type(a, R.id.edit_email, email);
        type(a, R.id.edit_password, password);
        click(a, R.id.btn_login);
        return (LoginSignupActivity) a;
    }

    @Test
    public void gatedLikeOpensLoginAndEmailLoginResetsMyTab() {
        MainActivity main = (MainActivity) TestApp.launch();
        RecyclerView feed = main.findFragment(HomeFragment.class).getView().findViewById(R.id.recycler);
        // Feed rows load asynchronously, so child 0 exists only after this wait.
        TestApp.waitFor(() -> feed.getChildCount() > 0);
        // With nobody signed in, the like is not applied; the app starts the login screen, which
        // TestApp.next returns.
        click(feed.getChildAt(0).findViewById(R.id.iv_like));
        // The spaces around the email are deliberate: the test expects the login to succeed
        // anyway.
        LoginSignupActivity a = login(TestApp.next(main), " alice@example.com ", "secret1");

        // On success the login screen finishes itself, so its finishing marks the end of the
        // sign-in.
        TestApp.waitFor(a::isFinishing);
        // The alice account has id 1 in the server's starting data.
        assertEquals(1, DataManager.getUserId());
        DataManager.initData();
        assertEquals("alice", DataManager.getUserInfo().getUsername());
        // The My tab is never switched to. Its username view is read through the fragment, and the
        // wait shows the tab picked up the sign-in without a relaunch.
        TextView name = my(main, R.id.tv_username);
        TestApp.waitFor(() -> "alice".equals(name.getText().toString()));
        // Unlike in openLogin, checkLogin now returns true and starts no activity.
        assertTrue(DataManager.checkLogin(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loginChecksFieldsAndShowsRefusal() {
        Activity a = openLogin();
        // Blank input, including input of spaces only, is rejected on the screen itself: each
        // error is read straight after the click, with no wait.
        login(a, " ", "secret1");
        assertEquals(str(R.string.email_not_null), ((EditText) v(a, R.id.edit_email)).getError().toString());
        login(a, "alice@example.com", "  ");
        assertEquals(str(R.string.password_not_null), ((EditText) v(a, R.id.edit_password)).getError().toString());
        // No dialog is showing after the two rejected attempts.
        assertFalse(DialogMaker.isShowing());

        // A wrong password does go to the server. Its refusal text comes back as a toast, no user
        // info is stored, and the screen stays open.
        login(a, "alice@example.com", "wrong");
        waitToast("Wrong email or password");
        assertNull(DataManager.getUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void signUpThenSignIn() {
        LoginSignupActivity a = (LoginSignupActivity) openLogin();
        // v() reads the top fragment, so after this tap the type calls reach the sign-up form's
        // fields.
        click(a, R.id.btn_right);
        type(a, R.id.edit_email, "alice@example.com");
        type(a, R.id.edit_username, "dora");
        type(a, R.id.edit_password, "secret4");
        click(a, R.id.btn_signup);
        // With the policy box unticked, sign-up stops at a toast.
        waitToast(str(R.string.please_confirm_terms));

        ((CheckBox) v(a, R.id.ck_policy)).setChecked(true);
        click(a, R.id.btn_signup);
        EditText email = v(a, R.id.edit_email);
        TestApp.waitFor(() -> email.getError() != null);
        assertEquals("This email is already registered", email.getError().toString());

        // With an unused email the sign-up succeeds. The screen returns to the login form, which
        // then accepts the new credentials.
        type(a, R.id.edit_email, "dora@example.com");
        click(a, R.id.btn_signup);
        TestApp.waitFor(() -> a.getTopFragment() instanceof LoginFragment);
        waitToast(str(R.string.sign_up_success));
        login(a, "dora@example.com", "secret4");
        TestApp.waitFor(a::isFinishing);
        assertEquals("dora", DataManager.getUserInfo().getUsername());
    }

    @Test
    public void forgottenPasswordAnswersKnownAndUnknownEmail() {
        LoginSignupActivity a = (LoginSignupActivity) openLogin();
        // The first tap on btn_forget opens the forgotten-password form. Later taps on the same id
        // hit that form's button, because lookups go to the top fragment.
        click(a, R.id.btn_forget);
        type(a, R.id.edit_email, "nobody@example.com");
        click(a, R.id.btn_forget);
        // For an unknown email, the server's text is shown as a toast. For a known one, the screen
        // returns to the login form with the success toast.
        waitToast("No account uses this email");

        type(a, R.id.edit_email, "bob@example.com");
        click(a, R.id.btn_forget);
        TestApp.waitFor(() -> a.getTopFragment() instanceof LoginFragment);
        waitToast(str(R.string.forget_password_success));
    }

    /** Signs in on the Facebook stand-in's screen; its result comes back to the login screen. */
    private static void facebook(LoginSignupActivity a, String email) {
        click(a, R.id.view_facebook);
        // The request is peeked, so it stays queued. It is kept so that the result can be handed
        // back against that same request.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity fb = TestApp.next(a);
        ((EditText) withText(fb.getWindow().getDecorView(), "")).setText(email);
        click(withText(fb.getWindow().getDecorView(), "OK"));
        ShadowActivity fbShadow = shadowOf(fb);
        // The result code and intent that the sign-in screen set are delivered to the login screen
        // by hand through receiveResult.
        shadowOf(a).receiveResult(request, fbShadow.getResultCode(), fbShadow.getResultIntent());
    }

    @Test
    public void facebookLoginOfUnlinkedIdentityConnectsAndSignsIn() {
        LoginSignupActivity a = (LoginSignupActivity) openLogin();
        facebook(a, "Erin@Example.com");
        // A social identity that no account uses leads to the sign-up form, with its email filled
        // in.
        TestApp.waitFor(() -> a.getTopFragment() instanceof SignUpFragment);
        EditText email = v(a, R.id.edit_email);
        // The mixed-case email arrives lower-cased, and the field is locked.
        assertEquals("erin@example.com", email.getText().toString());
        assertFalse(email.isEnabled());
        type(a, R.id.edit_username, "erin");
        type(a, R.id.edit_password, "secret5");
        ((CheckBox) v(a, R.id.ck_policy)).setChecked(true);
        click(a, R.id.btn_signup);
        TestApp.waitFor(a::isFinishing);
        assertEquals("erin", DataManager.getUserInfo().getUsername());
        // A non-null fbUid on the stored account shows that the sign-up linked the identity.
        assertNotNull(server.store().userByEmail("erin@example.com").fbUid);

        // Clearing the user info signs out on the device only. The same identity then signs in
        // directly on a fresh login screen, with no sign-up form.
        DataManager.setUserInfo(null);
        LoginSignupActivity again = TestApp.start(new Intent(a, LoginSignupActivity.class));
        facebook(again, "erin@example.com");
        TestApp.waitFor(again::isFinishing);
        assertEquals("erin", DataManager.getUserInfo().getUsername());
    }
}
