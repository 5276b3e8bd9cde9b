/*
 * Runs an options screen: a drifting two-layer star background plus touch buttons that switch a
 * horizontal and a vertical flip flag on or off. OptionLoad is meant to run first; it seeds star
 * positions, sizes and images, resets the scroll offset and syncs button highlights with the
 * flags. Option takes each touch point, moves the scroll offset and updates the flags and the
 * highlight indices in mozi_cnt. OptionPaint reads all of that state, and also moves stars that
 * leave the wrap window, before drawing. Other code reads the flags through gethantenx and
 * gethanteny.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class OPTION {

	/**
	 * Number of small-star slots; UTYU is the number of large-sprite slots, BYOGA is the
	 * off-screen margin used for culling, and UTYU_HANI scales the spawn ranges and sprite sizes
	 * (1 leaves them unscaled).
	 */
	private static final int HOSI = 150;
	private static final int UTYU = 50;
	private static final int BYOGA = 80;
	private static final int UTYU_HANI = 1;
	/**
	 * Static, so every OPTION instance draws from the same generator.
	 */
	private static Random rand = new Random();

	/**
	 * Scroll offset that Option moves by +5 in x and -5 in y per call; the large layer uses a
	 * quarter of it and the small stars half, so the two layers drift at different speeds.
	 */
	private float haikei_utyu_x;
	private float haikei_utyu_y;

	private float[] haikei_scl_x1 = new float[HOSI];
	private float[] haikei_scl_y1 = new float[HOSI];
	/**
	 * Random 0..99 size value; OptionPaint divides it by 20, giving a small-star half-width of
	 * 0..4 pixels.
	 */
	private int[] haikei_cnt1 = new int[HOSI];
	private float[] haikei_scl_x2 = new float[UTYU];
	private float[] haikei_scl_y2 = new float[UTYU];
	/**
	 * Random 0..99, used directly as the half-width in pixels of each large sprite.
	 */
	private int[] haikei_cnt2 = new int[UTYU];
	/**
	 * Random 0..4, picking bmp[16] to bmp[20] in OptionPaint.
	 */
	private int[] haikei_hosi_flg = new int[UTYU];
	/**
	 * OptionLoad sets this to 0 just before testing it, so the stars are reseeded on every load.
	 */
	private int haikei_flg = 0;
	
	/**
	 * Ten 30x50 source rectangles laid side by side; for k = 3 the rectangle spans x 90..120.
	 */
	Rect[] numstr = new Rect[10];
	
	/**
	 * Highlight indices, each 0 or 1: slot 0 is the back button, 1 and 2 the horizontal on/off
	 * pair, 3 and 4 the vertical pair; OptionPaint multiplies them by the cell width to pick a
	 * sprite column.
	 */
	private int[] mozi_cnt = new int[5];
	private int select_flg = 0;

	/**
	 * Flip flags, 0 or 1; OptionLoad does not reset them, so a choice survives reloading the
	 * screen.
	 */
	private int hanten_flg_x = 0;
	private int hanten_flg_y = 0;

	public void OptionLoad() {
		int i;
		haikei_flg = 0;
		if (haikei_flg == 0) {

			for (i = HOSI - 1; i > 0; i--) {
				// Gives x in -1000..1499 and y in -1000..1199, the same windows OptionPaint wraps
				// within.
				haikei_scl_x1[i] = rand.nextInt(2500 * UTYU_HANI) - 1000;
				haikei_scl_y1[i] = rand.nextInt(2200 * UTYU_HANI) - 1000;
				haikei_cnt1[i] = rand.nextInt(5 * UTYU_HANI * 20);
			}

			for (i = UTYU - 1; i > 0; i--) {
				haikei_scl_x2[i] = rand.nextInt(2500 * UTYU_HANI) - 1000;
				haikei_scl_y2[i] = rand.nextInt(2200 * UTYU_HANI) - 1000;
				haikei_cnt2[i] = rand.nextInt(5 * UTYU_HANI * 20);
				haikei_hosi_flg[i] = rand.nextInt(5);
			}

			haikei_flg = 1;
		
		}

		// With the flag off, the "off" button is lit; with it on, slots 1 and 2 keep whatever
		// Option last set.
		if (hanten_flg_x == 0) {
			mozi_cnt[2] = 1;
			mozi_cnt[1] = 0;
		}

		if (hanten_flg_y == 0) {
			mozi_cnt[4] = 1;
			mozi_cnt[3] = 0;
		}
		
		haikei_utyu_x = 0;
		haikei_utyu_y = 0;
		
		for (byte k = 0; k < 10; k++) {
			numstr[k] = new Rect(k * 30, 0, k * 30 + 30, 50);
		}
			
	}

	/**
	 * Each hit box is tested on its own, and the else branches overwrite select_flg, so after the
	 * call it reflects only the last box tested. The back highlight lasts only while the touch is
	 * inside its box, while a flip choice stays set until the opposite button is touched.
	 */
	public void Option(float p_sx,float p_sy) {
		
        haikei_utyu_x += 5;
        haikei_utyu_y -= 5;
          
//      【戻る】のタッチ判定  
        if ((p_sx > 200) && (p_sx < 500) && (p_sy > 600) && (p_sy < 700)) {
             select_flg = 1;
             
             mozi_cnt[0] = 1;
             
        }else {
             select_flg = 0;

             mozi_cnt[0] = 0;
        }
        
//    【反転モード】のタッチ判定 
        if ((p_sx > 300) && (p_sx < 500) && (p_sy > 150) && (p_sy < 250)) {
        select_flg = 1;
        
        mozi_cnt[1] = 1;
        mozi_cnt[2] = 0;
        
        hanten_flg_x = 1;
        	
        }else {
             select_flg = 0;

        }
        
        if ((p_sx > 700) && (p_sx < 900) && (p_sy > 150) && (p_sy < 250)) {
             select_flg = 1;
             
             mozi_cnt[2] = 1;
             mozi_cnt[1] = 0;
             hanten_flg_x = 0;
             
        }else {
             select_flg = 0;
        }
        
       
        
     //【反転モード】のタッチ判定   
        if ((p_sx > 300) && (p_sx < 500) && (p_sy > 400) && (p_sy < 500)) {
        select_flg = 1;
        
        mozi_cnt[3] = 1;
        mozi_cnt[4] = 0;
        
        hanten_flg_y = 1;
        	
        }else {
             select_flg = 0;

        }
        
        // Hit box for the vertical "off" button: it clears the flag and moves the highlight back
        // to slot 4.
        if ((p_sx > 700) && (p_sx < 900) && (p_sy > 400) && (p_sy < 500)) {
             select_flg = 1;
             
             mozi_cnt[4] = 1;
             mozi_cnt[3] = 0;
             hanten_flg_y = 0;
             
        }else {
             select_flg = 0;
        }
  
	
}

	/**
	 * Clears the frame to black, then draws the large layer, the small stars and finally the
	 * buttons, so the buttons sit on top.
	 */
	public void OptionPaint(Paint paint, Canvas back, Bitmap[] bmp) {
		
		back.drawColor(Color.BLACK);

		for (int i = UTYU - 1; i > 0; i--) {
			// Wraps each sprite into a 2500-wide window that follows a quarter of the offset; with
			// an x offset of 400 the window is 100..1600, so a sprite at x 90 is moved to 1600.
			if (haikei_scl_x2[i] < -1000 * UTYU_HANI + (haikei_utyu_x / 4))
				haikei_scl_x2[i] = 1500 * UTYU_HANI + (haikei_utyu_x / 4);
			if (haikei_scl_x2[i] > 1500 * UTYU_HANI + (haikei_utyu_x / 4))
				haikei_scl_x2[i] = -1000 * UTYU_HANI + (haikei_utyu_x / 4);

			if (haikei_scl_y2[i] < -1000 * UTYU_HANI + (haikei_utyu_y / 4))
				haikei_scl_y2[i] = 1200 * UTYU_HANI + (haikei_utyu_y / 4);
			if (haikei_scl_y2[i] > 1200 * UTYU_HANI + (haikei_utyu_y / 4))
				haikei_scl_y2[i] = -1000 * UTYU_HANI + (haikei_utyu_y / 4);

			// Draws only when the screen position (world position minus a quarter of the offset)
			// lies between -80 and 1330 in x and between -80 and 820 in y.
			if ((haikei_scl_x2[i] - (haikei_utyu_x / 4) > -BYOGA)
					&& (haikei_scl_x2[i] - (haikei_utyu_x / 4) < 1280 + 50)
					&& (haikei_scl_y2[i] - (haikei_utyu_y / 4) > -BYOGA)
					&& (haikei_scl_y2[i] - (haikei_utyu_y / 4) < 720 + 100)) {
				switch (haikei_hosi_flg[i]) {
				case 0:
					// The destination is a square of half-width haikei_cnt2 centred on the screen
					// position; the offset is cast to int before the division, so the quotient is
					// truncated.
					back.drawBitmap(bmp[16], new Rect(0, 0, 100, 100),new Rect(
							(int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4,
							(int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4), paint);
					break;
				case 1:
					back.drawBitmap(bmp[17], new Rect(0, 0, 100, 100),new Rect(
							(int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4,
							(int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4), paint);
					break;
				case 2:
					back.drawBitmap(bmp[18], new Rect(0, 0, 100, 100),new Rect(
							(int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4,
							(int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4), paint);
					break;
				case 3:
					back.drawBitmap(bmp[19], new Rect(0, 0, 100, 100),new Rect(
							(int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4,
							(int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4), paint);
					break;
				case 4:
					back.drawBitmap(bmp[20], new Rect(0, 0, 100, 100),new Rect(
							(int) haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4,
							(int) haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_x / 4,
							(int) haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int) haikei_utyu_y / 4), paint);
					break;
				default:
					break;
				}
			
			}
		}

		for (int i = HOSI - 1; i > 0; i--) {
			if (haikei_scl_x1[i] < -1000 * UTYU_HANI + (haikei_utyu_x / 2))
				haikei_scl_x1[i] = 1500 * UTYU_HANI + (haikei_utyu_x / 2);
			if (haikei_scl_x1[i] > 1500 * UTYU_HANI + (haikei_utyu_x / 2))
				haikei_scl_x1[i] = -1000 * UTYU_HANI + (haikei_utyu_x / 2);

			if (haikei_scl_y1[i] < -1000 * UTYU_HANI + (haikei_utyu_y / 2))
				haikei_scl_y1[i] = 1200 * UTYU_HANI + (haikei_utyu_y / 2);
			if (haikei_scl_y1[i] > 1200 * UTYU_HANI + (haikei_utyu_y / 2))
				haikei_scl_y1[i] = -1000 * UTYU_HANI + (haikei_utyu_y / 2);

			
			// Same culling as the large layer, but with half the offset, which makes this layer
			// drift twice as fast.
			if ((haikei_scl_x1[i] - (haikei_utyu_x / 2) > -BYOGA)
					&& (haikei_scl_x1[i] - (haikei_utyu_x / 2) < 1280 + 50)
					&& (haikei_scl_y1[i] - (haikei_utyu_y / 2) > -BYOGA)
					&& (haikei_scl_y1[i] - (haikei_utyu_y / 2) < 720 + 100))
			back.drawBitmap(bmp[13], new Rect(0, 0, 10, 10),new Rect(
					(int) haikei_scl_x1[i] - haikei_cnt1[i] / 20 - (int) haikei_utyu_x / 2,
					(int) haikei_scl_y1[i] - haikei_cnt1[i] / 20 - (int) haikei_utyu_y / 2,
					(int) haikei_scl_x1[i] + haikei_cnt1[i] / 20 - (int) haikei_utyu_x / 2,
					(int) haikei_scl_y1[i] + haikei_cnt1[i] / 20 - (int) haikei_utyu_y / 2), paint);		
			
		
		}

		// ------【反転モード】--------
		back.drawBitmap(bmp[40], new Rect(0, 0, 400, 100), new Rect(425, 50,
				825, 150), paint);

		// The source column is mozi_cnt times 200, so a value of 1 reads 200..400; the left button
		// reads the top row and the right button the row at y 100.
		back.drawBitmap(bmp[41],
				new Rect(mozi_cnt[1] * 200, 0, mozi_cnt[1] * 200 + 200, 100),
				new Rect(300, 150, 500, 250), paint);

		back.drawBitmap(bmp[41], new Rect(mozi_cnt[2] * 200, 100,
				mozi_cnt[2] * 200 + 200, 200), new Rect(700, 150, 900, 250),
				paint);

		// ------【反転モード】↓--------
		back.drawBitmap(bmp[40], new Rect(0, 100, 400, 200), new Rect(425, 300,
				825, 400), paint);

		back.drawBitmap(bmp[41],
				new Rect(mozi_cnt[3] * 200, 0, mozi_cnt[3] * 200 + 200, 100),
				new Rect(300, 400, 500, 500), paint);

		back.drawBitmap(bmp[41], new Rect(mozi_cnt[4] * 200, 100,
				mozi_cnt[4] * 200 + 200, 200), new Rect(700, 400, 900, 500),
				paint);
		// ---- 【戻る】 -------
		back.drawBitmap(bmp[35], new Rect(mozi_cnt[0] * 300, 0,
				mozi_cnt[0] * 300 + 300, 100),
				new Rect(200, 600, 500, 700), paint);

	}

	/**
	 * Returns 1 after the horizontal "on" button was touched and 0 after the "off" one.
	 */
	public int gethantenx() {
		return hanten_flg_x;
	}

	public int gethanteny() {
		return hanten_flg_y;
	}

	
}
