/*
 * Static helpers for the music screen: getMusicData builds Song entries from the mp3 files at the
 * root of the app's assets, formatTime turns milliseconds into m:ss, getAlbum reads a file's
 * embedded cover art, and copyDbFile copies an asset into a directory once.
 */
package com.stack.ledshow.activities.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MusicUtils {

    /**
     * 用于刷新歌单信息
     */

    public static List<Song> getMusicData(Context context){
        // Stays empty if listing the assets fails.
        List<Song> musicList = new ArrayList<>();

        Song song;
        try {
            final int[] imgMapArray = new int[]{
                    R.drawable.brynhildr, R.drawable.bugra_atmaca, R.drawable.cryptex_antique,
                    R.drawable.goldfish, R.drawable.karen_souza, R.drawable.laura_shigihara,
                    R.drawable.lookedatherfore, R.drawable.luca_stricagnoli, R.drawable.manafest,
                    R.drawable.remady_manu, R.drawable.sam_levine, R.drawable.wisp, R.drawable.wunsche
            };
            // An empty path lists the root of the assets folder.
            String[] assetsArr = context.getAssets().list("");
            List<String> assets = new ArrayList<>();
            for (String asset : assetsArr) {
                // Matches names ending in "mp3", with or without a dot before it.
                if (asset.endsWith("mp3")) {
                    assets.add(asset);
                }
            }
            Log.d("getMusicData", "assetsArr: " + assets.size());
            for (int i = 0; i < assets.size(); i++) {
                String asset = assets.get(i);
                // Names are split as "title - singer.mp3": "Song - Artist.mp3" gives song "Song"
                // and singer "Artist"; a name with no " - " has no titles[1].
                String[] titles = asset.split(" - ");
                song = new Song();
                song.setAssets(true);
                song.setSong(titles[0]);
                song.setSinger(titles[1].replace(".mp3", ""));
                song.setPath(asset);
                // The i-th mp3 in listing order gets the i-th drawable in imgMapArray.
                song.setImage(BitmapFactory.decodeResource(MyApplication.getApp().getResources(), imgMapArray[i]));
                musicList.add(song);
            }

        } catch (IOException e) {
            Log.d("getMusicData", "e: " + e);
        }
        return musicList;
    }

    /**
     * Minutes are not padded, seconds are padded to two digits: 125000 ms gives 125 s, "2:05";
     * 3725000 ms gives "62:05".
     */
    public static String formatTime(int time) {
        int seconds = time / 1000 % 60;
        if (seconds < 10) {
            return (time / 1000 / 60) + ":0" + (time / 1000 % 60);
        }
        return (time / 1000 / 60) + ":" + (time / 1000 % 60);
    }

    /**
     * 获取歌曲封面（通过 MediaMetadataRetriever）
     */
    public static Bitmap getAlbum(String musicPath){
        Bitmap icon = null;
        // A null or empty path returns null without touching the retriever.
        if (TextUtils.isEmpty(musicPath)){
            return icon;
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(musicPath);
            byte[] data = mmr.getEmbeddedPicture();
            // A missing or undecodable embedded picture falls back to the default mipmap; any
            // exception from the retriever returns null instead.
            if (data != null && data.length > 0){
                icon = BitmapFactory.decodeByteArray(data,0,data.length);
                if (icon == null) {
                    icon = BitmapFactory.decodeResource(MyApplication.getApp().getResources(), R.mipmap.moren);
                }
            } else {
                icon = BitmapFactory.decodeResource(MyApplication.getApp().getResources(), R.mipmap.moren);
            }
        }catch (Exception e){
            icon = null;
        } finally {
            try {
                // release runs on every path, and its own failure is ignored so it cannot replace
                // the result.
                mmr.release();
            } catch (Exception ignored) {
            }
        }

        return icon;
    }

    public static void copyDbFile(Context context, String filePath, String fileName) {

        // The asset fileName is copied to filePath/fileName; an existing target is never
        // overwritten.
        File dbFile = new File(filePath, fileName);
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {//如果文件夹不存在
            fileDir.mkdirs();//创建文件夹
        }

        //将 assets 中的文件复制到指定位置
        if (dbFile.exists()) {
            /*
             * 文件已经存在
             */
            return;
        }

        InputStream is = null;
        OutputStream os = null;

        try {

            is = context.getAssets().open(fileName);
            os = new FileOutputStream(dbFile);

            // Copies in 1 KB chunks, writing only the bytes each read returned, so the last
            // partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int length;

            //读取到的数据长度 赋值给length ，然后判断该值是不是为-1，如果不是，就将buffer存入到os中
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            os.flush();//刷新此缓冲的输出流。这迫使所有缓冲的输出字节被写出到底层输出流中。

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
