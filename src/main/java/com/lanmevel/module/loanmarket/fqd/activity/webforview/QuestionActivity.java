/*
 * Declares an empty Activity with no layout or behavior.
 */
package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.app.Activity;

public class QuestionActivity extends Activity {

}
