/*
 * Keeps five integer scores in a private app file, one decimal value per line. save writes the
 * first five entries of an array and scoreLoad reads them back into an array. Reset overwrites the
 * file with five zeros, so later loads read zeros.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.content.Context;

import java.io.FileNotFoundException;

public class FILE {
    private Context context;

    public FILE(Context _con){
        context = _con;
    }

    /**
     * _score needs at least five elements; with fewer, an out-of-bounds exception is thrown, and
     * it is not caught here.
     */
    public void save(int [] _score) {
        try {
            // MODE_PRIVATE replaces any existing file.
            java.io.FileOutputStream out = context.openFileOutput("score.txt", Context.MODE_PRIVATE);
            java.io.OutputStreamWriter osw = new java.io.OutputStreamWriter(out);
            java.io.BufferedWriter bw = new java.io.BufferedWriter(osw);
            for (int i = 0; i < 5; i++) {
                bw.write(_score[i] + "\n");
            }
            // Closing the BufferedWriter flushes the buffered text to the file.
            bw.close();
            osw.close();
            out.close();
        }catch(java.io.IOException e){
            System.out.println("Err=" + e);
        }
    }
    /**
     * _score is filled in place. If the file is missing nothing changes, and if it has fewer than
     * five lines the remaining entries keep their previous values.
     */
    public void scoreLoad(int [] _score) {
        try {
            java.io.FileInputStream in = context.openFileInput("score.txt");
            java.io.BufferedReader to = new java.io.BufferedReader(new java.io.InputStreamReader(in, "UTF-8"));

            for (int i = 0; i < 5; i++) {
                String Tmp; //読み込み時のバッファ
                Tmp = to.readLine();
                if (Tmp == null) {
                    break;
                }
                // A line that is not a decimal integer throws NumberFormatException, which the
                // catches below do not handle.
                _score[i] = Integer.valueOf(Tmp);
            }
            to.close();
            in.close();
        } catch (FileNotFoundException e) {

        } catch (java.io.IOException e) {
        }
    }
    public void Reset(){
        try{
            java.io.FileOutputStream out = context.openFileOutput("score.txt", Context.MODE_PRIVATE);
            java.io.OutputStreamWriter osw = new java.io.OutputStreamWriter(out);
            java.io.BufferedWriter bw = new java.io.BufferedWriter(osw);
            for (int i = 0; i < 5; i++) {
                bw.write("0" + "\n");
            }
            bw.close();
            osw.close();
            out.close();

        }catch(java.io.IOException e){
            System.out.println("Err=" + e);
        }
    }
}
