/*
 * Collects the app's string resources by name prefix and turns them into sorted title lists, and
 * supplies helpers for translators, emergency numbers and hex, digit and byte conversions.
 * initialize must run first: it stores the activity and reflects over the fields of R.string,
 * copying each text whose field name starts with "g_", "d_" or "p_" into one of three static maps
 * keyed by that name. The getSingleton instance then reads those maps, keeping each key with no
 * "_i_" after its first four characters as a title. The data and program title lists are cached
 * until the next initialize, while the "g_" list is rebuilt on every call.
 */
package com.google.android.epst;

import android.app.Activity;
import android.os.SystemProperties;
import android.util.Log;

import com.google.android.epst.translator.NullTranslator;
import com.google.android.epst.translator.Translator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The Utility class. Provide some useful static method.
 */
public class Utility {
    private static final boolean DBG = false;
    private static final String LOG_TAG = "Utility";

    /**
     * Placed between this class's package name and the translator class name, so "Foo" loads
     * "com.google.android.epst.translator.Foo".
     */
    private static final String TRANSLATOR_PACKAGE = ".translator.";

    private static final String GROUP_TOKEN = "g_";
    private static String GROUP_TOKEN_TYPE = "g_type";
    private static final String ITEM_TOKEN = "_i_";
    /**
     * Title checks search for "_i_" only from this index on, so characters before it never mark an
     * item.
     */
    private static final int GROUP_PREFIX_LENGTH = 4;
    private static final int GROUP_PREFIX_LENGTH_TYPE = 10;

    /**
     * Rebuilt by each getGroupTitles call; the data and program lists are kept until initialize
     * sets them back to null.
     */
    private static List<SettingGroup> sGroupTitles = null;
    private static Map<String, String> sSettingResources
            = new HashMap<String, String>();

    private static String DATA_GROUP_TOKEN = "d_";
    private static List<SettingGroup> sDataGroupTitles = null;
    private static Map<String, String> sDataSettingResources
            = new HashMap<String, String>();

    private static final String PROGRAM_GROUP_TOKEN = "p_";
    private static List<SettingGroup> sProgramGroupTitles = null;
    private static Map<String, String> sProgramSettingResources
            = new HashMap<String, String>();

    /**
     * Created lazily by getSingleton; the instance methods read only static maps and the stored
     * activity, so the instance holds no state of its own.
     */
    private static Utility sInstance = null;
    /**
     * Set by initialize; until then getResourceString returns an empty string and getEpstActivity
     * returns null.
     */
    private static Activity sActivity = null;

    /**
     * Filled on first use by getEmergencyNumbers and not refreshed afterwards.
     */
    private static List<String> sEmergencyNumbers = null;
    
    private Utility() {
    }

    /**
     * Must run before the title and findString lookups, which otherwise see empty maps. Clearing
     * first makes a second call replace the earlier texts instead of merging with them.
     */
    public static void initialize(Activity activity) {
        sActivity = activity;

        sSettingResources.clear();
        sDataSettingResources.clear();
        sProgramSettingResources.clear();
        // the title lists are built again from the refilled maps
        sDataGroupTitles = null;
        sProgramGroupTitles = null;

        // Each public field of R.string holds a string resource ID; getInt(null) works because the
        // fields are static.
        Field[] fields = R.string.class.getFields();

        for (int i=0; i<fields.length; i++) {
            Field field = fields[i];
            int resID = 0;
            
            try {
                resID = field.getInt(null);
            } catch (Exception ex) {
                Log.e(LOG_TAG, ex.getMessage());
                continue;
            }

            String value = activity.getText(resID).toString();

            // The "g_" test comes first, so a matching name never reaches the other branches;
            // names with none of the three prefixes are read but dropped.
            if (field.getName().startsWith(GROUP_TOKEN)) {
                sSettingResources.put(field.getName(), value);
            } else if (field.getName().startsWith(DATA_GROUP_TOKEN)) {
                sDataSettingResources.put(field.getName(), value);
            } else if (field.getName().startsWith(PROGRAM_GROUP_TOKEN)) {
                sProgramSettingResources.put(field.getName(), value);
            }
        }
        
        return;
    }
    
