/*
 * Picks the generated data-binding class for an inflated view from its layout resource id and the
 * tag stored on the view's root. A static table maps each supported layout id to a small case
 * number from 1 to 20, and getDataBinder switches on that number to build the matching binding.
 * Each case also checks that the root tag is the layout's "layout/<name>_0" string, so a view from
 * the wrong layout fails loudly rather than being bound wrongly. collectDependencies passes on the
 * library's base-adapter mapper, which handles layouts this table does not list.
 */
package com.xn.ppcredit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.xn.ppcredit.databinding.AboutBinding;
import com.xn.ppcredit.databinding.ActionbarBinding;
import com.xn.ppcredit.databinding.ActionbarCloseBinding;
import com.xn.ppcredit.databinding.CardBindingImpl;
import com.xn.ppcredit.databinding.CaptchaBinding;
import com.xn.ppcredit.databinding.ContainerBindingImpl;
import com.xn.ppcredit.databinding.FragmentMineBinding;
import com.xn.ppcredit.databinding.GenderSelectBindingImpl;
import com.xn.ppcredit.databinding.GifBinding;
import com.xn.ppcredit.databinding.HomeBindingImpl;
import com.xn.ppcredit.databinding.InformationBinding;
import com.xn.ppcredit.databinding.LoanBindingImpl;
import com.xn.ppcredit.databinding.LogoutDialogBinding;
import com.xn.ppcredit.databinding.MainBindingImpl;
import com.xn.ppcredit.databinding.MineBindingImpl;
import com.xn.ppcredit.databinding.NewsBinding;
import com.xn.ppcredit.databinding.PhoneLoginBindingImpl;
import com.xn.ppcredit.databinding.SettingsBindingImpl;
import com.xn.ppcredit.databinding.WebBindingImpl;
import com.xn.ppcredit.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout ids to local case numbers; the capacity of 20 matches the twenty entries filled
   * in below, and each number must match a case in getDataBinder.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
    // mean "not one of these layouts".
    layoutIds.put(R.layout.actionbar_left_iv_and_close_right_tv, 1);
    layoutIds.put(R.layout.activity_about_us_layout, 2);
    layoutIds.put(R.layout.activity_birth_insurance, 3);
    layoutIds.put(R.layout.activity_login, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_set, 6);
    layoutIds.put(R.layout.activity_web_js, 7);
    layoutIds.put(R.layout.activity_welcome_layout, 8);
    layoutIds.put(R.layout.activity_work_injury, 9);
    layoutIds.put(R.layout.fragment_apply_card, 10);
    layoutIds.put(R.layout.fragment_home, 11);
    layoutIds.put(R.layout.fragment_index, 12);
    layoutIds.put(R.layout.fragment_main_me_two, 13);
    layoutIds.put(R.layout.fragment_me, 14);
    layoutIds.put(R.layout.health_insurance_activity, 15);
    layoutIds.put(R.layout.news_fragment, 16);
    layoutIds.put(R.layout.pop_img_code, 17);
    layoutIds.put(R.layout.pop_loading, 18);
    layoutIds.put(R.layout.pop_loginout, 19);
    layoutIds.put(R.layout.web_action_bar, 20);
  }

  /**
   * Single-root lookup, for example R.layout.fragment_home maps to 11, the tag must equal
   * "layout/fragment_home_0", and a HomeBindingImpl is returned; layouts outside the table give
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and falls through to the
    // final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected name, so this
      // is treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control reaches the closing null only
      // for ids missing from the table.
      switch(localizedLayoutId) {
        case 1: {
          // The tag is compared as a string with equals, so any non-String tag fails the check and
          // takes the throw below.
          if("layout/actionbar_left_iv_and_close_right_tv_0".equals(tag)) {
            return new ActionbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_left_iv_and_close_right_tv is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/activity_about_us_layout_0".equals(tag)) {
            return new AboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/activity_birth_insurance_0".equals(tag)) {
            // The binding class names do not follow the layout names; this case alone ties
            // activity_birth_insurance to GenderSelectBindingImpl, so renaming either side means
            // editing this pairing.
            return new GenderSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_birth_insurance is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/activity_login_0".equals(tag)) {
            return new PhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/activity_set_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/activity_web_js_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_js is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/activity_welcome_layout_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_layout is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/activity_work_injury_0".equals(tag)) {
            // Likewise activity_work_injury is bound through WebViewBindingImpl, while
            // activity_web_js in case 7 uses WebBindingImpl; keep the two apart when changing
            // either layout.
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_injury is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/fragment_apply_card_0".equals(tag)) {
            return new CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_card is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/fragment_index_0".equals(tag)) {
            return new LoanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case 13: {
          if("layout/fragment_main_me_two_0".equals(tag)) {
            return new MineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_me_two is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/fragment_me_0".equals(tag)) {
            // FragmentMineBinding is used for fragment_me, while fragment_main_me_two in case 13
            // uses MineBindingImpl.
            return new FragmentMineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/health_insurance_activity_0".equals(tag)) {
            return new InformationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for health_insurance_activity is invalid. Received: " + tag);
        }
        case 16: {
          if("layout/news_fragment_0".equals(tag)) {
            return new NewsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        }
        case 17: {
          if("layout/pop_img_code_0".equals(tag)) {
            return new CaptchaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_img_code is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/pop_loading_0".equals(tag)) {
            return new GifBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_loading is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/pop_loginout_0".equals(tag)) {
            return new LogoutDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_loginout is invalid. Received: " + tag);
        }
        case 20: {
          if("layout/web_action_bar_0".equals(tag)) {
            // web_action_bar maps to ActionbarCloseBinding, and
            // actionbar_left_iv_and_close_right_tv in case 1 maps to ActionbarBinding.
            return new ActionbarCloseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_action_bar is invalid. Received: " + tag);
        }
      }
    }
    // Returning null rather than throwing tells the caller this mapper does not handle the layout.
    return null;
  }

  /**
   * Multi-root lookup; a null or empty array returns null at once, and for any layout id the
   * result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method, so an unknown id gives 0 and skips the tag
    // check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; a missing tag on it still throws for a known
      // layout, even though null follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a one-element list so binding lookups can also be served by the base-adapter mapper
   * from the data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
