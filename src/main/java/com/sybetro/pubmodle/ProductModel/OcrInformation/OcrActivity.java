/*
 * Runs a real-name verification screen: the user scans the front and back of an identity card, can
 * run a four-motion liveness check, confirms the name and number, and the collected data is posted
 * to a save endpoint. On start it asks the server for an existing record. If one exists, the form
 * is filled from it and ocrInfoLoaded sends the next step straight to UploadOcrTask; otherwise
 * both sides must be scanned, front first. Scanner and liveness results come back through
 * onActivityResult under request codes 1 and 2, and images are taken from a shared transport
 * store. Recognized text arrives through a callback and is shown by showCardResult. For a new
 * record, UploadLivenessTask uploads the liveness data first and chains into UploadOcrTask with
 * the returned ids; UploadOcrTask saves the images to files and sends them with the form fields.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.pubmodle.Model.ProductModelBeans.OcrInitBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.http.OkHttpUtil;
import com.sybetro.pubmodle.http.ResponseCallback;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.utils.keyboard.KeyboardHelper;
import com.sybetro.pubmodle.View.BaseActivity2;
import network.http.request.params.MultipartParams;
import com.welvarex.event.IDCardViewData;
import com.welvarex.idcard.IDCardRecognizer;
import com.welvarex.idcard.XnIDCardActivity;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.ui.LivenessActivity;
import com.welvarex.liveness.util.LFProtoBufUtil;
import com.welvarex.liveness.util.LFReturnResult;
import com.welvarex.liveness.util.LivenessUtils;
import com.welvarex.ocr.card.Card;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.result.LFCardResultPresenter;
import com.welvarex.utils.LFIntentTransportData;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.d;
import com.yanzhenjie.permission.h;
import com.yanzhenjie.permission.j;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state sits in fields that listeners, activity results, network callbacks and the two
 * AsyncTasks read and write, so the done-flags and stored ids below decide which upload path runs
 * and what it sends.
 */
public class OcrActivity extends BaseActivity2 {

    RelativeLayout chooseFrontLayout;
    RelativeLayout frontSuccessLayout;
    EditText nameEdit;
    EditText numberEdit;
    RelativeLayout chooseBackLayout;
    RelativeLayout backSuccessLayout;
    EditText backAuthorityEdit;
    EditText backValidityEdit;
    RelativeLayout livenessLayout;
    TextView nextButton;
    ImageView faceImage;
    ImageView backButton;
    TextView titleText;
    ImageView tagImage;
    ScrollView scrollView;
    LinearLayout mainLayout;

    /**
     * Custom keyboard bound to numberEdit. keyboardShown is set true beside every show() call and
     * false beside every hide() call in this class, and the back-key and touch handling branch on
     * it.
     */
    private KeyboardHelper keyboardHelper;
    private boolean keyboardShown = false;
    /**
     * Most recent card scan result, replaced on each scan; requestCardRecognition reads it, and
     * onActivityResult uses its side to decide which done-flag to set.
     */
    private IDCard idCard;
    /**
     * frontCardData stays null until front recognition returns; while it is null, UploadOcrTask
     * keeps the gender, nation, birthday and address loaded from the saved record. backCardData is
     * only used to fill the back fields.
     */
    private IDCardViewData frontCardData;
    private IDCardViewData backCardData;
    /**
     * Decoded from frontBytes and backBytes inside UploadOcrTask just before they are saved as
     * JPEG files.
     */
    private Bitmap frontBitmap = null;
    private Bitmap backBitmap = null;
    /**
     * Path of the saved liveness protobuf file, set in onActivityResult only when protobuf data
     * was returned; UploadLivenessTask sends it as the "file" part.
     */
    private String livenessFilePath;
    /**
     * Liveness frames in BLINK, MOUTH, NOD, YAW order. The i-th bitmap is saved under
     * livenessFileNames[i] and sent under livenessFormKeys[i].
     */
    private List<Bitmap> livenessBitmaps = new ArrayList<>();
    private PubManager userSession;

    private int scanRectOffset = 0;
    private String realName;
    private String idCardNumber;
    private Context context;

