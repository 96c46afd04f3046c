/*
 * Drives the login screen against ReserveServer through the real activities. Each test fills the
 * account and password fields on the main thread, submits with the button or the keyboard's Done
 * action, and then waits for the activity to finish or for a toast. A successful login is judged
 * by what it leaves in PrefsHelper and BaseApplication.token, and by the activity it starts next.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.reserve.network.ResultObserver;
import com.quavivex.app.reserve.ui.LoginActivity;
import com.quavivex.app.reserve.ui.MainActivity_v2;
import com.quavivex.http.Result;

import java.util.concurrent.TimeUnit;

import lib.core.common.util.PasswordHasher;
import lib.core.common.util.PrefsHelper;

import org.junit.Test;

import reserveserver.ReserveServer;

public class LoginTest extends AppTestBase {

    @Test
    public void rightAccountAndPasswordOpenTheMainScreen() {
        LoginActivity login = enter("admin", "123456");
        tap(login.findViewById(R.id.btn_login));

        // The activity finishes only after a successful answer, so reading the preferences before
        // this point would race the network reply.
        waitUntil("the login", login::isFinishing);
        String token = onMain(() -> PrefsHelper.getString("token"));
        assertFalse(token.isEmpty());
        assertEquals(token, BaseApplication.token);
        assertEquals("admin", onMain(() -> PrefsHelper.getString("account")));
        // The stored password is the hash of the typed one, not the plain text.
        assertEquals(PasswordHasher.hash("123456"), onMain(() -> PrefsHelper.getString("password")));
        assertEquals(MainActivity_v2.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneOnThePasswordKeyboardLogsIn() {
        LoginActivity login = enter("admin", "123456");
        // Done on the password keyboard must submit just as the button does. Finishing is enough
        // proof, because only a successful login finishes the screen.
        onMain(() -> ((EditText) login.findViewById(R.id.et_password)).onEditorAction(EditorInfo.IME_ACTION_DONE));
        waitUntil("the login", login::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = enter("admin", "654321");
        tap(login.findViewById(R.id.btn_login));

        // The toast text is the server's message for a wrong password, shown unchanged.
        waitUntil("the answer", () -> "账号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        LoginActivity login = enter("admin", "");
        tap(login.findViewById(R.id.btn_login));
        // Nothing is expected to happen, so there is no event to wait on. The sleep gives a stray
        // request time to show up before the idle sync and the checks.
        Thread.sleep(300);
        instrumentation.waitForIdleSync();

        // The empty field is reported only in the log, with no toast and no request.
        assertTrue(logged("输入账号或密码不能为空"));
        assertNull(latestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredTokenLogsInAgainAndTheCatalogComesAMinuteLater() throws Exception {
        String oldToken = logIn();
        server.stop();
        server = ReserveServer.start(ReserveServer.DEFAULT_PORT);
        MainActivity_v2 main = launch(MainActivity_v2.class, new Intent());

        // After the restart the old token must fail with 登录失效, and the app must log in again on
        // its own and store the new token.
        waitUntil("the new login", () -> !oldToken.equals(BaseApplication.token));
        assertEquals(BaseApplication.token, onMain(() -> PrefsHelper.getString("token")));
        assertEquals("登录失效", latestToast());
        // Right after the new login the catalog is still empty. It loads only once the test clock
        // moves one minute on.
        assertEquals(0, list(main, R.id.rvLeftMenu).getChildCount());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        waitUntil("the catalog", () -> list(main, R.id.rvLeftMenu).getChildCount() == 3);
    }

    @Test
    public void errorCodesHaveTheirMessages() {
        // An empty onResult is enough, because the test only needs getErrorMessage.
        ResultObserver observer = new ResultObserver() {
            @Override
            protected void onResult(Result result) {
            }
        };
        // Codes 9001 to 9004 get fixed local texts whatever the server's message was, here "x".
        // Other codes, such as 1003, show the server's own message.
        assertEquals("请求已过期", observer.getErrorMessage(new Result(9001, "x", null)));
        assertEquals("签名错误", observer.getErrorMessage(new Result(9002, "x", null)));
        assertEquals("应用信息未找到", observer.getErrorMessage(new Result(9003, "x", null)));
        assertEquals("登录失效", observer.getErrorMessage(new Result(9004, "x", null)));
        assertEquals("余额不足", observer.getErrorMessage(new Result(1003, "余额不足", null)));
    }

    /**
     * Only launches the screen and fills both fields, so each test chooses how to submit.
     */
    private LoginActivity enter(String account, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        onMain(() -> {
            ((EditText) login.findViewById(R.id.et_account)).setText(account);
            ((EditText) login.findViewById(R.id.et_password)).setText(password);
        });
        return login;
    }
}
