/*
 * Centered picture verification-code dialog for a city. loadValidCode requests the code image for
 * a city, shows the bitmap and saves the returned session token in PubManager. setButtonListeners
 * makes the positive button pass the trimmed typed code, the negative button cancel, and an image
 * tap fetch a fresh code.
 */
package com.sybetro.pubmodle.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.Output.SBCityValidcodeOutput;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.http.HttpUtil;
import com.sybetro.pubmodle.utils.BaseDialog;
import com.sybetro.pubmodle.utils.ImageLoader2;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class ValidCodeDialog extends BaseDialog {
    private Context context;
    private TextView btnPositive, btnNegative;
    private EditText etCode;
    private ImageView ivCode;
    /**
     * Shared PubManager instance that receives the session token of each loaded code.
     */
    private PubManager appState;

    /**
     * Remembered from the last loadValidCode call so an image tap can refresh for the same city.
     */
    private String cityCode;

    public ValidCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        appState = PubManager.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_refresh_shebao_dialog;
    }

    @Override
    protected void initView() {
        btnPositive = findViewById(ResourceIds.IdRes.positiveButton);
        btnNegative = findViewById(ResourceIds.IdRes.negativeButton);
        etCode = findViewById(ResourceIds.IdRes.et_sb_validecode);
        ivCode = findViewById(ResourceIds.IdRes.img_shebao_valicode);
    }

    @Override
    protected void initData() {
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    public void loadValidCode(String city) {
        HashMap<String, Object> params = new HashMap<>();
        this.cityCode = city;
        params.put("cityCode", city );

        HttpUtil.get(context, ApiEndpoints.shebaoImageCodeUrl, params, true, new AbstractResultCallback(){
            @Override
            public void onResult(Object result) {
                // Result text is parsed with Gson into SBCityValidcodeOutput; a false flag shows
                // its message as a toast.
                SBCityValidcodeOutput output = new Gson().fromJson(result.toString(),SBCityValidcodeOutput.class);
                if(output.getFlag()){
                    // With a true flag but an empty image code nothing changes: the old image and
                    // token stay.
                    if(!TextUtils.isEmpty(output.getImageCode())) {
                        ImageLoader2 imageLoader2 = new ImageLoader2();
                        imageLoader2.loadBitmap(output.getImageCode(),
                                new ImageLoader2.BitmapCallback() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, String url) {
                                        // Each new bitmap replaces the previous code image.
                                        ivCode.setImageBitmap(bitmap);
                                    }
                                });
                        // Token is saved once the image load is requested, not when the bitmap
                        // arrives.
                        appState.setSbRefreshToken(output.getSession_token());
                    }
                }else{
                    ToastUtils.showToast(context, output.getMsg());
                }
            }
        });
    }

    public void setButtonListeners(final ResultListener listener){
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so spaces alone count as empty and keep the dialog open with a
                // prompt toast.
                String code = etCode.getText().toString().trim();
                if(!TextUtils.isEmpty(code)){
                    // Only a non-empty code reaches onPositive, and it arrives as a String.
                    listener.onPositive(code);
                    dismiss();
                } else {
                    ToastUtils.showToast(context, "请输入图片验证码");
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always passes null and closes.
                listener.onNegative(null);
                dismiss();
            }
        });

        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reuses cityCode; a tap before any loadValidCode call sends null as the
                // city.
                loadValidCode(cityCode);
            }
        });
    }
}
