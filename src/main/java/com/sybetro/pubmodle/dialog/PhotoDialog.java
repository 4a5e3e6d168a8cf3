/*
 * Centered image dialog with an optional title, a detail line and a go button. setContent fills
 * the views and calls ProductLauncher.emptyStub with a key built from the org id and the caller's
 * key. setGoListener makes the go button report null to the callback and then dismiss.
 */
package com.sybetro.pubmodle.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.callback.ResultCallback;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.utils.BaseDialog;

public class PhotoDialog extends BaseDialog {

    private ImageView ivPhoto;
    private TextView tvTitle, tvDetail, tvGo;

    private Context context;

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_photo_dialog;
    }

    /**
     * Only the go button is wired; the callback gets null and runs before dismiss().
     */
    public void setGoListener(final ResultCallback goListener) {
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goListener.onResult(null);
                dismiss();
            }
        });
    }
    public void setContent(String title, boolean isShowDetail, Drawable drawable, String key){
        PubManager pubManager = PubManager.getInstance();
        // Key is a fixed prefix, the PubManager org id and the caller's key joined by hyphens.
        ProductLauncher.emptyStub(context, "91-name-"+pubManager.getOrgId()+"-"+key);

        // A null drawable leaves whatever image the layout already shows.
        if (drawable != null) {
            ivPhoto.setImageDrawable(drawable);
        }

        // Null or empty titles hide the title view entirely.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Only visibility changes; this class never sets the detail text.
        if (isShowDetail) {
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        ivPhoto = findViewById(ResourceIds.IdRes.img_photo_dialog);
        tvTitle = findViewById(ResourceIds.IdRes.tv_photo_dialog);
        tvDetail = findViewById(ResourceIds.IdRes.tv_photo_dialog_detail);
        tvGo = findViewById(ResourceIds.IdRes.tv_photo_dialog_go);
    }

    @Override
    protected void initData() {
        setGravity(Gravity.CENTER);
        // Unlike the list and code dialogs, an outside tap closes this one without calling the go
        // callback.
        setCanceledOnTouchOutside(true);
    }


}
