package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: shows the game's view, and runs its frame loop and the accelerometer while resumed.
 */
public class MainActivity extends Activity {
    MainView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new MainView(this);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensor.Inst().onResume(this);
        view.resume();
    }

    @Override
    protected void onPause() {
        view.pause();
        sensor.Inst().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        view.mus.AllRelease();
        super.onDestroy();
    }
}
