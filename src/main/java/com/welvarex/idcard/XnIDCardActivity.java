/*
 * Builds the camera overlay for an ID card scan on top of the base IDCardActivity. It reads the
 * "type" intent extra to choose the front or back guide image and caption. It hands the scan frame
 * and screen size to the drawing view, and a back button ends the activity.
 */
package com.welvarex.idcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvarex.card.R;
import com.welvarex.utils.LFLog;
import com.welvarex.view.MyDrawView;

public class XnIDCardActivity extends IDCardActivity {

    /**
     * Overlay root, inflated on the first createOverlayView call and returned as-is on later
     * calls.
     */
    private View ocrBaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("跳转到MyIDCardActivity时间：", System.currentTimeMillis() + "");
    }

    @Override
    protected View createOverlayView() {
        super.createOverlayView();

        // Inflate and wire up only once, so repeated overlay requests keep the same view tree and
        // do not decode the guide bitmap again.
        if (ocrBaseView == null) {
            ocrBaseView = LayoutInflater.from(this).inflate(R.layout.activity_lf_my_idcard, null);

            RelativeLayout rlOcr = (RelativeLayout) ocrBaseView.findViewById(R.id.rl_ocr);
            MyDrawView myDrawView = (MyDrawView) ocrBaseView.findViewById(R.id.my_drawview);
            ImageView img_back = (ImageView) ocrBaseView.findViewById(R.id.img_back);
            TextView tv_center = (TextView) ocrBaseView.findViewById(R.id.tv_center);

            // Only the exact string "front" selects the front-side image and caption; any other
            // value, such as "back", falls to the else branch.
            String type = getIntent().getStringExtra("type");

            WindowManager wm1 = this.getWindowManager();

            Bitmap bitmap;
            if (type.equals("front")) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.idcard_img_upside);
                tv_center.setText("身份证正面");
                myDrawView.setShowBitmap(true, bitmap);
            } else {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.idcard_img_nagetive);
                tv_center.setText("身份证反面");
                myDrawView.setShowBitmap(true, bitmap);
            }

            // The guide rectangle comes from the base activity's card scan frame, and the screen
            // size comes from the default display, so the drawing view can line the guide image up
            // with the scan area.
            myDrawView.guideRect = getCardScanFrame();
            myDrawView.screenWidth = wm1.getDefaultDisplay().getWidth();
            myDrawView.screenHeight = wm1.getDefaultDisplay().getHeight();


            LFLog.e("加载完MyIDCardActivity时间：", System.currentTimeMillis() + "");

            // Tapping the back image finishes the activity without any result handling here.
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();

                }
            });

        }

        return ocrBaseView;
    }
}
