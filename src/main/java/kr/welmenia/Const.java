/*
 * Holds server endpoints and the first-run preference key. Most URLs are DOMAIN followed by a
 * path, so changing DOMAIN moves all of them. The push event, login and logout URLs are absolute
 * and do not follow DOMAIN.
 */
package kr.welmenia;

public class Const
{

    public static final String DOMAIN 		               = "https://m.cabletv.example/";


    public static final String IMG_UPLOAD_URL              = DOMAIN + "include/image_upload.asp";
    /**
     * Same string as IMG_UPLOAD_URL, so file and image uploads go to one endpoint.
     */
    public static final String FILE_UPLOAD_URL             = IMG_UPLOAD_URL;


    public static final String APP_ALLIM_URL             = DOMAIN +      "allim/api_allim.asp";
    public static final String APP_RSS_URL                = DOMAIN +      "rss/api_rss.asp";
    public static final String APP_RSS_PUSH_URL           = DOMAIN +      "rss/mynews_list.asp";
    public static final String MEM_AGREE_URL           =  DOMAIN +"counsel/counsel.asp";
    public static final String PUSH_EVENT_URL           = "http://partner.example/upload/push/event.html";

    /**
     * These are bare paths, not joined to DOMAIN here, unlike the URL constants above.
     */
    public static final String LOGIN_PATH               = "/member/login.asp";
    public static final String LOGOUT_PATH               = "/member/logout.asp";


    /**
     * Ends with '?', so callers append query parameters directly, and the two literals join into a
     * single path.
     */
    public static final String GCM_REG_API                  = DOMAIN + "include/gcm_" + "reg.asp?";		                    //장비 PUSH 키값 등록요청 API

    public static final String APP_VER_URL = DOMAIN + "include/gcm_ver.asp";

    /**
     * AuthActivity writes true under this key when the first-run screen is clicked.
     */
    public static String KEY_FIRST_RUN_CHECK = "KEY_FIRST_RUN_CHECK_SCTV";

    /**
     * Written out in full, so changing DOMAIN leaves login and logout unchanged.
     */
    public static final String LOG_IN_URL = "https://m.cabletv.example/join/login.asp";            //로그인

    public static final String LOG_OUT_URL = "https://m.cabletv.example/join/logout.asp";            //로그아웃




}
