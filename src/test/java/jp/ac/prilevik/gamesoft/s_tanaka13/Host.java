package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program on this machine: MainActivity on Robolectric's phone. Each step of
 * -Dplay ("x,y" a touch, "tilt:x,y" the accelerometer, "wait:s" seconds) is followed by two
 * seconds of play, and the screen is then written to target/screens/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    @Test
    public void play() throws Exception {
        Phone phone = new Phone();
        File dir = new File("target/screens");
        dir.mkdirs();
        String[] steps = System.getProperty("play", "").trim().split("\\s+");
        for (int n = 0; n < steps.length; n++) {
            String[] step = steps[n].replaceFirst("^\\w+:", "").split(",");
            if (steps[n].startsWith("tilt:")) phone.tilt(Float.parseFloat(step[0]), Float.parseFloat(step[1]));
            else if (steps[n].startsWith("wait:")) Thread.sleep((long) (Float.parseFloat(step[0]) * 1000));
            else if (step.length == 2) phone.press(Float.parseFloat(step[0]), Float.parseFloat(step[1]));
            Thread.sleep(2000);
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + ".png"))) {
                synchronized (phone.view) { // between two frames
                    phone.view.back.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            System.out.println(n + ".png: " + steps[n] + " -> scene " + phone.view.scene);
        }
        phone.off();
    }
}
