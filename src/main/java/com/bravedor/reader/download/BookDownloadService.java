/*
 * Bound service that keeps one download task per book id and starts an HTTP GET for each. enqueue
 * creates or reuses the task, marks it waiting, points it at a file in the book's storage
 * directory, and hands it to addTask. addTask prunes finished tasks before storing and starting
 * the new one. BookDownloadCallback is given the service and the task, and the package-private
 * setStatus, setProgressStatus, putTask and saveTask let code in this package update tasks. Each
 * status change posts the task object itself on the default EventBus.
 */
package com.bravedor.reader.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravedor.reader.api.ApiClient;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.data.storage.BookStorage;
import com.bravedor.reader.util.UrlUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 小说下载服务类
 */
public class BookDownloadService extends Service{

    /**
     * Keyed by book id, so a book has at most one entry; a later enqueue for the same id reuses
     * that task object.
     */
    private HashMap<Long, DownloadTask> downloads;//下载任务
    private  final IBinder binder = new DownloadBinder(this);//下载绑定类
    private AsyncHttpClient downloader = ImageUrls.getClient();//下载
    private EventBus eventBus = EventBus.getDefault();//事件处理

    public BookDownloadService() {
        downloads = new HashMap<Long, DownloadTask>();
    }

    /**
     * 移除已结束的任务
     */
    private void removeFinishedTasks(){
       if(downloads.size()<=0){
           return;
       }
       // Ids are collected first and removed afterwards, because removing from the HashMap while
       // iterating its values() would throw ConcurrentModificationException.
       List<Long> ids = new ArrayList<>();
       for (DownloadTask task : downloads.values()){
           if(task.status == DownloadStatus.fail || task.status == DownloadStatus.success){
               ids.add(task.bookId);
           }
       }
       if(ids.size()>0){
            for (Long id : ids){
                downloads.remove(id);
            }
       }
    }

    /**
     * 添加任务
     */
    private void addTask(final DownloadTask task){
        removeFinishedTasks();
        downloads.put(task.bookId,task);
        startDownload(task);
    }



    /**
     * 发送事件
     */
    private void postUpdate(final DownloadTask task) {
        //发送事件到eventBus
        eventBus.post(task);
    }

    /**
     * 下载小说
     */
    private void startDownload(final DownloadTask task){
        // Re-enqueuing a book whose request is still held cancels that request first, so only the
        // newest request handle stays attached to the task.
        if (task.requestHandle != null) {
            ImageUrls.cancelTasks(task.requestHandle);
        }
        BookDownloadCallback callback = new BookDownloadCallback(this,task.file,task);
        task.requestHandle = downloader.get(ApiClient.resolveHost(task.url),callback);
    }

    /**
     * 保存任务
     */
    final void saveTask(DownloadTask task) {
        new SaveTask(this, task).execute();
    }

    public DownloadTask getTask(long bookid) {
        return downloads.get(bookid);
    }

    /**
     * 加入下载任务
     */
    public void enqueue(final long id, final String url) {
        DownloadTask task = downloads.get(id);
        if (task == null) {
            task = new DownloadTask();
            task.bookId = id;
        }
        task.url = url;
        // Setting wait before addTask means a reused task that had failed or succeeded is no
        // longer pruned by removeFinishedTasks.
        setStatus(task,DownloadStatus.wait,"等待下载");
        task.file = new File(BookStorage.getInstance(this).getBookDir(id), UrlUtil.getFileName(url));
        addTask(task);
    }


    void putTask(DownloadTask task) {
        downloads.put(task.bookId, task);
    }

    /**
     * 设置任务状态
     */
    void setStatus(DownloadTask task, DownloadStatus status, String message) {
        task.status = status;
        task.message = message;
        postUpdate(task);
    }

    void setProgressStatus(DownloadTask task, DownloadStatus status, String message, int progress, int length) {
        task.status = status;
        task.message = message;
        task.progress = progress;
        task.total = length;
        postUpdate(task);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        downloads.clear();
        downloads = null;
        super.onDestroy();
    }
}
