package com.brimero.luckybannyevolution;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.brimero.luckybannyevolution.screen.BaseScreen;
import com.brimero.luckybannyevolution.screen.PlayScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Starts the app as a player would: AndroidLauncher under Robolectric, driven by the main Looper's
 * clock and by touches on the game's view. The game keeps its state in statics, which outlive one
 * test in Robolectric's shared sandbox, so every test starts from the statics the classes began with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private static Map<Field, Object> initialStatics;

    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;

    @Before
    public void resetStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            List<String> names = new ArrayList<>();
            collectClasses(new File("target/classes"), "", names);
            for (String name : names) {
                try {
                    for (Field field : Class.forName(name, true, getClass().getClassLoader()).getDeclaredFields()) {
                        int mod = field.getModifiers();
                        if (Modifier.isStatic(mod) && !field.isSynthetic() && !field.getType().isEnum()
                                && (!Modifier.isFinal(mod) || field.getType().isArray())) {
                            field.setAccessible(true);
                            initialStatics.put(field, copy(field.get(null)));
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
            Field field = e.getKey();
            if (Modifier.isFinal(field.getModifiers())) {
                Object target = field.get(null);
                if (target != null) System.arraycopy(e.getValue(), 0, target, 0, Array.getLength(target));
            } else {
                field.set(null, copy(e.getValue()));
            }
        }
        // the version check reads a page on this machine, never the address the code names
        MainGame.BLOG_URL = "http://127.0.0.1:9/";
    }

    private static void collectClasses(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collectClasses(f, pkg + f.getName() + ".", names);
            } else if (f.getName().endsWith(".class") && ownSource(pkg, f.getName())) {
                names.add(pkg + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    /** Whether the class comes from the app's own sources or stand-ins, not from a library or R. */
    private static boolean ownSource(String pkg, String classFile) {
        String source = pkg.replace('.', '/') + classFile.replaceAll("[$.].*", "") + ".java";
        return new File("src/main/java", source).exists() || new File("stubs", source).exists();
    }

    private static Object copy(Object value) {
        if (value == null || !value.getClass().isArray()) return value;
        int n = Array.getLength(value);
        Object c = Array.newInstance(value.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++) Array.set(c, i, copy(Array.get(value, i)));
        return c;
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainGame.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Launches the app and plays on until the play screen is up. */
    protected PlayScreen startGame() {
        launch();
        // the engine loads the assets on threads of its own, by the real clock
        long deadline = System.currentTimeMillis() + 60000;
        while (!(screen() instanceof PlayScreen) && System.currentTimeMillis() < deadline) {
            run(0.1f);
            sleep(10);
        }
        if (!(screen() instanceof PlayScreen)) throw new AssertionError("the play screen never came up");
        run(0.5f);
        return (PlayScreen) screen();
    }

    protected void launch() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        run(0.1f);
        timerThread("pause"); // the engine's timers count the real clock: runWithTimers lets them on
    }

    /**
     * Lets the game run that long, with the engine's timers too. They count the real clock, so the
     * tests hold them: here their tasks are brought that much nearer, and the timer thread runs
     * until it has handed on those due.
     */
    @SuppressWarnings("unchecked")
    protected void runWithTimers(float seconds) {
        Object thread = timerThread(null);
        com.badlogic.gdx.utils.Array<Timer> timers = (com.badlogic.gdx.utils.Array<Timer>) get(thread, "instances");
        for (Timer timer : timers) timer.delay(-(long) (seconds * 1000));
        timerThread("resume");
        long deadline = System.currentTimeMillis() + 5000;
        for (Timer timer : timers) {
            for (Timer.Task task : (com.badlogic.gdx.utils.Array<Timer.Task>) get(timer, "tasks")) {
                while (task.isScheduled() && task.getExecuteTimeMillis() <= System.nanoTime() / 1000000
                        && System.currentTimeMillis() < deadline) sleep(10);
            }
        }
        timerThread("pause");
        run(seconds);
    }

    /** The engine's timer thread, after calling its pause or resume (none when null). */
    private static Object timerThread(String method) {
        try {
            Field field = Timer.class.getDeclaredField("thread");
            field.setAccessible(true);
            Object thread = field.get(null);
            if (method != null) {
                Method call = thread.getClass().getMethod(method);
                call.setAccessible(true);
                call.invoke(thread);
            }
            return thread;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the game run for that many seconds of the main Looper's clock. */
    protected void run(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected BaseScreen screen() {
        return (BaseScreen) Gdx.input.getInputProcessor();
    }

    protected MainGame game() {
        return screen().game;
    }

    /** Touches the screen at a point given in stage coordinates, and lets go. */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void tap(Actor actor) {
        float[] p = centre(actor);
        tap(p[0], p[1]);
    }

    /** Drags from one stage point to another in a few steps. */
    protected void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    protected void touch(int action, float x, float y) {
        Stage stage = screen();
        Vector2 o = stage.getViewport().unproject(new Vector2(0, 0));
        Vector2 u = stage.getViewport().unproject(new Vector2(1000, 1000));
        float px = (x - o.x) * 1000 / (u.x - o.x);
        float py = (y - o.y) * 1000 / (u.y - o.y);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
        run(0.05f);
    }

    protected float[] centre(Actor actor) {
        float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
        for (Actor a = actor; a != null; a = parent(a)) {
            x += a.getX();
            y += a.getY();
        }
        return new float[] {x, y};
    }

    protected View gameView() {
        return find(launcher.getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("GdxView"));
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every visible label on the screen, found by walking the scene. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Actor a : actors(screen().getRoot())) {
            if (a instanceof Label && shown(a)) out.add(String.valueOf(((Label) a).getText()));
        }
        return out;
    }

    protected boolean shown(Actor actor) {
        for (Actor a = actor; a != null; a = parent(a)) if (!a.isVisible()) return false;
        return true;
    }

    protected static List<Actor> actors(Actor root) {
        List<Actor> out = new ArrayList<>();
        out.add(root);
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren().toArray()) out.addAll(actors(child));
        }
        return out;
    }

    protected static Actor parent(Actor actor) {
        return actor.getParent();
    }

    /** A private field of a game object, by name (the game keeps its actors in private fields). */
    protected static Object get(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + object.getClass().getName());
    }
}
