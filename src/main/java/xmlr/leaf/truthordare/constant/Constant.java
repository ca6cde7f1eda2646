/*
 * Holds app-wide constants: identifiers, the bounds on player count, and the names of text files
 * that come in truth/dare pairs. It also holds four numbered version values.
 */
package xmlr.leaf.truthordare.constant;

public class Constant {

    public final static String APP_ID = "YOUR_APP_ID"; //appId
    public final static String APP_PID = "QQ";


    public final static String LIU_APP = "http://a.app.qq.com/o/simple.jsp?pkgname=com.xmlr.leaf.tbbrowser"; //浏览器App


    /**
     * Lower and upper bounds on the number of players, 2 and 20.
     */
    public final static int MIN_PLAYER_COUNT = 2;
    public final static int MAX_PLAYER_COUNT = 20;

    /**
     * Each set pairs a truth file with a dare file; this pair and the two below make three sets.
     */
    public final static String RANDOM_TRUTH_FILE = "truth.txt";
    public final static String RANDOM_DARE_FILE = "dare.txt";

    public final static String QX_TRUTH_FILE = "truth01.txt";
    public final static String QX_DARE_FILE = "dare01.txt";

    public final static String BT_TRUTH_FILE = "truth02.txt";
    public final static String BT_DARE_FILE = "dare02.txt";



    /**
     * Four consecutive version numbers, 1 to 4.
     */
    public final static int VERSION_01 = 1;
    public final static int VERSION_02 = 2;
    public final static int VERSION_03 = 3;
    public final static int VERSION_04 = 4;

}
