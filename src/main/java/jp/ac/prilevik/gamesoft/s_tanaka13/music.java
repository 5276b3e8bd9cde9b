/*
 * Loads the game's audio from assets when constructed: one looping MediaPlayer per background
 * track from music/BGM<i>.ogg, and one SoundPool sample per effect from music/M<i>.ogg. Indices
 * are enum ordinals, and the last constant of each enum is the count. Playback reads the ringer
 * mode, so silent or vibrate mode mutes sound. BackNo is the current track, shared by BGMPlay,
 * Play_Dec and Change_BGM. AllRelease nulls the players, so it must be the last call.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class music {
    private AudioManager Mana; //スイッチがマナーになってるかどうか

    /**
     * Up to 20 effects can sound at once.
     */
    private SoundPool SE = new SoundPool(20, AudioManager.STREAM_MUSIC, 0); //SE用
    private MediaPlayer[] BGM = new MediaPlayer[BGM_No.BACK_MUSIC_NO.ordinal()]; //BGM用

    private AssetManager aset; //アセットマネージャ
    private AssetFileDescriptor asset_fd; //アセットマネージャ用

    private int[] ID; //SE用
    private int BackNo; //再生しているBGMの番号

    public music(Context _context) {
        aset = _context.getAssets(); //読み込み
        Mana = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

        ID = new int[MU.MUSIC_MAX.ordinal()];

        // An exception stops loading at the failing asset and is only printed.
        try {
            for (int i = 0; i < BGM_No.BACK_MUSIC_NO.ordinal(); i++) {

                BGM[i] = new MediaPlayer();
                asset_fd = aset.openFd("music/BGM" + i + ".ogg");
                BGM[i].reset();
                BGM[i].setDataSource(asset_fd.getFileDescriptor(), asset_fd.getStartOffset(), asset_fd.getLength());
                BGM[i].prepare();
                asset_fd.close();
            }

            BackNo = BGM_No.BM_TITLE.ordinal();

            for (int i = 0; i < MU.MUSIC_MAX.ordinal(); i++) {
                asset_fd = aset.openFd("music/M" + i + ".ogg");
                ID[i] = SE.load(asset_fd, 1);
                asset_fd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void SEPlay(int _mu, float _Vol)
    {

        // In silent or vibrate mode the effect is dropped. Otherwise it plays once at normal rate,
        // with equal left and right volume.
        switch (Mana.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                break;
            default:
                SE.play(ID[_mu], _Vol, _Vol, 0, 0, 1f);
                break;
        }

    }


    public void BGMPlay(int _No, float _vol) {
        // BackNo is set even if the track is already playing, so Play_Dec() reports this track.
        BackNo = _No;

        if (!BGM[BackNo].isPlaying()) {
            BGM[BackNo].setLooping(true);

            // In silent or vibrate mode the track still starts, but at volume 0.
            switch (Mana.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    BGM[BackNo].setVolume(0, 0);
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    BGM[BackNo].setVolume(0, 0);
                    break;
                default:
                    BGM[BackNo].setVolume(_vol, _vol);
                    break;
            }
            BGM[BackNo].start();
        }
    }

    public boolean Play_Dec(int _No) {
        return BGM[_No].isPlaying();
    }

    public boolean Play_Dec()
    {
        return BGM[BackNo].isPlaying();
    }

    /**
     * Pauses and rewinds the current track so it restarts from the beginning later. It only
     * selects _No and does not start it.
     */
    public void Change_BGM(int _No) {
        if (BGM[BackNo].isPlaying()) {
            BGM[BackNo].pause();
            BGM[BackNo].seekTo(0);
        }
        BackNo = _No;

    }

    public void SE_Release() {
        for (int i = 0; i < MU.MUSIC_MAX.ordinal(); i++) {
            SE.unload(ID[i]);
        }
        SE.release();
    }

    public void BGM_Release() {
        for (int i= 0;i < BGM_No.BACK_MUSIC_NO.ordinal(); i++) {
            if (BGM[i].isPlaying()) {
                BGM[i].stop();
                try {
                    BGM[i].prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            BGM[i].release();
            BGM[i] = null;
        }
        // No BGM method may be called after this.
        BGM = null;
    }

    public void AllRelease() {
        BGM_Release();
        SE_Release();
    }

    /**
     * Order sets the sample file: M_BEAM is 0 and loads M0.ogg. MUSIC_MAX is the count, 5.
     */
    private enum MU {
        M_BEAM,
        M_BAKUHATU,
        M_ZIKIDAMEZI,
        Mw,
        M_enemy__shot,
        MUSIC_MAX
    }

    /**
     * BM_TITLE is 0 and loads BGM0.ogg. BACK_MUSIC_NO is the count, 3.
     */
    private enum BGM_No {
        BM_TITLE,
        BM_GAME,
        BM_GAMEOVER,
        BACK_MUSIC_NO
    }

}
