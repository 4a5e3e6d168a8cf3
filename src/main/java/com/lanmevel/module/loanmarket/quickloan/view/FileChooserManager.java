/*
 * Holds the pending web file-chooser callbacks in one process-wide instance and completes them
 * when an activity result comes back. A caller stores either a single-Uri callback or a Uri-array
 * callback through the setters before starting the chooser. onActivityResult then passes the
 * picked Uri to whichever callback is set, or null when the result is cancelled or carries no
 * data, and clears that callback so it fires once.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 管理文件上传功能
 * 功能说明 h5调用H5上传图片功能后的返回处理
 */

public class FileChooserManager {
    /**
     * 唯一实例对象
     */
    private static FileChooserManager instance;
    /**
     * 旧版本的文件回调接口
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * 高版本文件上传回调接口
     */
    private ValueCallback<Uri[]> uploadMessageLarge;
    /**
     * 单例模式  获取唯一实例
     *
     * @return 唯一实例
     */
    public synchronized static FileChooserManager getInstance() {
        // Created lazily on first use; the synchronized getter keeps two threads from creating
        // separate instances.
        if (instance == null) {
            instance = new FileChooserManager();
        }
        return instance;
    }

    /**
     * 默认构造函数
     */
    private FileChooserManager() {

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 文件选择请求码
        if (requestCode != 16718079) {
            return false;
        }
        // The result is still reported as handled because the request code belongs here, even
        // though no callback is waiting.
        if (uploadMessage == null && uploadMessageLarge == null) {
            return true;
        }
        Uri[] results = null;
        Uri uri;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            uri=intent.getData();
        }else{
            uri=null;
        }
        // results stays null on cancel, so the array callback receives null rather than an empty
        // array.
        if (uri != null) {
            results = new Uri[]{uri};
        }
        // When both callbacks are set, only the array callback is answered and cleared.
        if (uploadMessageLarge != null) {
            uploadMessageLarge.onReceiveValue(results);
            setUploadMessageLarge(null);
        } else {
            uploadMessage.onReceiveValue(uri);
            setUploadMessage(null);
        }
        return true;
    }

    /**
     * 设置上传回调
     *
     * @param uploadMessage 上传消息回调
     */
    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * 设置上传回调
     *
     * @param uploadMessageLarge 上传消息回调
     */
    public void setUploadMessageLarge(ValueCallback<Uri[]> uploadMessageLarge) {
        this.uploadMessageLarge = uploadMessageLarge;
    }

}