    /**
     * Plain files in this external-storage folder are deleted in initData; nothing in this class
     * writes there.
     */
    private static final String livenessDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "liveness" + File.separator;
    private static final String ocrDir = "ocr";

    /**
     * Parallel to livenessFormKeys by index, with four entries each, in the motion order that
     * startLivenessDetect requests.
     */
    private String[] livenessFileNames = new String[]{"liveblink.jpg", "livemouth.jpg", "livenod.jpg", "liveyaw.jpg"};
    private String[] livenessFormKeys = new String[]{"blinkFile", "mouthFile", "nodFile", "yawFile"};
    /**
     * Set true when a scan of that side comes back, or both together when a saved record is
     * loaded. The back scan requires frontDone, and the next button requires both.
     */
    private boolean frontDone = false;
    private boolean backDone = false;
    /**
     * True when the server already holds a record for this user. It makes the next button skip the
     * liveness upload and makes UploadOcrTask send no files.
     */
    private boolean ocrInfoLoaded = false;
    /**
     * Picture references from the saved record; for a new record they stay null but are still put
     * into the save request.
     */
    private String frontPic;
    private String backPic;
    private String gender;
    private String nation;
    private String birthDay;
    private String address;
    /**
     * Rectified card images taken from the transport store after each scan; they are decoded only
     * when UploadOcrTask runs for a new record.
     */
    private byte[] frontBytes = null;
    private byte[] backBytes = null;
    /**
     * Per-motion liveness values, filled only from the saved record's liveness JSON and sent back
     * unchanged on save.
     */
    private String blinkAction;
    private String mouthAction;
    private String nodAction;
    private String yawAction;
    /**
     * Comes either from the saved record or from the liveness upload response. requestId only
     * comes from the upload response and is sent only when non-empty.
     */
    private String livenessDataId;
    private String requestId;

