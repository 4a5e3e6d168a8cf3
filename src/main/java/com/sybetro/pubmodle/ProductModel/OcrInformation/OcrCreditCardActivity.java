/*
 * Lets the user capture a credit card image, edit the card number, and upload both to the server.
 * On start it posts uid and creditCardID to a fetch endpoint, and a successful reply fills in the
 * stored image, the full and tail numbers, and sets useBankCardSdk when photoType is 2. Tapping
 * the image, once camera permission is held, starts one of two paths: a bottom sheet that launches
 * the BankCard scanner (SDK mode), or the system camera followed by a square crop. Both paths
 * return through onActivityResult, and the result reaches the fields that UploadCardTask reads
 * (cropBitmap or photoBitmap). Confirm runs UploadCardTask, which writes the chosen bitmap to the
 * cache directory and then posts a multipart upload; a true flag in the reply closes the screen.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.Model.ProductModelBeans.CreditCardBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.http.OkHttpUtil;
import com.sybetro.pubmodle.http.ResponseCallback;
import com.sybetro.pubmodle.utils.FileUtils;
import com.sybetro.pubmodle.utils.ImageUtils;
import com.sybetro.pubmodle.utils.LogUtil;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.welvarex.bankcard.BankCardActivity;
import com.welvarex.event.LFBankCardViewData;
import com.welvarex.ocr.bankcard.BankCard;
import com.welvarex.result.LFBankCardResultPresenter;
import com.welvarex.utils.LFIntentTransportData;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields are shared between UI callbacks, the crop worker thread, resultHandler and
 * UploadCardTask; useBankCardSdk decides which bitmap, file name and format each of them uses.
 */
public class OcrCreditCardActivity extends BaseActivity2 {
    /**
     * 用户ID
     */
    private String userId = "";
    /**
     * 信用卡ID
     */
    private String creditCardId = "";

    private ImageView cardImageView;
    private EditText cardNumberEdit;

    private LinearLayout photoLayout;
    private TextView confirmButton;
    private TextView tailNumView;

