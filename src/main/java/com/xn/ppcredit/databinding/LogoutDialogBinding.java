/*
 * Binds the logout dialog layout by mapping three views into slots and passing them to
 * LogoutDialogBaseBinding; there are no included layouts. pendingFlags holds the rebind state, set
 * by invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under a lock
 * on this object.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xn.ppcredit.R;

public class LogoutDialogBinding extends LogoutDialogBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS;
  static {
      // Slot 0 is the root, tv_loginout takes slot 1 and tv_cancel takes slot 2.
      VIEWS = new SparseIntArray();
      VIEWS.put(R.id.tv_loginout, 1);
      VIEWS.put(R.id.tv_cancel, 2);
  }

  /**
   * Starts with every bit set, so a new binding counts as dirty.
   */
  private long pendingFlags = -1L;

  public LogoutDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS));
  }
  private LogoutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The order is swapped against the slot numbers: cancelText takes slot 2 (tv_cancel) and
      // logoutText takes slot 1 (tv_loginout).
      super(bindingComponent, root, 0
          , (RelativeLayout) bindings[0]
          , (TextView) bindings[2]
          , (TextView) bindings[1]
          );
      // The root is rootLayout, so this clears the root's tag before setRootTag stores the
      // binding.
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              pendingFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (pendingFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
              dirtyFlags = pendingFlags;
              // Clearing the flags is the whole pass; no view is updated.
              pendingFlags = 0x0L;
      }
  }
}
