/*
 * Each test gets a fresh server and a log capture, and helpers here drive the app through the main
 * thread. waitUntil is the main synchronisation point: every round it runs the due TestScheduler
 * tasks, moves the main looper on, then checks the condition on the main thread, so app code
 * waiting on either clock or on the server gets to finish. Activities opened through launch are
 * remembered, which lets recreate find them and lets stopServer destroy them. Teardown then runs
 * Glide teardown, removes the appender, resets RxJava and stops the server. Screens that need a
 * session should be opened after logIn, and openMain does this.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.reserve.ui.MainActivity_v2;
import com.quavivex.http.Result;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import lib.core.common.util.PasswordHasher;
import lib.core.common.util.PrefsHelper;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import reserveserver.ReserveServer;

/**
 * Runs the app in Robolectric against the server replacement (stubs/server), started fresh for
 * each test. The main thread loops on its own (INSTRUMENTATION_TEST looper mode); RxJava's
 * timers run on a TestScheduler that tests advance.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Set in startServer; every main-thread hop and idle wait in these helpers goes through it.
     */
    protected Instrumentation instrumentation;
    /**
     * Stopped in stopServer, so the fixed port is free again for the next test's start.
     */
    protected ReserveServer server;
    /**
     * Installed as RxJava's computation scheduler, so timers on it move only when a test calls
     * triggerActions or advanceTimeBy.
     */
    protected final TestScheduler clock = new TestScheduler();
    /**
     * Filled by the appender from whatever thread logs and read by logged, both synchronised on
     * this list.
     */
    protected final List<String> logs = new ArrayList<>();
    /**
     * Every activity opened through launch, in launch order, for recreate lookups and teardown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Records each log4j event as "loggerName: message" into logs.
     */
    private final AppenderSkeleton appender = new AppenderSkeleton() {
        @Override
        protected void append(LoggingEvent event) {
            synchronized (logs) {
                logs.add(event.getLoggerName() + ": " + event.getRenderedMessage());
            }
        }

        @Override
        public void close() {
        }

        @Override
        public boolean requiresLayout() {
            // No layout is needed because only the already rendered message is stored.
            return false;
        }
    };

    @Before
    public void startServer() throws Exception {
        instrumentation = InstrumentationRegistry.getInstrumentation();
        server = ReserveServer.start(ReserveServer.DEFAULT_PORT);
        // Every computation scheduler request now returns clock, so interval and timer operators
        // that use it by default wait on the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Added to the root logger, so events from every log4j logger are captured.
        Logger.getRootLogger().addAppender(appender);
    }

    @After
    public void stopServer() {
        // Activities that are already destroyed are skipped so the lifecycle calls do not repeat
        // on them.
        onMain(() -> {
            for (ActivityController<?> controller : controllers) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
        });
        onMain(Glide::tearDown);
        Logger.getRootLogger().removeAppender(appender);
        // Restores the default schedulers; startServer installs the test handler again before the
        // next test.
        RxJavaPlugins.reset();
        server.stop();
    }

    protected void onMain(Runnable runnable) {
        instrumentation.runOnMainSync(runnable);
    }

    /**
     * The result leaves the main-thread lambda through an AtomicReference, and checked exceptions
     * are rethrown wrapped in RuntimeException.
     */
    protected <T> T onMain(Callable<T> callable) {
        AtomicReference<T> result = new AtomicReference<>();
        instrumentation.runOnMainSync(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Moves the main looper's clock (Handler delays) on. */
    protected void advanceMainClock(long millis) {
        // Runs the main looper's tasks that fall due within the next millis, moving its clock by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, up to 10 s, for what the app does on its threads and the server. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // Ten seconds of wall time, independent of both simulated clocks.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Runs only tasks already due on the TestScheduler; it does not move its time, so
            // countdowns need advanceTimeBy from the test.
            clock.triggerActions();
            // About one frame, so posted work and layout passes get to run each round.
            advanceMainClock(16);
            // The condition runs on the main thread because it usually reads views.
            if (onMain(condition::getAsBoolean)) {
                return;
            }
            try {
                // Gives the app's background threads and the server time to answer between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, which ends the test with the description.
        fail("timed out waiting for " + what);
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return onMain(() -> {
            // setup takes the activity through create, start, resume and visible before it is
            // returned.
            ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
            controllers.add(controller);
            return controller.get();
        });
    }

    /** Recreates a launched activity from its saved state, as Android does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        return onMain(() -> {
            for (ActivityController<?> controller : controllers) {
                if (controller.get() == activity) {
                    // The controller saves state, destroys the activity and builds a new one,
                    // which get then returns.
                    controller.recreate();
                    return (T) controller.get();
                }
            }
            throw new AssertionError("not launched here");
        });
    }

    /** Opens the activity that the app asked Android to start last, as Android would. */
    @SuppressWarnings("unchecked")
    protected Activity followStartedActivity() throws ClassNotFoundException {
        // Takes the most recent start request off Robolectric's queue, or null when there is none.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The class is loaded by the name in the intent's component and launched with that same
        // intent.
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Logs in as a user did before: prefs and BaseApplication.token hold a token. */
    protected String logIn() {
        String hash = PasswordHasher.hash("123456");
        // blockingFirst holds the test thread until the server answers; the token is read from the
        // JSON in the result's data.
        Result result = HttpHelper.login("admin", hash, "reserve").blockingFirst();
        String token = com.alibaba.fastjson.JSON.parseObject(result.getData()).getString("token");
        // Prefs and the static token are written on the main thread, so the app reads the same
        // state it would after a real login.
        onMain(() -> {
            PrefsHelper.put("token", token);
            PrefsHelper.put("account", "admin");
            PrefsHelper.put("password", hash);
            BaseApplication.token = token;
        });
        return token;
    }

    /** Logs in and opens the main screen once its catalog shows. */
    protected MainActivity_v2 openMain() {
        logIn();
        MainActivity_v2 main = launch(MainActivity_v2.class, new Intent());
        // Rows in the left menu mean the catalog request has come back and been bound.
        waitUntil("the catalog", () -> list(main, R.id.rvLeftMenu).getChildCount() > 0);
        return main;
    }

    /** A list's rows as laid out on screen, after the next frames ran. */
    protected RecyclerView list(Activity activity, int id) {
        // Lets pending layout passes run first, so the children and positions reflect the current
        // data.
        advanceMainClock(50);
        return activity.findViewById(id);
    }

    protected View row(Activity activity, int listId, int position) {
        // findViewByPosition returns null for a position that is not laid out on screen.
        return list(activity, listId).getLayoutManager().findViewByPosition(position);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view on the main thread and waits for what it starts. */
    protected void tap(View view) {
        // waitForIdleSync lets work posted by the click run; network replies still need waitUntil.
        onMain(() -> view.performClick());
        instrumentation.waitForIdleSync();
    }

    protected void pickDay(MainActivity_v2 main, int index) {
        // The picker's only child is the row of day cells, so index counts from tomorrow as in
        // days().
        ViewGroup days = (ViewGroup) ((ViewGroup) main.findViewById(R.id.datePickView)).getChildAt(0);
        tap(days.getChildAt(index));
    }

    protected void tapProduct(MainActivity_v2 main, int position) {
        tap(row(main, R.id.rvProducts, position));
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String lastSpoken() {
        // Reads the most recently created TextToSpeech, which is the one ReportManager made in its
        // latest init.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    protected boolean logged(String text) {
        synchronized (logs) {
            // A substring match on any captured line.
            return logs.stream().anyMatch(line -> line.contains(text));
        }
    }

    /** A private field of the app's, read as the screen holds it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses; a
            // missing field fails the test.
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The days the main screen's date picker shows. */
    protected static List<CalendarDate> days(MainActivity_v2 main) {
        // Reads the picker's live dates list, in the same order as the cells.
        return field(main.findViewById(R.id.datePickView), "dates");
    }

    /** The texts a person sees in the view tree, in order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs every ancestor visible too; empty texts are skipped, and the walk visits a
        // parent before its children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
