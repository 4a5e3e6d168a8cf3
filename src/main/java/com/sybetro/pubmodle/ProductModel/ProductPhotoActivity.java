/*
 * Collects a user's real name, ID card number and three photos (card back, card front and a selfie
 * holding the card), then submits them in one upload request. init binds the views and routes the
 * ID-number field to a custom KeyboardHelper instead of the system keyboard. It then fetches
 * previously saved data, whose image URLs fill frontPicUrl, backPicUrl and headPicUrl. Each photo
 * tile opens a dialog and then CameraActivity with pickState as the request code, and
 * onActivityResult stores the returned local path in the matching *FilePath field. On "next", each
 * photo needs either a new local path or a saved URL, and PhotoUploadTask sends the file when a
 * path exists and the saved URL otherwise.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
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
import android.widget.TextView;

import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.Output.ProductPhotoOutput;
import com.sybetro.pubmodle.Model.ProductModelBeans.ProductPhotoBean;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.callback.ResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.SubControlHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.ClearEditText;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.sybetro.pubmodle.utils.ImageLoader2;
import com.sybetro.pubmodle.utils.ImageUtils;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.utils.keyboard.KeyboardHelper;
import c.b.a.a.d;
import c.b.a.b.b_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 身份认证
 */
public class ProductPhotoActivity extends BaseActivity2 {

    /**
     * Holds this activity. The HTTP helpers, dialogs, toasts, KeyboardHelper and LoadingDialog all
     * receive it, so it must be set before any of them runs.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_product_photo_activity;
    }

    TextView titleView;

    LinearLayout backLayout;

    LinearLayout frontLayout;

    LinearLayout selfieLayout;

    ImageView backImage;

    ImageView frontImage;

    ImageView selfieImage;

    ImageView backCloseButton;

    ImageView frontCloseButton;

    ImageView selfieCloseButton;

    LimitEditText realNameEdit;

    ClearEditText idCardEdit;

    ImageView backButton;

    TextView nextButton;


    //前面路径
    private String frontFilePath = "";

    //后面路径
    private String backFilePath = "";

    //手持照路径
    private String headFilePath = "";

    /**
     * Saved-photo URLs stay empty until the matching loader callback in loadPhotoInfo fires. An
     * empty value means there is no saved photo, which both the next-button check and the upload
     * branch test for.
     */
    private String frontPicUrl = "";

    private String backPicUrl = "";

    private String headPicUrl = "";

    /**
     * Directory passed to CameraActivity as "filepath". openCamera creates it with mkdir when it
     * is missing, which only makes the last path level.
     */
    private String storageDir = Environment.getExternalStorageDirectory() + "/shebaodai";
    /**
     * Chosen in openCamera from pickState. It keeps its previous value if pickState is not 1, 2 or
     * 3.
     */
    private String fileName;

    //1为身份证反面，2为身份证正面，3为手持照
    private int pickState = 0;

    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Bitmap selfieBitmap;

    private boolean frontSelected;
    private boolean backSelected;
    private boolean selfieSelected;

    private PubManager userManager;
    /**
     * Read from the "idcardinfoid" intent extra and sent back unchanged as "idCardInfoID" on
     * upload. It is null if the launching intent lacks the extra.
     */
    private String idCardInfoId;

    private ArrayList<String> imagePaths;

    private KeyboardHelper keyboardHelper;

    /**
     * Static handle to the most recently initialised instance, assigned in init.
     */
    public static ProductPhotoActivity current;

    private ProductPhotoBean productPhotoBean;

    /**
     * True only while the custom ID-number keyboard is shown. Only the ID field's touch listener
     * sets it, and every hide path (tile, name field, screen touch, back key) clears it together
     * with keyboardHelper.hide().
     */
    private boolean keyboardVisible = false;

    @Override
    protected void init() {
        // The order matters. context must be set before KeyboardHelper and the HTTP call use it,
        // and bindViews must run before setupInput, loadPhotoInfo and setListeners dereference the
        // view fields.
        context = this;
        current = this;
        imagePaths = new ArrayList<>();
        userManager = PubManager.getInstance();
        idCardInfoId = getIntent().getStringExtra("idcardinfoid");
        bindViews();
        setupInput();
        loadPhotoInfo();
        setListeners();
    }

