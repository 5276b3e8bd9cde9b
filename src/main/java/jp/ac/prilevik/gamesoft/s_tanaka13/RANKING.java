/*
 * Renders the ranking screen: a two-layer scrolling starfield, five rows of rank number and score
 * drawn from digit sprite sheets, and a button whose highlight follows the touch point.
 * RankingLoad must run first because it scatters the stars, zeroes the scroll offset and builds
 * the numstr digit rectangles that drawNum indexes. After that, each tick Ranking advances the
 * shared scroll offset and updates the selection state, and RankingPaint reads both. RankingPaint
 * also wraps star positions, so painting changes state as well as drawing it.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class RANKING
{
	/**
	 * Small-star layer: haikei_scl_x1/y1 hold each star's position before scrolling, and
	 * haikei_cnt1 is a 0..99 size counter, divided by 20 when drawn to give a half-width of 0..4
	 * px.
	 */
	private static final int HOSI = 150;

	private float[] haikei_scl_x1 = new float[HOSI];
	private float[] haikei_scl_y1 = new float[HOSI];
	private int[] haikei_cnt1 = new int[HOSI];

	/**
	 * Large-sprite layer; UTYU_HANI divides haikei_cnt2 to give the half-width, so with 1 a
	 * counter of 99 draws a 198 px square.
	 */
	private static final int UTYU = 50;
	private static final int UTYU_HANI = 1;

	private float[] haikei_scl_x2 = new float[UTYU];
	private float[] haikei_scl_y2 = new float[UTYU];
	private int[] haikei_cnt2 = new int[UTYU];

	/**
	 * haikei_hosi_flg (0..4) picks which of bmp[16]..bmp[20] each large sprite uses;
	 * haikei_utyu_x/y is the scroll offset shared by both layers.
	 */
	private int[] haikei_hosi_flg = new int[UTYU];
	private float haikei_utyu_x;
	private float haikei_utyu_y;
	private static final int BYOGA = 80;
	private static Random rand = new Random();
	private int haikei_flg = 0;

	/**
	 * Source rectangle of each digit in a 30x50-per-digit strip, filled by RankingLoad; digit 7
	 * maps to x 210..240.
	 */
	Rect numstr[] = new Rect[10];

	/**
	 * Only mozi_cnt[0] is used: 0 or 1 picks the button frame drawn in RankingPaint.
	 */
	private int[] mozi_cnt = new int[3];


	private int select_flg = 0;

	public void RankingLoad()
	{
		int i;

		haikei_flg = 0;
		if( haikei_flg == 0 ){
			for( i = HOSI -1; i > 0; i-- ){
				// Ranges are x -1000..1499 and y -1000..1199, the same bounds RankingPaint wraps
				// to, so stars start inside the wrap window.
				haikei_scl_x1[i] = rand.nextInt( 2500 ) - 1000;
				haikei_scl_y1[i] = rand.nextInt( 2200 ) - 1000;
				haikei_cnt1[i] = rand.nextInt( 100 );
			}
			for( i = UTYU -1; i > 0; i-- ){
				haikei_scl_x2[i] = rand.nextInt( 2500 ) - 1000;
				haikei_scl_y2[i] = rand.nextInt( 2200 ) - 1000;
				haikei_cnt2[i] = rand.nextInt( 100 );

				haikei_hosi_flg[i] = rand.nextInt( 5 );
			}
			haikei_flg = 1;
		}
		// Resetting the scroll here keeps the wrap bounds in RankingPaint aligned with the freshly
		// scattered positions.
		haikei_utyu_x = 0.f;
		haikei_utyu_y = 0.f;

		// 数字表示
		for( byte k = 0; k < 10; k++ )
			numstr[k] = new Rect( k*30, 0, k*30+30, 50 );
	}

	/**
	 * Per-tick update; p_sx/p_sy are the touch coordinates in the same space as the button's
	 * destination rectangle.
	 */
	public void Ranking(float p_sx ,float p_sy)
	{

		// The offset grows 5 per tick; the far layer moves by a quarter (1.25 px) and the near
		// layer by half (2.5 px), giving parallax.
		haikei_utyu_x += 5.f;
		haikei_utyu_y -= 5.f;


		// The hit box equals the button's destination rectangle (200,600)-(500,700), so a touch on
		// the button picks its highlighted frame.
		if(p_sx > 200 && p_sx < 500 && p_sy > 600 && p_sy < 700 ){
			select_flg = 1;
			mozi_cnt[0] = 1;
		}
		else{
			select_flg = 0;
			mozi_cnt[0] = 0;
		}

	}


	/**
	 * bmp must hold indexes 13, 16..20, 23, 35 and 39, and rank must have at least five entries.
	 */
	public void RankingPaint(Paint paint, Canvas back, Bitmap bmp[], int rank[])
	{
		int i;

		back.drawColor(Color.BLACK);

		// Far layer first, so the near stars drawn after it appear in front.
		for( i = UTYU -1; i > 0; i-- ){
			/* 背景 */

			if( haikei_scl_x2[i] < -1000 + haikei_utyu_x / 4 ) haikei_scl_x2[i] = 1500 + haikei_utyu_x / 4;
			// Wrapping keeps each sprite inside a 2500 px window that slides with the scroll; for
			// example, at a scroll of 400 a sprite below x -900 jumps to 1600.
			if( haikei_scl_x2[i] > 1500 + haikei_utyu_x / 4 ) haikei_scl_x2[i] = -1000 + haikei_utyu_x / 4;

			if( haikei_scl_y2[i] < -1000 + haikei_utyu_y / 4 ) haikei_scl_y2[i] = 1200 + haikei_utyu_y / 4;
			if( haikei_scl_y2[i] > 1200 + haikei_utyu_y / 4 ) haikei_scl_y2[i] = -1000 + haikei_utyu_y / 4;

			// Draw only when the screen-space position lies between -80 and 1330 horizontally and
			// -80 and 820 vertically, so sprites partly off the edges still show.
			if( haikei_scl_x2[i] - haikei_utyu_x / 4 > - BYOGA  && haikei_scl_x2[i] - haikei_utyu_x / 4 < 1200 + BYOGA + 50 )
				if( haikei_scl_y2[i] - haikei_utyu_y / 4 > - BYOGA && haikei_scl_y2[i] - haikei_utyu_y / 4 < 700 + BYOGA + 40 ){
					switch(haikei_hosi_flg[i]){
						case 0:
							// The destination is a square centred on the screen position; (int)
							// binds before /, so the scroll is truncated and then integer-divided
							// by 4.
							back.drawBitmap( bmp[16], new Rect( 0, 0, 100, 100 ),
									new Rect( (int)haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4,
											(int)haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4 ), paint );
							break;
						case 1:
							back.drawBitmap( bmp[17], new Rect( 0, 0, 100, 100 ),
									new Rect( (int)haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4,
											(int)haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4 ), paint );
							break;
						case 2:
							back.drawBitmap( bmp[18], new Rect( 0, 0, 100, 100 ),
									new Rect( (int)haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4,
											(int)haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4 ), paint );
							break;
						case 3:
							back.drawBitmap( bmp[19], new Rect( 0, 0, 100, 100 ),
									new Rect((int)haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4,
											(int)haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4 ), paint );
							break;
						case 4:
							back.drawBitmap( bmp[20], new Rect( 0, 0, 100, 100 ),
									new Rect( (int)haikei_scl_x2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] - haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4,
											(int)haikei_scl_x2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_x / 4,
											(int)haikei_scl_y2[i] + haikei_cnt2[i] / UTYU_HANI - (int)haikei_utyu_y / 4 ), paint );
							break;
					}
			}
		}

		// The near layer scrolls at half the offset and is drawn from a 10x10 corner of bmp[13].
		for( i = HOSI -1; i > 0; i-- ){
			/* 背景 */

			if( haikei_scl_x1[i] < -1000 + haikei_utyu_x / 2 ) haikei_scl_x1[i] = 1500 + haikei_utyu_x / 2;
			if( haikei_scl_x1[i] > 1500 + haikei_utyu_x / 2 ) haikei_scl_x1[i] = -1000 + haikei_utyu_x / 2;

			if( haikei_scl_y1[i] < -1000 + haikei_utyu_y / 2 ) haikei_scl_y1[i] = 1200 + haikei_utyu_y / 2;
			if( haikei_scl_y1[i] > 1200 + haikei_utyu_y / 2 ) haikei_scl_y1[i] = -1000 + haikei_utyu_y / 2;

			if( haikei_scl_x1[i] - haikei_utyu_x / 2 > - BYOGA && haikei_scl_x1[i] - haikei_utyu_x / 2 < 1200 + BYOGA + 50 )
				if( haikei_scl_y1[i] - haikei_utyu_y / 2 > - BYOGA && haikei_scl_y1[i] - haikei_utyu_y / 2 < 700 + BYOGA + 40 ){
					back.drawBitmap( bmp[13], new Rect( 0, 0, 10, 10 ),
							new Rect( (int)haikei_scl_x1[i] - haikei_cnt1[i] / 20 - (int)haikei_utyu_x / 2,
									(int)haikei_scl_y1[i] - haikei_cnt1[i] / 20 - (int)haikei_utyu_y / 2,
									(int)haikei_scl_x1[i] + haikei_cnt1[i] / 20 - (int)haikei_utyu_x / 2,
									(int)haikei_scl_y1[i] + haikei_cnt1[i] / 20 - (int)haikei_utyu_y / 2 ), paint );
			}
		}
		// ランキング描画

		for(i= 0;i < 5 ;i++) {
			// Row i sits at y = 100*(i+1) - 50, so y 50, 150, ... 450; the rank uses bmp[39] and
			// the score uses bmp[23].
			drawNum(back, 350, (i + 1) * 100 - 50, i+1, bmp[39]);		// ランクを表記
			drawNum(back, 775, (i + 1) * 100 - 50, rank[i], bmp[23]);	// ランキングの値を表示
		}

		// Source x is 0..300 when unselected and 300..600 when selected.
		back.drawBitmap(bmp[35],new Rect(300*mozi_cnt[0],0,300*mozi_cnt[0]+300,100),new Rect(200,600,500,700),paint);

	}


	/**
	 * Right-aligns the decimal digits of _num so the last digit ends 2 px left of _x, each digit
	 * drawn 42x70; it expects a non-negative value so that every character is a digit.
	 */
	public void drawNum( Canvas _canvas, int _x, int _y, int _num, Bitmap _bmp )
	{
		String str = String.valueOf( _num );
		int len = str.length();
		for( int k = len - 1; k >= 0; k-- ){
			// For _x = 775 and _num = 123, len is 3 and the digits' left edges are 647, 689 and
			// 731.
			Rect dst = new Rect( _x - ( len -k )*42 -2, _y, _x - ( len -k )*42 -2 + 42, _y + 70 );
			// Subtracting 48 ('0') turns a digit character into its index in numstr.
			_canvas.drawBitmap( _bmp, numstr[str.charAt(k)-48], dst, null );
		}
	} // void drawNum( Canvas _canvas, int _x, int _y, int _num, Bitmap _bmp )
}
