/*
 * Runs the title screen: the same two-layer parallax starfield as the ranking screen, a still
 * logo, an animated "start" strip and a lower image. TitleInit scatters the stars and zeroes the
 * scroll, TitlePlay advances the scroll and an animation counter each tick, and TitlePaint wraps
 * star positions and draws everything from the shared fields. TitlePaint only reads the counter
 * and offset that TitlePlay changes, so TitleInit must run before the first paint.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class TITLE
{
	/**
	 * Near-layer star count; the arrays below hold world positions and 0..99 size counters.
	 */
	private static final int HOSI = 150;

	private float[] haikei_scl_x1 = new float[HOSI];
	private float[] haikei_scl_y1 = new float[HOSI];
	private int[] haikei_cnt1 = new int[HOSI];

	/**
	 * Far-layer count; UTYU_HANI 1 leaves the 0..99 counter as the full half-width.
	 */
	private static final int UTYU = 50;
	private static final int UTYU_HANI = 1;

	private float[] haikei_scl_x2 = new float[UTYU];
	private float[] haikei_scl_y2 = new float[UTYU];
	private int[] haikei_cnt2 = new int[UTYU];

	/**
	 * Picks bmp[16]..bmp[20] for each far sprite; haikei_utyu_x/y is the shared scroll offset.
	 */
	private int[] haikei_hosi_flg = new int[UTYU];
	private float haikei_utyu_x;
	private float haikei_utyu_y;
	private static final int BYOGA = 80;
	private static Random rand = new Random();
	private int haikei_flg = 0;

	private float haikei_utyu_vecx;
	private float haikei_utyu_vecy;
	/**
	 * Runs 0..23 and selects the start-strip frame.
	 */
	private int title_mozi_cnt = 0;

	/**
	 * Positions start in x -1000..1499 and y -1000..1199, the window TitlePaint wraps to.
	 */
	public void TitleInit()
	{
		int i;

		haikei_flg = 0;
		if( haikei_flg == 0 ){
			for( i = HOSI -1; i > 0; i-- ){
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
		haikei_utyu_x = 0.f;
		haikei_utyu_y = 0.f;

	}

	/**
	 * Called once per tick before painting.
	 */
	public void TitlePlay()
	{
		haikei_utyu_x += 5.f;
		haikei_utyu_y -= 5.f;

		// The counter wraps after 24 ticks; divided by 4 it gives frames 0..5, each held four
		// ticks, so a count of 13 shows frame 3 at source x 1500..2000.
		if(title_mozi_cnt < 23) title_mozi_cnt++;
		else title_mozi_cnt = 0;

	}

	/**
	 * bmp must contain indexes 6, 7, 13, 16..20 and 48.
	 */
	public void TitlePaint(Paint paint, Canvas back, Bitmap bmp[])
	{
		int i;

		back.drawColor(Color.BLACK);

		// The far layer scrolls at a quarter of the offset and is drawn before the near layer so
		// it sits behind.
		for( i = UTYU -1; i > 0; i-- ){
			/* 背景 */

			if( haikei_scl_x2[i] < -1000 + haikei_utyu_x / 4 ) haikei_scl_x2[i] = 1500 + haikei_utyu_x / 4;
			// Each position wraps within a 2500 px by 2200 px window that follows the scroll, so
			// the field never runs out.
			if( haikei_scl_x2[i] > 1500 + haikei_utyu_x / 4 ) haikei_scl_x2[i] = -1000 + haikei_utyu_x / 4;

			if( haikei_scl_y2[i] < -1000 + haikei_utyu_y / 4 ) haikei_scl_y2[i] = 1200 + haikei_utyu_y / 4;
			if( haikei_scl_y2[i] > 1200 + haikei_utyu_y / 4 ) haikei_scl_y2[i] = -1000 + haikei_utyu_y / 4;

			// Draw only sprites whose screen position is within 80 px beyond the 0..1250 by 0..740
			// area.
			if( haikei_scl_x2[i] - haikei_utyu_x / 4 > - BYOGA  && haikei_scl_x2[i] - haikei_utyu_x / 4 < 1200 + BYOGA + 50 )
				if( haikei_scl_y2[i] - haikei_utyu_y / 4 > - BYOGA && haikei_scl_y2[i] - haikei_utyu_y / 4 < 700 + BYOGA + 40 ){
					switch(haikei_hosi_flg[i]){
						case 0:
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

		// The near layer moves at half the offset, twice the far layer's speed.
		for( i = HOSI -1; i > 0; i-- ){
			/* 背景 */

			if( haikei_scl_x1[i] < -1000 + haikei_utyu_x / 2 ) haikei_scl_x1[i] = 1500 + haikei_utyu_x / 2;
			if( haikei_scl_x1[i] > 1500 + haikei_utyu_x / 2 ) haikei_scl_x1[i] = -1000 + haikei_utyu_x / 2;

			if( haikei_scl_y1[i] < -1000 + haikei_utyu_y / 2 ) haikei_scl_y1[i] = 1200 + haikei_utyu_y / 2;
			if( haikei_scl_y1[i] > 1200 + haikei_utyu_y / 2 ) haikei_scl_y1[i] = -1000 + haikei_utyu_y / 2;

			// The same visibility margin applies; each star is a square up to 8 px wide taken from
			// a 10x10 corner of bmp[13].
			if( haikei_scl_x1[i] - haikei_utyu_x / 2 > - BYOGA && haikei_scl_x1[i] - haikei_utyu_x / 2 < 1200 + BYOGA + 50 )
				if( haikei_scl_y1[i] - haikei_utyu_y / 2 > - BYOGA && haikei_scl_y1[i] - haikei_utyu_y / 2 < 700 + BYOGA + 40 ){
					back.drawBitmap( bmp[13], new Rect( 0, 0, 10, 10 ),
							new Rect( (int)haikei_scl_x1[i] - haikei_cnt1[i] / 20 - (int)haikei_utyu_x / 2,
									(int)haikei_scl_y1[i] - haikei_cnt1[i] / 20 - (int)haikei_utyu_y / 2,
									(int)haikei_scl_x1[i] + haikei_cnt1[i] / 20 - (int)haikei_utyu_x / 2,
									(int)haikei_scl_y1[i] + haikei_cnt1[i] / 20 - (int)haikei_utyu_y / 2 ), paint );
			}
		}

		// The logo is drawn at natural size after both starfields so it covers them.
		back.drawBitmap(bmp[7],50.0f,50.0f,null);

		//start
		back.drawBitmap(bmp[6],new Rect(500*(title_mozi_cnt/4),0,500*(title_mozi_cnt/4)+500,100),new Rect(625,550,1125,650),paint);

		// Drawn last, at natural size, at (50,650).
		back.drawBitmap(bmp[48],50.0f,650.0f,null);
	}

}
