/*
 * Runs one round of a tilt-steered space shooter on a 1250 by 740 canvas: GameInit resets the
 * round, GamePlay advances it by one frame, and GamePaint draws that frame. Phone tilt read from
 * sensor builds a world scroll offset, and enemies, shots and explosions are drawn against it;
 * stars move at a half or a quarter of it for depth. Enemies grow in depth z, fire as z passes 120
 * and leave after 130. A dragged frame locks one enemy, a twin laser then destroys it, and a
 * smaller frame raises the points. Score, life, scene, laser flag and kill counts are static, so
 * all instances share them and they outlive any one instance.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class GAME {
	
	/**
	 * Tilt reading taken by GameInit; GamePlay scrolls by the difference between the current
	 * reading and this baseline, so the way the phone is held at the start counts as rest.
	 */
	private float haikei_utyu_vecx_s;//背景宇宙と携帯の傾きを合わせるために座標保存する変数
	private float haikei_utyu_vecy_s;//背景宇宙と携帯の傾きを合わせるために座標保存する変数
	/**
	 * haikei_utyu_x/y below hold the built-up world scroll offset, which is subtracted from world
	 * positions before testing or drawing them.
	 */
	private float haikei_utyu_vecx;//宇宙背景移動に使う変数
	private float haikei_utyu_vecy;//宇宙背景移動に使う変数
	private float haikei_utyu_x;//宇宙背景移動に使う変数
	private float haikei_utyu_y;//宇宙背景移動に使う変数
	
	/**
	 * score_flg is the bounce state of the score display (0 idle, 1 rising, 2 falling), and
	 * score_vecy is its lift in pixels.
	 */
	private int score_flg = 0;
	private int score_vecy=0;
	/**
	 * Depth speed multiplier for enemies, recomputed from kills in GamePlay.
	 */
	private float e_vecZ = 1;
	
	/**
	 * Source rects for the digits 0 to 9 in a strip of 30 by 50 cells, filled by GameInit and read
	 * by drawNum.
	 */
	Rect[] numstr = new Rect[10];
	
	//シーンの管理(ゲームスタートかリプレイか)
	private static int S_scene = 3;

	private static final int UTYU = 50;
	private static final int HOSI = 150;
	private static final int INSEKI = 15;
	/**
	 * Culling margin: an item is drawn only if its screen point lies between -80 and the canvas
	 * size plus 80, which is 1330 by 820.
	 */
	private static final int BYOGA = 80;
	/**
	 * Each side of the lock frame is clamped to this many pixels.
	 */
	private static final int ROCK = 400;//自機が落下するのに合わせてロックする判定の枠
	private static final int ENEMY = 4;//敵の数
	private static final int ALERT_BYOGA = 50;//敵の居場所を示すUIの画像
	private static final int BEAMpaint = 10;//レーザーの画像
	
	private static final int S_GAMEOVERLOAD=6;
	
	private static int unrock_flg = 0;//ターゲットロック用のフラグ
	
	//プレイ感覚
	private int sikakux1;
	/**
	 * sikaku* hold the lock frame on screen, normalised so x1 <= x2 and y1 <= y2, and rebuilt on
	 * each GamePlay call.
	 */
	private int sikakux2;
	private int sikakuy1;
	private int sikakuy2;
	/**
	 * 0 means no lock sound is pending, 1 means a lock was just found, and 2 means the sound has
	 * played.
	 */
	private int rock_mus = 0;//ターゲットロックの音を鳴らすための変数
	private static int enemy_break_cnt = 0;//撃破した敵の数をカウント（どんどん敵のスピードを上げる）
	
	/**
	 * Divides the half size of the far stars.
	 */
	private static final int UTYU_HANI = 1;
	private static final int ENEMY_HANI = 20;
	private static final float ALERT_HANI = 22.5f;
	
	private static int score = 0;
	/**
	 * Multiplier for the next kill, set from the frame-size tier only while no lock is held.
	 */
	private static float score_plus = 0;
	
	private static int rock_cnt = 0;//ターゲットロックの判断に必要な変数
	private float beamX1 = 0;//レーザーx,y座標1,2
	/**
	 * Idle launch points of the two laser halves: the bottom-left and bottom-right canvas corners,
	 * in world coordinates.
	 */
	private float beamY1 = 740;
	private float beamX2 = 1250;
	private float beamY2 = 740;
	/**
	 * Starts at 200 and drops 20 per frame; a kill lands once it reaches the target's z.
	 */
	private float beamZ;//レーザーの奥行
	private float rad1;//ラジアン
	private float rad2;//ラジアン
	private float distance1;//２つのレーザーから敵までの距離
	private float distance2;
	private float beam_vec_x1;//レーザーのベクトル
	private float beam_vec_x2;
	private float beam_vec_y1;
	private float beam_vec_y2;
	/**
	 * After a hit, 10 frames of horizontal shake of plus or minus 10 px are added to most drawn
	 * items.
	 */
	private int tremble_cnt = 0;//自機が壊された時の手ぶれに必要な変数
	private int tremble_flg = 0;
	private int tremble_vec = 0;
	
	private static int scl_flg = 0;//ロック枠の大きさの段階。bmpの選択とスコア倍率に使う
	/**
	 * Kills per frame tier, reported by the getscl_cnt getters.
	 */
	private static int scl_cnt0 = 0;
	private static int scl_cnt1 = 0;
	private static int scl_cnt2 = 0;
	private static int scl_cnt3 = 0;
	
	//乱数
	private static Random rand = new Random();
	
	//敵
	private float[] enemyX1 = new float[ENEMY];
	/**
	 * Per-enemy arrays indexed 0 to 3. e_flg is 1 while alive and 0 while waiting to respawn;
	 * enemyZ is depth, and the sprite's half size is z-20.
	 */
	private float[] enemyY1 = new float[ENEMY];
	private int[] e_flg = new int[ENEMY];
	private float[] enemyZ = new float[ENEMY];
	private float[] e_beamX = new float[ENEMY];
	private float[] e_beamY = new float[ENEMY];
	/**
	 * Enemy shot state: 0 none, 1 just fired, 2 sound pending, 3 in flight.
	 */
	private int[] e_beam_flg = new int[ENEMY];
	private float[] e_beamZ = new float[ENEMY];
	private float[] e_bakuhatuX = new float[ENEMY];
	private float[] e_bakuhatuY = new float[ENEMY];
	private float[] e_bakuhatuZ = new float[ENEMY];
	/**
	 * Explosion frame counter, running 0 to 30 while e_bakuhatu_flg is 1.
	 */
	private int[] e_bakuhatu_cnt = new int[ENEMY];
	private int[] e_bakuhatu_flg = new int[ENEMY];
	/**
	 * Animation tick from 0 to 27; divided by 7 it picks one of four 140 px frames.
	 */
	private int[] e_anime_cnt = new int[ENEMY];
	/**
	 * Points the kill gave, shown over the explosion.
	 */
	private float[] e_score = new float[ENEMY];
	
	/**
	 * It keeps its value after a kill until GamePlay finds no lock and no laser in flight, which
	 * sets it back to 0.
	 */
	private int beam_att;//レーザー対象の敵の番号
	
	//ビーム発射フラグ＆残機
	private static int S_beam_flg;//ビーム発射を知らせるフラグ
	/**
	 * GameInit sets 3, and each enemy shot that lands takes one; at 0, enemies and their shots
	 * stop advancing.
	 */
	public static int life = 3;
	
	//アラート
	private int alert_flg[] = new int[2];
	private int alert_ZMax = 0;
	/**
	 * Index of the enemy the edge arrow points to, carried over from frame to frame.
	 */
	private int alert_set = 0;
	/**
	 * Angle in radians from the canvas centre to that enemy on screen.
	 */
	private float alert_rad = 0;
	
	//隕石
	private float[] inseki_scl_x1 = new float[INSEKI];
	/**
	 * Meteor position, goal on a canvas edge, per-frame step and timer; inseki_cnt also serves as
	 * the drawn half size.
	 */
	private float[] inseki_scl_y1 = new float[INSEKI];
	private float[] inseki_scl_x2 = new float[INSEKI];
	private float[] inseki_scl_y2 = new float[INSEKI];
	private float[] inseki_scl_vecx = new float[INSEKI];
	private float[] inseki_scl_vecy = new float[INSEKI];
	private int[] inseki_cnt = new int[INSEKI];
	private float[] inseki_rad = new float[INSEKI];
	
	//背景
	private float[] haikei_scl_x1 = new float[HOSI];
	/**
	 * Near stars (HOSI) and far stars (UTYU): world positions, size counters and, for far stars,
	 * which of five sprites to use.
	 */
	private float[] haikei_scl_y1 = new float[HOSI];
	private int[] haikei_cnt1 = new int[HOSI];
	private float[] haikei_scl_x2 = new float[UTYU];
	private float[] haikei_scl_y2 = new float[UTYU];
	private int[] haikei_cnt2 = new int[UTYU];
	private int[] haikei_hosi_flg = new int[UTYU];
	private int haikei_flg = 0;

	//イニシャライズ
	public void GameInit(int r_flg[] ,int hanten_flg_x,int hanten_flg_y){
		// Resets all round state, seeds random positions and captures the tilt baseline. r_flg is
		// a one-element array, so the lock flag the caller holds is cleared as well. The hanten
		// flags choose the sign of each tilt axis and must match the ones later given to GamePlay,
		// or the baseline will not cancel.
		int i;//カウント変数
		//背景
		haikei_flg = 0;
		if(haikei_flg == 0){
			for(i=HOSI-1 ; i>0 ; i--){
					// Stars land in x -1000 to 1499 and y -1000 to 1199, the same window that the
					// wrap in GamePaint keeps them in.
					haikei_scl_x1[i] = rand.nextInt(2500)-1000;
					haikei_scl_y1[i] = rand.nextInt(2200)-1000;
					// Size counter from 0 to 99; the drawn half size is this divided by 20 for
					// near stars and by 1 for far stars.
					haikei_cnt1[i] = rand.nextInt(100);
			}
			for(i=UTYU-1 ; i>0 ; i--){
				haikei_scl_x2[i] = rand.nextInt(2500)-1000;
				haikei_scl_y2[i] = rand.nextInt(2200)-1000;
				haikei_cnt2[i] = rand.nextInt(100);
				haikei_hosi_flg[i] = rand.nextInt(5);
			}
			haikei_flg = 1;
		}		
		
		//隕石
		for(i=0 ; i<INSEKI ; i++){
			//x,y座標保存
			inseki_scl_x1[i] = 625;
			// Meteors start at the canvas centre and head for a random point on one of the four
			// edges at 80 px per frame.
			inseki_scl_y1[i] = 370;
			//スタートゴール決める
			switch(rand.nextInt(4)){
			case 0:inseki_scl_x2[i] = 0 ;inseki_scl_y2[i] = rand.nextInt(740);break;
			case 1:inseki_scl_x2[i] = 1250 ;inseki_scl_y2[i] = rand.nextInt(740);break;
			case 2:inseki_scl_x2[i] = rand.nextInt(1250) ;inseki_scl_y2[i] = 0;break;
			case 3:inseki_scl_x2[i] = rand.nextInt(1250) ;inseki_scl_y2[i] = 740;break;}
			
			//隕石のベクトル決める
			inseki_rad[i] = (float) Math.atan2((inseki_scl_y2[i] - inseki_scl_y1[i]) , (inseki_scl_x2[i] - inseki_scl_x1[i]));//角度の算出
			inseki_scl_vecx[i] = (float)Math.cos(inseki_rad[i]) * 80;
			inseki_scl_vecy[i] = (float)Math.sin(inseki_rad[i]) * 80;
			
			// The timer starts at -100 to -1 and rises 4 per frame, so a meteor flies 26 to 50
			// frames before respawning; for example, -98 needs 50 steps to reach 100.
			inseki_cnt[i] = rand.nextInt(100)-100;
		}
		
		//enemy
		for(i=0 ; i<ENEMY ; i++){
			enemyX1[i] = rand.nextInt(2500)-1000;
			enemyY1[i] = rand.nextInt(2200)-1000;
			// Enemies start behind the camera at z -30 to -1, and they are drawn only once z
			// passes 20, which at speed 1 takes 140 to 334 frames.
			enemyZ[i] = rand.nextInt(30)-30;
			e_flg[i] = 1;
			e_beam_flg[i] = 0;
			e_bakuhatu_flg[i] = 0;
		}
		
		haikei_flg = 0;
		
		rock_cnt = 0;
		
		
		//アラート
		alert_flg[0]=0;
		
		tremble_cnt = 0;
		tremble_flg = 0;
		tremble_vec = 0;
		scl_cnt0 = 0;scl_cnt1 = 0;scl_cnt2 = 0;scl_cnt3 = 0;
		score = 0;
		e_vecZ = 1;
		life  = 3;
		enemy_break_cnt = 0;
		r_flg[0] = 0;
		rock_mus = 0;
		S_beam_flg = 0;
		// The scene code reads this through getscene.
		S_scene = 5;//シーン決定コードへ受け渡し
		
		//動きの準備　携帯の可動角と背景の傾きを合わせる
		if(hanten_flg_y == 0) {haikei_utyu_vecy_s = -sensor.Inst().getX();} else {haikei_utyu_vecy_s = sensor.Inst().getX();}
		// The axes are crossed: sensor X drives vertical scroll and sensor Y drives horizontal
		// scroll.
		if(hanten_flg_x == 0) {haikei_utyu_vecx_s = sensor.Inst().getY();} else {haikei_utyu_vecx_s = -sensor.Inst().getY();}
		haikei_utyu_x = 0;
		haikei_utyu_y = 0;
		
		//数字画像の切り出し範囲
		for(byte i2 = 0;i2<10;i2++){
			// Digit n is cut from x 30n to 30n+30; for example, 7 is cut from 210 to 240.
			numstr[i2] = new Rect(30*i2, 0, 30*i2+30, 50);
		}
	}
	
	/**
	 * Advances one frame. p_s* and att_scl* are the two corners of the lock frame, and att_flg is
	 * 1 while the frame is held. beam_flg is the laser state (1 fire, 2 flying, anything else
	 * idle), g_s* is the point tested against enemy shots, and r_flg[0] is the shared lock flag.
	 * beam_flg is a copy, so its updates leave this method only through S_beam_flg and
	 * getbeam_flg.
	 */
	public void GamePlay(float p_sx,float p_sy,float att_sclx,float att_scly,int beam_flg,int att_flg,int r_flg[],int scene,music mus,int hanten_flg_x,int hanten_flg_y,float g_sx,float g_sy){
		int i;
		
		if(score > 100) {
			// Integer division raises the speed once per ten kills after the score passes 100; 25
			// kills gives 1+2 = 3.
			e_vecZ = 1 + enemy_break_cnt / 10;
		} 
		
		//動きの準備
		if(hanten_flg_y == 0) {haikei_utyu_vecy = -sensor.Inst().getX();} else {haikei_utyu_vecy = sensor.Inst().getX();}
		if(hanten_flg_x == 0) {haikei_utyu_vecx = sensor.Inst().getY();} else {haikei_utyu_vecx = -sensor.Inst().getY();}
		// Scroll keeps building while the phone is tilted away from the baseline; a difference of
		// 0.5 adds 10 px per frame on x and 12.5 px on y.
		haikei_utyu_x = haikei_utyu_x + ((haikei_utyu_vecx - haikei_utyu_vecx_s)*20);
		haikei_utyu_y = haikei_utyu_y + ((-haikei_utyu_vecy + haikei_utyu_vecy_s)*25);
		
		//四角全般
		//四角ロック
		if(p_sx < att_sclx){
			// The p_s end stays fixed and the other end is pulled in to keep 400 px. p_sx 100 with
			// att 700 gives 100 to 500; p_sx 700 with att 100 gives 300 to 700.
			sikakux1 = (int)p_sx;sikakux2 = (int)att_sclx;
			if((sikakux2-sikakux1) > ROCK) sikakux2 = sikakux1 + ROCK;
		}else{
			sikakux1 = (int)att_sclx;sikakux2 = (int)p_sx;
			if((sikakux2-sikakux1) > ROCK) sikakux1 = sikakux2 - ROCK;
		}//現れる座標だけで四角作成
		
		if(p_sy < att_scly){
			sikakuy1 = (int)p_sy;sikakuy2 = (int)att_scly;
			if((sikakuy2-sikakuy1) > ROCK) sikakuy2 = sikakuy1 + ROCK;
		}else{
			sikakuy1 = (int)att_scly;sikakuy2 = (int)p_sy;
			if((sikakuy2-sikakuy1) > ROCK) sikakuy1 = sikakuy2 - ROCK;
		}
		
		//敵の数だけ
		for(i=0 ; i<ENEMY ; i++){
			//敵を生成
			if(e_flg[i] == 0){
				// A dead enemy respawns on the next frame at z -10 to -1; any lock is dropped and
				// the lock sound is rearmed.
				enemyX1[i] = rand.nextInt(2500)-1000;
				enemyY1[i] = rand.nextInt(2200)-1000;
				enemyZ[i] = rand.nextInt(10)-10;
				e_flg[i] = 1;
				r_flg[0] = 0;
				rock_mus = 0;
			}
		}
		
		//敵の動き
		if(life > 0){
		for(i=0 ; i<ENEMY ; i++){
			if(e_flg[i] == 1 && e_bakuhatu_flg[i] == 0){//レーザー当たった敵止まる
			// At speed 1 an enemy needs 800 frames to go from z 0 to 120.
			if(enemyZ[i] < 120){
				enemyZ[i] = (float)(enemyZ[i]+0.15*e_vecZ);//ズームイン
			}else if(120 <= enemyZ[i] && enemyZ[i] < 121){
				// The jump of 2*e_vecZ leaves the 120 to 121 band at once, so one pass sets one
				// shot. A per-frame step above 1 can carry z past the band, and then no shot is
				// set.
				e_beam_flg[i] = 1;//ビーム発射
				enemyZ[i] = enemyZ[i]+2*e_vecZ;//ズームイン
			}else if(121 <= enemyZ[i] && enemyZ[i] < 130){
				// Past 121 the enemy climbs 50 px per frame off screen and is removed after z 130.
				enemyY1[i] = enemyY1[i]-50;
				enemyZ[i] = (float)(enemyZ[i]+0.2*e_vecZ);//ズームイン
			}else{
				e_flg[i] = 0;//お亡くなり
			}
			}else{}
		}}
		
		//ズームアップでスコア操作
		if(r_flg[0] == 0){
		// The tier needs both sides under a limit. A 200 by 150 frame fails the first test on
		// width but passes the 230 test, giving tier 2 and 1.5x.
		if(sikakux2-sikakux1 < 160 && sikakuy2-sikakuy1 < 160){
			scl_flg = 3;score_plus = 2;
		}else if(sikakux2-sikakux1 < 230 && sikakuy2-sikakuy1 < 230){
			scl_flg = 2;score_plus = 1.5f;
		}else if(sikakux2-sikakux1 < 300 && sikakuy2-sikakuy1 < 300){
			scl_flg = 1;score_plus = 1.2f;
		}else{
			scl_flg = 0;score_plus = 1;
		}}
		
		//ターゲットロック音
		if(rock_mus == 1){
			// Plays the lock sound once: 1 becomes 2 here, and only a kill or a respawn returns it
			// to 0.
			rock_mus = 2;
			mus.SEPlay(3,0.7f);
		}
		
		//ターゲットロック
		for(i=0 ; i<ENEMY ; i++){
			// The enemy must have z between 35 and 120, and the frame must nearly enclose its
			// screen box (half size z-20), with 20 px slack per side and 40 px at the bottom. The
			// first match found while unlocked becomes the target.
			if(e_flg[i] ==1 && att_flg == 1 && 35 < enemyZ[i] && enemyZ[i] < 120 && e_bakuhatu_flg[i] == 0 && sikakux1 < ((enemyX1[i]-enemyZ[i]) + 20 + 20 - haikei_utyu_x) && sikakux2 > ((enemyX1[i]+enemyZ[i]) - 20 - 20 - haikei_utyu_x) && sikakuy1 < ((enemyY1[i]-enemyZ[i]) + 20 + 20 - haikei_utyu_y) && sikakuy2 > ((enemyY1[i])+enemyZ[i] - 20 - 40 - haikei_utyu_y) ){
				if(r_flg[0] == 0) {r_flg[0] = 1;beam_att = i;}
				if(rock_mus == 0) {rock_mus = 1;}//ロック中の音を流す					
			}
		}
		
		//レーザー
		//レーザー撃破
		for(i=0 ; i<ENEMY ; i++){
			if(e_flg[i] == 1){
			// This tests the locked enemy, not i. Setting beam_flg to 0 means only the first pass
			// of the loop acts. The kill fires on the frame the laser depth reaches the target's
			// depth.
			if(beam_flg == 2 && beamZ <= enemyZ[beam_att]){
				mus.SEPlay(1,1.0f);
				switch(scl_flg){
				case 0:scl_cnt0++;break;
				case 1:scl_cnt1++;break;
				case 2:scl_cnt2++;break;
				case 3:scl_cnt3++;break;}
				enemy_break_cnt++;
				score_flg = 1;
				// At 1.5x a kill adds 150; the int cast drops fractions.
				score = (int)(score + 100 * score_plus);
				e_score[beam_att] = 100 * score_plus;
				e_bakuhatu_flg[beam_att] = 1;
				e_bakuhatuX[beam_att] = enemyX1[beam_att];
				e_bakuhatuY[beam_att] = enemyY1[beam_att];
				e_bakuhatuZ[beam_att] = enemyZ[beam_att];
				e_flg[beam_att] = 0;beam_flg = 0;r_flg[0] = 0;rock_mus = 0;
				S_beam_flg = beam_flg;
			}
			}else if(r_flg[0] == 0 && beam_flg == 0){
				beam_att = 0;
			}
		}

		//スコアプラス
		if(score_flg == 1){
			// The score rises 2 px per frame to 10 and drops back, a 10-frame bounce drawn by
			// GamePaint.
			if(score_vecy < 10){score_vecy = score_vecy + 2;}
			else score_flg = 2; 
		}else if(score_flg == 2){
			if(score_vecy > 0){score_vecy = score_vecy - 2;}
			else {score_flg = 0;score_vecy = 0;}
		}
		
		//隕石を動かす
		for(i=0 ; i<INSEKI ; i++){
			// Same respawn as in GameInit; the growing timer also enlarges the drawn meteor.
			if(inseki_cnt[i] < 100){
				//座標動かす
				inseki_scl_x1[i] = inseki_scl_x1[i] + inseki_scl_vecx[i];
				inseki_scl_y1[i] = inseki_scl_y1[i] + inseki_scl_vecy[i];
				//速度アップ
				inseki_cnt[i] += 4;
			}else{
				//スタートゴール決める
				switch(rand.nextInt(4)){
				case 0:inseki_scl_x2[i] = 0 ;inseki_scl_y2[i] = rand.nextInt(740);break;
				case 1:inseki_scl_x2[i] = 1250 ;inseki_scl_y2[i] = rand.nextInt(740);break;
				case 2:inseki_scl_x2[i] = rand.nextInt(1250) ;inseki_scl_y2[i] = 0;break;
				case 3:inseki_scl_x2[i] = rand.nextInt(1250) ;inseki_scl_y2[i] = 740;break;}
				//x,y座標保存
				inseki_scl_x1[i] = 625;
				inseki_scl_y1[i] = 370;
				//隕石のベクトル決める
				inseki_rad[i] = (float) Math.atan2((inseki_scl_y2[i] - inseki_scl_y1[i]) , (inseki_scl_x2[i] - inseki_scl_x1[i]));//角度の算出
				inseki_scl_vecx[i] = (float)Math.cos(inseki_rad[i]) * 80;
				inseki_scl_vecy[i] = (float)Math.sin(inseki_rad[i]) * 80;
				inseki_cnt[i] = rand.nextInt(100)-100;
			}
		}
		
		//敵ビーム
		if(life > 0){
		for(i=0 ; i<ENEMY ; i++){
			if(e_beam_flg[i] == 1){
				// The shot keeps the enemy's world point from the moment of firing; only its depth
				// grows.
				e_beamX[i] = enemyX1[i];
				e_beamY[i] = enemyY1[i];
				e_beamZ[i] = enemyZ[i];
				e_beam_flg[i] = 2;
			}else if(e_beam_flg[i] == 2){
				mus.SEPlay(4,0.8f);
				e_beam_flg[i] = 3;
			}else if(e_beam_flg[i] == 3){
				if(e_beamZ[i] < 200){
					// Grows 3 per frame up to 200; a shot launched near z 122 lands in about 26
					// frames.
					e_beamZ[i] = e_beamZ[i] + 3;
				}else {//被弾
					// A landed shot costs a life and starts the shake.
					mus.SEPlay(2,1.0f);
					tremble_flg = 1 ;
					life--;
					e_beam_flg[i] = 0;//終了
				}
			}
		}
		}
		//当たる
		for(i=0 ; i<ENEMY ; i++){
			// If the g_s point falls inside the shot's screen square (half size e_beamZ/2), the
			// shot is cancelled before it lands, so no life is lost.
			if(e_beam_flg[i] == 3 && ( e_beamX[i]-haikei_utyu_x + e_beamZ[i]/2 >  g_sx && e_beamX[i] - haikei_utyu_x - e_beamZ[i]/2 < g_sx && e_beamY[i] -haikei_utyu_y + e_beamZ[i]/2  > g_sy && e_beamY[i] -haikei_utyu_y - e_beamZ[i]/2 < g_sy) ){
				e_beam_flg[i] = 0;
			}
			
		}
		
		//レーザー移動＆撃破判定
		if(beam_flg == 1){
			// On firing, each half aims from its corner at the target's world point, and that
			// angle is kept for the whole flight.
			rad1 = (float) Math.atan2(enemyY1[beam_att] - beamY1 , enemyX1[beam_att] - beamX1 );//角度の算出
			rad2 = (float) Math.atan2(enemyY1[beam_att] - beamY2 , enemyX1[beam_att] - beamX2 );
			beam_flg =2;
			S_beam_flg = beam_flg;
		}else if(beam_flg == 2){
			// Each frame a half moves its 3D distance to the target divided by 3.2, so it slows as
			// it closes in.
			distance1 = (float) Math.sqrt((enemyX1[beam_att] - beamX1) * (enemyX1[beam_att] - beamX1) + (enemyY1[beam_att] - beamY1) * (enemyY1[beam_att] - beamY1) + (enemyZ[beam_att] - beamZ) * (enemyZ[beam_att] - beamZ)) ;
			distance2 = (float) Math.sqrt((enemyX1[beam_att] - beamX2) * (enemyX1[beam_att] - beamX2) + (enemyY1[beam_att] - beamY2) * (enemyY1[beam_att] - beamY2) + (enemyZ[beam_att] - beamZ) * (enemyZ[beam_att] - beamZ)) ;
			beam_vec_x1 = (float)Math.cos(rad1) * distance1/3.2f;
			beam_vec_y1 = (float)Math.sin(rad1) * distance1/3.2f;
			beam_vec_x2 = (float)Math.cos(rad2) * distance2/3.2f;
			beam_vec_y2 = (float)Math.sin(rad2) * distance2/3.2f;
			beamX1 = beamX1 + beam_vec_x1;
			beamY1 = beamY1 + beam_vec_y1;
			beamX2 = beamX2 + beam_vec_x2;
			beamY2 = beamY2 + beam_vec_y2;
			// From 200, the depth reaches an enemy at z 80 after six steps, and the kill test
			// fires on the following frame.
			beamZ = beamZ - 20;
		}else{
			beamZ = 200;
			// Idle halves sit on the bottom canvas corners, shifted into world coordinates.
			beamX1 = 0 + haikei_utyu_x;
			beamY1 = 740 + haikei_utyu_y;
			beamX2 = 1250 + haikei_utyu_x;
			beamY2 = 740 + haikei_utyu_y;
		}
		
		//ビームの攻撃範囲判定
		if(beamZ <= 0){beam_flg = 0;S_beam_flg = beam_flg;}
		
		//爆発エフェクトを出す
		for(i=0 ; i<ENEMY ; i++){
			if(e_bakuhatu_flg[i] == 1){
				// The explosion lasts 31 frames, and the count selects a 150 px sprite frame.
				if(e_bakuhatu_cnt[i] <30){
					e_bakuhatu_cnt[i] +=1;
				} else{
					e_bakuhatu_flg[i] = 0;
					e_bakuhatu_cnt[i] = 0;
				}
			}
		}
		
		//アニメーションカウントする
		for(i=0 ; i<ENEMY ; i++){
			if(e_flg[i] == 1){
				if(e_anime_cnt[i] <27){
					e_anime_cnt[i] +=1;
				} else{
					e_anime_cnt[i] = 0;
				}
			}else{}
		}
		
		//アラート
		for(i=0 ; i<ENEMY ; i++){
			// Moves the arrow target to any enemy in front of the camera that is deeper than the
			// current target.
			if(0 < enemyZ[i] && enemyZ[alert_set] < enemyZ[i]){alert_set = i;}
		}
		// Measured on screen from the canvas centre.
		alert_rad = (float) Math.atan2(enemyY1[alert_set] - 370 - haikei_utyu_y , enemyX1[alert_set] - 625 - haikei_utyu_x );//角度の算出
		
		//自機壊れる判定
		if(tremble_flg ==1){
			tremble_cnt += 1;
			if(tremble_cnt<=10){
				// Odd counts shift +10 and even counts -10, giving five back-and-forth swings.
				if(tremble_cnt%2==1) {tremble_vec = 10;}else{tremble_vec = -10;}
			}else{
				tremble_cnt = 0;
				tremble_flg = 0;
				tremble_vec = 0;
			}
		}
	}
	
	//全般
	public void GamePaint(Paint paint,Canvas back,Bitmap bmp[],float p_sx,float p_sy,float att_sclx,float att_scly,int beam_flg,int att_flg,int r_flg[],Bitmap SBmp){
		// Draws far stars, near stars, meteors, enemies, enemy shots, laser, explosions, target
		// marker, lock frame, score popups, meters, life, score and edge arrow, in that
		// back-to-front order. It also wraps star and enemy positions, so it changes state. bmp
		// indices pick sprites, and tremble_vec shakes the x of most items.
		int i;
		back.drawColor(Color.BLACK);
		
		//背景
		//背景2
		for(i=UTYU-1 ; i>0 ; i--){
			//背景オブジェクトループ
			if(haikei_scl_x2[i] < -1000 + haikei_utyu_x/4) haikei_scl_x2[i] = 1500 + haikei_utyu_x/4;
			if(haikei_scl_x2[i] > 1500 + haikei_utyu_x/4) haikei_scl_x2[i] = -1000 + haikei_utyu_x/4;
			if(haikei_scl_y2[i] < -1000 + haikei_utyu_y/4) haikei_scl_y2[i] = 1200 + haikei_utyu_y/4;
			if(haikei_scl_y2[i] > 1200 + haikei_utyu_y/4) haikei_scl_y2[i] = -1000 + haikei_utyu_y/4;
			//カリング条件
			if(-BYOGA < ((haikei_scl_x2[i] - haikei_utyu_x/4)) && ((haikei_scl_x2[i] - haikei_utyu_x/4)) < 1330   && -BYOGA < ((haikei_scl_y2[i] - haikei_utyu_y/4)) && ((haikei_scl_y2[i] - haikei_utyu_y/4)) < 820 ){
				//描画
				switch(haikei_hosi_flg[i]){
				// The drawn half size is haikei_cnt2 (0 to 99) divided by UTYU_HANI.
				case 0:back.drawBitmap(bmp[16], new Rect(0,0,100,100), new Rect((int)haikei_scl_x2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec , (int)haikei_scl_y2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4 , (int)haikei_scl_x2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec ,(int)haikei_scl_y2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4),paint);break;
				case 1:back.drawBitmap(bmp[17], new Rect(0,0,100,100), new Rect((int)haikei_scl_x2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec , (int)haikei_scl_y2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4 , (int)haikei_scl_x2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec ,(int)haikei_scl_y2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4),paint);break;
				case 2:back.drawBitmap(bmp[18], new Rect(0,0,100,100), new Rect((int)haikei_scl_x2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec , (int)haikei_scl_y2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4 , (int)haikei_scl_x2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec ,(int)haikei_scl_y2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4),paint);break;
				case 3:back.drawBitmap(bmp[19], new Rect(0,0,100,100), new Rect((int)haikei_scl_x2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec , (int)haikei_scl_y2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4 , (int)haikei_scl_x2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec ,(int)haikei_scl_y2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4),paint);break;
				case 4:back.drawBitmap(bmp[20], new Rect(0,0,100,100), new Rect((int)haikei_scl_x2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec , (int)haikei_scl_y2[i]-haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4 , (int)haikei_scl_x2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_x/4 + tremble_vec ,(int)haikei_scl_y2[i]+haikei_cnt2[i]/UTYU_HANI-(int)haikei_utyu_y/4),paint);break;
				default:break;}
			}
		}
		
		//背景1
		for(i=HOSI-1 ; i>0 ; i--){
			//背景オブジェクトループ
			if(haikei_scl_x1[i] < -1000 + haikei_utyu_x/2) haikei_scl_x1[i] = 1500 + haikei_utyu_x/2;
			// Near stars follow half the scroll, with a half size of 0 to 4 px.
			if(haikei_scl_x1[i] > 1500 + haikei_utyu_x/2) haikei_scl_x1[i] = -1000 + haikei_utyu_x/2;
			if(haikei_scl_y1[i] < -1000 + haikei_utyu_y/2) haikei_scl_y1[i] = 1200 + haikei_utyu_y/2;
			if(haikei_scl_y1[i] > 1200 + haikei_utyu_y/2) haikei_scl_y1[i] = -1000 + haikei_utyu_y/2;
			//カリング条件
			if(-BYOGA < ((haikei_scl_x1[i] - haikei_utyu_x/2)) && ((haikei_scl_x1[i] - haikei_utyu_x/2)) < 1330   && -BYOGA < ((haikei_scl_y1[i] - haikei_utyu_y/2)) && ((haikei_scl_y1[i] - haikei_utyu_y/2)) < 820 ){
				//描画
				back.drawBitmap(bmp[13], new Rect(0,0,10,10), new Rect((int)haikei_scl_x1[i]-haikei_cnt1[i]/20-(int)haikei_utyu_x/2 + tremble_vec , (int)haikei_scl_y1[i]-haikei_cnt1[i]/20-(int)haikei_utyu_y/2 , (int)haikei_scl_x1[i]+haikei_cnt1[i]/20-(int)haikei_utyu_x/2 + tremble_vec ,(int)haikei_scl_y1[i]+haikei_cnt1[i]/20-(int)haikei_utyu_y/2),paint);
			}
		}
		
		//隕石
		for(i=INSEKI-1 ; i>=0 ; i--){
			// inseki_cnt is the half size, so a meteor grows from a point as it flies out.
			back.drawBitmap(bmp[10],new Rect(0,0,140,140),new Rect((int)inseki_scl_x1[i]-inseki_cnt[i]+tremble_vec,(int)inseki_scl_y1[i]-inseki_cnt[i],(int)inseki_scl_x1[i]+inseki_cnt[i]+tremble_vec,(int)inseki_scl_y1[i]+inseki_cnt[i]),paint);
		}
		
		//敵機
		for(i=0 ; i<ENEMY ; i++){
			// Enemies are drawn only past z 20, where the half size z-20 becomes positive;
			// e_anime_cnt/7 picks the frame at x 0, 140, 280 or 420.
			if(e_flg[i] == 1 && e_bakuhatu_flg[i] == 0){
				//座標ループ
				if(enemyX1[i] < -4000 + haikei_utyu_x){enemyX1[i] = 6000 + haikei_utyu_x;}
				// Enemies wrap within a 10000 by 8800 window around the scroll.
				if(enemyX1[i] > 6000 + haikei_utyu_x) enemyX1[i] = -4000 + haikei_utyu_x;
				if(enemyY1[i] < -4000 + haikei_utyu_y)enemyY1[i] = 4800 + haikei_utyu_y;
				if(enemyY1[i] > 4800 + haikei_utyu_y) enemyY1[i] = -4000 + haikei_utyu_y;
				//カリング条件
				if(-BYOGA < ((enemyX1[i] - haikei_utyu_x)) && ((enemyX1[i] - haikei_utyu_x)) < 1330   && -BYOGA < ((enemyY1[i] - haikei_utyu_y)) && ((enemyY1[i] - haikei_utyu_y)) < 820 && enemyZ[i] > 20){
				//敵描画
				back.drawBitmap(bmp[1],new Rect(e_anime_cnt[i]/7*140,0,e_anime_cnt[i]/7*140+140,140),new Rect((int)enemyX1[i] - (int)enemyZ[i] + 20 - (int)haikei_utyu_x + tremble_vec, (int)enemyY1[i] - (int)enemyZ[i] + 20 - (int)haikei_utyu_y,(int)enemyX1[i] + (int)enemyZ[i] - 20 - (int)haikei_utyu_x + tremble_vec, (int)enemyY1[i] + (int)enemyZ[i] - 20 - (int)haikei_utyu_y),paint);			
				}
			}
		}
		
		//敵ビーム
		for(i=0 ; i<ENEMY ; i++){
			//カリング条件
			if(e_beam_flg[i] == 3  && ( e_beamX[i] - haikei_utyu_x > -BYOGA)&&( e_beamX[i] - haikei_utyu_x < 1330 ) && ( e_beamY[i] -haikei_utyu_y >-BYOGA  )&& ( e_beamY[i] - haikei_utyu_y  < 820 ) ){
				//敵ビーム描画
				back.drawBitmap(bmp[25],new Rect(0,0,40,40),new Rect((int)e_beamX[i]-(int)e_beamZ[i]/2 - (int)haikei_utyu_x + tremble_vec, (int)e_beamY[i] -(int)e_beamZ[i]/2 -(int)haikei_utyu_y,(int)e_beamX[i]+(int)e_beamZ[i]/2 -(int)haikei_utyu_x + tremble_vec, (int)e_beamY[i] +(int)e_beamZ[i]/2 -(int)haikei_utyu_y),paint);
			}
		}
		
		//レーザー
		if(beam_flg == 2 && beamZ > enemyZ[beam_att]){
		// The halves show only until their depth reaches the target's, with a half size of
		// distance/10 that shrinks as they close in.
		back.drawBitmap(bmp[5], new Rect(0,0,40,40), new Rect((int)beamX1 - (int)distance1/10 - (int)haikei_utyu_x + tremble_vec , (int)beamY1 - (int)distance1/10 - (int)haikei_utyu_y ,(int)beamX1 + (int)distance1/10 - (int)haikei_utyu_x + tremble_vec , (int)beamY1 + (int)distance1/10 - (int)haikei_utyu_y),paint);
		back.drawBitmap(bmp[5], new Rect(0,0,40,40), new Rect((int)beamX2 - (int)distance2/10 - (int)haikei_utyu_x + tremble_vec , (int)beamY2 - (int)distance2/10 - (int)haikei_utyu_y ,(int)beamX2 + (int)distance2/10 - (int)haikei_utyu_x + tremble_vec , (int)beamY2 + (int)distance2/10 - (int)haikei_utyu_y),paint);}
		
		//敵爆破
		for(i=0 ; i<ENEMY ; i++){
			if( e_bakuhatu_flg[i] == 1  && ( e_bakuhatuX[i]-haikei_utyu_x >-BYOGA  )&&( e_bakuhatuX[i] - haikei_utyu_x < 1330 ) && ( e_bakuhatuY[i] -haikei_utyu_y >-BYOGA )&& ( e_bakuhatuY[i] -haikei_utyu_y < 820 )   ){
				// Explosion size follows the depth at death, with half size 2z-20; frame n is cut
				// at x 150n.
				back.drawBitmap(bmp[26], new Rect(e_bakuhatu_cnt[i]*150,0,e_bakuhatu_cnt[i]*150+150,150), new Rect((int)e_bakuhatuX[i] - (int)e_bakuhatuZ[i]*2 + 20 - (int)haikei_utyu_x + tremble_vec , (int)e_bakuhatuY[i] - (int)e_bakuhatuZ[i]*2 + 20 - (int)haikei_utyu_y ,(int)e_bakuhatuX[i] + (int)e_bakuhatuZ[i]*2 - 20 - (int)haikei_utyu_x + tremble_vec , (int)e_bakuhatuY[i] + (int)e_bakuhatuZ[i]*2 - 20 - (int)haikei_utyu_y),paint);
			}
		}
		
		//レーザーターゲット表示
		if(r_flg[0] == 1){
		// The marker is the enemy box widened by 10 px on each side.
		back.drawBitmap(bmp[2], new Rect(0,0,140,140), new Rect((int)enemyX1[beam_att] - (int)enemyZ[beam_att] + 20 - 10 - (int)haikei_utyu_x + tremble_vec , (int)enemyY1[beam_att] - (int)enemyZ[beam_att] + 20 - 10 - (int)haikei_utyu_y , (int)enemyX1[beam_att] + (int)enemyZ[beam_att] - 20 + 10 - (int)haikei_utyu_x + tremble_vec, (int)enemyY1[beam_att] + (int)enemyZ[beam_att] - 20 + 10 - (int)haikei_utyu_y),paint);
		}
		
		//レーダー描画
		if(att_flg == 1){
			if(r_flg[0] == 0){
			// The frame sprite follows the tier and is swapped for the locked sprite once r_flg is
			// 1.
			switch(scl_flg){
			case 0:back.drawBitmap(bmp[3], new Rect(0,0,140,140), new Rect(sikakux1 + tremble_vec,sikakuy1, sikakux2 + tremble_vec,sikakuy2),paint);break;
			case 1:back.drawBitmap(bmp[8], new Rect(0,0,140,140), new Rect(sikakux1 + tremble_vec,sikakuy1, sikakux2 + tremble_vec,sikakuy2),paint);break;
			case 2:back.drawBitmap(bmp[9], new Rect(0,0,140,140), new Rect(sikakux1 + tremble_vec,sikakuy1, sikakux2 + tremble_vec,sikakuy2),paint);break;
			case 3:back.drawBitmap(bmp[28], new Rect(0,0,140,140), new Rect(sikakux1 + tremble_vec,sikakuy1, sikakux2 + tremble_vec,sikakuy2),paint);break;}
		}else if(r_flg[0] == 1){
			back.drawBitmap(bmp[4], new Rect(0,0,140,140), new Rect(sikakux1 + tremble_vec,sikakuy1, sikakux2 + tremble_vec,sikakuy2),paint);
		}}
		//スコア加算表示
		for(i=0 ; i<ENEMY ; i++){
			//カリング条件
			if( e_bakuhatu_flg[i] == 1  && ( e_bakuhatuX[i]-haikei_utyu_x >-BYOGA  )&&( e_bakuhatuX[i] - haikei_utyu_x < 1330 ) && ( e_bakuhatuY[i] -haikei_utyu_y >-BYOGA )&& ( e_bakuhatuY[i] -haikei_utyu_y < 820 )   ){
			// The points appear 50 px up and left of the explosion centre.
			drawNum(back, (int)e_bakuhatuX[i] - 50 - (int)haikei_utyu_x, (int)e_bakuhatuY[i] - 50 - (int)haikei_utyu_y,(int)e_score[i],bmp[23]);
			}
		}
		
		//メーター
		back.drawBitmap(bmp[14],tremble_vec+280,0,null);
		back.drawBitmap(bmp[15],tremble_vec+400,510,null);
		
		//残機
		if(life < 3){
		// Full life draws no life image; 2 lives shows bmp 11, and fewer shows bmp 12.
		if(life >= 2){
			back.drawBitmap(bmp[11], tremble_vec + 0,0,null);
		}else if(life >= 1){
			back.drawBitmap(bmp[12], tremble_vec + 0,0,null);
		}else{
			back.drawBitmap(bmp[12], tremble_vec + 0,0,null);
		}		
		}
		
		//スコア加算
		drawNum(back, 300, 10 - score_vecy, score,bmp[23]);
		
		//前方向アロー アロー回転
		if(enemyX1[alert_set] - haikei_utyu_x < 200 || enemyX1[alert_set] - haikei_utyu_x > 1050 || enemyY1[alert_set] - haikei_utyu_y < 150 || enemyY1[alert_set] - haikei_utyu_y > 590){
		Matrix matrix = new Matrix();
		// Centres the 50 px arrow, turns it to the target angle less 90 degrees about the centre,
		// then pushes it 250 px along that angle; enemies with z over 70 use bmp 32.
		matrix.postTranslate( 625-ALERT_BYOGA/2, 370-ALERT_BYOGA/2 );
		matrix.postRotate((int)((alert_rad/Math.PI*180)-90)%360		, 625, 370);
		matrix.postTranslate((float)Math.cos(alert_rad)*250,(float)Math.sin(alert_rad)*250);
			if(enemyZ[alert_set]>70){back.drawBitmap(bmp[32], matrix, paint);}else if(enemyZ[alert_set]>20){back.drawBitmap(bmp[31], matrix, paint);}
		}
	}
	//以下返す変数(シーン,アタックフラグ,ライフ数)
	public int getlife(){
		return life;
	}
	public int getscene(){
		// Stays 3 until GameInit sets 5.
		return S_scene;
	}
	public int getbeam_flg(){
		return S_beam_flg;
	}
	public int getscore(){
		return score;
	}
	public int getunrock(){
		return unrock_flg;
	}
	public float getalert_rad(){
		// Converts the arrow angle to degrees.
		return (float) ((alert_rad/Math.PI*180));
	}
	public int getenemy_break_cnt() { 
		return enemy_break_cnt;
	}
	public int getscl_cnt0() {
		return scl_cnt0;
	}
	public int getscl_cnt1() {
		return scl_cnt1;
	}
	public int getscl_cnt2() {
		return scl_cnt2;
	}
	public int getscl_cnt3() {
		return scl_cnt3;
	}
	/**
	 * Draws _num right-aligned to end at _x-2, one 30 by 50 digit per character, starting from the
	 * last. 150 at x 300 puts 0 at 268 to 298, 5 at 238 to 268, and 1 at 208 to 238. Subtracting
	 * 0x30 maps a digit character to its numstr slot, so _num must be non-negative.
	 */
	public void drawNum(Canvas _canvas, int _x, int _y,int _num,Bitmap _bmp) {
		String str = String.valueOf(_num);
		int len = str.length();
		for(int k=len-1; k>=0; k--) {
			Rect rct = new Rect(_x-(len-k)*30-2, _y, _x-(len-k)*30+30-2, _y+50);
			_canvas.drawBitmap(_bmp, numstr[str.charAt(k)-0x30],rct,null);
		}   
	}
}
