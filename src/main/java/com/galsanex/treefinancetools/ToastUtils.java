/*
 * Shows short toasts through one static Toast that is created on first use and afterwards only has
 * its text replaced, so successive messages reuse that one toast.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	private static Toast toast;
	
	public static void showToast(Context context,int msg_id){
		if(toast==null){
			// The application context is kept for all later toasts.
			toast = Toast.makeText(context.getApplicationContext(), msg_id, Toast.LENGTH_SHORT);
		}else{
			toast.setText(msg_id);
		}
		toast.show();
	}
	
	public static void showToast(Context context,String  msg){
		if(toast==null){
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}

}
