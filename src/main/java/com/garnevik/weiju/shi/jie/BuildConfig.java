package com.garnevik.weiju.shi.jie;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnevik.weiju.shi.jie";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tt";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "1.0.8";
  public static final String ADS = "2,7,8";
  public static final String AD_APP_ID = "YOUR_AD_APP_ID";
  public static final String AD_APP_KEY = "YOUR_AD_APP_KEY";
  public static final String APP_NAME = "微剧世界";
  public static final String APP_SOURCE = "gxjh_wjsj";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String KS_APPID = "YOUR_KS_APP_ID";
  public static final String SMKEY = "YOUR_AD_APP_KEY";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final String WX_ID = "YOUR_WX_APP_ID";
  public static final Boolean GAMESWITCH = false;
  public static final Boolean ISCLOUD = BuildConfig.GAMESWITCH;
  public static final Boolean ISFISSION = BuildConfig.ISCLOUD;
  public static final Boolean ISHAVE = BuildConfig.ISFISSION;
  public static final Boolean ISMUAD = true;
  public static final Boolean ISPRIV = BuildConfig.ISHAVE;
  public static final Boolean ISSHARE = BuildConfig.ISPRIV;
  public static final Boolean ISSigmob = BuildConfig.ISSHARE;
  public static final Boolean LoginWx = BuildConfig.ISSigmob;
  public static final String mTTAdSdkConfigName = "微剧世界/SDK_Setting_YOUR_AD_APP_ID.json";
  public static final String mTTAdSdkid = "YOUR_AD_APP_ID";
}