    public static Utility getSingleton() {
        if (null == sInstance) {
            sInstance = new Utility();
        }
    
        return sInstance;
    }
    
    /**
     * Gets the group titles.
     * 
     * @return the group titles
     */
    public List<SettingGroup> getGroupTitles() {
        // A new list is assigned on every call, so lists returned earlier are not updated; map
        // order does not matter because the list is sorted at the end.
        sGroupTitles = new ArrayList<SettingGroup>();

        Set<Map.Entry<String, String>> set = sSettingResources.entrySet();
        Map.Entry<String, String> entry;

        for (Iterator<Map.Entry<String, String>> iterator = set.iterator();
                iterator.hasNext(); ) {
            // For example "g_01_i_02" has "_i_02" from index 4 and is skipped as an item, while
            // "g_01_name" is kept as a title.
            entry = iterator.next();

            // First test the length of full key
            // to prevent from running the String.substring() under wrong assumption.
            if (entry.getKey().length() > GROUP_PREFIX_LENGTH
                    + ITEM_TOKEN.length()) {
                // Check if item position of the key include the string "_i_"
                if (entry.getKey().substring(GROUP_PREFIX_LENGTH)
                        .indexOf(ITEM_TOKEN) == -1) {
                    // Add group-only item to the list
                    sGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
                }
            } else {
                // Key is too short to hold an item part, so
                // add group-only item to the list
                sGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
            }
        }

        // Sorting relies on SettingGroup's natural ordering through Comparable.
        Collections.sort(sGroupTitles);

        return sGroupTitles;
    }

    // Data group
    public List<SettingGroup> getDataGroupTitles() {
        // Returns the same cached list object until initialize resets it to null.
        if (null != sDataGroupTitles) return sDataGroupTitles;

        sDataGroupTitles = new ArrayList<SettingGroup>();

        Set<Entry<String, String>> set = sDataSettingResources.entrySet();
        Iterator<Entry<String, String>> iterator = set.iterator();
        Entry<String, String> entry;

        while (iterator.hasNext()) {
            entry = iterator.next();

            // Same rule as getGroupTitles: a key longer than seven characters is kept only when no
            // "_i_" appears from index 4.
            if (entry.getKey().length() > GROUP_PREFIX_LENGTH
                    + ITEM_TOKEN.length()) {
                // Check if item position of the key include the string "_i_"
                if (entry.getKey().substring(GROUP_PREFIX_LENGTH)
                        .indexOf(ITEM_TOKEN) == -1) {
                    // Add group-only item to the list
                    sDataGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
                }
            } else {
                // Key is too short to hold an item part, so
                // add group-only item to the list
                sDataGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
            }
        }

        // Data titles, unlike the other two lists, are sorted in descending order.
        Collections.sort(sDataGroupTitles, Collections.reverseOrder());

        return sDataGroupTitles;
    }

    // Program group
    public List<SettingGroup> getProgramGroupTitles() {
        if (null != sProgramGroupTitles) return sProgramGroupTitles;

        sProgramGroupTitles = new ArrayList<SettingGroup>();

        Set<Entry<String, String>> set = sProgramSettingResources.entrySet();
        Iterator<Entry<String, String>> iterator = set.iterator();
        Entry<String, String> entry;

        while (iterator.hasNext()) {
            entry = iterator.next();

            if (entry.getKey().length() > GROUP_PREFIX_LENGTH
                    + ITEM_TOKEN.length()) {
                // Check if item position of the key include the string "_i_"
                if (entry.getKey().substring(GROUP_PREFIX_LENGTH)
                        .indexOf(ITEM_TOKEN) == -1) {
                    // Add group-only item to the list
                    sProgramGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
                }
            } else {
                // Key is too short to hold an item part, so
                // add group-only item to the list
                sProgramGroupTitles.add(new SettingGroup(
                        entry.getKey(), entry.getValue()));
            }
        }

        Collections.sort(sProgramGroupTitles);

        return sProgramGroupTitles;
    }