    /**
     * Each cast must match the layout's widget type. A mismatch throws ClassCastException here,
     * and a missing id leaves a null field that fails later in setupInput or setListeners.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(ResourceIds.IdRes.center);
        backLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_product_photo_fm);
        frontLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_product_photo_zm);
        selfieLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_product_photo_sc);
        backImage = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_fm);
        frontImage = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_zm);
        selfieImage = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_sc);
        backCloseButton = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_fm_close);
        frontCloseButton = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_zm_close);
        selfieCloseButton = (ImageView) findViewById(ResourceIds.IdRes.img_product_photo_sc_close);
        realNameEdit = (LimitEditText) findViewById(ResourceIds.IdRes.et_product_photo_real_name);
        idCardEdit = (ClearEditText) findViewById(ResourceIds.IdRes.ed_product_photo_id_card_number);
        backButton = (ImageView) findViewById(ResourceIds.IdRes.back);
        nextButton = (TextView) findViewById(ResourceIds.IdRes.tv_product_next);
    }

    /**
     * Posts the user id and, when the parsed flag is true, pre-fills name, ID number and the three
     * images. Each URL field is assigned only inside its drawable callback, so a saved photo
     * counts as present only after its image has loaded. When the flag is false, the server
     * message is shown as a toast.
     */
    private void loadPhotoInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", userManager.getUserId());
        HttpUtilForProductModel.post(context, ApiEndpoints.idCardGetUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object object) {
                // The response body is parsed as text via object.toString(), so the callback
                // relies on a non-null result object.
                ProductPhotoOutput photoOutput = JsonParser.parse(object.toString(), ProductPhotoOutput.class);
                if (photoOutput.getFlag()) {
                    productPhotoBean = photoOutput.getData();

                    realNameEdit.setText(productPhotoBean.getRealName());
                    idCardEdit.setText(productPhotoBean.getIdCardNO());

                    ImageLoader2.loadDrawable(context, productPhotoBean.getHeadPic(),new ImageLoader2.DrawableCallback() {
                        @Override
                        public void onDrawableLoaded(Drawable drawable) {
                            selfieImage.setImageDrawable(drawable);
                            headPicUrl = productPhotoBean.getHeadPic();
                        }
                    });

                    ImageLoader2.loadDrawable(context, productPhotoBean.getFrontPic(),new ImageLoader2.DrawableCallback() {
                        @Override
                        public void onDrawableLoaded(Drawable drawable) {
                            frontImage.setImageDrawable(drawable);
                            frontPicUrl = productPhotoBean.getFrontPic();
                        }
                    });

                    ImageLoader2.loadDrawable(context, productPhotoBean.getBackPic(),new ImageLoader2.DrawableCallback() {
                        @Override
                        public void onDrawableLoaded(Drawable drawable) {
                            backImage.setImageDrawable(drawable);
                            backPicUrl = productPhotoBean.getBackPic();
                        }
                    });

                } else {
                    com.sybetro.pubmodle.utils.ToastUtils.showToast(context, photoOutput.getMsg());
                }

            }
        });
    }

    /**
     * Attaches the custom keyboard to the ID-number field, then disableSoftInput stops the system
     * keyboard from appearing when that field gains focus. After this, only the custom keyboard
     * serves that field.
     */
    private void setupInput() {
        titleView.setText("身份认证");
        keyboardHelper = new KeyboardHelper(this, context, idCardEdit);
        disableSoftInput(idCardEdit);
    }

    private void setListeners() {

        // Touching any photo tile hides the custom keyboard first. Returning false leaves the
        // event unconsumed, so the tile's click listener below still fires.
        backLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible) {
                    keyboardHelper.hide();
                    keyboardVisible = false;
                }
                return false;
            }
        });

        frontLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible){
                    keyboardHelper.hide();
                    keyboardVisible = false;
                }
                return false;
            }
        });

        selfieLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible) {
                    keyboardHelper.hide();
                    keyboardVisible = false;
                }
                return false;
            }
        });

        // Hides any active system keyboard, then shows the custom one and records that with
        // keyboardVisible. Returning false lets the EditText still handle the touch itself, for
        // example to place the cursor.
        idCardEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
                keyboardHelper.show();
                keyboardVisible = true;
                return false;
            }
        });

        // The name field uses the system keyboard, so the custom keyboard is hidden when the user
        // moves there.
        realNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible) {
                    keyboardHelper.hide();
                    keyboardVisible = false;
                }
                return false;
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag combines the organisation id with the tile name. The front and selfie
                // tiles follow the same pattern with their own suffixes.
                SubControlHelper.emptyStub(context, "91-name-" + userManager.getOrgId() + "-product_back");
                // The dialog callback must set pickState before openCamera. openCamera uses
                // pickState to choose the file name and as the request code, so here 1 means card
                // back. The front tile uses 2 and the selfie tile uses 3.
                DialogHelper.getInstance().showPhotoDialog(context, "拍摄身份证反面照", true, getResources().getDrawable(ResourceIds.DrawableIds.bitmap_f), "product_back-ks", new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        pickState = 1;
                        openCamera();
                    }
                });
            }
        });

        frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubControlHelper.emptyStub(context, "91-name-" + userManager.getOrgId() + "-front");
                DialogHelper.getInstance().showPhotoDialog(context, "拍摄身份证正面照", true, getResources().getDrawable(ResourceIds.DrawableIds.bitmap_z), "front-ks", new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        pickState = 2;
                        openCamera();
                    }
                });
            }
        });

        selfieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubControlHelper.emptyStub(context, "91-name-" + userManager.getOrgId() + "-selfie");
                // Unlike the two card dialogs, the selfie dialog passes an empty title and false
                // for the boolean flag.
                DialogHelper.getInstance().showPhotoDialog(context, "", false, getResources().getDrawable(ResourceIds.DrawableIds.bitmap_s), "selfie-ks", new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        pickState = 3;
                        openCamera();
                    }
                });
            }
        });

        // Resets the back tile to its placeholder image and clears backSelected. backFilePath and
        // backPicUrl are left as they are, so the next-button check still sees any earlier photo.
        backCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backCloseButton.setVisibility(View.GONE);
                recycleBitmap(backBitmap);
                backImage.setImageResource(ResourceIds.DrawableIds.id_card_f);
                backImage.setClickable(false);
                backSelected = false;
            }
        });

        frontCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frontCloseButton.setVisibility(View.GONE);
                recycleBitmap(frontBitmap);
                frontImage.setImageResource(ResourceIds.DrawableIds.id_card_z);
                frontImage.setClickable(false);
                frontSelected = false;
            }
        });

        selfieCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selfieCloseButton.setVisibility(View.GONE);
                recycleBitmap(selfieBitmap);
                selfieImage.setImageResource(ResourceIds.DrawableIds.id_card_hard);
                selfieImage.setClickable(false);
                selfieSelected = false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The checks run in a fixed order: ID number, name, selfie, front, back. The first failure
        // shows a toast and stops. A photo passes if either its local path or its saved URL is
        // non-empty. For example, keeping a saved front image (frontPicUrl set, frontFilePath
        // empty) satisfies the front check.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String idCardNo = idCardEdit.getText().toString().trim();
                String realName = realNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtils.showToast(context, "请填写身份证号");
                    return;
                }

                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showToast(context, "请填写真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(headFilePath) && TextUtils.isEmpty(headPicUrl)) {
                    ToastUtils.showToast(context, "请拍摄手持身份证照片");
                    return;
                }

                if (TextUtils.isEmpty(frontFilePath) && TextUtils.isEmpty(frontPicUrl)) {
                    ToastUtils.showToast(context, "请拍摄身份证正面");
                    return;
                }

                if (TextUtils.isEmpty(backFilePath) && TextUtils.isEmpty(backPicUrl)) {
                    ToastUtils.showToast(context, "请拍摄身份证反面");
                    return;
                }

                submitPhotos(idCardNo, realName);
            }
        });
    }

    /**
     * Runs only when external storage reports MEDIA_MOUNTED; otherwise it only shows a toast. The
     * request code equals pickState, which lets onActivityResult tell the three photos apart even
     * though pickState may change later.
     */
    private void openCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(storageDir);

            if (!file.exists()) {
                file.mkdir();
            }
            switch (pickState) {
                case 1:
                    fileName = "imgFmLoanCard.jpg";
                    break;
                case 2:
                    fileName = "imgZmLoanCard.jpg";
                    break;
                case 3:
                    fileName = "imgScLoanCard.jpg";
                    break;
            }

            // The activity sends the extras "filepath", "filename" and "state". The result comes
            // back under the differently cased key "filePath", which onActivityResult reads.
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("filepath", storageDir);
            intent.putExtra("filename", fileName);
            intent.putExtra("state", pickState);
            startActivityForResult(intent, pickState);
        } else {
            ToastUtils.showToast(context, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            // The photo is decoded scaled down to about the screen size instead of the full camera
            // resolution.
            String filePath = data.getStringExtra("filePath");
            DisplayMetrics screen = getResources().getDisplayMetrics();
            Bitmap decoded = ImageUtils.decodeSampledBitmap(filePath, screen.widthPixels, screen.heightPixels);
            switch (requestCode) {
                case 1:
                    Log.d("product--->", "filepath == " + filePath);
                    // The two card photos (request codes 1 and 2) are rotated by -90 degrees
                    // before display. For example, a decoded 1080x1920 bitmap becomes 1920x1080.
                    // The selfie (code 3) is shown as decoded.
                    bitmap = rotateBitmap(decoded, -90);
                    backImage.setImageBitmap(bitmap);
                    // Only the path is stored. The upload sends the file at this path, not the
                    // scaled and rotated bitmap shown on screen.
                    backFilePath = filePath;
                    break;
                case 2:
                    Log.d("product--->", "filepath == " + filePath);
                    bitmap = rotateBitmap(decoded, -90);
                    frontImage.setImageBitmap(bitmap);
                    frontFilePath = filePath;
                    break;
                case 3:
                    Log.d("product--->", "filepath == " + filePath);
                    bitmap = decoded;
                    selfieImage.setImageBitmap(bitmap);
                    headFilePath = filePath;
                    break;

            }
        }
    }

    /**
     * Returns early for a null or already-recycled bitmap. For any other bitmap it calls
     * System.gc() and does nothing else with it.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        System.gc();
    }

    /**
     * Each submission builds a fresh b_2 parameter set and hands it to a new PhotoUploadTask
     * through c with an empty argument array.
     */
    private void submitPhotos(String idCardNo, String realName) {
        b_2 params = new b_2();
        new PhotoUploadTask(params, idCardNo, realName).c(new Void[0]);
    }

    /**
     * a(Void...) copies the activity's current fields into params, and a(Void) dismisses the
     * dialog and sends params. params must therefore be filled before a(Void) runs the upload.
     */
    private class PhotoUploadTask extends d<Void, Void, Void> {

        b_2 params;
        LoadingDialog progressDialog;
        private String idCardNo;
        private String realName;

        public PhotoUploadTask(b_2 params, String idCardNo, String realName) {
            // The loading dialog appears as soon as the task is constructed, before any parameter
            // is collected.
            progressDialog = new LoadingDialog(context);
            this.params = params;
            this.idCardNo = idCardNo;
            this.realName = realName;
            progressDialog.show();
        }

        @Override
        protected Void a(Void... voids) {
            try {
                if (!TextUtils.isEmpty(frontFilePath)) {
                    params.a("file1", toFile(frontFilePath));
                    params.a("frontPic", "");

                } else {
                    params.a("frontPic", frontPicUrl);
                }

                if (!TextUtils.isEmpty(backFilePath)) {
                    params.a("file2", toFile(backFilePath));
                    params.a("backPic", "");
                } else {
                    params.a("backPic", backPicUrl);
                }


                if (!TextUtils.isEmpty(headFilePath)) {
                    params.a("file3", toFile(headFilePath));
                    params.a("headPic", "");
                } else {
                    params.a("headPic", headPicUrl);
                }

                // The text fields go in after the photo parts. The uid comes from PubManager at
                // this moment, not from when the screen opened.
                params.a("idCardNO", idCardNo);
                params.a("realName", realName);
                params.a("idCardInfoID", idCardInfoId);
                params.a("uid", userManager.getUserId());
            } catch (FileNotFoundException e) {
            }
            return null;
        }

        @Override
        protected void a(Void aVoid) {
            super.a(aVoid);
            this.progressDialog.dismiss();
            HttpUtilForProductModel.uploadFile(context, ApiEndpoints.idCardSaveUrl, params, false, new AbstractResultCallback() {
                @Override
                public void onResult(Object object) {
                    BaseTowOutput baseOutput = JsonParser.parse(object.toString(), BaseTowOutput.class);
                    ToastUtils.showToast(context, baseOutput.getMsg());

                    if (baseOutput.getFlag()) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null or empty path. Otherwise it wraps the path in a File without
     * checking that the file exists.
     */
    private File toFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            return new File(path);
        }
    }

    /**
     * Returns null for a null input. Otherwise it builds a rotated copy of the whole bitmap and
     * recycles the source. When createBitmap hands back the same instance, as Android does for an
     * identity matrix (for example, a 0-degree rotation), the source is returned and not recycled.
     * Callers must not use the input bitmap after a successful rotation.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(rotateDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        if (rotatedBitmap.equals(bitmap)) {
            return rotatedBitmap;
        }
        bitmap.recycle();
        return rotatedBitmap;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboardVisible) {
            keyboardHelper.hide();
            keyboardVisible = false;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
        return super.onTouchEvent(event);
    }

    // 通过反射禁止输入框获得焦点时弹出系统软键盘
    public void disableSoftInput(EditText editText){
        // Forces the window's soft input to stay hidden. The reflective method name depends on the
        // API level: setShowSoftInputOnFocus from Jelly Bean, setSoftInputShownOnFocus on Ice
        // Cream Sandwich. Older versions fall back to TYPE_NULL. A missing method also falls back
        // to TYPE_NULL, while the other reflection failures are ignored, leaving the field's input
        // behaviour unchanged.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            methodName = "setShowSoftInputOnFocus";
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            methodName = "setSoftInputShownOnFocus";
        }
        if(methodName==null) {
            editText.setInputType(InputType.TYPE_NULL);
        }else{
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,boolean.class);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardVisible) {
                keyboardHelper.hide();
                keyboardVisible = false;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



}
