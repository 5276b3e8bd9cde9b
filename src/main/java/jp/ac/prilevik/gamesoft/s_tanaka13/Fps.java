/*
 * Paces a game loop to a target frame rate and measures the rate achieved. Times are kept in
 * milliseconds shifted left 16 bits, which gives fractional precision. control sleeps away the
 * rest of each frame and carries any sleep overshoot into the next frame, while fpsCount counts
 * calls per second.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

public class Fps{

    public static final int FPS=30;
    public static final int FPS_FOWARD=60;
    private long oldTime;
    private long newTime;
    private long error=0;

    private long fps = FPS; //希望のFPS値
    private long idealSleep;
    //FPS実測用
    private int s_fps=0;
    private int count=0;
    private long saveTime;

    public void set(int _fps){
        // 65536000 is 1000 ms in the shifted units. An _fps of 60 gives about 16.67 ms, and 0
        // throws ArithmeticException.
        idealSleep=65536000/_fps;
    }
    public Fps() {
        newTime=System.currentTimeMillis();
        newTime=newTime<<16;
        saveTime=newTime;
        idealSleep = 1000*65536/fps;
    }

    public void control() {
        try {
            oldTime = newTime;
            newTime = System.currentTimeMillis();
            newTime=newTime<<16;
            // At 30 FPS the ideal is 2184533 units, about 33.3 ms. If 40 ms of work has already
            // passed, the value goes negative and is clamped to 2 ms.
            long sleepTime = idealSleep-(newTime - oldTime)-error;
            if(sleepTime<2*65536)sleepTime=2*65536;

            //sleep
            oldTime = newTime;
            Thread.sleep(sleepTime>>16);

            //誤差測定
            newTime = System.currentTimeMillis();
            newTime=newTime<<16;
            // This is how much longer the sleep took than requested; the next frame's sleep is
            // shortened by it.
            error = (newTime - oldTime) - sleepTime;
        }catch(Exception e){}
    }
    public int fpsCount(){
        // Call this once per frame. It returns the count for the last full second, and 0 until the
        // first second ends.
        if(newTime-saveTime>=1000*65536){
            saveTime=newTime;
            s_fps=count;
            count=0;
        }
        count++;
        return s_fps;
    }

}