    /**
     * Request code 101 is the one both scan buttons use when camera permission is missing, and on
     * denial a toast says real-name verification is unavailable without the camera. onSucceed does
     * nothing, so the scan starts only on the user's next tap.
     */
    private d permissionCallback = new d() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 101) {
                ToastUtils.showToast(context, "拒绝拍摄权限，将不能进行实名认证");
            }
            if (a_2.a(OcrActivity.this, deniedPermissions)) {
                a_2.a(OcrActivity.this, 300).a();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; initViews expects every id it looks up to exist there
        // with the matching view type.
        return ResourceIds.LayoutRes.ssd_activity_ocr_idcrad;
    }

    /**
     * Setup order matters: views must be bound before the title, listeners and keyboard helper use
     * them, and loadOcrInfo comes last because its callback rewrites those views and flags.
     */
    @Override
    protected void initData() {
        // Removes only plain files directly inside the liveness folder; subfolders and their
        // contents stay.
        this.clearDirectory(livenessDir);
        // Set before initListeners and KeyboardHelper, whose callbacks and constructor use this
        // field.
        this.context = this;
        userSession = PubManager.getInstance();
        initViews();
        titleText.setText("实名认证");
        initListeners();
        // Must follow initListeners: setOnClickListener makes a view clickable again, so this line
        // is what keeps liveness detection locked until both sides are scanned.
        livenessLayout.setClickable(false);
        keyboardHelper = new KeyboardHelper(this, this.context, numberEdit);
        // Suppresses the system keyboard on the number field so only the custom keyboard appears
        // there.
        disableSoftInput(numberEdit);
        // Acts only on API level 23 and later; the scan buttons check the camera permission again
        // themselves.
        requestCameraPermission();
        loadOcrInfo();
    }

    private void initViews() {
        chooseFrontLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_ocr_chose);
        frontSuccessLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_ocr_success);
        nameEdit = (EditText) findViewById(ResourceIds.IdRes.et_ocr_name);
        numberEdit = (EditText) findViewById(ResourceIds.IdRes.et_ocr_number);
        chooseBackLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_ocr_back_chose);
        backSuccessLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_ocr_back_success);
        backAuthorityEdit = (EditText) findViewById(ResourceIds.IdRes.et_ocr_back_name);
        backValidityEdit = (EditText) findViewById(ResourceIds.IdRes.et_ocr_back_number);
        livenessLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_liveness);
        nextButton = (TextView) findViewById(ResourceIds.IdRes.tv_add_card_next);
        faceImage = (ImageView) findViewById(ResourceIds.IdRes.img_liveness_face);
        backButton = (ImageView) findViewById(ResourceIds.IdRes.back);
        titleText = (TextView) findViewById(ResourceIds.IdRes.center);
        tagImage = (ImageView) findViewById(ResourceIds.IdRes.img_liveness_tag);
        scrollView = (ScrollView) findViewById(ResourceIds.IdRes.sl_ocr);
        mainLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_ocr_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asks the container to take focus on every touch; returning false lets the touch continue
        // to other handlers.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                return false;
            }
        });

        chooseFrontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without camera permission this tap only asks for it, using request code 101 and
                // permissionCallback, and does not start a scan; the user must tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    a_2.a(OcrActivity.this)
                            .b(101)
                            .b(new String[]{Manifest.permission.CAMERA})
                            .b(permissionCallback)
                            .a(new j() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, final h rationale) {
                                    a_2.a(OcrActivity.this, rationale).a();
                                }
                            }).b();
                } else {
                    requestCameraPermission();
                    // frontDone is set only when a scanned front arrives in onActivityResult, so a
                    // cancelled scan leaves the back locked.
                    Intent idCardOcrIntent = new Intent(OcrActivity.this, XnIDCardActivity.class);
                    // The front scan asks for face detection and a rectified image. The rectified
                    // bytes are what onActivityResult later takes from the transport store under
                    // the same key; orientation 1 and scanRectOffset are passed as they are.
                    idCardOcrIntent.putExtra("type", "front");
                    idCardOcrIntent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                    idCardOcrIntent.putExtra("com.welvarex.idcard.face", true);
                    idCardOcrIntent.putExtra("com.welvarex.card.orientation", 1);
                    idCardOcrIntent.putExtra("com.welvarex.card.rectifiedImage", true);
                    idCardOcrIntent.putExtra("com.welvarex.card.scanRectOffset", scanRectOffset);
                    // Both sides use request code 1; onActivityResult tells them apart by the side
                    // reported in the scan result, not by the code.
                    startActivityForResult(idCardOcrIntent, 1);
                }
            }
        });

        chooseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back can be scanned only after a front result has arrived or a saved record
                // was loaded; otherwise a toast asks for the front first.
                if (frontDone) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        a_2.a(OcrActivity.this)
                                .b(101)
                                .b(new String[]{Manifest.permission.CAMERA})
                                .b(permissionCallback)
                                .a(new j() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, final h rationale) {
                                        a_2.a(OcrActivity.this, rationale).a();
                                    }
                                }).b();
                    } else {
                        requestCameraPermission();
                        Intent idCardOcrIntent = new Intent(OcrActivity.this, XnIDCardActivity.class);
                        idCardOcrIntent.putExtra("type", "product_back");
                        idCardOcrIntent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                        idCardOcrIntent.putExtra("com.welvarex.card.orientation", 1);
                        idCardOcrIntent.putExtra("com.welvarex.card.rectifiedImage", true);
                        idCardOcrIntent.putExtra("com.welvarex.card.scanRectOffset", scanRectOffset);
                        startActivityForResult(idCardOcrIntent, 1);
                    }
                } else {
                    ToastUtils.showToast(context, "请先填写身份证正面信息");
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frontDone && backDone) {
                    // The confirmed values come from the edit fields, so manual corrections to the
                    // recognized name and number are what gets saved.
                    realName = nameEdit.getText().toString().trim();
                    idCardNumber = numberEdit.getText().toString().trim();
                    DialogHelper.getInstance().showConfirmInfoDialog(context, realName, idCardNumber, new ResultListener() {
                        @Override
                        public void onPositive(Object o) {
                            // onPositive returns the user to editing the number: the cursor moves
                            // to the end, the system keyboard is hidden and the custom keyboard is
                            // shown.
                            numberEdit.requestFocus();
                            numberEdit.setSelection(numberEdit.getText().length());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(numberEdit.getWindowToken(), 0);
                            }
                            keyboardHelper.show();
                            keyboardShown = true;
                        }

                        // onNegative starts the save. A new record first goes through
                        // UploadLivenessTask, which starts UploadOcrTask itself once the liveness
                        // upload answers with ids; a loaded record goes straight to UploadOcrTask.
                        @Override
                        public void onNegative(Object o) {
                            //产品页面数据收集
                            reportNextClick("1020191010000", titleText.getText().toString() + "-下一步");
                            //如果没获取过身份证正反面信息
                            if (!ocrInfoLoaded) {
                                new UploadLivenessTask().execute();
                            } else {
                                new UploadOcrTask().execute();
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(context, "请先提交身份证正反面信息");
                }
            }
        });

        // Hides the system keyboard and shows the custom one; returning false lets the field still
        // take focus and place the cursor.
        numberEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                keyboardHelper.show();
                keyboardShown = true;
                return false;
            }
        });

        // Touching the name field closes the custom keyboard if it is up; returning false leaves
        // normal touch handling to the field.
        nameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardShown) {
                    keyboardHelper.hide();
                    keyboardShown = false;
                }
                return false;
            }
        });

        // Touching the scroll area closes whichever keyboard is open, and returning false lets the
        // scroll continue.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardShown) {
                    keyboardHelper.hide();
                    keyboardShown = false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        // Reachable only while the view is clickable, which onActivityResult allows after both
        // sides are scanned and turns off again after a successful detection.
        livenessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLivenessDetect();
            }
        });
    }

    /**
     * Builds the event id from id, org id, page title and "next", joined by "+". With title 实名认证
     * and org id 42 it is "1020191010000+42+实名认证+next".
     */
    public void reportNextClick(String id, String pageName) {
        UACountUtil.NewCountBtn(id + "+" + PubManager.getInstance().getOrgId() + "+" + titleText.getText().toString() + "+next", titleText.getText().toString(), pageName, context);
    }

    /**
     * Requests four motions in the order BLINK, MOUTH, NOD, YAW, which is the order
     * livenessFileNames and livenessFormKeys assume. Any exception while building or starting the
     * intent is swallowed, so the tap then does nothing.
     */
    private void startLivenessDetect() {
        try {
            Bundle extras = new Bundle();
            StringBuilder motionBuilder = new StringBuilder();
            motionBuilder.append("BLINK ").append("MOUTH ").append("NOD ").append("YAW ");

            // Multi-image output, together with the two result flags below, asks for the
            // per-motion images and the protobuf data that onActivityResult reads under request
            // code 2.
            extras.putString("outType", "multiImg");
            extras.putString("com.welvarex.liveness.motionSequence", motionBuilder.toString());
            extras.putBoolean("soundNotice", true);
            extras.putString("complexity", "easy");

            Intent intent = new Intent();
            intent.putExtras(extras);
            intent.putExtra("key_detect_image_result", true);
            intent.putExtra("key_detect_proto_buf_result", true);
            intent.setClass(OcrActivity.this, LivenessActivity.class);
            startActivityForResult(intent, 2);
        } catch (Exception e) {

        }
    }

    /**
     * Scan results arrive under code 1 and liveness results under code 2; any other request code,
     * or an unexpected result code, leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                // Only result code 1 is handled for scans; any other result code is ignored.
                if (resultCode == 1) {
                    try {
                        // Each value is removed from the shared transport store as it is read, so
                        // a scan result can be taken only once.
                        idCard = (IDCard) takeTransportData("com.welvarex.card.scanResult");
                        if (idCard.getSide() == Card.Side.FRONT) {
                            frontBytes = (byte[]) takeTransportData("com.welvarex.card.rectifiedImage");
                            frontDone = true;
                        }
                        if (idCard.getSide() == Card.Side.BACK) {
                            backBytes = (byte[]) takeTransportData("com.welvarex.card.rectifiedImage");
                            backDone = true;
                        }
                    } catch (Exception e) {

                    }
                    // Recognition is requested for every successful scan, and showCardResult then
                    // fills the front or back fields depending on the side.
                    if (idCard != null) {
                        requestCardRecognition();
                    } else {
                        ToastUtils.showToast(context, "身份证识别结果出现异常");
                    }
                    // Liveness detection becomes clickable only once both sides have been scanned,
                    // since both flags are set when a side's result arrives.
                    if (backDone && frontDone) {
                        livenessLayout.setClickable(true);
                    }
                    // This restyling runs after every successful scan, even when only the front is
                    // done and the liveness row stays unclickable.
                    livenessLayout.setBackgroundResource(ResourceIds.DrawableIds.chose_blue);
                    faceImage.setImageResource(ResourceIds.DrawableIds.pa_facecolour);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    LFReturnResult result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
                    LFLivenessSDK.LFLivenessImageResult[] livenessImageResults = result.getImageResults();
                    // Exactly four image results are read, one per motion in the sequence BLINK,
                    // MOUTH, NOD, YAW. Empty images are skipped, and a repeated detection replaces
                    // the earlier images, so livenessBitmaps holds at most four entries.
                    livenessBitmaps.clear();
                    for (int index = 0; index < 4; index++) {
                        LFLivenessSDK.LFLivenessImageResult livenessImageResult = livenessImageResults[index];
                        // Empty images are not decoded. For example, with blink, mouth and nod
                        // images present and yaw empty, livenessBitmaps ends with three entries
                        // and the yaw file name and key go unused.
                        if (livenessImageResult.image != null && livenessImageResult.image.length > 0) {
                            Bitmap bit = BitmapFactory.decodeByteArray(livenessImageResult.image, 0, livenessImageResult.image.length);
                            livenessBitmaps.add(bit);
                        }
                    }

                    // The protobuf data is written to the internal files directory as
                    // livenessEncryFile; if none is returned, livenessFilePath keeps its previous
                    // value.
                    if (LFProtoBufUtil.getProtoBuf() != null && LFProtoBufUtil.getProtoBuf().length > 0) {
                        livenessFilePath = LivenessUtils.saveFile(LFProtoBufUtil.getProtoBuf(), getFilesDir().getAbsolutePath(), "livenessEncryFile");
                    }
                    // Re-enables the next button that an empty saved-record lookup disabled, and
                    // relabels it 完成 alongside the done tag and face image.
                    nextButton.setEnabled(true);
                    ToastUtils.showToast(context, "活体检测成功");
                    // Detection is locked after a success until another card side is scanned.
                    livenessLayout.setClickable(false);
                    nextButton.setText("完成");
                    tagImage.setImageResource(ResourceIds.DrawableIds.yiwancheng);
                    faceImage.setImageResource(ResourceIds.DrawableIds.img_pa_facepass);
                }
                break;
        }
    }

    /**
     * Reads and removes the value in one step, so the shared store does not keep scan data between
     * scans.
     */
    private Object takeTransportData(String key) {
        Object data = LFIntentTransportData.getInstance().getData(key);
        LFIntentTransportData.getInstance().removeData(key);
        return data;
    }

    /**
     * The app id and secret are set statically on the presenter class from the session before each
     * request. Both callback branches hand their work to the UI thread.
     */
    private void requestCardRecognition() {
        LFCardResultPresenter presenter = new LFCardResultPresenter();
        LFCardResultPresenter.setAppId(userSession.getSignKey());
        LFCardResultPresenter.setAppSecret(userSession.getClientSecret());
        if (idCard != null) {
            presenter.getCardViewData(idCard, new LFCardResultPresenter.ICardResultCallback() {
                @Override
                public void callback(IDCardViewData data) {
                    showCardResult(idCard, data);
                }

                @Override
                public void fail(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any recognition failure shows the same no-network toast, whatever
                            // the message says.
                            ToastUtils.showToast(OcrActivity.this, "暂无网络，请稍后再试");
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs on the UI thread. The side decides whether the front or back fields are filled and
     * swaps the matching choose layout for its success layout; a card with neither side changes
     * nothing.
     */
    private void showCardResult(final IDCard idCard, final IDCardViewData data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (idCard.getSide() == Card.Side.FRONT) {
                    frontCardData = data;
                    chooseFrontLayout.setVisibility(View.GONE);
                    frontSuccessLayout.setVisibility(View.VISIBLE);
                    nameEdit.setText(data.getStrName());
                    numberEdit.setText(data.getStrID());
                } else if (idCard.getSide() == Card.Side.BACK) {
                    backCardData = data;
                    chooseBackLayout.setVisibility(View.GONE);
                    backSuccessLayout.setVisibility(View.VISIBLE);
                    backAuthorityEdit.setText(backCardData.getStrAuthority());
                    backValidityEdit.setText(backCardData.getStrValidity());
                }
            }
        });
    }

    /**
     * Deletes only the plain files directly inside path. It does nothing when path is missing or
     * not a directory, and returns early if the listing is null.
     */
    public void clearDirectory(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            if (file.listFiles() == null) {
                return;
            }
            for (File item : file.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                }
            }
        }
    }

    /**
     * Writes bitmap as a JPEG at quality 70 into getFilesDir()/ocr/name; a file of the same name
     * is overwritten on each save.
     */
    private File saveBitmap(Bitmap bitmap, String name) throws IOException {
        File mBitMapPath = new File(getFilesDir(), ocrDir);
        if (!mBitMapPath.exists()) {
            // mkdir creates only the last folder level, which is enough because getFilesDir()
            // already exists.
            mBitMapPath.mkdir();
        }
        File outFile = new File(mBitMapPath, name);
        outFile.createNewFile();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        bos.flush();
        bos.close();
        return outFile;
    }

    /**
     * 查询Ocr信息数据
     */
    public void loadOcrInfo() {
        // Queries the user's saved verification record by uid. If the response flag is set, the
        // form is either filled from the record with both done-flags set, or reset to the empty
        // scan state; if not, the server message is shown as a toast.
        HashMap<String, Object> formMap = new HashMap<String, Object>();
        formMap.put("uid", userSession.getUserId());
        HttpUtilForProductModel.get(context, ApiEndpoints.ocrGetUrl, formMap, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                OcrInitBean ocrInitBean = JsonParser.parse(result.toString(), OcrInitBean.class);
                if (ocrInitBean.isFlag()) {
                    OcrInitBean.DataBean data = ocrInitBean.getData();
                    // The verified flag disables every input including the next button; for a user
                    // without a record, the empty branch below disables the next button again
                    // regardless.
                    setInputsEnabled(data.isIsVerified());
                    //查询数据存在
                    OcrInitBean.DataBean.OcrInfoBean ocrInfo = data.getOcrInfo();
                    if (null != ocrInfo) {
                        backPic = ocrInfo.getBackPic();
                        frontPic = ocrInfo.getFrontPic();
                        ocrInfoLoaded = true;
                        try {
                            // The four keys are read in order, so if for example livenessNod is
                            // missing, blink and mouth are set while nod and yaw keep their
                            // earlier values.
                            JSONObject jsonObject = new JSONObject(ocrInfo.getLivenessAction());
                            blinkAction = jsonObject.getString("livenessBlink");
                            mouthAction = jsonObject.getString("livenessMouth");
                            nodAction = jsonObject.getString("livenessNod");
                            yawAction = jsonObject.getString("livenessYaw");
                        } catch (JSONException e) {
                        }
                        livenessDataId = ocrInfo.getLivenessDataId();
                        chooseFrontLayout.setVisibility(View.GONE);
                        frontSuccessLayout.setVisibility(View.VISIBLE);
                        chooseBackLayout.setVisibility(View.GONE);
                        backSuccessLayout.setVisibility(View.VISIBLE);
                        nameEdit.setText(ocrInfo.getRealName());
                        numberEdit.setText(ocrInfo.getIdCardNO());
                        backAuthorityEdit.setText(ocrInfo.getSignDepartment());
                        backValidityEdit.setText(ocrInfo.getExpirationDate());
                        tagImage.setImageResource(ResourceIds.DrawableIds.yiwancheng);
                        faceImage.setImageResource(ResourceIds.DrawableIds.img_pa_facepass);
                        gender = ocrInfo.getGender();
                        nation = ocrInfo.getNation();
                        birthDay = ocrInfo.getBirthDay();
                        address = ocrInfo.getAddress();
                        // A loaded record counts as both sides done, which satisfies the back-scan
                        // and next-button checks without any scanning.
                        frontDone = true;
                        backDone = true;
                    } else {
                        // With no record, the flags and views return to the initial scan state,
                        // and the next button stays disabled until a liveness detection succeeds.
                        ocrInfoLoaded = false;
                        chooseFrontLayout.setVisibility(View.VISIBLE);
                        frontSuccessLayout.setVisibility(View.GONE);
                        chooseBackLayout.setVisibility(View.VISIBLE);
                        backSuccessLayout.setVisibility(View.GONE);
                        tagImage.setImageResource(ResourceIds.DrawableIds.daiwancheng);
                        faceImage.setImageResource(ResourceIds.DrawableIds.pa_face);
                        nextButton.setEnabled(false);
                        backDone = false;
                        frontDone = false;
                    }
                    return;
                }
                ToastUtils.showToast(context, ocrInitBean.getMsg());
            }
        });
    }

    // The inputs are disabled when the flag (the user is verified) is set.
    private void setInputsEnabled(boolean flag) {
        chooseFrontLayout.setEnabled(!flag);
        numberEdit.setEnabled(!flag);
        nameEdit.setEnabled(!flag);
        chooseBackLayout.setEnabled(!flag);
        backAuthorityEdit.setEnabled(!flag);
        backValidityEdit.setEnabled(!flag);
        nextButton.setEnabled(!flag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboardShown) {
            keyboardHelper.hide();
            keyboardShown = false;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Uploads the liveness protobuf file with the session's app credentials and, when the answer
     * parses, chains into UploadOcrTask.
     */
    private class UploadLivenessTask extends AsyncTask<Void, Void, Void> {
        MultipartParams formData = new MultipartParams();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                File livenessFile = new File(livenessFilePath);
                formData.put("file", livenessFile);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Credentials are added on the main thread after the file part, and the upload then
            // starts; its callback parses the two ids.
            formData.put("api_id", userSession.getSignKey());
            formData.put("api_secret", userSession.getClientSecret());
            HttpUtilForProductModel.uploadFile(context, "https://cloudapi.welvarex.cn/resources/upload_liveness_data", this.formData, true, new AbstractResultCallback() {
                @Override
                public void onResult(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        livenessDataId = jsonObject.getString("liveness_data_id");
                        requestId = jsonObject.getString("request_id");
                        // The save starts only after liveness_data_id and request_id are parsed.
                        // If either key is missing, nothing is saved and the user is told.
                        new UploadOcrTask().execute();
                    } catch (JSONException e) {
                        ToastUtils.showToast(context, "活体数据上传失败，请稍后再试");
                    }
                }
            });
        }
    }

    /**
     * Builds the save request. For a new record the background step saves card and liveness images
     * as files; onPostExecute then adds the text fields and posts everything to the save endpoint.
     */
    private class UploadOcrTask extends AsyncTask<Void, Void, Void> {
        HashMap<String, Object> params = new HashMap<>();

        @Override
        protected Void doInBackground(Void... isVerify) {
            // A loaded record sends no files; the picture references and liveness values already
            // held in the fields go instead.
            if (ocrInfoLoaded) {//信息已存在
            } else {
                File frontFile = null;
                File backFile = null;
                try {
                    if (frontBytes != null && frontBytes.length > 0) {
                        // Decoding is skipped for missing or empty bytes, leaving the bitmap from
                        // any earlier run in place.
                        frontBitmap = BitmapFactory.decodeByteArray(frontBytes, 0, frontBytes.length);
                    }
                    if (backBytes != null && backBytes.length > 0) {
                        backBitmap = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length);
                    }
                    // The fixed names ocr.jpg and ocrBack.jpg mean each run overwrites the
                    // previous card images. An IOException stops both saves at that point, leaving
                    // any file not yet saved null.
                    frontFile = saveBitmap(frontBitmap, "ocr.jpg");
                    backFile = saveBitmap(backBitmap, "ocrBack.jpg");
                } catch (IOException e) {
                }
                List<File> bitLiveneces = new ArrayList<File>();
                for (int index = 0; index < livenessBitmaps.size(); index++) {
                    try {
                        // The index ties each bitmap to its file name; for example, the first
                        // (blink) frame becomes liveblink.jpg.
                        bitLiveneces.add(saveBitmap(livenessBitmaps.get(index), livenessFileNames[index]));
                    } catch (IOException e) {
                    }
                }
                try {
                    params.put("file1", frontFile);
                    params.put("file2", backFile);
                } catch (Exception e) {
                }
                for (int index = 0; index < bitLiveneces.size(); index++) {
                    Log.e(logTag, "-------bitLiveneces.size()" + livenessBitmaps.size());
                    try {
                        // The i-th saved file is sent under livenessFormKeys[i], so up to four
                        // parts, blinkFile through yawFile, are added.
                        params.put(livenessFormKeys[index], bitLiveneces.get(index));
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Scanned front data overrides the loaded values; for example, year 1990, month 01 and
            // day 02 give birthDay 1990-01-02.
            gender = frontCardData == null ? gender : frontCardData.getStrSex();
            nation = frontCardData == null ? nation : frontCardData.getStrNation();
            birthDay = frontCardData == null ? birthDay : frontCardData.getStrYear() + "-" + frontCardData.getStrMonth() + "-" + frontCardData.getStrDay();
            address = frontCardData == null ? address : frontCardData.getStrAddress();

            // All text fields are added whether or not files were. Values never set, such as
            // frontPic and backPic for a new record, are put as null.
            params.put("uid", userSession.getUserId());
            params.put("realName", realName);
            params.put("idCardNO", idCardNumber);
            params.put("frontPic", frontPic);
            params.put("backPic", backPic);
            params.put("gender", gender);
            params.put("nation", nation);
            params.put("birthDay", birthDay);
            params.put("address", address);
            params.put("signDepartment", "" + backAuthorityEdit.getText());
            params.put("expirationDate", "" + backValidityEdit.getText());
            params.put("livenessBlink", blinkAction);
            params.put("livenessMouth", mouthAction);
            params.put("livenessNod", nodAction);
            params.put("livenessYaw", yawAction);
            params.put("livenessDataId", livenessDataId);
            // Only the liveness upload sets requestId, so it is sent only on the new-record path.
            if (!TextUtils.isEmpty(requestId)) {
                params.put("requestId", requestId);
            }
            Log.i("OCRsave", "ocrUpload");
            // A true flag closes the screen. The server message is shown either way, and an
            // unparseable response is ignored.
            OkHttpUtil.uploadFile(OcrActivity.this, ApiEndpoints.ocrSaveUrl, params, true, new ResponseCallback() {
                @Override
                public void onResult(String responseString) {
                    Log.i("OCRsave", responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString.toString());
                        boolean flag = jsonObject.getBoolean("flag");
                        if (flag) {
                            finish();
                        }
                        ToastUtils.showToast(OcrActivity.this.context, jsonObject.getString("msg"));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    // Keeps the system keyboard from showing for the field; the custom keyboard is used instead.
    public void disableSoftInput(EditText editText) {
        // The window is told to keep the system keyboard hidden, and the per-field setting below
        // stops it from opening on focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentapiVersion = Build.VERSION.SDK_INT;
        String methodName = null;

        // API 16 and later use setShowSoftInputOnFocus and API 14 and 15 use
        // setSoftInputShownOnFocus, both looked up by reflection. Older versions, or a missing
        // method, fall back to TYPE_NULL; other reflection failures are ignored and leave the
        // field unchanged.
        if (currentapiVersion >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (currentapiVersion >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Back first closes the custom keyboard if it is open and otherwise finishes the activity.
     * Returning false for the back key in both cases skips the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShown) {
                keyboardHelper.hide();
                keyboardShown = false;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String logTag = "OCR";
    /**
     * Runs only on API 23 and later. The callback's flag picks between a debug log and a toast
     * warning that card scanning and face recognition may not work.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission(new String[]{Manifest.permission.CAMERA}, new OrientationCallback() {
                @Override
                public void onOrientationChosen(boolean isLandscape) {
                    if (isLandscape) {
                        Log.d(logTag, "进入权限");
                    } else {
                        Toast.makeText(OcrActivity.this, "扫描身份证和认脸识别或无法正常使用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
