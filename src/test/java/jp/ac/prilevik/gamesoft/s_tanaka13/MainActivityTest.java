/*
 * Drives the whole program through Phone. Each test launches MainActivity, then waits through
 * waitFor for the Activity's own frame thread to reach a scene or paint a pixel, sending touches,
 * tilts and lifecycle calls. Results are read from package-visible fields of MainView, GAME fields
 * taken by reflection, pixels of the back buffer and music's Play_Dec. Where a test changes game
 * state directly, it holds the view's lock, which frame() also takes, so the change lands between
 * two frames. Fixed Random seeds place the enemies the same way on every run.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program as a user meets it: the Activity's own loop runs the frames, and the test touches
 * the view (in 1250x740 coordinates) and tilts the accelerometer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Colours read from the back buffer tell which picture is painted at a point.
     */
    private static final int LOGO = Color.rgb(200, 30, 30); // r7
    private static final int ENEMY = Color.rgb(220, 40, 40); // r1
    private static final int LOCKED = Color.rgb(255, 140, 0); // r4
    private static final int SELECTED = Color.rgb(255, 210, 0); // frame 1 of a button

    private Phone phone;
    private MainView view;

    /**
     * Each test gets a new Activity and view, so the scene starts at S_TITLELOAD.
     */
    @Before
    public void launch() {
        phone = new Phone();
        view = phone.view;
    }

    @After
    public void finish() {
        // Pausing joins the frame thread, so no loop outlives its test.
        phone.off();
    }

    @Test
    public void launchShowsTheTitleWithItsMusic() throws Exception {
        waitFor(() -> view.scene == MainView.S_TITLE);
        waitFor(() -> view.back.getPixel(100, 100) == LOGO);
        // Track 0 is the title's track, started by S_TITLELOAD's BGMChange(0).
        assertTrue(view.mus.Play_Dec(0));
    }

    @Test
    public void titleOpensTheMenuWhoseFirstRowStartsAGame() throws Exception {
        waitFor(() -> view.scene == MainView.S_TITLE);
        phone.press(600, 400);
        waitFor(() -> view.scene == MainView.S_GAMEMODESELECT);
        // The row under the finger lights up; lifting between rows does nothing.
        phone.touch(MotionEvent.ACTION_DOWN, 600, 150);
        waitFor(() -> view.back.getPixel(440, 110) == SELECTED);
        assertEquals(1, view.select.getselect_flg());
        // The move and lift at y=225 fall between rows 0 and 1, so the scene must stay on the
        // menu.
        phone.touch(MotionEvent.ACTION_MOVE, 600, 225);
        phone.touch(MotionEvent.ACTION_UP, 600, 225);
        Thread.sleep(200);
        assertEquals(MainView.S_GAMEMODESELECT, view.scene);
        phone.press(600, 150);
        waitFor(() -> view.scene == MainView.S_GAME);
        // BGMChange(1) switches the track, so the title's track 0 is no longer playing.
        assertTrue(view.mus.Play_Dec(1));
        assertFalse(view.mus.Play_Dec(0));
    }

    @Test
    public void aLockedEnemyIsShotThenEnemyShotsEndTheGameAndTheScoreIsRanked() throws Exception {
        // Written before the game so that game over inserts into {500,100,0,0,0}.
        writeScores("500\n100\n");
        lockEnemy();
        // A lift at the box's lower-right corner, with the enemy locked, fires the beam.
        phone.touch(MotionEvent.ACTION_UP, 594 + 60, 328 + 60);
        // A box under 160 pixels doubles the 100 points.
        waitFor(() -> view.game.getscore() == 200);
        assertEquals(1, view.game.getscl_cnt3());

        // Waits up to 90 s for enemy shots to cost a life. The scene must still be S_GAME after
        // that first loss.
        waitFor(() -> view.game.getlife() < 3, 90);
        assertEquals(MainView.S_GAME, view.scene);
        waitFor(() -> view.scene == MainView.S_GAMEOVER, 60);
        assertTrue(view.mus.Play_Dec(2));
        // The score 200 goes between 500 and 100, and the file has one line for each of the five
        // entries.
        assertEquals("500\n200\n100\n0\n0\n", readScores());
    }

    @Test
    public void theLaserStaysOnItsEnemyWhenAnotherFliesPast() throws Exception {
        enterGame(1);
        float[] enemyZ = (float[]) gameField("enemyZ");
        synchronized (view) { // enemy 2 near the centre, the others still far off
            ((float[]) gameField("enemyX1"))[2] = 625;
            ((float[]) gameField("enemyY1"))[2] = 370;
            enemyZ[2] = 60;
        }
        // The box from DOWN to MOVE is 120 pixels across, centred on enemy 2.
        phone.touch(MotionEvent.ACTION_DOWN, 625 - 60, 370 - 60);
        phone.touch(MotionEvent.ACTION_MOVE, 625 + 60, 370 + 60);
        waitFor(() -> view.back.getPixel(625 - 57, 370) == LOCKED);
        // The lift and enemy 1's new depth happen in the same locked step, so one frame sees both.
        synchronized (view) { // enemy 1 flies past as the laser leaves
            phone.touch(MotionEvent.ACTION_UP, 625 + 60, 370 + 60);
            enemyZ[1] = 130;
        }
        // Reaching 200 means the beam still hit the locked enemy 2.
        waitFor(() -> view.game.getscore() == 200);
    }

    @Test
    public void tiltScrollsTheField() throws Exception {
        enterGame(1);
        phone.tilt(5, 5);
        // With no inversion, a tilt of 5,5 drives both background offsets above 500.
        waitFor(() -> (float) gameField("haikei_utyu_x") > 500 && (float) gameField("haikei_utyu_y") > 500);
    }

    @Test
    public void gameOverButtonsRetryOrGoToTheTitleOnceShown() throws Exception {
        // The game ends as the laser leaves: it is still flying when RETRY is pressed.
        lockEnemy();
        synchronized (view) { // between two frames
            phone.touch(MotionEvent.ACTION_UP, 594 + 60, 328 + 60);
            // GAME.life is static. Setting it to 0 during the lift ends the game in the same frame
            // the beam fires.
            GAME.life = 0;
        }
        waitFor(() -> view.scene == MainView.S_GAMEOVER);
        // This press comes before score_cnt reaches 6, so it must leave the scene on game over.
        phone.press(325, 650);
        assertEquals(MainView.S_GAMEOVER, view.scene);
        waitFor(() -> view.over.getscore_cnt() == 6);
        phone.press(325, 650);
        waitFor(() -> view.scene == MainView.S_GAME);
        // RETRY's reload resets beam_flg even though a beam was flying when the game ended.
        assertEquals(0, view.game.getbeam_flg());
        assertTrue(view.mus.Play_Dec(1));

        // Set without the lock. frame() then sees life 0 and goes to game over on some later
        // frame.
        GAME.life = 0;
        waitFor(() -> view.scene == MainView.S_GAMEOVER);
        waitFor(() -> view.over.getscore_cnt() == 6);
        phone.press(925, 650);
        waitFor(() -> view.scene == MainView.S_TITLE);
        assertTrue(view.mus.Play_Dec(0));
    }

    @Test
    public void rankingShowsTheScoreFileOrZeros() throws Exception {
        openMenuRow(1, MainView.S_RANKING);
        // No score file exists yet, so the rank stays the fresh zero array.
        assertArrayEquals(new int[5], view.rank);
        phone.press(350, 650);
        waitFor(() -> view.scene == MainView.S_GAMEMODESELECT);
        writeScores("900\n500\n300\n");
        openMenuRow(1, MainView.S_RANKING);
        assertArrayEquals(new int[] {900, 500, 300, 0, 0}, view.rank);
    }

    @Test
    public void optionInvertsHowATiltMovesTheNextGame() throws Exception {
        openMenuRow(2, MainView.S_OPTION);
        // Each press is a full DOWN and lift on the option screen's ON button for one axis.
        phone.press(400, 200); // X: ON
        phone.press(400, 450); // Y: ON
        phone.press(350, 650);
        waitFor(() -> view.scene == MainView.S_GAMEMODESELECT);
        assertEquals(1, view.option.gethantenx());
        assertEquals(1, view.option.gethanteny());
        phone.press(600, 150);
        waitFor(() -> view.scene == MainView.S_GAME);
        phone.tilt(5, 5);
        // With both axes inverted, the same tilt drives the offsets below -500.
        waitFor(() -> (float) gameField("haikei_utyu_x") < -500 && (float) gameField("haikei_utyu_y") < -500);
    }

    @Test
    public void creditPagesTurnAndBackReturnsToTheMenu() throws Exception {
        openMenuRow(3, MainView.S_CREDIT);
        for (int page = 1; page <= 4; page++) {
            phone.press(900, 300);
            // Pages 1, 2 and 3, then 0 again after the fourth turn.
            final int expected = page % 4;
            waitFor(() -> view.credit_cnt == expected);
        }
        phone.press(350, 650);
        waitFor(() -> view.scene == MainView.S_GAMEMODESELECT);
    }

    @Test
    public void musicStopsOnPauseAndTheSceneMusicComesBackOnResume() throws Exception {
        enterGame(1);
        // Pausing through the controller runs view.pause(), which joins the thread before the
        // music is checked.
        phone.controller.pause();
        assertFalse(view.mus.Play_Dec(1));
        phone.controller.resume();
        assertTrue(view.mus.Play_Dec(1));
        // resume() restarts the stored bgm, which is track 1 and not the title's track.
        assertFalse(view.mus.Play_Dec(0));
    }

    private void openMenu() throws Exception {
        waitFor(() -> view.scene == MainView.S_TITLE);
        phone.press(600, 400);
        waitFor(() -> view.scene == MainView.S_GAMEMODESELECT);
    }

    /** Opens menu row 1..3 from the title and waits for its scene. */
    private void openMenuRow(int row, int scene) throws Exception {
        // Skips the title when already on the menu, for example when the ranking test returns
        // there.
        if (view.scene != MainView.S_GAMEMODESELECT) openMenu();
        // Aims at the middle of row `row`, for example y=300 for row 1.
        phone.press(600, 150 + 150 * row);
        waitFor(() -> view.scene == scene);
    }

    /** Starts a game whose enemies GAME's own Random places from the seed. */
    private void enterGame(long seed) throws Exception {
        openMenu();
        ((Random) gameField("rand")).setSeed(seed);
        phone.press(600, 150);
        waitFor(() -> view.scene == MainView.S_GAME);
    }

    /**
     * Starts a game with seed 1153, in which enemy 0 comes at 594,328 of the screen, nearer than
     * the others, and holds a box under 160 pixels over it until it locks.
     */
    private void lockEnemy() throws Exception {
        enterGame(1153);
        // Waits up to 60 s for enemy 0 to come close enough that its colour shows 25 pixels right
        // of 594,328.
        waitFor(() -> view.back.getPixel(594 + 25, 328) == ENEMY, 60);
        // The 120-pixel box from the DOWN to the MOVE point surrounds enemy 0.
        phone.touch(MotionEvent.ACTION_DOWN, 594 - 60, 328 - 60);
        phone.touch(MotionEvent.ACTION_MOVE, 594 + 60, 328 + 60);
        // The locked colour 57 pixels left of the centre shows the lock is on.
        waitFor(() -> view.back.getPixel(594 - 57, 328) == LOCKED);
    }

    /** A field of GAME, static or of the view's game, which a test reads or arranges between two frames. */
    private Object gameField(String name) {
        try {
            Field field = GAME.class.getDeclaredField(name);
            field.setAccessible(true);
            // For a static field the instance argument is ignored, so the same call serves both
            // kinds.
            return field.get(view.game);
        } catch (ReflectiveOperationException e) {
            // A wrong field name fails the test at once rather than waiting for a timeout.
            throw new AssertionError(e);
        }
    }

    private void writeScores(String text) throws Exception {
        try (FileOutputStream out = phone.controller.get().openFileOutput("score.txt", Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String readScores() throws Exception {
        return new String(Files.readAllBytes(phone.controller.get().getFileStreamPath("score.txt").toPath()), StandardCharsets.UTF_8);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 30);
    }

    private static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // The deadline is computed once, and the condition is polled every 20 ms until then.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" on the first poll after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