    /**
     * Looks only in the "g_" map, so "d_" and "p_" names and unknown keys give null.
     */
    public String findString(String key) {
        return sSettingResources.get(key);
    }

    /**
     * Loads the class by reflection, which needs a public no-argument constructor; each call
     * returns a new instance.
     */
    public Translator getTranslator(String className) {
        String packageName = this.getClass().getPackage().getName();
        Translator result = null;

        // A null or empty name, or any failure to load, cast or construct the class, yields a
        // NullTranslator, so the result is never null.
        if (null == className || className.length() == 0) {
            Log.e(LOG_TAG, "Translator not implemented yet!");
            result = new NullTranslator();
        } else {
            String fullClassName = packageName + TRANSLATOR_PACKAGE + className;
            try {
                result = (Translator) Class.forName(fullClassName).newInstance();
            } catch (Exception ex) {
                //Exception ==> default Translator
                Log.e(LOG_TAG, "Can't find Translator: " + fullClassName);
                ex.printStackTrace();
                result = new NullTranslator();
            }
        }

        return result;
    }

    public CharSequence getResourceString(int resId) {
        return sActivity == null ? "" : sActivity.getText(resId);
    }

    /**
     * Get Emergency Number from system property<br>
     *     "ro.ril.ecclist"
     */
    public static List<String> getEmergencyNumbers() {
        if (null == sEmergencyNumbers) {
            sEmergencyNumbers = new ArrayList<String>();

            String value = SystemProperties.get("ro.ril.ecclist");

            // an unset property reads as an empty string, which holds no number
            if (null != value && value.length() > 0) {
                // Splits on commas without trimming, so "911,112" gives two entries "911" and
                // "112".
                String[] numbers = value.split(",");

                for (String number : numbers) {
                    sEmergencyNumbers.add(number);
                }
            }
        }

        return sEmergencyNumbers;
    }

    public static Activity getEpstActivity() {
        return sActivity;
    }

