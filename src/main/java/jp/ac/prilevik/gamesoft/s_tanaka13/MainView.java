/*
 * Runs the game on a SurfaceView. resume() starts a thread that loops while `loop` is set: it
 * paces with Fps, steps the current scene in frame(), then copies the back buffer onto the
 * surface. Each screen has a LOAD number that initialises it in one frame and passes to its play
 * number, which updates, paints and reacts to a lifted finger. onTouchEvent and frame() are both
 * synchronized on the view, so touch fields change only between two frames. pause() clears `loop`
 * and joins the thread before it touches the music.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The game's surface: it creates every screen and runs the frame loop from onResume to onPause.
 * Each frame is painted into a 1250x740 back buffer, which is drawn scaled onto the surface, and
 * touches are mapped to the same 1250x740.
 */
public class MainView extends SurfaceView implements Runnable {

    //シーン番号 (5 and 7 are GAME's and GAMEOVER's own)
    static final int S_TITLELOAD = 0;
    static final int S_TITLE = 1;
    static final int S_GAMEMODESELECTLOAD = 2;
    static final int S_GAMEMODESELECT = 3;
    static final int S_GAMELOAD = 4;
    static final int S_GAME = 5;
    static final int S_GAMEOVERLOAD = 6;
    static final int S_GAMEOVER = 7;
    static final int S_RANKINGLOAD = 8;
    static final int S_RANKING = 9;
    static final int S_OPTIONLOAD = 10;
    static final int S_OPTION = 11;
    static final int S_CREDITLOAD = 12;
    static final int S_CREDIT = 13;

    //メニューの行 (game start, ranking, option, credit)
    private static final int[] MENU = {S_GAMELOAD, S_RANKINGLOAD, S_OPTIONLOAD, S_CREDITLOAD};

    /**
     * Index 0 is never decoded, because the constructor's loop starts at 1, so bmp[0] stays null.
     */
    Bitmap[] bmp = new Bitmap[49]; //bmp[i] is R.drawable.r<i>
    /**
     * The test harness reads this bitmap while holding the view's lock, so it never sees a
     * half-painted frame.
     */
    Bitmap back = Bitmap.createBitmap(1250, 740, Bitmap.Config.ARGB_8888);
    private Canvas back_canvas = new Canvas(back);
    private Paint paint = new Paint();

    music mus;
    FILE file;
    private Fps fps = new Fps();
    private TITLE title = new TITLE();
    GAMEMODESELECT select = new GAMEMODESELECT();
    GAME game = new GAME();
    GAMEOVER over = new GAMEOVER();
    private RANKING ranking = new RANKING();
    OPTION option = new OPTION();
    private CREDIT credit = new CREDIT();

    /**
     * The frame thread writes this without other threads holding a lock, and the tests read it
     * from their own thread, hence volatile.
     */
    volatile int scene = S_TITLELOAD;
    /**
     * Remembered so that resume() restarts the current scene's track after a pause.
     */
    private int bgm = 0; //the scene's BGM
    /**
     * This is a one-element array handed to GameInit and GamePlay. frame() fires a beam only while
     * r_flg[0] is 1.
     */
    private int[] r_flg = new int[1];
    /**
     * Reset to 0 by S_GAMELOAD and set to 1 by a lift that fires. After each GamePlay it is
     * replaced by game.getbeam_flg().
     */
    private int beam_flg = 0;
    /**
     * Replaced by a fresh zero array before every scoreLoad, because scoreLoad fills only the
     * lines the file has (see FILETest). Entries past the file's end then read 0.
     */
    int[] rank = new int[5];
    /**
     * The credit page, from 0 to 3. It wraps from 3 back to 0.
     */
    int credit_cnt = 0;

    //タッチ (1250x740)
    private float p_sx, p_sy; //the finger now, or where it was lifted
    private float att_sclx, att_scly; //where it went down
    /**
     * Set by ACTION_DOWN and cleared by ACTION_UP. While it is 0, frame() gives the screens an
     * off-screen point.
     */
    private int att_flg = 0; //1 while down
    /**
     * Set by ACTION_UP and cleared by the next frame(), so each lift is acted on by one frame
     * only.
     */
    private boolean touch_up = false; //lifted since the last frame

    private Thread thread;
    private volatile boolean loop;

