/*
 * Binds a ProductsOrderActivity's two buttons: back, which calls goBack, and product details,
 * which calls goProduct. Both clicks are debounced, and each clickable view is also saved
 * privately. unbind can then clear the activity's fields first and remove both listeners
 * afterwards. The final target reset makes a second unbind throw.
 */
package com.jn.xqb.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jn.xqb.R;

public class ProductsOrderActivity_ViewBinding<T extends ProductsOrderActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  /**
   * Like viewBack, this exists only so unbind can detach the goProduct listener after
   * target.productDetailsBtn is null.
   */
  private View viewProductDetailsBtn;

  @UiThread
  public ProductsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // A missing product_details_btn, or one that is not a Button, fails the whole binding at
    // construction.
    view = Utils.findRequiredView(source, R.id.product_details_btn, "field 'productDetailsBtn' and method 'goProduct'");
    target.productDetailsBtn = Utils.castView(view, R.id.product_details_btn, "field 'productDetailsBtn'", Button.class);
    viewProductDetailsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.productDetailsBtn = null;

    // Removing both listeners means neither button keeps a path back to the activity once unbound.
    viewProductDetailsBtn.setOnClickListener(null);
    viewProductDetailsBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
