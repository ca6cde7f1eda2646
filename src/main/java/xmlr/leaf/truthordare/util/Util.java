/*
 * Reads bundled text files from the app's assets line by line, either returning the raw lines or
 * turning each line into one question entity and saving the batch. Every copy method takes the
 * same steps: it opens the asset named by a Constant field, wraps each line in a new entity of one
 * question class with the type "Dare" or "Truth", closes the stream, and then passes the whole
 * list to that class's saveInTx. The six copy methods differ only in the asset name, the entity
 * class and the type string, so a change to the parsing has to be repeated in each one. Nothing
 * here checks for an earlier copy before saving.
 */
package xmlr.leaf.truthordare.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import xmlr.leaf.truthordare.constant.Constant;
import xmlr.leaf.truthordare.entity.AllDareQuestion;
import xmlr.leaf.truthordare.entity.AllTruthQuestion;
import xmlr.leaf.truthordare.entity.BTDareQuestion;
import xmlr.leaf.truthordare.entity.BTTruthQuestion;
import xmlr.leaf.truthordare.entity.QXDareQuestion;
import xmlr.leaf.truthordare.entity.QXTruthQuestion;

/**
 * Holds only static helpers and no state, so the methods need no instance and no particular call
 * order.
 */
public class Util {

    //读取assets下的txt，返回读取结果的ArrayList<String>
    public static ArrayList<String> readFileOnLine(Context context, String fileName)
            throws IOException{
        // AssetManager.open throws IOException when fileName is not found in assets, and that
        // exception goes to the caller before any list is built.
        InputStream fis = context.getAssets().open(fileName);
        ArrayList<String> list = new ArrayList<>();
        // No charset is given, so the bytes are decoded with the platform default charset, and the
        // asset text has to be in that encoding.
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        // readLine removes the \n, \r or \r\n ending and returns null only at the end of the
        // stream. Blank lines come back as "" and are kept: "a\n\nb" gives ["a", "", "b"], and an
        // empty file gives an empty list.
        while((strLine = bufReader.readLine()) != null){
            // Echoes every line to standard output as it is read; println adds a second line break
            // after the appended \n.
            System.out.println(strLine + "\n");
            list.add(strLine);
        }
        //返回解析结果：
        fis.close();
        // The lines stay in file order, with duplicates kept and no trimming.
        return list;
    }
    //复制assets下的txt文件到数据库
    public static void copyAllDare(Context context) throws IOException {
        // A missing Constant.RANDOM_DARE_FILE asset throws here, before anything is saved.
        InputStream fis = context.getAssets().open(Constant.RANDOM_DARE_FILE);
        ArrayList<AllDareQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        // Each line becomes one AllDareQuestion, blank lines included, so a 50-line file gives 50
        // entities in file order.
        while((strLine = bufReader.readLine()) != null){
            AllDareQuestion aq = new AllDareQuestion();
            aq.setContent(strLine);
            // Every entity built from this file gets the fixed type "Dare".
            aq.setType("Dare");
            list.add(aq);
        }
        fis.close();
        // Saving happens only after the whole file has been read and closed, so an IOException
        // partway through the read means this call saves nothing.
        AllDareQuestion.saveInTx(list);
    }
    public static void copyQXDare(Context context) throws IOException {
        // Same steps as copyAllDare, but with Constant.QX_DARE_FILE and QXDareQuestion, each
        // tagged "Dare".
        InputStream fis = context.getAssets().open(Constant.QX_DARE_FILE);
        ArrayList<QXDareQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        while((strLine = bufReader.readLine()) != null){
            QXDareQuestion aq = new QXDareQuestion();
            aq.setContent(strLine);
            aq.setType("Dare");
            list.add(aq);
        }
        fis.close();
        // The list is saved in one call, only after the read has finished without an exception.
        QXDareQuestion.saveInTx(list);
    }
    public static void copyBTDare(Context context) throws IOException {
        // Same steps as copyAllDare, but with Constant.BT_DARE_FILE and BTDareQuestion, each
        // tagged "Dare".
        InputStream fis = context.getAssets().open(Constant.BT_DARE_FILE);
        ArrayList<BTDareQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        while((strLine = bufReader.readLine()) != null){
            BTDareQuestion aq = new BTDareQuestion();
            aq.setContent(strLine);
            aq.setType("Dare");
            list.add(aq);
        }
        fis.close();
        BTDareQuestion.saveInTx(list);
    }

    public static void copyAllTruth(Context context) throws IOException {
        // Truth counterpart of copyAllDare: reads Constant.RANDOM_TRUTH_FILE and tags each
        // AllTruthQuestion "Truth".
        InputStream fis = context.getAssets().open(Constant.RANDOM_TRUTH_FILE);
        ArrayList<AllTruthQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        while((strLine = bufReader.readLine()) != null){
            AllTruthQuestion aq = new AllTruthQuestion();
            aq.setContent(strLine);
            aq.setType("Truth");
            list.add(aq);
        }
        fis.close();
        AllTruthQuestion.saveInTx(list);
    }
    public static void copyQXTruth(Context context) throws IOException {
        // Same steps as copyAllTruth, but with Constant.QX_TRUTH_FILE and QXTruthQuestion, each
        // tagged "Truth".
        InputStream fis = context.getAssets().open(Constant.QX_TRUTH_FILE);
        ArrayList<QXTruthQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        while((strLine = bufReader.readLine()) != null){
            QXTruthQuestion aq = new QXTruthQuestion();
            aq.setContent(strLine);
            aq.setType("Truth");
            list.add(aq);
        }
        fis.close();
        QXTruthQuestion.saveInTx(list);
    }
    public static void copyBTTruth(Context context) throws IOException {
        // Same steps as copyAllTruth, but with Constant.BT_TRUTH_FILE and BTTruthQuestion, each
        // tagged "Truth".
        InputStream fis = context.getAssets().open(Constant.BT_TRUTH_FILE);
        ArrayList<BTTruthQuestion> list = new ArrayList<>();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
        String strLine = null;
        while((strLine = bufReader.readLine()) != null){
            BTTruthQuestion aq = new BTTruthQuestion();
            aq.setContent(strLine);
            aq.setType("Truth");
            list.add(aq);
        }
        fis.close();
        BTTruthQuestion.saveInTx(list);
    }
}
