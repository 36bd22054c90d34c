/*
 * Static helpers for the LED app. They cover version lookup, color channel split and merge, a
 * permission check, and dp/px conversion. They also build device clock bytes and decode weekday
 * bitmasks, where bit offset 0 is the most significant bit. Timer data is persisted as Base64 in
 * the "demo" SharedPreferences file. Timers use six 3-byte groups (18 bytes), the same layout
 * BedgearDataClient.sendTimer sends. SETTING_KEY collects preference key names.
 */
package com.stack.ledshow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;

import com.stack.ledshow.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BedgearUtils {
    /**
     * 拿到版本名称
     *
     * @param context 上下文
     * @return String
     */
    public static String getVersionName(Context context) {
        // 拿到包管理者
        PackageManager pm = context.getPackageManager();
        try {
            // 拿到包的基本信息
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException, so callers may get
        // null.
        return null;
    }

    /**
     * 提取color的r通道
     */
    public static int getR(int pixl) {
        return Color.red(pixl);
    }

    /**
     * 提取color的g通道
     */
    public static int getG(int pixl) {
        return Color.green(pixl);
    }

    /**
     * 提取color的b通道
     */
    public static int getB(int pixl) {
        return Color.blue(pixl);
    }

    /**
     * 将r,g,b值叠加成color
     */
    public static int getColorByRGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    /**
     * Check if all permission is available
     */
    public static boolean hasPermissions(String[] permissions) {
        // Below API 23, or with a null array, the check is skipped and true is returned; an empty
        // array also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (MyApplication.getApp().checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The key is turned into a string with toString, so any object can be used as a key.
     */
    public static boolean getValue(Context context, String name, Object key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key.toString(), def);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(MyApplication.getApp(), dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static byte[] getCurWeekdayAndTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w is 0 to 6 and indexes weekdays.
        // For example, Wednesday is 4, so w is 3 and the value is 3.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        byte[] values = new byte[4];

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // 周日为7，周一至周六为1~6
        byte[] weekdays = {7, 1, 2, 3, 4, 5, 6};

        values[0] = weekdays[w];
        values[1] = (byte) hour;
        values[2] = (byte) minute;
        values[3] = (byte) second;

        return values;
    }

    /**
     * Offsets 0 to 6 read bits 7 down to 1, so the least significant bit is never read. weekByte
     * 0xA0 gives weekdaysStrArray[0] + connectStr + weekdaysStrArray[2]. The array needs an entry
     * for every set bit that is read.
     */
    public static String getWeekdayStrWithByte(byte weekByte,
                                               String[] weekdaysStrArray, String connectStr) {
        String weekStr = "";
        for (int i = 0; i < 7; i++) {
            byte bi = getBit(weekByte, i);
            if (bi == 1) {
                if (!weekStr.isEmpty()) {
                    // The separator goes only between names, never before the first one.
                    weekStr += connectStr;
                }
                weekStr += weekdaysStrArray[i];
            }
        }
        return weekStr;
    }

    // 写byte数组进本地数据库
    public static void spWriteBytes(ArrayList<byte[]> dataList,
                                    String key) {
        SharedPreferences sp = MyApplication.getApp().getSharedPreferences(
                "demo", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Same 18-byte, six-group layout as BedgearDataClient.sendTimer; each entry lands at i*3.
        byte[] dataArray = new byte[18];
        for (int i = 0; i < dataList.size(); i++) {
            System.arraycopy(dataList.get(i), 0, dataArray, i * 3, dataList.get(i).length);
        }
        // DEFAULT flags add line breaks to the encoded text, and decoding with DEFAULT in
        // spReadBytes accepts them.
        editor.putString(key, new String(Base64.encode(dataArray, Base64.DEFAULT)));
        editor.commit();
    }

    public static void spWriteBytes(byte[] data,
                                    String key) {
        SharedPreferences sp = MyApplication.getApp().getSharedPreferences(
                "demo", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, new String(Base64.encode(data, Base64.DEFAULT)));
        editor.commit();
    }

    // 获取byte数组从本地数据库
    public static ArrayList<byte[]> spReadBytes(String key) {
        SharedPreferences sp = MyApplication.getApp().getSharedPreferences(
                "demo", Context.MODE_PRIVATE);
        // A missing key yields an empty string, which decodes to an empty array and falls through
        // to the default branch.
        String retData = sp.getString(key, "");
        byte[] tmp = Base64.decode(retData.getBytes(), Base64.DEFAULT);
        if (tmp != null && tmp.length > 0) {
            ArrayList<byte[]> dataList = new ArrayList<byte[]>();
            // Always splits into six 3-byte groups, so the stored data must be at least 18 bytes
            // or arraycopy throws.
            for (int i = 0; i < 6; i++) {
                byte[] timerData = new byte[3];
                System.arraycopy(tmp, i * 3, timerData, 0, timerData.length);
                dataList.add(timerData);
            }
            return dataList;
        } else {
            // With no stored data, MyApplication.curTimeArray itself is returned.
            return MyApplication.curTimeArray;
        }
    }

    public static byte getBit(byte b, int offset) {
        // Offset 0 is the most significant bit: getBit(0x40, 1) shifts by 6 and gives 1. The mask
        // with 1 discards sign-extended bits of negative bytes.
        return (byte) ((b >> (7 - offset)) & 1);
    }

    public static byte[] intToBytesLittleEndian(int value) {
        byte[] src = new byte[4];
        // The arithmetic shift may carry sign bits, but the byte cast keeps only the low 8 bits.
        // So 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        src[3] = (byte) ((value & 0xFF000000) >> 24);
        src[2] = (byte) ((value & 0x00FF0000) >> 16);
        src[1] = (byte) ((value & 0x0000FF00) >> 8);
        src[0] = (byte) (value & 0x000000FF);
        return src;
    }

    // offset从0开始
    public static byte setBytePosValue(byte srcByte, int offset, int bitValue) {
        // Offset 0 is the most significant bit: setting offset 0 of 0x00 gives 0x80, which is
        // -128. A bitValue other than 0 or 1 returns the byte unchanged.
        switch (bitValue) {
            case 1:
                srcByte |= 0x01 << (7 - offset);
                break;
            case 0:
                // The inverted mask for offset 0 is 0xFFFFFF7F, and the cast narrows it to 0x7F
                // before the AND.
                srcByte &= (byte) (~(0x01 << (7 - offset)));
                break;
        }
        return srcByte;
    }

    /**
     * Preference key strings; interface fields are implicitly public static final constants.
     */
    public interface SETTING_KEY {
        String NAME = "Setting";

        String LAST_SONG_ID = "last_song_id";
        String LAST_PLAY_PROGRESS = "last_play_progress";
        String NEXT_SONG_ID = "next_song_id";
        String PLAY_MODEL = "play_model";

        String LIBRARY = "library_category";
        String DARK_THEME = "dark_theme";
        String BLACK_THEME = "black_theme";
        String PLAYER_BACKGROUND = "player_background";

        //自动播放
        String AUTO_PLAY = "auto_play_headset_plug_in";

        String DESKTOP_LYRIC_SHOW = "desktop_lyric_show";
        String DESKTOP_LYRIC_Y = "desktop_lyric_y";
        String DESKTOP_LYRIC_TEXT_SIZE = "desktop_lyric_text_size";
        String DESKTOP_LYRIC_LOCK = "desktop_lyric_lock";
        String STATUSBAR_LYRIC_SHOW = "statusbar_lyric_show";

        String AUTO_DOWNLOAD_ALBUM_COVER = "auto_download_album_cover";
        String ALBUM_COVER_DOWNLOAD_SOURCE = "album_cover_download_source";
        String AUTO_DOWNLOAD_ARTIST_COVER = "auto_download_artist_cover";

        String MANUAL_SCAN_FOLDER = "manual_scan_folder";
        String FIRST_LOAD = "first_load";
        String SCAN_SIZE = "scan_size";

        String DELETE_SOURCE = "delete_source";
        String LOCAL_LYRIC_SEARCH_DIR = "local_lyric_search_dir";
        String LANGUAGE = "language";

        String IMPORT_PLAYLIST_FOLDER = "import_playlist_folder";
        String EXPORT_PLAYLIST_FOLDER = "export_playlist_folder";
        //锁屏
        String LOCKSCREEN = "lockScreen";
        //桌面小部件透明皮肤
        String APP_WIDGET_SKIN = "app_widget_transparent";
        // 屏幕常亮
        String SCREEN_ALWAYS_ON = "key_screen_always_on";

        //摇一摇
        String SHAKE = "shake";

        //速度
        String SPEED = "speed";

        //专辑排序
        String ALBUM_SORT_ORDER = "album_sort_order";
        //歌曲排序
        String SONG_SORT_ORDER = "song_sort_order";
        //歌手排序
        String ARTIST_SORT_ORDER = "artist_sort_order";
        //歌单排序
        String PLAYLIST_SORT_ORDER = "playlist_sort_order";

        //专辑歌曲排序
        String CHILD_ALBUM_SONG_SORT_ORDER = "child_album_song_sort_order";
        //歌手歌曲排序
        String CHILD_ARTIST_SONG_SORT_ORDER = "child_artist_sort_order";
        //文件夹歌曲排序
        String CHILD_FOLDER_SONG_SORT_ORDER = "child_folder_song_sort_order";
        //歌单歌曲排序
        String CHILD_PLAYLIST_SONG_SORT_ORDER = "child_playlist_song_sort_order";

        //隐藏文件夹名歌曲
        String SHOW_DISPLAYNAME = "show_displayname";

        //定时调节音量模块
        //default
        String TIMER_DEFAULT = "timer_default";
        //duration
        String TIMER_DURATION = "timer_duration";

        //写日志到本地
        String WRITE_LOG_TO_STORAGE = "write_log_to_storage";

        //在线歌词优先
        String ONLINE_LYRIC_FIRST = "online_lyric_first";
        //歌词壁纸做底部控件背景色
        String BOTTOM_OF_NOW_PLAYING_SCREEN = "bottom_of_now_playing_screen";
        //强制排序
        String FORCE_SORT = "force_sort";
        //强制读取媒体库
        String IGNORE_MEDIA_STORE = "ignore_media_store";

        //定时退出播放模块
        //开启
        String TIMER_EXIT_AFTER_FINISH = "timer_exit_after_finish";

        //沉浸模式
        String IMMERSIVE_MODE = "immersive_mode";

        //音效模块
        //开启音效
        String ENABLE_EQ = "enable_eq";
        //低音增幅
        String BASS_BOOST_STRENGTH = "bass_boost_strength";
        //虚拟环绕
        String VIRTUALIZER_STRENGTH = "virtualizer_strength";

        //播放至断点
        String PLAY_AT_BREAKPOINT = "play_at_breakpoint";

        //单曲播放模式
        String MODE_FOR_ALBUM = "mode_for_album";
        String MODE_FOR_ARTIST = "mode_for_artist";
        String MODE_FOR_PLAYLIST = "mode_for_playlist";

        //黑名单
        String BLACKLIST = "blacklist";
        //黑名单设置
        String BLACKLIST_SONG = "black_list_song";

        //自动获取音频焦点
        String AUDIO_FOCUS = "audio_focus";

        //通知栏风格模块
        String NOTIFY_STYLE_CLASSIC = "notify_classic";
        String NOTIFY_SYSTEM_COLOR = "notify_system_color";

        //导航栏是否参与着色
        String COLOR_NAVIGATION = "color_Navigation";
    }
}
