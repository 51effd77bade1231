/*
 * Singleton that downloads sound files one at a time and checks whether they are already on the
 * device. A single media needs its one sound. A track needs every sound of its mix that is not yet
 * stored, with each name listed once. The downloads chain from each completed file to the next,
 * and the DownloadCallback hears a single outcome for the whole batch.
 */
package com.media.tobed.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.media.tobed.callback.DownloadCallback;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.data.SleepTrackInfo;
import com.media.tobed.http.feedback.NetConst;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.tools.SleepLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches sound files from NetConst.BASE_DOWN_URL + soundName to SleepFileUtil.getSoundFile. A
 * track is on the device when every sound of its mix is. FileDownloader reports on the main
 * thread, so the callbacks arrive there.
 */
public class DownloadManager {
    /**
     * Holder loads the instance lazily when getInstance is first called; class loading makes that
     * creation happen once.
     */
    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {
    }

    public boolean isSoundDownloaded(String soundName) {
        // A file that exists counts as downloaded; its size or completeness is not checked.
        return SleepFileUtil.getSoundFile(soundName).exists();
    }

    public boolean isMediaDownloaded(MediaEntrance entrance) {
        return isSoundDownloaded(entrance.soundName);
    }

    public boolean isTrackDownloaded(SleepTrackEntrance track) {
        return missingSounds(track).isEmpty();
    }

    /**
     * The sound is fetched whether or not its file already exists.
     */
    public void downloadMedia(DownloadCallback callback, MediaEntrance entrance) {
        List<String> names = new ArrayList<>();
        names.add(entrance.soundName);
        downloadNext(names, 0, callback);
    }

    public void downloadTrack(DownloadCallback callback, SleepTrackEntrance track) {
        downloadNext(missingSounds(track), 0, callback);
    }

    /**
     * Each missing name is listed once. For example, a mix of rain, rain and wind, with wind
     * already stored, yields just ["rain"]. A track with no mediaList or no mediaInfos yields an
     * empty list.
     */
    private List<String> missingSounds(SleepTrackEntrance track) {
        List<String> names = new ArrayList<>();
        if (track.mediaList == null || track.mediaList.mediaInfos == null) {
            return names;
        }
        for (SleepTrackInfo info : track.mediaList.mediaInfos) {
            if (!isSoundDownloaded(info.soundName) && !names.contains(info.soundName)) {
                names.add(info.soundName);
            }
        }
        return names;
    }

    /**
     * Downloads the files one after the other; the callback hears once, after the last one or at
     * the first failure.
     */
    private void downloadNext(List<String> names, int index, DownloadCallback callback) {
        // Past the last name the batch is done. An empty list reaches this at index 0, so onReady
        // runs at once inside the calling method.
        if (index >= names.size()) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        String soundName = names.get(index);
        FileDownloader.getImpl().create(NetConst.BASE_DOWN_URL + soundName)
                .setPath(SleepFileUtil.getSoundFile(soundName).getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The next file starts only after this one completes, so at most one
                        // download of the batch runs at any time.
                        downloadNext(names, index + 1, callback);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failure ends the batch: the later names are never started and onReady
                        // is not called.
                        SleepLog.e("download " + soundName + " failed: " + e);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }
}
