/*
 * Animates a credits screen over a two-layer scrolling starfield. CreditLoad scatters the stars at
 * random and builds ten digit-sized source rectangles. Credit then moves a shared camera offset on
 * each call and tests a touch point against one button rectangle. CreditPaint wraps each star
 * around that camera, draws the far layer at a quarter of the camera speed and the near layer at
 * half, then draws the page chosen by credit_cnt and the button. CreditPaint reads the camera
 * offset and button state that Credit writes, and it changes star positions in place while
 * painting.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class CREDIT {
    private static final int HOSI = 150;
    /**
     * This is the margin in pixels by which a star may lie outside the visible area and still be
     * drawn.
     */
    private static final int BYOGA = 80;
    private static final int UTYU = 50;
    /**
     * UTYU_HANI divides the random ranges and the far-star sizes; at 1 it leaves them unchanged.
     */
    private static final int UTYU_HANI = 1;

    private int haikei_flg;
    private float [] haikei_scl_x1 = new float[HOSI];
    private float [] haikei_scl_y1 = new float[HOSI];
    private int [] haikei_cnt1 = new int[HOSI];
    private float [] haikei_scl_x2 = new float[UTYU];
    private float [] haikei_scl_y2 = new float[UTYU];
    private int [] haikei_cnt2 = new int[UTYU];
    private int [] haikei_hosi_flg = new int[UTYU];
    /**
     * This is the camera offset, which Credit grows on every call. The far layer moves by a
     * quarter of it and the near layer by half, which gives the parallax.
     */
    private float haikei_utyu_x,haikei_utyu_y;

    private int touch_cnt;

    /**
     * Only element 0 is used. It picks the frame of the button image: 0 is normal and 1 is
     * highlighted.
     */
    private int[] mozi_cnt = new int[3];
    private static Random rand = new Random();
    private int select_flg = 0;
    Rect[] numstr = new Rect[10];

    public void CreditLoad(){
        haikei_flg=0;
        if (haikei_flg == 0) {
            for (int i = HOSI - 1; i > 0; i--) {
                // nextInt(2500)-1000 gives x in -1000..1499, and the y line gives -1000..1199.
                // This is the band CreditPaint wraps within while the offset is zero.
                haikei_scl_x1[i] = rand.nextInt((2500 / UTYU_HANI)) - 1000;
                haikei_scl_y1[i] = rand.nextInt((2200 / UTYU_HANI)) - 1000;
                haikei_cnt1[i] = rand.nextInt(100);
            }
            for (int i = UTYU - 1; i > 0; i--) {
                haikei_scl_x2[i] = rand.nextInt((2500 / UTYU_HANI)) - 1000;
                haikei_scl_y2[i] = rand.nextInt((2200 / UTYU_HANI)) - 1000;
                haikei_cnt2[i] = rand.nextInt(100);
                // This chooses which of bmp[16] to bmp[20] draws this far star.
                haikei_hosi_flg[i] = rand.nextInt(5);
            }
            haikei_flg = 1;
        }
        haikei_utyu_x=0;
        haikei_utyu_y=0;
        for(int i=0;i<10;i++){
            // Cell i spans x from i*30 to i*30+30 and is 50 high, so i=3 covers 90..120.
            numstr[i] = new Rect(i*30,0,i*30+30,50);
        }
    }
    public void Credit(float p_sx,float p_sy,int credit_cnt){

        // The camera moves 5 right and 5 up per call, so the stars drift left and down on screen.
        haikei_utyu_x+=5;
        haikei_utyu_y-=5;

        // The bounds are exclusive. The rectangle matches where CreditPaint draws the button,
        // (200,600)-(500,700).
        if(p_sx>200&&p_sx<500&&p_sy>600&&p_sy<700){
            select_flg=1;
            mozi_cnt[0]=1;
        }else{
            select_flg=0;
            mozi_cnt[0]=0;
        }
    }
    public void CreditPaint(Paint paint, Canvas back, Bitmap[] bmp,int credit_cnt) {

        back.drawColor(Color.BLACK);
        for (int i = UTYU-1; i > 0; i--) {
            // Wrapping keeps each star inside a 2500 by 2200 window that follows the camera. With
            // haikei_utyu_x at 400 the offset is 100, so a star at -950 falls below -900 and jumps
            // to 1600.
            if (haikei_scl_x2[i] < -1000 + haikei_utyu_x/4) {
                haikei_scl_x2[i] = 1500 + haikei_utyu_x/4;
            }
            if (haikei_scl_x2[i] > 1500 + haikei_utyu_x/4) {
                haikei_scl_x2[i] = -1000 + haikei_utyu_x/4;
            }
            if (haikei_scl_y2[i] < -1000 + haikei_utyu_y/4) {
                haikei_scl_y2[i] = 1200 + haikei_utyu_y/4;
            }
            if (haikei_scl_y2[i] > 1200 + haikei_utyu_y/4) {
                haikei_scl_y2[i] = -1000 + haikei_utyu_y/4;
            }
            // Screen position is world position minus the layer offset. A star is drawn only if it
            // lies within BYOGA of the 1250 by 740 area, that is x in (-80, 1330) and y in (-80,
            // 820).
            if(haikei_scl_x2[i]-haikei_utyu_x/4>-BYOGA&&
                    haikei_scl_x2[i]-haikei_utyu_x/4<1250+BYOGA&&
                    haikei_scl_y2[i]-haikei_utyu_y/4>-BYOGA&&
                    haikei_scl_y2[i]-haikei_utyu_y/4<740+BYOGA) {

                switch (haikei_hosi_flg[i]) {
                    case 0:
                        // The destination is a square of side 2*haikei_cnt2 centred on the star.
                        // The offset is cast to int before dividing, so it is truncated, unlike
                        // the float offset used in the visibility test.
                        back.drawBitmap(bmp[16], new Rect(0, 0, 100, 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4),
                                paint);
                        break;

                    case 1:
                        back.drawBitmap(bmp[17],     new Rect(0, 0, 100, 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4),
                                paint);
                        break;
                    case 2:
                        back.drawBitmap(bmp[18],     new Rect(0, 0, 100, 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4),
                                paint);
                        break;
                    case 3:
                        back.drawBitmap(bmp[19],     new Rect(0, 0, 100, 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4),
                                paint);
                        break;
                    case 4:
                        back.drawBitmap(bmp[20],     new Rect(0, 0, 100, 100),
                                new Rect((int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4,
                                        (int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_x/4,
                                        (int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI-(int)haikei_utyu_y/4),
                                paint);

                        break;
                    default:
                        break;
                }
            }
            }

        // The near layer is drawn after the far one, so it appears in front; it tracks half the
        // camera offset.
        for (int i = HOSI-1; i > 0; i--) {
            if (haikei_scl_x1[i] < -1000 + haikei_utyu_x/2) {
                haikei_scl_x1[i] = 1500 + haikei_utyu_x/2;
            }
            if (haikei_scl_x1[i] > 1500 + haikei_utyu_x/2) {
                haikei_scl_x1[i] = -1000 + haikei_utyu_x/2;
            }
            if (haikei_scl_y1[i] < -1000 + haikei_utyu_y/2) {
                haikei_scl_y1[i] = 1200 + haikei_utyu_y/2;
            }
            if (haikei_scl_y1[i] > 1200 + haikei_utyu_y/2) {
                haikei_scl_y1[i] = -1000 + haikei_utyu_y/2;
            }
            if(haikei_scl_x1[i]-haikei_utyu_x/2>-BYOGA&&
                    haikei_scl_x1[i]-haikei_utyu_x/2<1250+BYOGA&&
                    haikei_scl_y1[i]-haikei_utyu_y/2>-BYOGA&&
                    haikei_scl_y1[i]-haikei_utyu_y/2<740+BYOGA) {
                // haikei_cnt1 is 0..99, so dividing by 20 gives a half-size of 0..4. Each star is
                // a square up to 8 pixels wide, scaled from a 10 by 10 source.
                back.drawBitmap(bmp[13],     new Rect(0, 0, 10, 10),
                        new Rect((int) haikei_scl_x1[i] - haikei_cnt1[i] / 20-(int)haikei_utyu_x/2,
                                (int) haikei_scl_y1[i] - haikei_cnt1[i] / 20-(int)haikei_utyu_y/2,
                                (int) haikei_scl_x1[i] + haikei_cnt1[i] / 20-(int)haikei_utyu_x/2,
                                (int) haikei_scl_y1[i] + haikei_cnt1[i] / 20-(int)haikei_utyu_y/2),
                        paint);
            }
        }

        // credit_cnt selects the page; for values other than 0 to 3 only the starfield and the
        // button are drawn.
        if(credit_cnt==0){
            back.drawBitmap(bmp[43],600,500,paint);
            back.drawBitmap(bmp[47],425,170,paint);
        }
        if(credit_cnt==1){
            back.drawBitmap(bmp[44],600,500,paint);
            // The 140 by 140 source is scaled up to a 300 by 300 square.
            back.drawBitmap(bmp[3],new Rect(0,0,140,140),new Rect(425,170,725,470),paint);
            back.drawBitmap(bmp[46],425,170,paint);
            back.drawBitmap(bmp[47],725,470,paint);
        }
        if(credit_cnt==2){
            back.drawBitmap(bmp[1],new Rect(0,0,140,140),new Rect(525,270,625,370),paint);
            back.drawBitmap(bmp[2],new Rect(0,0,140,140),new Rect(525,270,625,370),paint);
            back.drawBitmap(bmp[4],new Rect(0,0,140,140),new Rect(425,170,725,470),paint);
            back.drawBitmap(bmp[45],600,500,paint);
        }
        if(credit_cnt==3){
            back.drawBitmap(bmp[34],new Rect(0,0,350,100),new Rect(450,20,800,120),paint);
            back.drawBitmap(bmp[38],new Rect(0,0,200,100),new Rect(200,150,400,250),paint);
            back.drawBitmap(bmp[37],new Rect(0,0,300,100),new Rect(475,250,775,350),paint);
            back.drawBitmap(bmp[36],new Rect(0,0,600,100),new Rect(325,450,925,550),paint);

        }
        // Frame 0 takes source x 0..300 and frame 1 takes 300..600, so the highlighted look shows
        // while the touch point is inside the button.
        back.drawBitmap(bmp[35],new Rect(mozi_cnt[0]*300,0,mozi_cnt[0]*300+300,100),new Rect(200,600,500,700),paint);


    }
}