    public MainView(Context context) {
        super(context);
        // Loads drawables r1 to r48 by name through getIdentifier. This runs on the UI thread
        // before any frame can run.
        for (int i = 1; i < bmp.length; i++) {
            bmp[i] = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("r" + i, "drawable", context.getPackageName()));
        }
        mus = new music(context);
        file = new FILE(context);
    }

    /**
     * Each call starts a new thread. The previous one has already ended, because pause() joined
     * it.
     */
    public void resume() {
        mus.BGMPlay(bgm, 1.0f);
        loop = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Clearing loop lets run() finish its current pass. join() then waits for it, so no frame()
     * runs after this point.
     */
    public void pause() {
        loop = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
        }
        // Called with the current track. The pause test expects that track to have stopped playing
        // afterwards.
        mus.Change_BGM(bgm);
    }

    @Override
    public void run() {
        // frame() runs even when lockCanvas returns null, for example before the surface exists,
        // so the game advances while nothing is shown.
        while (loop) {
            fps.control();
            frame();
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                // Stretches the 1250x740 buffer to the whole surface. On a 2500x1480 surface, each
                // buffer pixel covers 2x2 pixels.
                canvas.drawBitmap(back, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // This is the inverse of the stretch in run(). On a view 2500 wide, a touch at x=1250 maps
        // to 625.
        p_sx = event.getX() * 1250 / getWidth();
        p_sy = event.getY() * 740 / getHeight();
        // ACTION_MOVE and any other action only update p_sx and p_sy.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                att_sclx = p_sx;
                att_scly = p_sy;
                att_flg = 1;
                break;
            // p_sx and p_sy keep the lift point, which hit() tests in the next frame.
            case MotionEvent.ACTION_UP:
                att_flg = 0;
                touch_up = true;
                break;
        }
        // Returning true consumes the gesture, so its MOVE and UP events keep coming to this view.
        return true;
    }

    /**
     * One step of the current scene, then its paint into the back buffer.
     */
    synchronized void frame() {
        // The flag is read and cleared under the same lock onTouchEvent takes. Two lifts between
        // frames therefore count as one.
        boolean up = touch_up;
        touch_up = false;
        //while the finger is up, the screens are given a point off screen
        float g_sx = att_flg == 1 ? p_sx : -1000;
        float g_sy = att_flg == 1 ? p_sy : -1000;

        // LOAD cases paint nothing, so for that one frame the buffer still shows the previous
        // screen.
        switch (scene) {
            case S_TITLELOAD:
                BGMChange(0);
                title.TitleInit();
                scene = S_TITLE;
                break;
            case S_TITLE:
                title.TitlePlay();
                title.TitlePaint(paint, back_canvas, bmp);
                // A lift anywhere on the title opens the menu.
                if (up) scene = S_GAMEMODESELECTLOAD;
                break;
            case S_GAMEMODESELECTLOAD:
                select.GameModeSelectInit();
                scene = S_GAMEMODESELECT;
                break;
            case S_GAMEMODESELECT:
                select.GameModeSelect(g_sx, g_sy);
                select.GameModeSelectPaint(paint, back_canvas, bmp);
                for (int i = 0; i < MENU.length; i++) {
                    // Row boxes are 325..925 in x and 100+150i..200+150i in y, for example row 3
                    // is 550..650 in y. A lift at y=225 falls between rows 0 and 1 and changes
                    // nothing.
                    if (up && hit(325, 100 + 150 * i, 925, 200 + 150 * i)) scene = MENU[i];
                }
                break;
            case S_GAMELOAD:
                BGMChange(1);
                // The game takes the option screen's X and Y inversion settings at every start.
                game.GameInit(r_flg, option.gethantenx(), option.gethanteny());
                beam_flg = 0;
                // The test waits for S_GAME after this step.
                scene = game.getscene();
                break;
            case S_GAME:
                //ビーム発射
                if (up && r_flg[0] == 1 && beam_flg == 0) {
                    beam_flg = 1;
                    mus.SEPlay(0, 1.0f);
                }
                // scene is passed by value, so GamePlay cannot change the view's scene through it.
                // Only the life check below ends the game.
                game.GamePlay(p_sx, p_sy, att_sclx, att_scly, beam_flg, att_flg, r_flg, scene, mus,
                        option.gethantenx(), option.gethanteny(), g_sx, g_sy);
                beam_flg = game.getbeam_flg();
                game.GamePaint(paint, back_canvas, bmp, p_sx, p_sy, att_sclx, att_scly, beam_flg, att_flg, r_flg, back);
                if (game.getlife() <= 0) scene = S_GAMEOVERLOAD;
                break;
            case S_GAMEOVERLOAD:
                BGMChange(2);
                over.GameOverInit();
                //ランキング更新 (highest first)
                rank = new int[5];
                file.scoreLoad(rank);
                // This is an insertion into the descending list, and the last entry drops out.
                // Example: {500,100,0,0,0} with score 200. At i=0, 200>500 fails. At i=1, the copy
                // makes {500,100,100,0,0} and the write makes {500,200,100,0,0}. Because the test
                // is strict, a tie goes below the equal score, and a score of 0 is never entered.
                for (int i = 0; i < rank.length; i++) {
                    if (game.getscore() > rank[i]) {
                        System.arraycopy(rank, i, rank, i + 1, rank.length - 1 - i);
                        rank[i] = game.getscore();
                        break;
                    }
                }
                file.save(rank);
                scene = over.getscene();
                break;
            case S_GAMEOVER:
                over.GameOver(game.getscore(), game.getscl_cnt0(), game.getscl_cnt1(), game.getscl_cnt2(),
                        game.getscl_cnt3(), g_sx, g_sy, att_flg);
                over.GameOverPaint(paint, back_canvas, bmp, game.getscore(), game.getenemy_break_cnt(),
                        game.getscl_cnt0(), game.getscl_cnt1(), game.getscl_cnt2(), game.getscl_cnt3());
                //ボタンが出てから (retry, title)
                if (up && over.getscore_cnt() == 6) {
                    // RETRY goes through S_GAMELOAD, which re-runs GameInit and resets beam_flg.
                    if (hit(200, 600, 450, 700)) scene = S_GAMELOAD;
                    if (hit(800, 600, 1050, 700)) scene = S_TITLELOAD;
                }
                break;
            case S_RANKINGLOAD:
                ranking.RankingLoad();
                // Reloaded on every visit, so scores saved since the last visit show up.
                rank = new int[5];
                file.scoreLoad(rank);
                scene = S_RANKING;
                break;
            case S_RANKING:
                ranking.Ranking(g_sx, g_sy);
                ranking.RankingPaint(paint, back_canvas, bmp, rank);
                // The Back box here is 200..500 by 600..700. Option and credit use the same box.
                if (up && hit(200, 600, 500, 700)) scene = S_GAMEMODESELECTLOAD;
                break;
            case S_OPTIONLOAD:
                option.OptionLoad();
                scene = S_OPTION;
                break;
            case S_OPTION:
                option.Option(g_sx, g_sy);
                option.OptionPaint(paint, back_canvas, bmp);
                if (up && hit(200, 600, 500, 700)) scene = S_GAMEMODESELECTLOAD;
                break;
            case S_CREDITLOAD:
                credit.CreditLoad();
                credit_cnt = 0;
                scene = S_CREDIT;
                break;
            case S_CREDIT:
                credit.Credit(g_sx, g_sy, credit_cnt);
                credit.CreditPaint(paint, back_canvas, bmp, credit_cnt);
                // A lift outside the Back box turns the page. After page 3 it comes back to 0.
                if (up) {
                    if (hit(200, 600, 500, 700)) scene = S_GAMEMODESELECTLOAD;
                    else credit_cnt = (credit_cnt + 1) % 4;
                }
                break;
        }
    }

    /**
     * Whether the finger was lifted inside the box, edges excluded as the screens do.
     */
    private boolean hit(int x1, int y1, int x2, int y2) {
        // Edges are excluded, so a lift exactly on x1 misses. p_sx and p_sy hold the lift point,
        // because ACTION_UP sets them.
        return p_sx > x1 && p_sx < x2 && p_sy > y1 && p_sy < y2;
    }

    /**
     * bgm is stored before playing so that pause() and resume() act on this track.
     */
    private void BGMChange(int _No) {
        bgm = _No;
        mus.Change_BGM(_No);
        mus.BGMPlay(_No, 1.0f);
    }
}
