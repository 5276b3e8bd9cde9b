/*
 * Runs the game-over screen. GameOverInit scatters two layers of stars and resets the reveal
 * state. GameOver is called once per frame: it moves the drift offset, steps the reveal stage and
 * turns the touch point into highlight flags for two buttons. GameOverPaint then draws the
 * drifting stars, a dim overlay, the score rows unlocked so far, a total and the buttons. All
 * three methods share score_cnt, score_mozi_cnt, mozi_cnt and the drift offset, and GameOverInit
 * must run first because numstr, which both digit routines read, is filled only there.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class GAMEOVER {

    private static final int S_TITLELOAD = 0;
    private static final int S_GAMELOAD = 4;

    /**
     * Only getscene reads this, and no shown code assigns it, so getscene returns 7.
     */
    private static int S_scene = 7;//現在の場面を記憶
    /**
     * UTYU is the number of large stars and HOSI the number of small stars. BYOGA is the margin
     * past the screen edge within which a star is still drawn. UTYU_HANI divides a large star's
     * size; at 1, the half-width equals haikei_cnt2 (0 to 99).
     */
    private static final int  UTYU= 50;
    private static final int  HOSI= 150;
    private static final int  BYOGA= 80;
    private static final int  UTYU_HANI= 1;
    private static Random rand = new Random();

    /**
     * The small-star layer. Its size value (0 to 99) is divided by 20 in the paint method, giving
     * a half-width of 0 to 4 px.
     */
    private float[] haikei_scl_x1 = new float[HOSI];//細かい星のｘ座標記録
    private float[] haikei_scl_y1 = new float[HOSI];//細かい星のｙ座標記録
    private int[] haikei_cnt1 = new int[HOSI];      //星の大きさ記録

    private float[] haikei_scl_x2 = new float[UTYU];
    private float[] haikei_scl_y2 = new float[UTYU];
    private int[] haikei_cnt2 = new int[UTYU];
    /**
     * A value from 0 to 4 that picks one of the star bitmaps bmp[16] to bmp[20].
     */
    private int[] haikei_hosi_flg = new int[UTYU];

    /**
     * This is set to 0 just before it is tested, so each init call scatters the stars again.
     */
    private int haikei_flg = 0;

    //タイトル画面
    private int title_mozi_cnt = 0;

    //ゲームオーバーの文字表示
    private int score_1 = 0;
    private int score_2 = 0;
    private int score_3 = 0;
    private int score_4 = 0;
    private int score_5 = 0;
    /**
     * Frame counter inside the current reveal stage. Stage 30 frames long.
     */
    private int score_mozi_cnt = 0;
    /**
     * Reveal stage from 1 to 6. Stages 1 to 4 each add a score row, stage 5 adds the total, and
     * stage 6 shows the buttons and lets them react to touch.
     */
    private int score_cnt = 0;

    /**
     * Drift offset. The paint method subtracts a quarter of it from large stars and half of it
     * from small stars, which gives a two-speed parallax.
     */
    private float haikei_utyu_x;
    private float haikei_utyu_y;
    private float haikei_utyu_vecx;
    private float haikei_utyu_vecy;

    /**
     * Source rects for digits 0 to 9, laid side by side in the digit sheet.
     */
    Rect numstr[] = new Rect[10];

    /**
     * Per button: 0 or 1, which picks the normal or highlighted 250 px frame.
     */
    private int[] mozi_cnt = new int[3];
    private int select_flg = 0;

    /**
     * ゲームオーバー画面に飛んで一回だけ呼ばれる
     */
    public void GameOverInit(){

        haikei_flg = 0;
        if(haikei_flg ==0){

            // Loops run from the last index down to 1. Coordinates fall in x from -1000 to 1499
            // and y from -1000 to 1199, the same band the paint method wraps stars within.
            for (int i = HOSI - 1; i > 0; i--) {
                haikei_scl_x1[i] = (rand.nextInt(2500) - 1000);         //細かい星のｘ座標
                haikei_scl_y1[i] = (rand.nextInt(2200) - 1000);         //細かい星のｙ座標
                haikei_cnt1[i]   = rand.nextInt(100);
            }

            for (int i = UTYU - 1; i > 0; i--) {
                haikei_scl_x2[i] = (rand.nextInt(2500) - 1000);         //大きい星のｘ座標
                haikei_scl_y2[i] = (rand.nextInt(2200) - 1000);         //大きい星のｙ座標
                haikei_cnt2[i] =  rand.nextInt(100);                  //大きさ
                haikei_hosi_flg[i] =  rand.nextInt(5);                  //色
            }
            haikei_flg = 1;

        }
        // Resets the drift so the field starts at its scattered positions.
        haikei_utyu_x = 0;
        haikei_utyu_y = 0;

        // Starting at stage 1 shows the first score row on the very first paint.
        score_cnt = 1;
        score_mozi_cnt = 0;
        score_1 = 0;
        score_2 = 0;
        score_3 = 0;
        score_4 = 0;
        score_5 = 0;

        // Digit i occupies x from 30i to 30i+30 in a 50 px tall cell; for example, digit 7 maps to
        // 210 to 240.
        for( byte i = 0; i < 10; ++i ){
            numstr[i] = new Rect( i * 30, 0, i * 30 + 30, 50);
        }
    }

    /**
     * ゲームオーバー画面ごとの動き
     * @param p_sx タッチしたｘ
     * @param p_sy タッチしたｙ
     */
    public void GameOver(int score,int scl_cnt0, int scl_cnt1, int scl_cnt2,int scl_cnt3,float p_sx, float p_sy,int over_cnt) {

        // Each frame, large stars move 1.25 px and small stars 2.5 px on screen, both left and
        // down.
        haikei_utyu_x += 5;
        haikei_utyu_y -= 5;
        // over_cnt is added on top of the fixed step, so a larger value speeds up the reveal.
        score_mozi_cnt += over_cnt;

        // These are separate ifs, not else-ifs, so a stage that rolls over lets the next block run
        // in the same call. Trace with over_cnt 0: the counter climbs 1 per frame; on the frame it
        // reads 30 it resets to 0, the stage moves up, and the next block raises it to 1. That
        // makes each stage 30 frames, so stage 6 is reached about 150 frames in.
        if( score_cnt == 1 )
        {
            if( score_mozi_cnt < 30 )
            {
                score_mozi_cnt += 1;
            }
            else {
                score_mozi_cnt = 0;
                score_cnt = 2;
            }
        }
        if( score_cnt == 2 )
        {
            if( score_mozi_cnt < 30 )
            {
                score_mozi_cnt += 1;
            }
            else {
                score_mozi_cnt = 0;
                score_cnt = 3;
            }
        }
        if( score_cnt == 3 )
        {
            if( score_mozi_cnt < 30 )
            {
                score_mozi_cnt += 1;
            }
            else {
                score_mozi_cnt = 0;
                score_cnt = 4;
            }
        }
        if( score_cnt == 4 )
        {
            if( score_mozi_cnt < 30 )
            {
                score_mozi_cnt += 1;
            }
            else {
                score_mozi_cnt = 0;
                score_cnt = 5;
            }
        }
        if( score_cnt == 5 )
        {
            if( score_mozi_cnt < 30 )
            {
                score_mozi_cnt += 1;
            }
            else {
                score_mozi_cnt = 0;
                score_cnt = 6;
            }
        }
        // Once at stage 6 it stays there, because no branch changes score_cnt again.
        if( score_cnt == 6 )
        {
            // Bounds are exclusive and match the left button's draw rect in the paint method. A
            // touch outside the box clears the highlight on every frame.
            if(p_sx > 200 && p_sx< 450 && p_sy >600 && p_sy<700) {
                //多分選択されましたぞ
                select_flg = 1;
                mozi_cnt[0]  = 1;
            }else{

                select_flg = 0;
                mozi_cnt[0] = 0;

            }

            // Same test for the right button's rect at 800 to 1050.
            if(p_sx > 800 && p_sx< 1050 && p_sy >600 && p_sy<700) {
                //多分ｍめにューされましたぞ
                select_flg = 1;
                mozi_cnt[1] = 1;
            }else{

                select_flg = 0;
                mozi_cnt[1] = 0;
            }
        }
    }

    /**
     * ゲームオーバー画面の描画
     */
    public void GameOverPaint(Paint paint, Canvas back, Bitmap[] bmp, int score, int enemy_break_cnt,int scl_cnt0,int scl_cnt1,int scl_cnt2,int scl_cnt3)
    {

        // Clears the whole canvas each frame, since stars are redrawn at new positions.
        back.drawColor(Color.BLACK);

        for (int i = UTYU - 1; i > 0; i--) {
            // A star that leaves the 2500 by 2200 band around the scaled offset jumps to the
            // opposite edge, which keeps the field endless as the offset grows.
            if (haikei_scl_x2[i] < (-1000 + haikei_utyu_x/4)) haikei_scl_x2[i] = 1500 + haikei_utyu_x / 4;
            if (haikei_scl_x2[i] > (1500 + haikei_utyu_x/4)) haikei_scl_x2[i] = -1000 + haikei_utyu_x / 4;
            if (haikei_scl_y2[i] < (-1000 + haikei_utyu_y/4)) haikei_scl_y2[i] = 1200 + haikei_utyu_y / 4;
            if (haikei_scl_y2[i] > (1200 + haikei_utyu_y/4)) haikei_scl_y2[i] = -1000 + haikei_utyu_y / 4;
            // Draws a star only when its screen position lies within BYOGA of the 1330 by 820
            // visible area.
            if ((haikei_scl_x2[i] - haikei_utyu_x / 4 > -BYOGA && (haikei_scl_x2[i] - haikei_utyu_x / 4) < 1330
                    && (haikei_scl_y2[i] - haikei_utyu_y / 4> -BYOGA && (haikei_scl_y2[i] - haikei_utyu_y / 4) < 820))) {
                // The 100 by 100 source is scaled to a square with side 2 × haikei_cnt2. For
                // example, x 600, size 40 and offset 200 give left 600 − 40 − 50 = 510 and right
                // 590.
                switch (haikei_hosi_flg[i]) {
                    case 0:
                        back.drawBitmap(bmp[16], new Rect(0, 0,100 , 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4), paint);
                        break;
                    case 1:
                        back.drawBitmap(bmp[17], new Rect(0, 0,100 , 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4), paint);
                        break;
                    case 2:
                        back.drawBitmap(bmp[18], new Rect(0, 0,100 , 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4), paint);
                        break;
                    case 3:
                        back.drawBitmap(bmp[19], new Rect(0, 0,100 , 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4), paint);
                        break;
                    case 4:
                        back.drawBitmap(bmp[20], new Rect(0, 0,100 , 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] - haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_x / 4, (int) haikei_scl_y2[i] + haikei_cnt2[i]/UTYU_HANI - (int) haikei_utyu_y / 4), paint);
                        break;
                }
            }
        }

        // Same wrap-and-cull as the large stars, but at half the offset and with a 10 by 10 source
        // bitmap.
        for (int i = HOSI - 1; i > 0; i--) {
            if (haikei_scl_x1[i] <-1000 + haikei_utyu_x/2) haikei_scl_x1[i] = 1500 + haikei_utyu_x / 2;
            if (haikei_scl_x1[i] > 1500 + haikei_utyu_x/2) haikei_scl_x1[i] = -1000 + haikei_utyu_x / 2;
            if (haikei_scl_y1[i] < -1000 + haikei_utyu_y/2) haikei_scl_y1[i] = 1200 + haikei_utyu_y / 2;
            if (haikei_scl_y1[i] > 1200 + haikei_utyu_y/2) haikei_scl_y1[i] = -1000 + haikei_utyu_y/ 2;

            if ((haikei_scl_x1[i] - haikei_utyu_x / 2 > -BYOGA && (haikei_scl_x1[i] - haikei_utyu_x / 2) < 1330
                    && (haikei_scl_y1[i] - haikei_utyu_y / 2> -BYOGA && (haikei_scl_y1[i] - haikei_utyu_y / 2) < 820)))
                back.drawBitmap(bmp[13], new Rect(0, 0, 10, 10),
                        new Rect((int) haikei_scl_x1[i] - haikei_cnt1[i] / 20 - (int) haikei_utyu_x / 2,
                                (int) haikei_scl_y1[i] - haikei_cnt1[i] / 20 - (int) haikei_utyu_y / 2,
                                (int) haikei_scl_x1[i] + haikei_cnt1[i] / 20 - (int) haikei_utyu_x / 2,
                                (int) haikei_scl_y1[i] + haikei_cnt1[i] / 20 - (int) haikei_utyu_y / 2
                        ), paint);
        }

        paint.setStyle(Paint.Style.FILL);
        // Alpha 150 gray over 1250 by 740 dims the stars behind the text.
        paint.setColor(Color.argb(150, 50, 50, 50));
        back.drawRect(new Rect(0,0,1250,740),paint);

        paint.setColor(Color.argb(255, 0, 0, 0));
        back.drawBitmap(bmp[30],400,20,paint);

        // Rows sit at y 200, 270, 340 and 410, 70 px apart. Each row has an icon, a fixed value
        // right-aligned to end at x 550, bmp[29] at x 675, and a count right-aligned to end at x
        // 875.
        if( score_cnt >= 1 )
        {
            /**
             * スコア表示
             */
            //”真ん中に配置”
            //上に＊
            back.drawBitmap(bmp[28],new Rect(0,0,140,140),new Rect(300,200,350,250),paint);
            //数字
            drawNum(back,550,200,200,bmp[23]);

            //上に＊
            back.drawBitmap(bmp[29],675,200,paint);
            //数字
            drawNum(back,875,200,scl_cnt3,bmp[23]);
        }

        if( score_cnt >= 2 )
        {
            /**
             * スコア表示
             */
            //”真ん中に配置”
            //上に＊
            back.drawBitmap(bmp[9],new Rect(0,0,140,140),new Rect(300,270,350,320),paint);
            //数字
            drawNum(back,550,270,150,bmp[23]);

            //上に＊
            back.drawBitmap(bmp[29],675,270,paint);
            //数字
            drawNum(back,875,270,scl_cnt2,bmp[23]);
        }

        if( score_cnt >= 3 )
        {
            /**
             * スコア表示
             */
            //”真ん中に配置”
            //上に＊
            back.drawBitmap(bmp[8],new Rect(0,0,140,140),new Rect(300,340,350,390),paint);
            //数字
            drawNum(back,550,340,120,bmp[23]);

            //上に＊
            back.drawBitmap(bmp[29],675,340,paint);
            //数字
            drawNum(back,875,340,scl_cnt1,bmp[23]);
        }

        if( score_cnt >= 4 )
        {
            /**
             * スコア表示
             */
            //”真ん中に配置”
            //上に＊
            back.drawBitmap(bmp[3],new Rect(0,0,140,140),new Rect(300,410,350,460),paint);
            //数字
            drawNum(back,550,410,100,bmp[23]);

            //上に＊
            back.drawBitmap(bmp[29],675,410,paint);
            //数字
            drawNum(back,875,410,scl_cnt0,bmp[23]);
        }

        // The total uses the larger digit routine, so it ends at the same right edge as the
        // counts.
        if( score_cnt >= 5 )
        {
            /**
             * スコア表示
             */
            //数字
            drawNum1(back,875,500,score,bmp[23]);
        }

        if( score_cnt >= 6 )
        {
            // mozi_cnt picks source x 0 to 250 or 250 to 500, so a touched button shows its second
            // frame.
            back.drawBitmap(bmp[27],new Rect(mozi_cnt[0]*250,0,mozi_cnt[0]*250 + 250,100),new Rect(200,600,450,700),paint);
            back.drawBitmap(bmp[22],new Rect(mozi_cnt[1]*250,0,mozi_cnt[1]*250 + 250,100),new Rect(800,600,1050,700),paint);

        }

    }

    /**
     * 数字の表示
     * @param _canvas 表示したい場所
     * @param _x     表示したい初期x座標
     * @param _y     表示したい初期y座標
     * @param _num    表示したい数字
     */
    public void drawNum(Canvas _canvas,int _x,int _y,int _num,Bitmap _bmp) {
        // Digits are right-aligned: digit k is placed (len − k) cells left of _x. For 150 at x
        // 550: '0' at 518 to 548, '5' at 488 to 518, '1' at 458 to 488.
        final String str = String.valueOf( _num );
        final int len = str.length();

        int k = len-1;
        while( k >= 0 ){
            final Rect dst = new Rect( _x - (len - k) * 30 - 2, _y, _x - (len - k) * 30 + 30 - 2, _y + 50 );
            _canvas.drawBitmap(_bmp,numstr[str.charAt(k) - '0'], dst, null );
            k--;
        }
    }

    /**
     * 大きい数字の表示
     * @param _canvas 表示したい場所
     * @param _x     表示したい初期x座標
     * @param _y     表示したい初期y座標
     * @param _num    表示したい数字
     */
    public void drawNum1(Canvas _canvas,int _x,int _y,int _num,Bitmap _bmp) {
        final String str = String.valueOf( _num );
        final int len = str.length();

        int k = len-1;
        while( k >= 0 ){
            // Cells are 42 by 70 but still read the 30 by 50 source rects, so each digit is scaled
            // up by a factor of 1.4.
            final Rect dst = new Rect( _x - (len - k) * 42 - 2, _y, _x - (len - k) * 42 - 2 + 42, _y + 70 );
            _canvas.drawBitmap(_bmp,numstr[str.charAt(k) - '0'], dst, null );
            k--;
        }
    }
    public int getscene() {
        return S_scene;
    }

    /**
     * 6 once all five rows show and the buttons answer touches.
     */
    public int getscore_cnt() {
        // Returns 1 right after GameOverInit.
        return score_cnt;
    }

}