    // ASCII ====> String
    public static String StringToASCII(String strVal) {
        int iLen = strVal.length();
        int iStart = 0;
        int iEnd = 2;
        String sRet = "";

        try
        {
            while (iEnd <= iLen) {
                String si = strVal.substring(iStart, iEnd);
                Integer iASCII = Integer.parseInt(si, 16);
                sRet += String.valueOf((char)iASCII.intValue());
                iStart = iEnd;
                iEnd+=2;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return sRet;
    }
    
    /**
     * Same as the single-argument form, except that with bNullTerminate true it stops at the first
     * "00" pair: "410042" gives "A".
     */
    public static String StringToASCII(String strVal, boolean bNullTerminate) {
        int iLen = strVal.length();
        int iStart = 0;
        int iEnd = 2;
        String sRet = "";

        try
        {
            while (iEnd <= iLen) {
                String si = strVal.substring(iStart, iEnd);
                Integer iASCII = Integer.parseInt(si, 16);
                if ((bNullTerminate) && (iASCII == 0))
                    break;
                sRet += String.valueOf((char)iASCII.intValue());
                iStart = iEnd;
                iEnd+=2;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return sRet;
    }

   // String ====> ASCII
   public static String ASCIIToString(String strVal) {
        int iLen = strVal.length();
        String sRet = "";

        for (int i = 0; i<iLen; i++)
        {
            int iVal = strVal.charAt(i);
            String si = Integer.toHexString(iVal);

            while (si.length() < 2)
                si = "0" + si;  // Pending zero

            sRet += si;
        }
        return sRet;
   }


   /**
    * Reverses the order of two-character pairs: "A1B2C3" gives "C3B2A1".
    */
   public static String ReverseByte(String strVal){
        if (strVal.length() <= 2 )
            return strVal;

        String sRet = "";
        String sTmp = strVal;
        int iLen = sTmp.length();
        int iCount = strVal.length();
        // Each pass copies the last pair of the unread prefix sTmp, then shortens sTmp by two; an
        // odd-length input such as "ABC" gives "BC".
        for (int i = 0; i < iCount/2 ; i++){
            iLen = sTmp.length();
            sRet += strVal.substring(iLen-2, iLen);
            sTmp = strVal.substring(0,iLen - 2);
        }
        return sRet;
   }


   /**
    * Maps each decimal digit d, lowest first, to d+1 with 10 written as 0. Trace for (209, 3): 9
    * gives 0, 0 gives 1, 2 gives 3, so the result is 310.
    */
   public static Long DecodeBCD(Long dwVal, Long dwDigits){

        Long i = 0L;
        Long dwRet = 0L;
        Long dwBCD = 0L;
        Long dwBase = 1L;

        // At least one digit is always decoded
        do {
            dwBCD = dwVal % 10 + 1L;
            if (dwBCD != 0xA)
                dwRet = dwRet + dwBCD * dwBase;

            dwVal = dwVal /10;
            dwBase = dwBase * 10L;
            i ++;
        } while (i < dwDigits);
        return dwRet;
   }

    /**
     * Unpacks bits 0-9 as the last three digits, bits 10-13 as one middle digit with 10 read as 0,
     * and bits 14-23 as the first three digits. For 10449 the parts are 209, 10 and 0, decoded to
     * 310, 0 and 111, giving "1110310".
     */
    public static String DecodeBCD_Min1(Long dwVal)
    {
        long [] dwMin1 = new long[3];
        long dwTmp;

        dwMin1[0] = DecodeBCD(dwVal & 0x3FFL, 3L);

        dwTmp = dwVal >> 10;
        dwMin1[1] = dwTmp & 0xF;

        if(dwMin1[1] == 10)
        {
            dwMin1[1] = 0;
        }

        dwMin1[2] = DecodeBCD((dwTmp >> 4) & 0x3FFL, 3L);

        // Widths pad short parts with spaces, e.g. 5 becomes "  5"; the loop below turns those
        // into zeros.
        String sMin1 = String.format("%3d%1d%3d", dwMin1[2], dwMin1[1], dwMin1[0]);

        // Replace space to 0
        char[] bsMin1 = sMin1.toCharArray(); 
        
        for(int i = 0; i<bsMin1.length; i++)
        {
            if(bsMin1[i] == 32)
            {
                bsMin1[i] = '0';
            }
        }
        
        return String.valueOf(bsMin1);
    }

    /**
     * Inverse of DecodeBCD: each digit d becomes d-1, with 0 becoming 9. Trace for (310, 3): 0
     * gives 9, 1 gives 0, 3 gives 2, so the result is 209.
     */
    public static Long EncodeBCD(Long dwVal, Long dwDigits){
        Long i = 0L;
        Long dwRet = 0L;
        Long dwBCD = 0L;
        Long dwBase = 1L;

        // At least one digit is always encoded
        do {
            dwBCD = dwVal % 10L - 1L;
            if (dwBCD.longValue() == -1L)
                dwBCD = 9L;
            if (dwBCD != 0x0L)
                dwRet = dwRet + dwBCD * dwBase;
            dwVal = dwVal /10;
            dwBase = dwBase * 10L;
            i ++;
        } while (i < dwDigits);

        return dwRet;
    }

    /**
     * Packs seven digit chars into the layout DecodeBCD_Min1 reads. For "1110310": 111 encodes to
     * 0, shifted left 4; the fourth digit 0 becomes 10 and is ORed in; shifting by 10 gives 10240;
     * 310 encodes to 209, giving 10449. Chars past the seventh are ignored, and a non-digit throws
     * NumberFormatException.
     */
    public static Long EncodeBCD_Min1(char[] pbsVal){
        Long dwRet = 0L;
        Long dwVal = 0L;
        Long dwVal1 = 0L;

        char[] bsDat;
        char[] bsVal = null;
        char[] bsMin1 = null;

        dwRet = 0L;
        dwVal = 0L;
        dwVal1 = 0L;

        if (pbsVal != null)
            bsVal = pbsVal;

        bsMin1 = bsVal;

        // Shorter input is padded on the right, so "12345" is read as "1234500".
        if (bsMin1.length < 7) { // Pending zero when digits is too short
            String sMin = String.valueOf(bsMin1);

            while (sMin.length() < 7)
                sMin += "0";  // Pending zero

            bsMin1 = sMin.toCharArray();
        }

        // bsDat is a new array, so overwriting its chars below leaves the caller's array
        // untouched.
        bsDat = String.copyValueOf(bsMin1, 0, 3).toCharArray();
        dwVal1 = Long.parseLong(String.valueOf(bsDat));
        dwVal = EncodeBCD(dwVal1, 3L);
        dwRet = dwVal << 4;

        bsDat[1] = '0';
        bsDat[0] = '0';
        bsDat[2] = bsMin1[3];

        dwVal1 = Long.parseLong(String.valueOf(bsDat));

        if (dwVal1 == 0L)
            dwVal1 = 0xAL;

        dwRet = dwRet | dwVal1;
        dwRet = dwRet << 10;
        bsDat[0] = bsMin1[4];
        bsDat[1] = bsMin1[5];
        bsDat[2] = bsMin1[6];

        dwVal1 = Long.parseLong(String.valueOf(bsDat));
        dwVal = EncodeBCD(dwVal1, 3L);
        dwRet = dwRet | dwVal;

        return dwRet;
    }

    /**
     * Left-pads with zeros to at least iVal chars: ("7", 3) gives "007".
     */
    public static String pendZero(String strVal, int iVal){
        while(iVal > strVal.length()){
            strVal = "0" + strVal;
        }
        return strVal;
    }

    /**
     * Divides by ten until one digit remains; 0 gives 1, and -123 stops at -1 after two divisions,
     * giving 3.
     */
    public static int countDigits(long num)
    {
        int iDigits = 1;

        try 
        {
            while(num % 10 != num)
            {
                num = num / 10;
                ++iDigits;
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }

        return iDigits;

    }

    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToByte(int number)
    {
        byte[] b = new byte[4];
        int temp = number;
        
        for(int i=b.length-1; i> -1; i--)
        {
            Integer val = new Integer( temp & 0xff );
            b[i] = val.byteValue();
            temp >>=8;
        }
        return b;
    }
  
    /**
     * Reads the first four bytes big-endian as unsigned values, so {1, 2, 3, 4} gives 0x01020304;
     * int overflow wraps, so every intToByte result round-trips.
     */
    public static int byteToInt(byte[] b)
    {
        int result = 0;

        for (int i=0;i<3;i++)
        {
            if (b[i] >= 0)
                result+=b[i];
            else
                result+=(256+b[i]);
            result*=256;
        }

        if (b[3] >= 0)
            result+=b[3];
        else
            result+=(256+b[3]);

        return result;
    }


    /**
     * Two lowercase hex digits per byte, negatives shifted into 0-255: {0x0A, -1} gives "0aff".
     */
    public static String byteToHexString(byte[] bytes){
        StringBuffer rslt = new StringBuffer();    
        for (int i = 0; i < bytes.length; i++){
                String s = Integer.toHexString( (bytes[i] >= 0) ? bytes[i]: bytes[i] + 256 );
                if(s.length() == 1){
                    s = "0" + s;
                }
                rslt.append(s.charAt(0));
                rslt.append(s.charAt(1));
        }
        return rslt.toString();
    }
    
    public static String byteToBigHexString(byte[] bytes){
        String tmp = "";
        String result = "";
        tmp = byteToHexString(bytes);

        for (int i = 0; i < tmp.length(); i++){
            if((tmp.charAt(i) >= 'a') && (tmp.charAt(i) <= 'z'))
                result += (char)(tmp.charAt(i) - 32);
            else
                result += tmp.charAt(i);
        }
        return result;
    }


    /**
     * Returns defaultValue when parsing fails, null input included, logging under this class's tag
     * with logTag in the message.
     */
    public static int parseIntSafely(String inputValue, int defaultValue,
                                     String logTag) {
      int retValue = defaultValue;
      try {
          retValue = Integer.parseInt(inputValue);
      } catch (NumberFormatException e) {
          Log.e(LOG_TAG, "OoO " + logTag + "(" + e.toString());
      }
      return retValue;
    }
}
