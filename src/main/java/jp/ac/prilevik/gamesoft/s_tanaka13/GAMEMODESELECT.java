/*
 * Runs a menu screen with four options over a scrolling two-layer starfield. GameModeSelectInit
 * scatters the background sprites at random and clears the highlight state. GameModeSelect runs
 * once per update: it advances the shared scroll offsets and hit-tests the pointer against four
 * horizontal bands. GameModeSelectPaint reads those same fields to wrap, cull and draw both layers
 * and then the four labels. Background positions live in a fixed world space and are shifted on
 * screen by the scroll divided by 4 or by 2, so the two layers move at different speeds.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class GAMEMODESELECT {

    /**
     * Slot count of the near layer (the *1 arrays), drawn at half the scroll rate.
     */
    private static final int HOSI = 150;
    /**
     * Slot count of the far layer (the *2 arrays), drawn at a quarter of the scroll rate with one
     * of five bitmaps each.
     */
    private static final int UTYU = 50;
    private static Random rand = new Random();
    /**
     * Divisor for the far-layer half-side; at 1 the half-side equals haikei_cnt2, so a sprite can
     * span up to 198 px.
     */
    private static final int UTYU_HANI = 1;
    /**
     * Margin that lets a sprite still draw while it is partly off the left or top edge.
     */
    private static final int BYOGA = 80;

    private float haikei_utyu_vecx;
    private float haikei_utyu_vecy;
    /**
     * Grown by 5 in x and shrunk by 5 in y on each GameModeSelect call; paint divides it by 4 for
     * the far layer and by 2 for the near one.
     */
    private float haikei_utyu_x;
    private float haikei_utyu_y;
    private float[] haikei_scl_x1 = new float[HOSI];
    private float[] haikei_scl_y1 = new float[HOSI];
    private int[] haikei_cnt1 = new int[HOSI];
    private float[] haikei_scl_x2 = new float[UTYU];
    private float[] haikei_scl_y2 = new float[UTYU];
    private int[] haikei_cnt2 = new int[UTYU];
    /**
     * Chooses which of bmp[16] to bmp[20] a far slot draws, from 0 to 4.
     */
    private int[] haikei_hosi_flg = new int[UTYU];
    /**
     * Init resets this to 0 before testing it, so the scatter runs on every init call.
     */
    private int haikei_flg = 0;

    /**
     * One 0/1 entry per label; paint uses it to pick the left or right frame of that label's
     * sprite sheet.
     */
    private int[] select_mozi_cnt = new int[4];
    private int select_flg = 0;


    public void GameModeSelectInit() {
        int i;

        haikei_flg = 0;
        //いにしゃら
        if ( haikei_flg == 0 ) {
            // Counts down to 1, so index 0 of each array keeps its default of zero.
            for ( i = HOSI - 1; i > 0; i-- ) {
                // x falls in -1000..1499 and y in -1000..1199, matching paint's wrap windows at
                // zero scroll; the counter 0..99 sets the sprite size.
                haikei_scl_x1[i] = rand.nextInt(2500) - 1000;
                haikei_scl_y1[i] = rand.nextInt(2200) - 1000;
                haikei_cnt1[i] = rand.nextInt(100);
            }

            for ( i = UTYU - 1; i > 0; i-- ) {
                haikei_scl_x2[i] = rand.nextInt(2500) - 1000;
                haikei_scl_y2[i] = rand.nextInt(2200) - 1000;
                haikei_cnt2[i] = rand.nextInt(100);
                haikei_hosi_flg[i] = rand.nextInt(5);
            }
            haikei_flg = 1;
        }

        select_flg = 0;
        for ( i = 0; i < 4; i++ ) {
            select_mozi_cnt[i] = 0;
        }

        // Zeroing the scroll realigns paint's wrap windows with the ranges chosen above.
        haikei_utyu_x = 0;
        haikei_utyu_y = 0;
    }


    /**
     * Call this before GameModeSelectPaint each frame, because it advances the scroll that paint
     * reads and sets the label frames. p_sx and p_sy are the pointer position in canvas pixels.
     */
    public void GameModeSelect( float p_sx, float p_sy ) {
        // Both layers drift left and down on screen: the far one by 1.25 px per call, the near one
        // by 2.5 px.
        haikei_utyu_x += 5;
        haikei_utyu_y -= 5;

        // Each band spans x 325..925, exclusive at both ends, which is wider than the drawn
        // labels, and 100 px of height lined up with one label.
        if ( p_sx > 325 && p_sx < 925 && p_sy > 100 && p_sy < 200 ) {
            select_flg = 1;
            select_mozi_cnt[0] = 1;
        }else {
            // Only this first test resets select_flg, so a miss on every band leaves it at 0; the
            // later tests can only raise it, so a hit in any band leaves 1.
            select_flg = 0;
            select_mozi_cnt[0] = 0;
        }
        // Example: a pointer at (600, 300) fails the first band, which clears select_flg, then
        // passes this one, which sets select_flg and select_mozi_cnt[1] to 1.
        if ( p_sx > 325 && p_sx < 925 && p_sy > 250 && p_sy < 350 ) {
            select_flg = 1;
            select_mozi_cnt[1] = 1;
        }else {
            select_mozi_cnt[1] = 0;
        }
        if ( p_sx > 325 && p_sx < 925 && p_sy > 400 && p_sy < 500 ) {
            select_flg = 1;
            select_mozi_cnt[2] = 1;
        }else {
            select_mozi_cnt[2] = 0;
        }
        if ( p_sx > 325 && p_sx < 925 && p_sy > 550 && p_sy < 650 ) {
            select_flg = 1;
            select_mozi_cnt[3] = 1;
        }else {
            select_mozi_cnt[3] = 0;
        }

    }


    /**
     * bmp must hold at least 43 entries, since index 42 is read. The order of drawing is far
     * layer, then near stars over it, then the labels on top.
     */
    public void GameModeSelectPaint( Paint paint, Canvas back, Bitmap[] bmp ) {

        back.drawColor(Color.BLACK);

        for ( int i = UTYU - 1; i > 0; i-- ) {
            // Wraps each slot inside a 2500 by 2200 window that follows the scroll at a quarter
            // rate, so the layer repeats without end. Example: with haikei_utyu_x at 400 the x
            // window is -900..1600, and a slot at -950 jumps to 1600.
            if ( haikei_scl_x2[i] < -1000 + haikei_utyu_x/4) {
                haikei_scl_x2[i] = 1500 + haikei_utyu_x/4;
            }
            if ( haikei_scl_x2[i] > 1500 + haikei_utyu_x/4) {
                haikei_scl_x2[i] = -1000 + haikei_utyu_x/4;
            }
            if ( haikei_scl_y2[i] < -1000 + haikei_utyu_y/4) {
                haikei_scl_y2[i] = 1200 + haikei_utyu_y/4;
            }
            if ( haikei_scl_y2[i] > 1200 + haikei_utyu_y/4) {
                haikei_scl_y2[i] = -1000 + haikei_utyu_y/4;
            }

            // Screen position is the world position minus scroll/4; a slot is drawn only if its
            // centre lies between -80 and 1330 across and between -80 and 820 down.
            if ( haikei_scl_x2[i] - haikei_utyu_x/4 > -BYOGA && haikei_scl_x2[i] - haikei_utyu_x/4 < 1330 ) {
                if ( haikei_scl_y2[i] - haikei_utyu_y/4 > -BYOGA && haikei_scl_y2[i] - haikei_utyu_y/4 < 820 ) {
                    // The cases differ only in the bitmap used; a value outside 0..4 draws
                    // nothing.
                    switch (haikei_hosi_flg[i]) {
                        case 0:
                            // Scales the 100 by 100 source into a square centred on the slot with
                            // half-side haikei_cnt2, so a counter of 40 gives an 80 px square. The
                            // int cast happens before the division by 4, so the offset uses
                            // truncating integer division.
                            back.drawBitmap( bmp[16],
                                    new Rect(0, 0, 100, 100),
                                    new Rect(
                                            (int)haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4,
                                            (int)haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4
                                                 ),
                                    paint
                            );
                            break;
                        case 1:
                            back.drawBitmap( bmp[17],
                                    new Rect(0, 0, 100, 100),
                                    new Rect((int)haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4,
                                            (int)haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4
                                    ),
                                    paint
                            );
                            break;
                        case 2:
                            back.drawBitmap( bmp[18],
                                    new Rect(0, 0, 100, 100),
                                    new Rect((int)haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4,
                                            (int)haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4
                                    ),
                                    paint
                            );
                            break;
                        case 3:
                            back.drawBitmap( bmp[19],
                                    new Rect(0, 0, 100, 100),
                                    new Rect((int)haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4,
                                            (int)haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4
                                    ),
                                    paint
                            );
                            break;
                        case 4:
                            back.drawBitmap( bmp[20],
                                    new Rect(0, 0, 100, 100),
                                    new Rect((int)haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4,
                                            (int)haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_x/4,
                                            (int)haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int)haikei_utyu_y/4
                                    ),
                                    paint
                            );
                            break;
                    }
                }
            }
        }

        // Same wrap and cull as the far layer, but this layer follows the scroll at half rate, so
        // these stars move twice as fast.
        for ( int i = HOSI - 1; i > 0; i-- ) {
            if ( haikei_scl_x1[i] < -1000 + haikei_utyu_x/2) {
                haikei_scl_x1[i] = 1500 + haikei_utyu_x/2;
            }
            if ( haikei_scl_x1[i] > 1500 + haikei_utyu_x/2) {
                haikei_scl_x1[i] = -1000 + haikei_utyu_x/2;
            }
            if ( haikei_scl_y1[i] < -1000 + haikei_utyu_y/2) {
                haikei_scl_y1[i] = 1200 + haikei_utyu_y/2;
            }
            if ( haikei_scl_y1[i] > 1200 + haikei_utyu_y/2) {
                haikei_scl_y1[i] = -1000 + haikei_utyu_y/2;
            }

            if ( haikei_scl_x1[i] - haikei_utyu_x/2 > -BYOGA && haikei_scl_x1[i] - haikei_utyu_x/2 < 1330 ) {
                if ( haikei_scl_y1[i] - haikei_utyu_y/2 > -BYOGA && haikei_scl_y1[i] - haikei_utyu_y/2 < 820 ) {
                    // Half-side is haikei_cnt1/20, so counters 0..99 give 0..4 and a star at most
                    // 8 px wide; any counter under 20 gives a zero-size rectangle.
                    back.drawBitmap( bmp[13],
                            new Rect(0, 0, 10, 10),
                            new Rect(
                                    (int)haikei_scl_x1[i] - haikei_cnt1[i]/20  - (int)haikei_utyu_x/2,
                                    (int)haikei_scl_y1[i] - haikei_cnt1[i]/20  - (int)haikei_utyu_y/2,
                                    (int)haikei_scl_x1[i] + haikei_cnt1[i]/20  - (int)haikei_utyu_x/2,
                                    (int)haikei_scl_y1[i] + haikei_cnt1[i]/20  - (int)haikei_utyu_y/2
                            ),
                            paint
                    );
                }
            }
        }


        // The source x offset is the highlight value times the 400 px frame width, so 0 shows the
        // first frame and 1 the next; the destination is centred at x 625.
        back.drawBitmap( bmp[24], new Rect(select_mozi_cnt[0]*400, 0, select_mozi_cnt[0]*400+400, 100), new Rect(425,100,825,200), paint);
        back.drawBitmap( bmp[33], new Rect(select_mozi_cnt[1]*400, 0, select_mozi_cnt[1]*400+400, 100), new Rect(425,250,825,350), paint);
        // These two sheets use 350 px frames, and their destinations are still centred at x 625.
        back.drawBitmap( bmp[42], new Rect(select_mozi_cnt[2]*350, 0, select_mozi_cnt[2]*350+350, 100), new Rect(450,400,800,500), paint);
        back.drawBitmap( bmp[21], new Rect(select_mozi_cnt[3]*350, 0, select_mozi_cnt[3]*350+350, 100), new Rect(450,550,800,650), paint);

    }

    /**
     * Read after GameModeSelect; it tells whether the pointer is over some option, but not which
     * one.
     */
    public int getselect_flg() {
        return select_flg;
    }

}