    /**
     * 信用卡识别结果
     */
    private BankCard bankCard;
    /**
     * 信用卡号
     */
    private String cardNumber;
    /**
     * bankCard sdk标识
     */
    private boolean useBankCardSdk = false;
    /**
     * 信用卡图片
     */
    private File cardPhotoFile;
    /**
     * 信用卡图片
     */
    private String cardImageUrl;
    /**
     * 裁剪文件
     */
    private String croppedPath;
    /**
     * 裁剪结果
     */
    private Bitmap photoBitmap;
    /**
     * 拍摄照片路径
     */
    private String photoPath;
    /**
     * 裁剪后的图片 BankCard sdk
     */
    private Bitmap cropBitmap;
    /**
     * 拍照权限
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        // Request 100 is the camera request made in the image click handler; other codes only
        // reach the settings-dialog check below.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 100) {
                //拒绝相机权限
                ToastUtils.showToast(context, "拒绝拍摄权限，将不能进行信用卡认证");

            }
            // 当拒绝了权限，并且也选择了禁止再次询问，那么打开权限设置页面。
            if (AndPermission.hasAlwaysDeniedPermission(OcrCreditCardActivity.this, deniedPermissions)) {
                // Request 101 has no case in onActivityResult, so returning from the settings
                // screen changes nothing until the image is tapped again.
                AndPermission.defaultSettingDialog(OcrCreditCardActivity.this, 101).show();
            }
        }

        // Nothing continues after a grant, so the user must tap the image again to open the
        // scanner or camera.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

        }

    };

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_activity_ocr_credit_card;
    }

    /**
     * Listeners are bound before the fetch so that the setText in the reply passes through the
     * text watcher, keeping cardNumber and the confirm button in step.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(ResourceIds.IdRes.center)).setText("信用卡拍照");
        findViewById(ResourceIds.IdRes.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cardImageView = (ImageView) findViewById(ResourceIds.IdRes.iv_img_credit_card);
        cardNumberEdit = (EditText) findViewById(ResourceIds.IdRes.et_credit_card_num);
        photoLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_photo);
        confirmButton = (TextView) findViewById(ResourceIds.IdRes.tv_comfirm);
        tailNumView = (TextView) findViewById(ResourceIds.IdRes.tv_tail_num);

        // Extras are stored as given, including null, and sent unchanged in both the fetch and the
        // upload.
        userId = this.getIntent().getStringExtra("uid");
        creditCardId = this.getIntent().getStringExtra("creditCardID");
        bindListeners();
        //初始化开关
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("uid", userId);
        requestMap.put("creditCardID", creditCardId);
        // The reply is used only when it parses, its flag is true and data is present; otherwise
        // the screen keeps its empty defaults.
        HttpUtilForProductModel.post(this, ApiEndpoints.creditCardGetUrl, requestMap, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object object) {
                CreditCardBean creditCardBean = JsonParser.parse(object.toString(), CreditCardBean.class);
                if (creditCardBean != null) {
                    CreditCardBean.DataBean dataBean = creditCardBean.getData();
                    if (dataBean != null && creditCardBean.isFlag()) {
                        // Only photoType 2 selects the scanner path; every other value selects
                        // camera plus crop.
                        if (dataBean.getPhotoType() == 2) {
                            useBankCardSdk = true;
                        } else {
                            useBankCardSdk = false;
                        }
                        // The stored address is kept to be sent back as creditCardAddr, so an
                        // upload without a new photo still names the existing image.
                        cardImageUrl = creditCardBean.getData().getImgAdd();
                        Glide.with(context).load(cardImageUrl).error(ResourceIds.DrawableIds.img_xykbg).into(cardImageView);
                        photoLayout.setVisibility(View.GONE);
                        cardNumber = dataBean.getCreditCardFullNo();
                        // The server's ID replaces the one from the intent, and the upload targets
                        // this value.
                        creditCardId = dataBean.getCreditCardID();
                        tailNumView.setText(getString(ResourceIds.Strings.credit_card_tail_num, dataBean.getCreditCardShortNo()));
                        // This setText triggers afterTextChanged, which copies the number into
                        // cardNumber and enables confirm when it is not empty.
                        cardNumberEdit.setText(cardNumber);
                    }

                } else {
                    return;
                }
            }
        });
    }

    private void bindListeners() {
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows the raw text s, so a field of only spaces enables
                // confirm while cardNumber holds an empty string.
                cardNumber = cardNumberEdit.getText().toString().trim();
                if (s != null && s.length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        cardImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 未授予照相权限时先申请权限。
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Code 100 ties this request to permissionCallback.onFailed; a denial shows a
                    // toast and may offer the settings dialog.
                    AndPermission.with(OcrCreditCardActivity.this).requestCode(100)              // 这里的requestCode就是申请时设置的requestCode。
                            .permission(new String[]{Manifest.permission.CAMERA})      // 这里的permission就是要申请的权限。
                            .callback(permissionCallback)      // 设置权限申请的回调
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(OcrCreditCardActivity.this, rationale).show();
                                }
                            }).b();
                } else {
                    // With permission held, the mode fetched in initView picks the scanner
                    // orientation sheet or the plain camera.
                    if (useBankCardSdk) {
                        showBottomDialog();
                    } else {
                        openCamera();
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created per tap because an AsyncTask instance can be executed only
                // once.
                new UploadCardTask().execute();
            }
        });
    }

    /**
     * 选择横竖屏
     */
    private void showBottomDialog() {
        // Each button checks isShowing before acting, so a repeat tap after dismissal does
        // nothing; the scan starts only after the sheet is gone.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, ResourceIds.LayoutRes.ocr_creditcard_bottom_dialog, null);
        View horizontalButton = view.findViewById(ResourceIds.IdRes.tv_horizontal);
        horizontalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // true asks startBankCardScan for a landscape scan, false for portrait.
                    startBankCardScan(true);
                }
            }
        });
        View verticalButton = view.findViewById(ResourceIds.IdRes.tv_vertical);
        verticalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    startBankCardScan(false);
                }
            }
        });
        View cancelButton = view.findViewById(ResourceIds.IdRes.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 启动银行卡扫描
     */
    private void startBankCardScan(boolean isLandscape) {
        Intent intent = new Intent(this, BankCardActivity.class);
        intent.putExtra("com.welvarex.card.backDrawable", ResourceIds.DrawableIds.camera_back); // 可定制
        // Without this flag no image comes back, the crop bytes read in onActivityResult are null,
        // and success then does nothing further.
        intent.putExtra("com.welvarex.card.image", true); // 是否返回图片，若不设置，则不返回图片
        intent.putExtra("com.welvarex.card.scanTips", "请将银行卡正面放入扫描框内");
        if (isLandscape) {
            // Landscape sets orientation 1 with a zero scan-rect offset; portrait sets only the
            // vertical flag.
            intent.putExtra("com.welvarex.card.orientation", 1);//横向 oritation
            intent.putExtra("com.welvarex.card.scanRectOffset", 0);//横向，不需要偏移
        } else {
            intent.putExtra("com.welvarex.card.vertical", true);//竖向
        }

        // Code 102 is treated as a scanner result in onActivityResult only while useBankCardSdk is
        // true.
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In SDK mode, scanner results (request 102) are told apart by resultCode. All other
        // results are told apart by requestCode.
        if (useBankCardSdk && requestCode == 102) {
            switch (resultCode) {

                // Result code 1 is success; the card and images come from LFIntentTransportData,
                // not from the intent, which is only checked for null.
                case 1:
                    if (data == null) {
                        return;
                    }
                    // getTransportData removes each entry as it reads it, so every item can be
                    // read once per scan.
                    bankCard = (BankCard) getTransportData("key_card_data");
                    byte[] cropCardImage = (byte[]) getTransportData("key_crop_bank_image");
                    byte[] originCardImage = (byte[]) getTransportData("key_original_bank_image");
                    if (cropCardImage != null) {
                        // The decoded bitmap is copied as mutable, using ARGB_8888 when its config
                        // is null, and kept as cropBitmap for the upload.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(cropCardImage, 0, cropCardImage.length);
                        Bitmap.Config config = bitmap.getConfig();
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        cropBitmap = bitmap.copy(config, true);
                        Glide.with(context).load(cropBitmap).error(ResourceIds.DrawableIds.img_xykbg).into(cardImageView);
                        // The image is shown first, then recognition fills the number field
                        // asynchronously.
                        recognizeBankCard();
                    }
                    break;

                // Cancel, timeout, camera and init failures only show a toast; the image and
                // number stay as they were.
                case 0:
                    Toast.makeText(this, "扫描被取消", Toast.LENGTH_LONG).show();
                    break;

                case 4:
                    Toast.makeText(this, "扫描超时", Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    Toast.makeText(this, "摄像头不可用，或用户拒绝授权使用", Toast.LENGTH_LONG).show();
                    break;

                case 3:
                    Toast.makeText(this, "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误", Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(this, "未知结果", Toast.LENGTH_LONG).show();
                    break;

            }
        } else {
            switch (requestCode) {
                // The crop result is passed on only when data is present, because handleCropResult
                // reads the output path from it.
                case 6709:
                    if (data != null) {
                        handleCropResult(resultCode, data);
                    }
                    break;
                case 103:
                    // photoPath is relative, so the same root plus path rebuilds the file named in
                    // openCamera; if the capture was cancelled the file is absent and no crop
                    // starts.
                    File sourcePhotoFile = new File(Environment.getExternalStorageDirectory() + photoPath);
                    if (sourcePhotoFile.exists()) {
                        //启动裁切程序
                        startCrop(getImageUri(this, sourcePhotoFile));
                    }
                    break;
            }
        }
    }

    /**
     * Read-and-remove: a second call with the same key returns whatever is stored at that moment,
     * normally null.
     */
    private Object getTransportData(String key) {
        Object cacheData = LFIntentTransportData.getInstance().getData(key);
        // 清除缓存数据
        LFIntentTransportData.getInstance().removeData(key);
        return cacheData;
    }

    /**
     * The presenter's app ID and secret are set statically from PubManager before each lookup;
     * with no bankCard nothing happens and no message is shown.
     */
    private void recognizeBankCard() {
        final PubManager pubManager = PubManager.getInstance();
        LFBankCardResultPresenter presenter = new LFBankCardResultPresenter();
        LFBankCardResultPresenter.setAppId(pubManager.getSignKey());
        LFBankCardResultPresenter.setAppSecret(pubManager.getClientSecret());
        if (bankCard != null) {
            presenter.getCardViewData(bankCard, new LFBankCardResultPresenter.ICardResultCallback() {
                @Override
                public void callback(final LFBankCardViewData discernBankCardResultData) {
                    showRecognizedNumber(discernBankCardResultData);
                }

                @Override
                public void fail(String msg) {
                    // On failure only a toast appears; the number field keeps its previous text.
                    Toast.makeText(OcrCreditCardActivity.this, "银行卡识别结果出现异常", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * UI changes run through runOnUiThread, so the presenter callback may arrive on any thread.
     */
    private void showRecognizedNumber(final LFBankCardViewData discernBankCardResultData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null number is shown as empty text.
                cardNumberEdit.setText(discernBankCardResultData.getNumber() == null ? "" : "" + discernBankCardResultData.getNumber());
                //识别成功
                cardNumberEdit.setEnabled(true);
                // cardNumber is reread from the field so it matches the shown text even if the
                // watcher's state differs.
                cardNumber = cardNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
                photoLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The Uri is turned into a path and back into a content Uri for the crop library; the
     * destination is a timestamped file in the cache, so each crop writes a new file.
     */
    private void startCrop(Uri uri) {
        String disPath = ImageUtils.getRealPath(this, uri);
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis()));
        //启动裁切程序
        Crop.of(ImageUtils.ensureContentUri(this, ImageUtils.toUri(disPath, this)), destination).asSquare().start(this);
    }

    /**
     * Looks up the image row whose DATA column equals the file path and returns its content Uri;
     * if none exists it inserts a row for an existing file, and returns null when the file is
     * missing. The cursor is closed on both branches.
     */
    public Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Decoding runs on a worker thread and the UI update is handed to resultHandler; results other
     * than success or error, such as cancel, are ignored.
     */
    private void handleCropResult(final int resultCode, final Intent result) {
        if (resultCode == RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // croppedPath and photoBitmap are written here and read on the main thread
                    // only after message 0x68 arrives.
                    croppedPath = Crop.getOutput(result).getPath();
                    // Decoding is sampled toward 100 by 100, so the stored bitmap is a reduced
                    // copy of the crop.
                    photoBitmap = ImageUtils.decodeSampledBitmap(Crop.getOutput(result).getPath(), 100, 100);
                    LogUtil.info("OcrCreditCardActivity", "头像路径：" + croppedPath);
                    Message message = new Message();
                    // 0x68 is the only what value resultHandler acts on.
                    message.what = 0x68;
                    resultHandler.sendMessage(message);
                }
            }).start();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built on the main thread while the activity is created, so handleMessage runs there and may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x68:
                    // A failed decode leaves photoBitmap null, and the image and button state stay
                    // unchanged.
                    if (photoBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is recompressed to JPEG bytes only for display; photoBitmap
                        // itself is kept for the PNG written on upload.
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] bytes = stream.toByteArray();
                        Glide.with(context).load(bytes).error(ResourceIds.DrawableIds.img_xykbg).into(cardImageView);
                        cardNumber = cardNumberEdit.getText().toString().trim();
                        cardNumberEdit.setEnabled(true);
                        // The camera path does no recognition, so confirm depends only on what is
                        // already typed or fetched.
                        if (TextUtils.isEmpty(cardNumber)) {
                            confirmButton.setEnabled(false);
                        } else {
                            confirmButton.setEnabled(true);
                        }
                        photoLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * 上传信用卡图片到服务
     */
    private class UploadCardTask extends AsyncTask<Void, Void, Void> {

        /**
         * SDK path: empties /ocr/ and writes cropBitmap as ocr_credit_card.jpg. Camera path:
         * writes photoBitmap as PNG to /ocr/image.png, replacing any earlier file, unless it was
         * already written.
         */
        protected Void saveCardImage(Void... voids) {
            // SDK mode writes cropBitmap from the last successful scan under a fixed JPEG name.
            if (useBankCardSdk) {
                // Clearing first leaves only the new file in /ocr/.
                FileUtils.clearDirectory(getCacheDir() + "/ocr/");
                cardPhotoFile = FileUtils.saveBitmap(cropBitmap, getCacheDir() + "/ocr/", "ocr_credit_card.jpg");
            } else {
                try {
                    // With no new photo the card keeps the address it was loaded with.
                    if (photoBitmap == null || photoBitmap.isRecycled()) {
                        return null;
                    }
                    //获取应用缓存目录路径

                    String path = getCacheDir() + "/ocr/";
                    String filename = getCacheDir() + "/ocr/image.png";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    cardPhotoFile = new File(filename);
                    if (!cardPhotoFile.exists()) {
                        cardPhotoFile.createNewFile();
                    }
                    FileOutputStream bos = new FileOutputStream(cardPhotoFile);
                    try {
                        photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }

                    // After recycling, a later upload hits the isRecycled check and reuses the
                    // file that cardPhotoFile already names.
                    photoBitmap.recycle();

                } catch (Exception ex) {

                }
            }
            return null;
        }


        /**
         * Writing the file runs off the main thread; the upload itself starts from onPostExecute
         * on the main thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return saveCardImage(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            uploadCard(aVoid);
        }

        /**
         * Sends the stored address, ID, current number and the photo file, which is null when
         * nothing has been written yet.
         */
        protected void uploadCard(Void aVoid) {
            super.onPostExecute(aVoid);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("uid", userId);
            parameters.put("creditCardAddr", cardImageUrl);
            parameters.put("creditCardID", creditCardId);
            parameters.put("creditCardNo", cardNumber);
            parameters.put("creditCardPhoto", cardPhotoFile);
            // On a true flag the screen finishes and the server message is still shown; a reply
            // that fails to parse is only logged.
            OkHttpUtil.uploadFile(OcrCreditCardActivity.this, ApiEndpoints.creditCardSaveUrl, parameters, true, new ResponseCallback() {
                @Override
                public void onResult(String ret) {
                    try {
                        JSONObject jsonObject = new JSONObject(ret.toString());
                        if (jsonObject.getBoolean("flag")) {
                            finish();
                        }
                        ToastUtils.showToast(context, jsonObject.getString("msg"));
                    } catch (Exception e) {
                        LogUtil.error("OcrCreditCardActivity", "Exception" + e.getMessage());
                    }
                }
            });

        }
    }

    /**
     * Needs mounted external storage; the photo goes to /credit/ under a millisecond timestamp
     * name, and only the relative photoPath is kept, so request 103 can rebuild the same file.
     */
    public void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            File photoDir = new File(Environment.getExternalStorageDirectory() + "/credit/");
            if (!photoDir.exists()) {
                photoDir.mkdir();
            }
            photoPath = "/credit/" + System.currentTimeMillis() + ".jpg";
            // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
            // it in the intent.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoPath)));
            startActivityForResult(getImageByCamera, 103);
        } else {
            ToastUtils.showToast(this, "没有存储卡，无法拍照，");
        }
    }

}
